/*
 * On the UI thread, clears any running arrow animation, calls setArrowSide(false), and then sets
 * inputEnabled back to true.
 */
package com.zalvenor.tigervsdog;

final class HidePanelUiRunnable implements Runnable {
	final HidePanelRunnable parent;

	HidePanelUiRunnable(HidePanelRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		if (parent.player.arrow.getAnimation() != null) {
			parent.player.arrow.clearAnimation();
		}
		parent.player.setArrowSide(false);
		parent.player.inputEnabled = true;
	}
}
