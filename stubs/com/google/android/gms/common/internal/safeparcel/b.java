// Stand-in for Google Play services' safe-parcel read error (outside code).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public final class b extends RuntimeException {
	public b(String message, Parcel parcel) {
		super(message + " (at " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
	}
}
