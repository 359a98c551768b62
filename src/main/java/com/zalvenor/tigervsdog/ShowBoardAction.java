/*
 * Runs on the UI thread. It clears any arrow animation in progress, then calls setArrowSide(true),
 * mirroring the hide action.
 */
package com.zalvenor.tigervsdog;

final class ShowBoardAction  implements Runnable {
    final ShowBoardTask task;

    ShowBoardAction(ShowBoardTask showBoardTask) {
        task = showBoardTask;
    }

    @Override
    public final void run() {
        if (task.multiPlaying.arrow.getAnimation() != null) {
            task.multiPlaying.arrow.clearAnimation();
        }
        task.multiPlaying.setArrowSide(true);
    }
}
