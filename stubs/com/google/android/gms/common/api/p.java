// Stand-in for Google Play services' result type (outside code): every result carries a status.
package com.google.android.gms.common.api;

public interface p {
	Status b();
}
