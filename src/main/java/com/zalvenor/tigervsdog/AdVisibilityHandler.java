/*
 * Shows TwoPlayer's banner bar when the ad listener posts message 123, and returns false so the
 * Handler's own handleMessage still runs.
 */
package com.zalvenor.tigervsdog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class AdVisibilityHandler implements Handler.Callback {
	final TwoPlayer player;

	AdVisibilityHandler(TwoPlayer player) {
		this.player = player;
	}

	@Override
	public final boolean handleMessage(Message message) {
		// 123 is sent once the banner ad has loaded
		if (message.what == 123) {
			player.adBar.setVisibility(View.VISIBLE);
		}

		return false;
	}
}
