// Stand-in for Google Play services' connection failure listener (outside code); no members called.
package com.google.android.gms.common.api;

public interface m {
}
