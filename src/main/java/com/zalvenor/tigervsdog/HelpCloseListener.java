package com.zalvenor.tigervsdog;

import android.view.View;

final class HelpCloseListener implements View.OnClickListener {
    final HelpScreen helpScreen;

    HelpCloseListener(HelpScreen screen) {
        helpScreen = screen;
    }

    @Override
    public final void onClick(View v) {
        // Counts the close toward the interstitial before finishing, while the screen is still alive.
        HelpScreen.loadInterstitialIfDue(helpScreen);
        helpScreen.finish();
    }
}
