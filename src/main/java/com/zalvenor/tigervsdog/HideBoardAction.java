/*
 * Runs on the UI thread. It stops any running arrow animation before setArrowSide(false), so the
 * arrow is set without an animation still in progress.
 */
package com.zalvenor.tigervsdog;

final class HideBoardAction  implements Runnable {
    final HideBoardTask task;

    HideBoardAction(HideBoardTask hideBoardTask) {
        task = hideBoardTask;
    }

    @Override
    public final void run() {
        if (task.multiPlaying.arrow.getAnimation() != null) {
            task.multiPlaying.arrow.clearAnimation();
        }
        task.multiPlaying.setArrowSide(false);
    }
}
