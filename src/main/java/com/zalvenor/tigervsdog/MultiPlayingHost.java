package com.zalvenor.tigervsdog;

import android.content.Context;

final class MultiPlayingHost extends BaseAdListener {
    final MultiPlaying multiPlaying;

    MultiPlayingHost(MultiPlaying playing, Context context) {
        super(context);
        multiPlaying = playing;
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (multiPlaying.interstitialAd.a()) {
            multiPlaying.interstitialAd.b();
        }
    }

    @Override
    public final void onProgressChanged(int progress) {
        super.onProgressChanged(progress);
    }
}
