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
        // Base stop handling runs first. b() is called on the interstitial only when its a() check
        // returns true.
        super.a();
        if (secondActivity.interstitialAd.a()) {
            secondActivity.interstitialAd.b();
        }
    }

    @Override
    public final void a(int progress) {
        super.a(progress);
    }
}
