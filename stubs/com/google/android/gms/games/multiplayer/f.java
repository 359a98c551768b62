// Stand-in for the Google Play Games invitation listener (outside code): a(Invitation) one
// arrived, a() one was removed.
package com.google.android.gms.games.multiplayer;

public interface f {
	void a(Invitation invitation);

	void a();
}
