// Stand-in for one of Google Play services' Plus APIs (outside code): plus.g, no members.
package com.google.android.gms.internal;

import com.google.android.gms.plus.g;

public final class lo implements g {
}
