/*
 * On the a() callback, runs the base code, then calls b() on HelpScreen's interstitialAd only if
 * its a() returns true.
 */
package com.zalvenor.tigervsdog;

import android.content.Context;

import com.google.android.gms.ads.a_2;

final class HelpScreenHost extends a_2 {
    final HelpScreen helpScreen;

    HelpScreenHost(HelpScreen screen, Context context) {
        helpScreen = screen;
    }

    @Override
    public final void a() {
        super.a();
        if (helpScreen.interstitialAd.a()) {
            helpScreen.interstitialAd.b();
        }
    }

    @Override
    public final void a(int errorCode) {
        super.a(errorCode);
    }
}
