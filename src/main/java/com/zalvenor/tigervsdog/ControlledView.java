package com.zalvenor.tigervsdog;

import android.content.Context;

final class ControlledView extends BaseView {
	final TwoPlayer player;

	ControlledView(TwoPlayer player, Context context) {
		super(context);
		this.player = player;
	}

	/**
	 * Calls interstitialAd.b() only when interstitialAd.a() is true. interstitialAd must be
	 * non-null by then.
	 */
	@Override
	public final void a() {
		super.a();
		if (this.player.interstitialAd.a())
			this.player.interstitialAd.b();
	}

	@Override
	public final void a(int errorCode) {
		super.a(errorCode);
	}
}
