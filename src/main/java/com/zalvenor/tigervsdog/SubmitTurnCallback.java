package com.zalvenor.tigervsdog;

/**
 * finishMatch's callback. Casts to h; handleMatchResult reopens the match only when its g() is 1.
 */
final class SubmitTurnCallback implements com.google.android.gms.common.api.q {
	final SecondActivity activity;

	SubmitTurnCallback(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(com.google.android.gms.common.api.p result) {
		com.google.android.gms.games.multiplayer.turnbased.h turnResponse = (com.google.android.gms.games.multiplayer.turnbased.h) result;
		activity.handleMatchResult(turnResponse);
	}
}
