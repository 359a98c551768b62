package com.zalvenor.tigervsdog;

import android.view.MotionEvent;
import android.view.View;

final class HelpTouchListener implements View.OnTouchListener {
    final HelpScreen helpScreen;

    HelpTouchListener(HelpScreen screen) {
        helpScreen = screen;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only a finger lift counts toward the interstitial, not every move event.
        if (event.getAction() == MotionEvent.ACTION_UP)
            HelpScreen.loadInterstitialIfDue(helpScreen);

        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false;
    }
}
