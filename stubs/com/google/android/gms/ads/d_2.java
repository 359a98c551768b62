// Stand-in for the Google Mobile Ads banner size (outside code); g is the smart banner.
package com.google.android.gms.ads;

public final class d_2 {
	public static final d_2 g = new d_2();
}
