// Stand-in for the Google Mobile Ads listener (outside code): a() an ad loaded, a(int) it failed
// with a code; b(), c() and d() are the other ad events. Every event does nothing by default.
package com.google.android.gms.ads;

public abstract class a_2 {
	public void a() {
	}

	public void a(int errorCode) {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}
}
