// Stand-in for a Google Play Games match participant (outside code).
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.games.Player;

public final class Participant {
	private final Player player;

	public Participant(Player player) {
		this.player = player;
	}

	public String f() {
		return player.c();
	}

	public Player l() {
		return player;
	}
}
