package com.zalvenor.tigervsdog;

import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

final class QuickMatchCallback implements com.google.android.gms.common.api.q {
	final SecondActivity activity;

	QuickMatchCallback(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(com.google.android.gms.common.api.p result) {

		// hideProgress runs before the status check, so errors also clear it.
		com.google.android.gms.games.multiplayer.turnbased.g matchResponse = (com.google.android.gms.games.multiplayer.turnbased.g) result;

		TurnBasedMatch quickMatch = matchResponse.c();
		activity.hideProgress();
		if (activity.handleStatus(matchResponse.b().f())) {
			if (quickMatch.n() != null)
				activity.handleMatch(quickMatch, true);
			else {
				// The match has no data yet, so the first turn is taken here.
				activity.matchPayload = new MatchPayload();
				activity.currentMatch = quickMatch;
				String playerId = com.google.android.gms.games.c.m
						.a(activity.getApiClient());
				String myParticipantId = activity.currentMatch
						.a(playerId);
				activity.showProgress();
				// Passes this player's own participant id, while takeTurn passes the next
				// participant instead.
				com.google.android.gms.games.c.j
						.a(activity.getApiClient(),
								quickMatch.c(),
								activity.matchPayload
										.toBytes(),
								myParticipantId)
						.a(new SecondActivityInviteCallback(activity));
			}

		}

	}

}
