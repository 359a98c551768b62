// Stand-in for Google Play services' safe-parcel reader (outside code); reads what c writes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class a {
	private a() {
	}

	/** Reads an object's header; returns the position where the object ends. */
	public static int a(Parcel parcel) {
		// The object header is one fixed int with no field id, unlike the library's reader, which
		// expects a field header there; objects the library writes don't read here.
		if (parcel.readInt() != c.OBJECT)
			throw new b("No object header", parcel);
		return end(parcel, parcel.readInt());
	}

	/** Skips a field. */
	public static void b(Parcel parcel, int header) {
		parcel.setDataPosition(start(parcel, header));
	}

	public static String n(Parcel parcel, int header) {
		int end = start(parcel, header);
		String value = end == parcel.dataPosition() ? null : parcel.readString();
		finish(parcel, end);
		return value;
	}

	public static int g(Parcel parcel, int header) {
		int end = start(parcel, header);
		if (end - parcel.dataPosition() != 4)
			throw new b("Field " + (header & 0xFFFF) + " is not an int", parcel);
		return parcel.readInt();
	}

	public static <T> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
		int end = start(parcel, header);
		T value = end == parcel.dataPosition() ? null : creator.createFromParcel(parcel);
		finish(parcel, end);
		return value;
	}

	public static <T> ArrayList<T> c(Parcel parcel, int header, Parcelable.Creator<T> creator) {
		int end = start(parcel, header);
		if (end == parcel.dataPosition())
			return null;
		int count = parcel.readInt();
		// Each item takes at least 8 bytes.
		if (count < 0 || count > (end - parcel.dataPosition()) / 8)
			throw new b("Bad list size " + count, parcel);
		ArrayList<T> list = new ArrayList<>(count);
		for (int i = 0; i < count; i++)
			list.add(a(parcel, parcel.readInt(), creator));
		finish(parcel, end);
		return list;
	}

	/** Reads the rest of a field's header; returns the position where the field ends. */
	private static int start(Parcel parcel, int header) {
		int size = header >>> 16;
		return end(parcel, size == c.LONG ? parcel.readInt() : size);
	}

	private static int end(Parcel parcel, int size) {
		int end = parcel.dataPosition() + size;
		if (size < 0 || end > parcel.dataSize())
			throw new b("Size " + size + " runs past the data", parcel);
		return end;
	}

	private static void finish(Parcel parcel, int end) {
		if (parcel.dataPosition() > end)
			throw new b("Read past the field's end " + end, parcel);
		parcel.setDataPosition(end);
	}
}
