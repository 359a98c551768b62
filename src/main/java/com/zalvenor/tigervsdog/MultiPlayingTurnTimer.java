/*
 * When the timer ends, runs checkGameOver, then countWin, then sendMove, in that order. Ticks are
 * ignored, so only expiry matters.
 */
package com.zalvenor.tigervsdog;

import android.os.CountDownTimer;

final class MultiPlayingTurnTimer extends CountDownTimer {
    final MultiPlaying multiPlaying;

    MultiPlayingTurnTimer(MultiPlaying playing, long durationMillis) {
        super(durationMillis, 1000l);
        multiPlaying = playing;
    }

    @Override
    public final void onFinish() {
        multiPlaying.checkGameOver();
        multiPlaying.countWin();
        MultiPlaying.sendMove(multiPlaying);
    }

    @Override
    public final void onTick(long millisUntilFinished) {}

}
