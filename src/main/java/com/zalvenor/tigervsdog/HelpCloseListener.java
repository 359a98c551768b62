package com.zalvenor.tigervsdog;

import android.view.View;

final class HelpCloseListener implements View.OnClickListener {
    final HelpScreen helpScreen;

    HelpCloseListener(HelpScreen screen) {
        helpScreen = screen;
    }

    @Override
    public final void onClick(View v) {
        // Resizes before finishing, so the resize runs while the screen is still alive.
        helpScreen.resizeViews();
        helpScreen.finish();
    }
}
