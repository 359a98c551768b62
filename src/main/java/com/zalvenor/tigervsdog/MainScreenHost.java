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
        // The ad has loaded. The base listener runs first; b() shows the interstitial only when
        // its a() check returns true.
        super.a();
        if (mainActivity.interstitialAd.a()) {
            mainActivity.interstitialAd.b();
        }
    }

    @Override
    public final void a(int errorCode) {
        super.a(errorCode);
    }
}
