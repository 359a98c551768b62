package com.zalvenor.tigervsdog;

import android.content.Context;

final class SecondActivityHost extends BaseAdListener {
    final SecondActivity secondActivity;

    SecondActivityHost(SecondActivity activity, Context context) {
        super(context);
        secondActivity = activity;
    }

    @Override
    public final void onStop() {
        // Base stop handling runs first. b() is called on the interstitial only when its a() check
        // returns true.
        super.onStop();
        if (secondActivity.interstitialAd.a()) {
            secondActivity.interstitialAd.b();
        }
    }

    @Override
    public final void onProgressChanged(int progress) {
        super.onProgressChanged(progress);
    }
}
