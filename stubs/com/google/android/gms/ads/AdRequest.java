// Stand-in for the Google Mobile Ads request (outside code): a plain request with no targeting.
package com.google.android.gms.ads;

public final class AdRequest {
}
