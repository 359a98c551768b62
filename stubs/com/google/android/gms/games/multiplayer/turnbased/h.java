// Stand-in for a Google Play Games turn-based update result (outside code).
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.api.Status;

public final class h extends MatchResult {
	public h(Status status, TurnBasedMatch match) {
		super(status, match);
	}
}
