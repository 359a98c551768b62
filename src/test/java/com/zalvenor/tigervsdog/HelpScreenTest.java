/*
 * Robolectric test that walks from the menu's help button into HelpScreen, turns its pager and
 * checks the page dots, then counts pager and back-button actions toward an interstitial ad.
 */
package com.zalvenor.tigervsdog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.utils.JR;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest {
	private static int dot(HelpScreen help, int i) {
		ImageView dot = help.dots[i];
		// Returns the drawable resource the dot's background was made from: rounded_tiger marks
		// the current page and rounded_dog the others.
		return shadowOf(dot.getBackground()).getCreatedFromResId();
	}

	@Test
	public void helpOpensFromMenuPagesMoveTheDotAndBackCountsTowardAnAd() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits three seconds so the menu's splash is over, because during the splash the help
		// button starts nothing.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		main.helpButton.performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(HelpScreen.class.getName(), intent.getComponent().getClassName());
		HelpScreen help = Robolectric.buildActivity(HelpScreen.class, intent).setup().get();

		assertEquals(5, help.pager.getAdapter().getCount());
		assertEquals(R.drawable.rounded_tiger, dot(help, 0));
		help.pager.setCurrentItem(3);
		// Idles the main looper so work posted by the page change has run before the dots are
		// read.
		shadowOf(getMainLooper()).idle();
		assertEquals(R.drawable.rounded_tiger, dot(help, 3));
		assertEquals(R.drawable.rounded_dog, dot(help, 0));

		// Two counted actions from actionsPerAd - 2: a finger lift on the pager, then the back button.
		JR settings = JR.getInstance();
		settings.adActionCount = settings.actionsPerAd - 2;
		help.pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertNull(help.interstitialAd);
		assertFalse(help.isFinishing());
		help.backButton.performClick();
		// The back press is the action that reaches actionsPerAd: the ad is created, the count
		// goes back to 0, and the screen still finishes.
		assertNotNull(help.interstitialAd);
		assertEquals(0, settings.adActionCount);
		assertTrue(help.isFinishing());
	}
}
