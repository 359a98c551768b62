package com.zalvenor.tigervsdog;

import android.content.Context;

final class HelpScreenHost extends BaseAdListener {
    final HelpScreen helpScreen;

    HelpScreenHost(HelpScreen screen, Context context) {
        super(context);
        helpScreen = screen;
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (helpScreen.interstitialAd.a()) {
            helpScreen.interstitialAd.b();
        }
    }

    @Override
    public final void onProgressChanged(int progress) {
        super.onProgressChanged(progress);
    }
}
