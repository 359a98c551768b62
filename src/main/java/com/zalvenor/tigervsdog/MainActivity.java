/*
 * Runs the start menu. onCreate stores the screen size and a typeface on the JR settings object,
 * sizes every control from a 720 by 1280 layout, routes all clicks to onClick, shows the splash
 * text while a MainHideTimer runs, and loads a banner into the hidden ad bar. onClick ignores taps
 * while the splash is visible, counts each tap toward an interstitial, then acts on the tapped
 * view. Leaderboard and achievement taps need sign-in; when signed out they set a pending flag
 * that onSignInSucceeded clears when it opens that screen. Mute state is read and written through
 * PreferenceManager.
 */
package com.zalvenor.tigervsdog;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.f;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.utils.JR;

public class MainActivity extends BaseGameActivity implements View.OnClickListener
{
	ImageView rateButton, shareButton;
	FrameLayout adBar;
	TextView titleText, splashText;
	Button twoPlayerButton, multiPlayerButton, helpButton, leaderboardButton, achievementButton, soundButton;
	f interstitialAd;
	JR gameSettings = JR.getInstance();
	/**
	 * Used as the request code for both the leaderboard and the achievements screens.
	 */
	final int requestCode = 5000;
	boolean pendingAchievements = false;
	boolean pendingLeaderboard = false;
	String achievementIds[] = { "CgkIm4ePsasDEAIQAg", "CgkIm4ePsasDEAIQAw", "CgkIm4ePsasDEAIQBA", "CgkIm4ePsasDEAIQBQ", "CgkIm4ePsasDEAIQBg" };
	/**
	 * Passed to the leaderboard intent both on a signed-in tap and after a pending sign-in.
	 */
	String leaderboardId = "CgkIm4ePsasDEAIQAA";

	String shareText = "Hey, Play with me the amazing multiplayer game of play store. You can get it from here";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// shareText is an instance field, so a recreated activity starts again from the base text
		// before the store URL and package name are appended.
		shareText = shareText + "\n" + gameSettings.getStoreWebUrl() + getPackageName();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		gameSettings.screenHeight = metrics.heightPixels;
		// The layout math below scales from these, dividing by 720 for widths and 1280 for
		// heights.
		gameSettings.screenWidth = metrics.widthPixels;
		gameSettings.typeface = Typeface.createFromAsset(getAssets(), "Nilland-Black.ttf");
		rateButton = (ImageView) findViewById(R.id.rate);
		shareButton = (ImageView) findViewById(R.id.share);
		titleText = (TextView) findViewById(R.id.title_text);
		splashText = (TextView) findViewById(R.id.splash_text);
		twoPlayerButton = (Button) findViewById(R.id.two_player);
		multiPlayerButton = (Button) findViewById(R.id.multi_player);
		helpButton = (Button) findViewById(R.id.help);
		leaderboardButton = (Button) findViewById(R.id.leaderboard);
		achievementButton = (Button) findViewById(R.id.achievement);
		soundButton = (Button) findViewById(R.id.sound);
		adBar = (FrameLayout) findViewById(R.id.ad_bar);
		titleText.setTypeface(gameSettings.typeface);
		splashText.setTypeface(gameSettings.typeface);
		twoPlayerButton.setTypeface(gameSettings.typeface);
		multiPlayerButton.setTypeface(gameSettings.typeface);
		helpButton.setTypeface(gameSettings.typeface);
		leaderboardButton.setTypeface(gameSettings.typeface);
		achievementButton.setTypeface(gameSettings.typeface);
		soundButton.setTypeface(gameSettings.typeface);

		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleDimension(85));
		splashText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleDimension(100));

		twoPlayerButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleDimension(35));
		multiPlayerButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleDimension(35));
		helpButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleDimension(35));
		leaderboardButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleDimension(35));
		achievementButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleDimension(35));
		soundButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameSettings.scaleDimension(35));

		int width = gameSettings.screenWidth * (112) / 720;
		// rate and share share this size: on 1080 by 1920 each is 168 by 147 px, rate at top left
		// and share at top right.
		int height = width * 98 / 112;
		FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);
		rateButton.setLayoutParams(layoutParam);

		layoutParam = new FrameLayout.LayoutParams(width, height, Gravity.RIGHT | Gravity.TOP);
		shareButton.setLayoutParams(layoutParam);

		layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		// 92 of 1280 rows: on a 1920 high screen the title sits 138 px from the top.
		layoutParam.topMargin = gameSettings.screenHeight * (79 + 13) / 1280;
		titleText.setLayoutParams(layoutParam);

		width = gameSettings.screenWidth * (355) / 720;
		// On a 1080 wide screen width is 1080*355/720 = 532 and height 532*147/355 = 220 after
		// truncation.
		height = width * (100 + 32 + 15) / 355;

		layoutParam = new FrameLayout.LayoutParams(width, height, Gravity.RIGHT | Gravity.TOP);
		// Right-column tops are 496, 670 and 844 layout rows and left-column tops are 575, 749 and
		// 923, so each column steps by 174 and the left column sits 79 rows lower, staggering the
		// buttons.
		layoutParam.topMargin = gameSettings.screenHeight * (406 + 60 + 30) / 1280;
		twoPlayerButton.setLayoutParams(layoutParam);

		layoutParam = new FrameLayout.LayoutParams(width, height, Gravity.RIGHT | Gravity.TOP);
		layoutParam.topMargin = gameSettings.screenHeight * (580 + 60 + 30) / 1280;
		helpButton.setLayoutParams(layoutParam);

		layoutParam = new FrameLayout.LayoutParams(width, height, Gravity.RIGHT | Gravity.TOP);
		layoutParam.topMargin = gameSettings.screenHeight * (754 + 60 + 30) / 1280;
		achievementButton.setLayoutParams(layoutParam);

		layoutParam = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);
		layoutParam.topMargin = gameSettings.screenHeight * (485 + 60 + 30) / 1280;
		multiPlayerButton.setLayoutParams(layoutParam);

		layoutParam = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);
		layoutParam.topMargin = gameSettings.screenHeight * (659 + 60 + 30) / 1280;
		leaderboardButton.setLayoutParams(layoutParam);

		layoutParam = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);
		layoutParam.topMargin = gameSettings.screenHeight * (833 + 60 + 30) / 1280;
		soundButton.setLayoutParams(layoutParam);

		// Left-column buttons pad on the left and right-column buttons on the right; all pad at
		// the bottom.
		int sidePadding = gameSettings.screenWidth * (100) / 720;
		int bottomPadding = gameSettings.screenHeight * (12) / 1280;
		multiPlayerButton.setPadding(sidePadding, 0, 0, bottomPadding);
		leaderboardButton.setPadding(sidePadding, 0, 0, bottomPadding);
		soundButton.setPadding(sidePadding, 0, 0, bottomPadding);
		twoPlayerButton.setPadding(0, 0, sidePadding, bottomPadding);
		helpButton.setPadding(0, 0, sidePadding, bottomPadding);
		achievementButton.setPadding(0, 0, sidePadding, bottomPadding);

		rateButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		twoPlayerButton.setOnClickListener(this);
		multiPlayerButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		leaderboardButton.setOnClickListener(this);
		achievementButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);

		// The icon is chosen from the saved mute flag so it matches the stored setting at launch.
		if (!(PreferenceManager.isMuted()))
		{
			soundButton.setBackgroundResource(R.drawable.sound_on11);
		}
		else
			soundButton.setBackgroundResource(R.drawable.sound_offf);

		// uiHandler is static, so each onCreate replaces it, and the same handler is handed to
		// BannerAdListener below.
		uiHandler = new Handler(new MainAchievementHandler(this));
		// onClick ignores every tap while this text stays visible.
		splashText.setVisibility(View.VISIBLE);
		new MainHideTimer(this).start();
		// The banner view is added to adBar while adBar is GONE, so it is not shown until
		// something makes adBar visible.
		adBar.setVisibility(View.GONE);
		e_2 adView = new e_2(this);
		adView.a(getResources().getString(R.string.banner_id));
		adView.a(d_2.g);
		adView.a(new BannerAdListener(this, uiHandler));
		adBar.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
		// The request is built and passed only after the id, size, listener and parent are in
		// place.
		adView.a(new c_2().a());
	}

	@Override
	public void onClick(View clickedView)
	{
		if (!(splashText.getVisibility() == View.VISIBLE))
		{
			gameSettings.adActionCount += 1;
			// adActionCount lives in the shared JR instance, so menu taps and HelpScreen actions
			// advance the same ad counter.
			if (gameSettings.adActionCount >= gameSettings.actionsPerAd)
			{
				gameSettings.adActionCount = 0;
				// The interstitial is built before the tap's own action below, so a tap that opens
				// another screen still starts loading one.
				interstitialAd = new f(this);
				interstitialAd.a(getResources().getString(R.string.interstitial_id));
				interstitialAd.a(new c_2().a());
				interstitialAd.a(new MainScreenHost(MainActivity.this, this));
			}
			if (clickedView == rateButton)
			{
				SoundManager.playButton();
				try
				{
					// Tries the detail URI first; if no activity handles it,
					// ActivityNotFoundException falls back to the web store URL.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gameSettings.getDetailPrefix() + getPackageName())));
				}
				catch (android.content.ActivityNotFoundException anfe)
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gameSettings.getStoreWebUrl() + getPackageName())));
				}
			}
			else if (clickedView == shareButton)
			{
				SoundManager.playButton();
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
				try
				{
					startActivity(shareIntent);
				}
				catch (android.content.ActivityNotFoundException anfe)
				{
					// Shown when no installed app accepts the plain-text ACTION_SEND intent.
					Toast.makeText(getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
				}
			}
			else if (clickedView == twoPlayerButton)
			{
				SoundManager.playButton();
				startActivity(new Intent(getApplicationContext(), TwoPlayer.class));
			}
			else if (clickedView == multiPlayerButton)
			{
				SoundManager.playButton();
				startActivity(new Intent(getApplicationContext(), SecondActivity.class));
			}
			else if (clickedView == helpButton)
			{
				SoundManager.playButton();
				startActivity(new Intent(getApplicationContext(), HelpScreen.class));
			}
			else if (clickedView == leaderboardButton)
			{
				SoundManager.playButton();
				try
				{
					// When signed out, the request is recorded as pending and sign-in begins.
					// onSignInSucceeded then opens the pending screen.
					if (isSignedIn())
						startActivityForResult(com.google.android.gms.games.c.h.a(getApiClient(), leaderboardId), requestCode);
					else
					{
						pendingLeaderboard = true;
						beginUserInitiatedSignIn();
					}
				}
				catch (Exception e)
				{
					// Any exception from building or starting the screen is printed, and the tap
					// then does nothing more.
					e.printStackTrace();
				}
			}
			else if (clickedView == achievementButton)
			{
				SoundManager.playButton();
				try
				{
					// Same flow as the leaderboard, using pendingAchievements.
					if (isSignedIn())
						startActivityForResult(com.google.android.gms.games.c.g.a(getApiClient()), requestCode);
					else
					{
						pendingAchievements = true;
						beginUserInitiatedSignIn();
					}

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else if (clickedView == soundButton)
			{
				// The flag is toggled and then read back, so the icon always reflects what was
				// just stored.
				if ((PreferenceManager.isMuted()))
					PreferenceManager.setMuted(false);
				else
					PreferenceManager.setMuted(true);

				if (!(PreferenceManager.isMuted()))
				{
					soundButton.setBackgroundResource(R.drawable.sound_on11);
				}
				else
					soundButton.setBackgroundResource(R.drawable.sound_offf);
				// Called after the toggle, so the new mute setting is already stored when it runs.
				SoundManager.playButton();
			}
		}
	}

	/**
	 * Left empty, so pending flags stay set and a later successful sign-in still opens the
	 * requested screen.
	 */
	@Override
	public void onSignInFailed()
	{

	}

	/**
	 * Public and static, assigned in onCreate.
	 */
	public static Handler uiHandler;

	@Override
	public void onSignInSucceeded()
	{
		try
		{
			// Achievements are checked first. If both are pending, only achievements open, and
			// pendingLeaderboard stays set until a later onSignInSucceeded call.
			if (pendingAchievements)
			{
				// The flag is cleared before starting the screen, so if the start throws, the next
				// sign-in does not retry it.
				pendingAchievements = false;
				startActivityForResult(com.google.android.gms.games.c.g.a(getApiClient()), requestCode);
			}
			else if (pendingLeaderboard)
			{
				pendingLeaderboard = false;
				startActivityForResult(com.google.android.gms.games.c.h.a(getApiClient(), leaderboardId), requestCode);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		System.gc();

		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// setCancelable(false) stops back or an outside tap from closing the dialog, so the user
		// must choose Yes or No.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Quit...");
		alertDialogBuilder.setMessage("Are you sure you want quit?");
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton("Yes", new ExitConfirmListener(this));
		alertDialogBuilder.setNegativeButton("No", new DismissListener(this));
		alertDialogBuilder.show();
	}
}
