package com.zalvenor.tigervsdog;

import android.os.CountDownTimer;
import android.view.View;

final class MainHideTimer extends CountDownTimer {
    final MainActivity mainActivity;

    MainHideTimer(MainActivity activity) {
        // Runs 3000 ms; the 1000 ms tick does nothing.
        super(3000L, 1000L);
        mainActivity = activity;
    }

    @Override
    public final void onFinish() {
        // GONE, so the splash text is removed from layout, not just hidden.
        mainActivity.splashText.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {}
}
