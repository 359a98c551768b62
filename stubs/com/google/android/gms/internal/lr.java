// Stand-in for one of Google Play services' Plus APIs (outside code): plus.c, no members.
package com.google.android.gms.internal;

import com.google.android.gms.plus.c;

public final class lr implements c {
}
