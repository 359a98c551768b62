// Stand-in for Google Play services' connection callbacks (outside code); no members are called.
package com.google.android.gms.common.api;

public interface l {
}
