package com.zalvenor.tigervsdog;

import android.content.Context;

import com.google.android.gms.ads.a_2;

final class MainScreenHost extends a_2 {
    final MainActivity mainActivity;

    MainScreenHost(MainActivity activity, Context context) {
        mainActivity = activity;
    }

    @Override
    public final void a() {
        // Base stop handling runs first. b() is called on the interstitial only when its a() check
        // returns true.
        super.a();
        if (mainActivity.interstitialAd.a()) {
            mainActivity.interstitialAd.b();
        }
    }

    @Override
    public final void a(int progress) {
        super.a(progress);
    }
}
