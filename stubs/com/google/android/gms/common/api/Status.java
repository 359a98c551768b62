// Stand-in for Google Play services' result status (outside code): f() is the status code, 0 on
// success.
package com.google.android.gms.common.api;

public final class Status {
	private final int code;

	public Status(int code) {
		this.code = code;
	}

	public int f() {
		return code;
	}
}
