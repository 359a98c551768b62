/*
 * Robolectric tests that a parcel written with ll.a reads back through ll's createFromParcel with
 * the same values, including a nested list of two hm. They also check that a parcel built by hand
 * with an unknown field still reads, and that one whose stated end falls inside a field throws b.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.*;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LlParcelTest {
	private static ho read(Parcel p) {
		// Writing leaves the parcel's position at its end, so reading must first rewind to 0.
		p.setDataPosition(0);
		return (ho) new ll().createFromParcel(p);
	}

	@Test
	public void readsBackWhatItWrote() {
		Parcel p = Parcel.obtain();
		ll.a(new ho(3, "id", new LatLng(1.5, -2.5), "name", new ArrayList<>(Arrays.asList(new hm(7, "x"), new hm(8, "y"))), "addr", "tel"), p, 0);
		ho h = read(p);
		assertEquals(3, h.a);
		// The four strings are expected back in constructor order from a(), c(), e() and f().
		assertEquals(Arrays.asList("id", "name", "addr", "tel"), Arrays.asList(h.a(), h.c(), h.e(), h.f()));
		assertEquals(-2.5, h.b().longitude, 0);
		assertEquals(1.5, h.b().latitude, 0);
		assertEquals(8, h.d().get(1).a);
		assertEquals("x", h.d().get(0).b);
		assertEquals(2, h.d().size());
	}

	@Test
	public void skipsUnknownFieldsAndThrowsPastTheEnd() {
		Parcel p = Parcel.obtain();
		int start = c.a(p);
		c.a(p, 1000, 4);
		int mid = p.dataPosition();
		c.a(p, 77, "unknown", false);
		c.a(p, 1, "known", false);
		c.a(p, start);
		ho h = read(p);
		assertEquals(4, h.a);
		assertEquals("known", h.a());
		assertNull(h.c());

		p.setDataPosition(mid + 4); // the object now ends inside field 77
		c.a(p, start);
		assertThrows(b.class, () -> read(p));
	}
}
