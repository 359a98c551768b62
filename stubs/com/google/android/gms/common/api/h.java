// Stand-in for Google Play services' API client builder (outside code).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.fc;

public interface h<C extends g, O> {
	/** The priority. */
	int a();

	/** Builds the client from the settings and options O. */
	g a(Context context, Looper looper, fc settings, O options, l callbacks, m failedListener);
}
