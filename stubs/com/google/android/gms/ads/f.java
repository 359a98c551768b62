// Stand-in for the Google Mobile Ads interstitial (outside code): once asked to load, it is loaded
// and tells its listener a() on the main looper; b() shows nothing. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class f {
	private a_2 listener;
	private boolean loaded;

	public f(Context context) {
	}

	public void a(String adUnitId) {
	}

	public void a(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			if (listener != null)
				listener.a();
		});
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	public boolean a() {
		return loaded;
	}

	/**
	 * Shows nothing, where the library puts the loaded ad on screen.
	 */
	public void b() {
	}
}
