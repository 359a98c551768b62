/*
 * Once durationMillis has elapsed, resets the cell at row, column to app.emptyIndex and redraws
 * the board. Ticks do nothing. The timer acts only after start() is called.
 */
package com.zalvenor.tigervsdog;

import android.os.CountDownTimer;

final class MultiPlayingCellTimer extends CountDownTimer {
    final MultiPlaying multiPlaying;
    private final int row, column;

    MultiPlayingCellTimer(MultiPlaying playing, long durationMillis, int rowTemp, int colTemp) {
        super(durationMillis, 1000l);
        multiPlaying = playing;
        row = rowTemp;
        column = colTemp;
    }

    @Override
    public final void onFinish() {
        multiPlaying.cells[row][column].index = multiPlaying.app.emptyIndex;
        multiPlaying.refreshBoard();
    }

    @Override
    public final void onTick(long millisUntilFinished) {}

}
