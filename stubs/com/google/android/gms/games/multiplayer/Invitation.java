// Stand-in for a Google Play Games match invitation (outside code): f() is the inviter.
package com.google.android.gms.games.multiplayer;

public final class Invitation {
	private final Participant inviter;

	public Invitation(Participant inviter) {
		this.inviter = inviter;
	}

	public Participant f() {
		return inviter;
	}
}
