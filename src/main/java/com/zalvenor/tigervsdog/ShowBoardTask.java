/*
 * Posts ShowBoardAction through runOnUiThread, so run() can be called from a background thread.
 */
package com.zalvenor.tigervsdog;

final class ShowBoardTask implements Runnable {
    final MultiPlaying multiPlaying;

    ShowBoardTask(MultiPlaying playing) {
        multiPlaying = playing;
    }

    @Override
    public final void run() {
        multiPlaying.runOnUiThread(new ShowBoardAction(this));
    }
}
