// Stand-in for the Google Play Games turn-based update listener (outside code): a(match) a match
// changed, b() one was removed.
package com.google.android.gms.games.multiplayer.turnbased;

public interface a {
	void a(TurnBasedMatch match);

	void b();
}
