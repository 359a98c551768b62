/*
 * Robolectric test that the nine static members of d are all set and that d.b.a() returns 2. It
 * then builds a client through d.b from an fc carrying an account and scopes, and expects the
 * settings to keep both, to hold no actions, and to use the context's package name as both package
 * names.
 */
package com.google.android.gms.plus;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.internal.fc;
import com.google.android.gms.plus.internal.h;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlusApiTest {
	@Test
	public void buildsAPlusClientWithDefaultOptions() {
		for (Object o : new Object[] {d.a, d.b, d.c, d.d, d.e, d.f, d.g, d.h, d.i})
			assertNotNull(o);
		assertEquals(2, d.b.a());
		Context context = RuntimeEnvironment.getApplication();
		String[] scopes = {"https://www.googleapis.com/auth/plus.login"};
		Object client = d.b.a(context, Looper.getMainLooper(), new fc("ann@example.com", scopes), null, null, null);
		h s = ((com.google.android.gms.plus.internal.g) client).settings;
		assertEquals("ann@example.com", s.accountName);
		assertArrayEquals(scopes, s.scopes);
		assertEquals(0, s.actions.length);
		assertEquals(context.getPackageName(), s.packageName);
		assertEquals(context.getPackageName(), s.callingPackageName);
	}
}
