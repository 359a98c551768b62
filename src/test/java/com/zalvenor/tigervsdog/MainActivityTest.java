/*
 * Robolectric tests for the menu screen, each run on a menu from openMenu, which clears the JR
 * singleton, signs out and waits past the splash. Each test clicks one button and checks what it
 * caused: the intent it started (action, data or target class), the dialog or toast shown, the
 * mute state and the sound played, or the ad counter. idle and openMenu are shared with the other
 * game tests in the package. getNextStartedActivity consumes each recorded intent, so consecutive
 * checks see consecutive starts.
 */
package com.zalvenor.tigervsdog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;

import com.utils.JR;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity menu;

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Opens the menu from the launcher, signed out, and waits out the splash. */
	static MainActivity openMenu() {
		// Clears the shared settings singleton before building, because other tests change its
		// fields, such as adActionCount, directly.
		JR.instance = null;
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Every test begins signed out, so button tests can see sign-in happen on demand.
		menu.signOut();
		// 3100 ms gets past the splash: at 2500 ms it is still shown, and by 3100 it is gone.
		idle(3100);
		return menu;
	}

	@Before
	public void setUp() {
		menu = openMenu();
	}

	static int backgroundRes(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void startShowsSplashForThreeSecondsInAssetFontThenBanner() {
		JR.instance = null;
		MainActivity fresh = Robolectric.buildActivity(MainActivity.class).setup().get();
		JR settings = JR.getInstance();
		assertNotNull(settings.typeface);
		assertSame(settings.typeface, fresh.twoPlayerButton.getTypeface());
		// The text size must equal scaleDimension(35) within half a unit, since both values are
		// floats.
		assertEquals(settings.scaleDimension(35), fresh.helpButton.getTextSize(), 0.5f);
		assertEquals(View.VISIBLE, fresh.splashText.getVisibility());
		// During the splash a click neither starts an activity nor counts toward an ad.
		fresh.helpButton.performClick();
		assertNull(shadowOf(fresh).getNextStartedActivity());
		assertEquals(0, settings.adActionCount);
		idle(2500);
		assertEquals(View.VISIBLE, fresh.splashText.getVisibility());
		assertEquals(View.VISIBLE, fresh.adBar.getVisibility());
		idle(600);
		assertEquals(View.GONE, fresh.splashText.getVisibility());
	}

	@Test
	public void soundButtonFlipsMuteAndIconAndSilencesSounds() {
		menu.soundButton.performClick();
		assertTrue(PreferenceManager.isMuted());
		assertEquals(R.drawable.sound_offf, backgroundRes(menu.soundButton));
		menu.twoPlayerButton.performClick();
		menu.soundButton.performClick();
		assertFalse(PreferenceManager.isMuted());
		assertEquals(R.drawable.sound_on11, backgroundRes(menu.soundButton));
		assertSoundPlays(true);
		PreferenceManager.setMuted(true);
		assertSoundPlays(false);
	}

	static void assertSoundPlays(boolean expected) {
		// soundPool is private in SoundManager, so it is read by reflection; only the pool's
		// shadow records what was played.
		android.media.SoundPool pool = org.robolectric.util.ReflectionHelpers.getStaticField(SoundManager.class, "soundPool");
		// Clearing first makes the check see only this one playButton call.
		shadowOf(pool).clearPlayed();
		SoundManager.playButton();
		assertEquals(expected, shadowOf(pool).wasResourcePlayed(R.raw.button));
	}

	@Test
	public void rateOpensStoreDetailLinkElseWebLink() {
		String pkg = menu.getPackageName();
		menu.rateButton.performClick();
		Intent rate = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse("market://details?id=" + pkg), rate.getData());

		// From here on, startActivity fails for intents that nothing resolves. The store intent
		// therefore fails and the menu falls back to the web link, which the browser entry
		// registered below resolves.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkg));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(menu.getPackageManager()).addResolveInfoForIntent(web, browser);
		menu.rateButton.performClick();
		assertEquals(web.getData(), shadowOf(menu).getNextStartedActivity().getData());
	}

	@Test
	public void shareSendsStoreLinkOrToastsWhenNoAppTakesIt() {
		menu.shareButton.performClick();
		Intent share = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://play.google.com/store/apps/details?id=" + menu.getPackageName()));

		// With activity checks on and nothing resolving ACTION_SEND, the share falls back to a
		// toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		menu.shareButton.performClick();
		assertEquals("No Application can found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leaderboardAndAchievementsSignInFirstThenOpen() {
		// Signed out, the click signs in and then opens the leaderboard; the second click, already
		// signed in, opens it again.
		menu.leaderboardButton.performClick();
		assertTrue(menu.isSignedIn());
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD", shadowOf(menu).getNextStartedActivityForResult().intent.getAction());
		menu.leaderboardButton.performClick();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD", shadowOf(menu).getNextStartedActivityForResult().intent.getAction());

		menu.signOut();
		menu.achievementButton.performClick();
		assertTrue(menu.isSignedIn());
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(menu).getNextStartedActivityForResult().intent.getAction());
		menu.achievementButton.performClick();
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(menu).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void backAsksToQuitYesClosesNoStays() {
		menu.onBackPressed();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit...", shadowOf(quit).getTitle());
		// The negative button dismisses the dialog and the menu stays; idling lets the dismissal
		// take effect before it is checked.
		quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertFalse(quit.isShowing());
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(10);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void everyActionsPerAdTapLoadsAndShowsInterstitial() {
		JR settings = JR.getInstance();
		// Starting from actionsPerAd - 2, the first tap leaves no ad. The second tap reaches
		// actionsPerAd, creates the ad and resets the count to 0, and interstitialAd.a() turns
		// true only after the looper has run.
		settings.adActionCount = settings.actionsPerAd - 2;
		menu.helpButton.performClick();
		assertNull(menu.interstitialAd);
		menu.helpButton.performClick();
		assertNotNull(menu.interstitialAd);
		assertEquals(0, settings.adActionCount);
		assertFalse(menu.interstitialAd.a());
		idle(10);
		assertTrue(menu.interstitialAd.a());
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		menu.twoPlayerButton.performClick();
		assertEquals(TwoPlayer.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.multiPlayerButton.performClick();
		assertEquals(SecondActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.helpButton.performClick();
		assertEquals(HelpScreen.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
}
