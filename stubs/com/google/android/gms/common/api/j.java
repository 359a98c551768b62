// Stand-in for a Google Play services result type (outside code); no members are called.
package com.google.android.gms.common.api;

public interface j {
}
