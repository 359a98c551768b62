// Stand-in for one of Google Play services' Plus API types (outside code); no members are called.
package com.google.android.gms.plus;

public interface g {
}
