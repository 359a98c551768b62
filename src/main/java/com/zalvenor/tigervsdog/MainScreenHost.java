package com.zalvenor.tigervsdog;

import android.content.Context;

final class MainScreenHost extends BaseAdListener {
    final MainActivity mainActivity;

    MainScreenHost(MainActivity activity, Context context) {
        super(context);
        mainActivity = activity;
    }

    @Override
    public final void onStop() {
        // Base stop handling runs first. b() is called on the interstitial only when its a() check
        // returns true.
        super.onStop();
        if (mainActivity.interstitialAd.a()) {
            mainActivity.interstitialAd.b();
        }
    }

    @Override
    public final void onProgressChanged(int progress) {
        super.onProgressChanged(progress);
    }
}
