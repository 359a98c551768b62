package com.zalvenor.tigervsdog;

import android.os.CountDownTimer;

/**
 * Ticks every 1000 ms but ignores ticks. On finish it checks game over before endTurn.
 */
final class TurnTimer extends CountDownTimer {
	final TwoPlayer player;

	TurnTimer(TwoPlayer player, long millisInFuture) {
		super(millisInFuture, 1000);
		this.player = player;
	}

	@Override
	public final void onFinish() {
		player.checkGameOver();
		TwoPlayer.endTurn(player);
	}

	@Override
	public final void onTick(long millisUntilFinished) {

	}
}
