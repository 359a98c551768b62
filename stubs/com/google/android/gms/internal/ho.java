// Stand-in for a Google Play services place record (outside code): the fields ll writes and reads.
package com.google.android.gms.internal;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class ho {
	/** The version, field 1000. */
	public final int a;
	private final String b;
	private final LatLng c;
	private final String d;
	private final ArrayList<hm> e;
	private final String f;
	private final String g;

	public ho(int version, String b, LatLng c, String d, ArrayList<hm> e, String f, String g) {
		this.a = version;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
		this.g = g;
	}

	public String a() {
		return b;
	}

	public LatLng b() {
		return c;
	}

	public String c() {
		return d;
	}

	public ArrayList<hm> d() {
		return e;
	}

	public String e() {
		return f;
	}

	public String f() {
		return g;
	}
}
