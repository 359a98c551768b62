// Stand-in for Google Play services' API client type (outside code): what a client builder makes
// and what the games calls take.
package com.google.android.gms.common.api;

public interface g {
}
