// Stand-in for Google Play services' safe-parcel writer (outside code).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An object is the int OBJECT then its size in bytes. A field is a header int, the field id in the
 * low 16 bits and its size in the high 16 bits; a size of 0xFFFF (LONG) means an int holding the
 * size follows. A field of size 0 is null.
 */
public final class c {
	static final int OBJECT = 0x4F424A53;
	static final int LONG = 0xFFFF;

	private c() {
	}

	/** Begins an object; returns the position that a(Parcel, int) fills with its size. */
	public static int a(Parcel parcel) {
		// A bare fixed int marks the object, where the library writes a field header with its own
		// id there; the two formats don't mix.
		parcel.writeInt(OBJECT);
		return sizeSlot(parcel);
	}

	/** Ends the object or field whose size slot is at start. */
	public static void a(Parcel parcel, int start) {
		int end = parcel.dataPosition();
		parcel.setDataPosition(start);
		parcel.writeInt(end - start - 4);
		parcel.setDataPosition(end);
	}

	public static void a(Parcel parcel, int id, String value, boolean writeNull) {
		if (!skipNull(parcel, id, value, writeNull)) {
			int start = field(parcel, id);
			parcel.writeString(value);
			a(parcel, start);
		}
	}

	public static void a(Parcel parcel, int id, int value) {
		parcel.writeInt(4 << 16 | id & 0xFFFF);
		parcel.writeInt(value);
	}

	public static void a(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
		if (!skipNull(parcel, id, value, writeNull)) {
			int start = field(parcel, id);
			value.writeToParcel(parcel, flags);
			a(parcel, start);
		}
	}

	/** Writes the count, then each item as a field with id 1. */
	public static void b(Parcel parcel, int id, List<? extends Parcelable> value, boolean writeNull) {
		if (!skipNull(parcel, id, value, writeNull)) {
			int start = field(parcel, id);
			parcel.writeInt(value.size());
			for (Parcelable item : value)
				a(parcel, 1, item, 0, true);
			a(parcel, start);
		}
	}

	/** A null value is written as an empty field if writeNull, else not at all. */
	private static boolean skipNull(Parcel parcel, int id, Object value, boolean writeNull) {
		if (value == null && writeNull)
			a(parcel, field(parcel, id));
		return value == null;
	}

	private static int field(Parcel parcel, int id) {
		parcel.writeInt(LONG << 16 | id & 0xFFFF);
		return sizeSlot(parcel);
	}

	private static int sizeSlot(Parcel parcel) {
		int start = parcel.dataPosition();
		parcel.writeInt(0);
		return start;
	}
}
