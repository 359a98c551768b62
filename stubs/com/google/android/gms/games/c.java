// Stand-in for the Google Play Games entry points (outside code): g achievements, h leaderboards,
// i invitations, j turn-based matches, m players. It keeps everything in memory for the process;
// the service's own screens are plain intents.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.multiplayer.f;

import java.util.ArrayList;
import java.util.HashMap;

public final class c {
	public static final Achievements g = new Achievements();
	public static final Leaderboards h = new Leaderboards();
	public static final Invitations i = new Invitations();
	public static final TurnBasedApi j = new TurnBasedApi();
	public static final Players m = new Players();

	public static final class Achievements {
		private final HashMap<String, ArrayList<String>> unlocked = new HashMap<>();

		/** The achievements screen; its extra "unlocked" lists what the player has unlocked. */
		public Intent a(GamesClient client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS").putStringArrayListExtra("unlocked",
					new ArrayList<>(unlocked.computeIfAbsent(client.playerId, k -> new ArrayList<>())));
		}

		public void a(GamesClient client, String achievementId) {
			ArrayList<String> ids = unlocked.computeIfAbsent(client.playerId, k -> new ArrayList<>());
			if (!ids.contains(achievementId))
				ids.add(achievementId);
		}
	}

	public static final class Leaderboards {
		private final HashMap<String, Long> best = new HashMap<>();

		/** The leaderboard screen; its extra "score" is the player's best score on that board. */
		public Intent a(GamesClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboard_id", leaderboardId)
					.putExtra("score", best.getOrDefault(client.playerId + "/" + leaderboardId, 0L));
		}

		public void a(GamesClient client, String leaderboardId, long score) {
			// Always keeps the higher score, where a service leaderboard can rank lower scores as
			// better.
			best.merge(client.playerId + "/" + leaderboardId, score, Math::max);
		}
	}

	public static final class Invitations {
		final HashMap<String, f> listeners = new HashMap<>();

		/** One listener per player: a new one replaces the old. */
		public void a(GamesClient client, f listener) {
			listeners.put(client.playerId, listener);
		}
	}

	public static final class Players {
		public String a(GamesClient client) {
			return client.playerId;
		}

		public Player b(GamesClient client) {
			return client.player;
		}
	}
}
