/*
 * Moves onto TwoPlayer's UI thread, where ShowPanelUiRunnable resets the arrow with side true and
 * re-enables input.
 */
package com.zalvenor.tigervsdog;

final class ShowPanelRunnable implements Runnable {
	final TwoPlayer player;

	ShowPanelRunnable(TwoPlayer player) {
		this.player = player;
	}

	@Override
	public final void run() {
		player.runOnUiThread(new ShowPanelUiRunnable(this));
	}
}
