// Stand-in for one of Google Play services' Plus APIs (outside code): plus.b, no members.
package com.google.android.gms.internal;

import com.google.android.gms.plus.b;

public final class lq implements b {
}
