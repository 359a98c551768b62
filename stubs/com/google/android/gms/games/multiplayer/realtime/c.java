// Stand-in for the Google Play Games room config (outside code): a(min, max, mask) makes the
// auto-match criteria.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

public final class c {
	public static Bundle a(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt("min_automatch_players", minAutoMatchPlayers);
		criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
		criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
		return criteria;
	}
}
