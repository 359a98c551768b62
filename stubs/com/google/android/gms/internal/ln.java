// Stand-in for Google Play services' Plus account API (outside code); does nothing.
package com.google.android.gms.internal;

import com.google.android.gms.common.api.j;
import com.google.android.gms.plus.a_2;

public final class ln implements a_2 {
	@Override
	public void a(j result) {
	}
}
