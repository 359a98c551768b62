/*
 * Moves onto TwoPlayer's UI thread, where HidePanelUiRunnable resets the arrow with side false and
 * re-enables input.
 */
package com.zalvenor.tigervsdog;

final class HidePanelRunnable implements Runnable {
	final TwoPlayer player;

	HidePanelRunnable(TwoPlayer player) {
		this.player = player;
	}

	@Override
	public final void run() {
		player.runOnUiThread(new HidePanelUiRunnable(this));
	}
}
