// Stand-in for a Google Play Games turn-based result (outside code): b() the status, c() the match
// as the caller sees it.
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.api.Status;

public abstract class MatchResult implements com.google.android.gms.common.api.p {
	private final Status status;
	private final TurnBasedMatch match;

	MatchResult(Status status, TurnBasedMatch match) {
		this.status = status;
		this.match = match;
	}

	@Override
	public Status b() {
		return status;
	}

	public TurnBasedMatch c() {
		return match;
	}
}
