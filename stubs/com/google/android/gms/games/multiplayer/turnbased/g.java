// Stand-in for a Google Play Games turn-based initiate or rematch result (outside code).
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.api.Status;

public final class g extends MatchResult {
	public g(Status status, TurnBasedMatch match) {
		super(status, match);
	}
}
