// Stand-in for the Google Mobile Ads request builder (outside code).
package com.google.android.gms.ads;

public final class c_2 {
	public AdRequest a() {
		return new AdRequest();
	}
}
