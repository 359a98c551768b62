// Stand-in for Google Play services' authorization scope (outside code).
package com.google.android.gms.common.api;

public final class r {
	final String uri;

	public r(String uri) {
		this.uri = uri;
	}
}
