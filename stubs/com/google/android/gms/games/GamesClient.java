// Stand-in for the Google Play Games API client (outside code): the signed-in player it acts for.
// A second player in the same process gets its own with new GamesClient(id, name).
package com.google.android.gms.games;

public final class GamesClient implements com.google.android.gms.common.api.g {
	final String playerId;
	final Player player;

	public GamesClient(String playerId, String displayName) {
		this.playerId = playerId;
		player = new Player(displayName);
		TurnBasedApi.names.put(playerId, displayName);
	}
}
