package com.zalvenor.tigervsdog;

import android.os.CountDownTimer;

/**
 * Once the delay ends, it empties one cell (emptyIndex) and redraws. Row and column must
 * lie inside cells.
 */
final class CellRevealTimer extends CountDownTimer {
	final TwoPlayer player;
	private final int row;
	private final int column;

	CellRevealTimer(TwoPlayer player, long millisInFuture, int r, int c) {
		super(millisInFuture, 1000);
		this.player = player;
		row = r;
		column = c;
	}

	@Override
	public final void onFinish() {
		player.cells[this.row][this.column].index = player.display.emptyIndex;
		player.refreshBoard();
	}

	@Override
	public final void onTick(long millisUntilFinished) {

	}
}
