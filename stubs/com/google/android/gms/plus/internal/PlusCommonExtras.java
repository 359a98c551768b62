// Stand-in for Google Play services' Plus common extras (outside code); holds nothing.
package com.google.android.gms.plus.internal;

public final class PlusCommonExtras {
}
