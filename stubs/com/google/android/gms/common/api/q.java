// Stand-in for Google Play services' result callback (outside code).
package com.google.android.gms.common.api;

public interface q {
	void a(p result);
}
