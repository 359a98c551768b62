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
        // Only a finger lift triggers a resize, not every move event.
        if (event.getAction() == MotionEvent.ACTION_UP)
            helpScreen.resizeViews();

        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false;
    }
}
