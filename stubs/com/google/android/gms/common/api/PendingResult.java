// Stand-in for Google Play services' pending result (outside code): a(q) hands the result to the
// callback on the main looper.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class PendingResult {
	private final p result;

	public PendingResult(p result) {
		this.result = result;
	}

	public void a(q callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.a(result));
	}
}
