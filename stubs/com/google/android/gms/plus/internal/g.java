// Stand-in for Google Play services' Plus client (outside code): keeps its settings, no network.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.l;
import com.google.android.gms.common.api.m;

public final class g implements com.google.android.gms.common.api.g {
	public final h settings;

	/**
	 * Only the settings are kept and the context, looper and listeners are ignored, whereas the
	 * real client registers the listeners for connection events.
	 */
	public g(Context context, Looper looper, l callbacks, m failedListener, h settings) {
		this.settings = settings;
	}
}
