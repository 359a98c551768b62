package com.zalvenor.tigervsdog;

import android.content.Context;

import com.google.android.gms.ads.a_2;

final class ControlledView extends a_2 {
	final TwoPlayer player;

	ControlledView(TwoPlayer player, Context context) {
		this.player = player;
	}

	/**
	 * Calls interstitial.b() only when interstitial.a() is true. interstitial must be
	 * non-null by then.
	 */
	@Override
	public final void a() {
		super.a();
		if (this.player.interstitial.a())
			this.player.interstitial.b();
	}

	@Override
	public final void a(int errorCode) {
		super.a(errorCode);
	}
}
