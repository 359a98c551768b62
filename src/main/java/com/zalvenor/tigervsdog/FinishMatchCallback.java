package com.zalvenor.tigervsdog;

/**
 * takeTurn's callback. Casts to h and reuses handleMatchResult, which also checks the status and
 * hides progress.
 */
final class FinishMatchCallback implements com.google.android.gms.common.api.q {
	final SecondActivity activity;

	FinishMatchCallback(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(com.google.android.gms.common.api.p result) {
		com.google.android.gms.games.multiplayer.turnbased.h updateTurnResponse = (com.google.android.gms.games.multiplayer.turnbased.h) result;
		activity.handleMatchResult(updateTurnResponse);
	}
}
