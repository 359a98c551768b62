/*
 * On the UI thread, clears any running arrow animation, calls setArrowSide(true), and then sets
 * inputEnabled back to true.
 */
package com.zalvenor.tigervsdog;

final class ShowPanelUiRunnable implements Runnable {
	final ShowPanelRunnable parent;

	ShowPanelUiRunnable(ShowPanelRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		if (parent.player.arrow.getAnimation() != null) {
			parent.player.arrow.clearAnimation();
		}
		parent.player.setArrowSide(true);
		parent.player.inputEnabled = true;
	}
}
