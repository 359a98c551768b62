// Stand-in for Google Play services' Plus options (outside code): the visible actions, none by default.
package com.google.android.gms.plus;

import java.util.HashSet;
import java.util.Set;

public final class f {
	final Set<String> b = new HashSet<>();

	f(byte unused) {
	}
}
