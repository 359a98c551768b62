package com.zalvenor.tigervsdog;

import android.content.Context;

import com.google.android.gms.ads.a_2;

final class SecondActivityHost extends a_2 {
    final SecondActivity secondActivity;

    SecondActivityHost(SecondActivity activity, Context context) {
        secondActivity = activity;
    }

    @Override
    public final void a() {
        // The ad has loaded. The base listener runs first; b() shows the interstitial only when
        // its a() check returns true.
        super.a();
        if (secondActivity.interstitialAd.a()) {
            secondActivity.interstitialAd.b();
        }
    }

    @Override
    public final void a(int errorCode) {
        super.a(errorCode);
    }
}
