// Stand-in for the Google Mobile Ads banner view (outside code): a plain, empty view that, once
// asked to load, tells its listener a() (loaded) on the main looper. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class e_2 extends View {
	private a_2 listener;

	public e_2(Context context) {
		super(context);
	}

	public void a(String adUnitId) {
	}

	public void a(d_2 size) {
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	/**
	 * Always reports a load, even with no ad unit id or size set; the library's banner refuses to
	 * load then.
	 */
	public void a(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null)
				listener.a();
		});
	}
}
