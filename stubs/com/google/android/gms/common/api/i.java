// Stand-in for Google Play services' API client key (outside code).
package com.google.android.gms.common.api;

public final class i<C extends g> {
}
