// Stand-in for a Google Play services list item (outside code): a code and a text.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class hm implements Parcelable {
	public static final Parcelable.Creator<hm> CREATOR = new Parcelable.Creator<hm>() {
		@Override
		public hm createFromParcel(Parcel in) {
			return new hm(in.readInt(), in.readString());
		}

		@Override
		public hm[] newArray(int size) {
			return new hm[size];
		}
	};

	public final int a;
	public final String b;

	public hm(int a, String b) {
		this.a = a;
		this.b = b;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(a);
		out.writeString(b);
	}
}
