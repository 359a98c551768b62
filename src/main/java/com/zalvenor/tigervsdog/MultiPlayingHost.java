/*
 * On a(), calls the base code, then shows through b() only if multiPlaying.interstitialAd.a() is
 * true. The error callback only forwards to the base.
 */
package com.zalvenor.tigervsdog;

import android.content.Context;

import com.google.android.gms.ads.a_2;

final class MultiPlayingHost extends a_2 {
    final MultiPlaying multiPlaying;

    MultiPlayingHost(MultiPlaying playing, Context context) {
        multiPlaying = playing;
    }

    @Override
    public final void a() {
        super.a();
        if (multiPlaying.interstitialAd.a()) {
            multiPlaying.interstitialAd.b();
        }
    }

    @Override
    public final void a(int errorCode) {
        super.a(errorCode);
    }
}
