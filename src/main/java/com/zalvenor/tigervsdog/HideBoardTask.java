/*
 * Bridges to the UI thread: run() may be called from any thread, and the arrow change happens
 * through HideBoardAction.
 */
package com.zalvenor.tigervsdog;

final class HideBoardTask implements Runnable {
    final MultiPlaying multiPlaying;

    HideBoardTask(MultiPlaying playing) {
        multiPlaying = playing;
    }

    @Override
    public final void run() {
        multiPlaying.runOnUiThread(new HideBoardAction(this));
    }
}
