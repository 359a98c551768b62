// Stand-in for the Google Play Games turn-based match config (outside code): the invitees and the
// auto-match criteria of a new match.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

import java.util.ArrayList;

public final class c {
	public final ArrayList<String> invitees = new ArrayList<>();
	public int autoMatchPlayers;

	public static Builder e() {
		return new Builder();
	}

	public static final class Builder {
		private final c config = new c();

		public Builder a(ArrayList<String> invitees) {
			if (invitees != null)
				config.invitees.addAll(invitees);
			return this;
		}

		public Builder a(Bundle autoMatchCriteria) {
			if (autoMatchCriteria != null)
				config.autoMatchPlayers = autoMatchCriteria.getInt("max_automatch_players");
			return this;
		}

		public c a() {
			return config;
		}
	}
}
