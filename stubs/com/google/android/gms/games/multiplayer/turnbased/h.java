// Stand-in for a Google Play Games turn-based update result (outside code): b() the status, c() the match
// as the caller sees it.
package com.google.android.gms.games.multiplayer.turnbased;

import com.google.android.gms.common.api.Status;

public final class h implements com.google.android.gms.common.api.p {
	private final Status status;
	private final TurnBasedMatch match;

	public h(Status status, TurnBasedMatch match) {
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
