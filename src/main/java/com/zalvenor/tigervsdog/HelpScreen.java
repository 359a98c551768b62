/*
 * Shows a five-page help pager with a row of dot indicators and a back button. onCreate finds the
 * views, sizes them from the screen dimensions stored on gameSettings, then attaches the pager
 * adapter, page-change, touch and close listeners. loadInterstitialIfDue is a static helper that
 * counts actions on gameSettings and builds a new interstitial once the count reaches
 * actionsPerAd.
 */
package com.zalvenor.tigervsdog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.f;
import com.utils.JR;

public class HelpScreen extends Activity
{
	ViewPager pager;
	LinearLayout bottomLinear;
	FrameLayout bottomFrame;
	ImageView backButton;
	f interstitialAd;
	JR gameSettings = JR.getInstance();
	/**
	 * Holds five dots, one per help page, matching the five entries of helpImages and helpTexts.
	 */
	ImageView dots[] = new ImageView[5];

	int helpImages[] = { R.drawable.help0, R.drawable.help1, R.drawable.help2, R.drawable.help3, R.drawable.help4 };
	/**
	 * Indexed in parallel with helpImages, so entry i describes image i.
	 */
	String helpTexts[] = { "In the above 4 X 4 board, there are one tiger (represented by a white icon in the center) and 16 dogs (represented by black icon in the perimeter). The tiger player goes first and then they take turns. Each player can go one step along the line to an adjacent position that is not occupied.",
			"When the dog makes the move by red arrow, the tiger is surrounded. And Dogs win the match.",
			"When the tiger makes the move by red arrow, the marked two dogs are killed. If tiger kills more than or equal to 8 dogs then tiger will win the match.",
			"When the tiger makes the move by red arrow, the marked two dogs are killed. If tiger kills more than or equal to 8 dogs then tiger will win the match.",
			"When the tiger makes the move by red arrow, the marked two dogs are not killed because there is a dog in the same line that is next to dog 2 (marked as 3)." };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_screen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		pager = (ViewPager) findViewById(R.id.pager);
		bottomLinear = (LinearLayout) findViewById(R.id.bottom_linear);
		bottomFrame = (FrameLayout) findViewById(R.id.bottom_frame);
		backButton = (ImageView) findViewById(R.id.back_btn);
		for (int i = 0; i < dots.length; i++)
		{
			// Index i maps to the id named dot(i+1), so dots[0] is dot1 and dots[4] is dot5.
			dots[i] = (ImageView) findViewById(getResources().getIdentifier("dot" + (i + 1), "id", getPackageName()));
		}
		// Runs after the lookups above because it sets layout params on those views.
		resizeViews();
		pager.a(new HelpPagerAdapter(this));
		for (int i = 0; i < dots.length; i++)
		{
			dots[i].setBackgroundResource(R.drawable.rounded_dog);
		}
		// Every dot is first given rounded_dog, then only the first gets rounded_tiger, which sets
		// it apart at start, when the pager shows its first item.
		dots[0].setBackgroundResource(R.drawable.rounded_tiger);
		pager.a(new HelpPageChangeListener(this));
		pager.setOnTouchListener(new HelpTouchListener(this));
		backButton.setOnClickListener(new HelpCloseListener(this));
	}

	private void resizeViews()
	{
		// Sizes follow a 720 by 1280 layout: a 1080 wide screen gives 1080*112/720 = 168 px wide,
		// and 168*98/112 = 147 px high, keeping the 112:98 ratio.
		int width = gameSettings.screenWidth * (112) / 720;
		int height = width * 98 / 112;
		FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);
		backButton.setLayoutParams(layoutParam);

		LinearLayout.LayoutParams layoutParamsSmall = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		// On a 1920 high screen this is 1920*10/1280 = 15 px.
		layoutParamsSmall.topMargin = gameSettings.screenHeight * 10 / 1280;
		bottomFrame.setLayoutParams(layoutParamsSmall);

		// height is reused as the dot size: 1920*20/1280 = 30 px squares, with side margins of
		// 1080*7/720 = 10 px after integer truncation.
		height = gameSettings.screenHeight * 20 / 1280;
		for (int i = 0; i < dots.length; i++)
		{
			LinearLayout.LayoutParams layoutParamsSmall2 = new LinearLayout.LayoutParams(height, height);
			layoutParamsSmall2.rightMargin = layoutParamsSmall2.leftMargin = gameSettings.screenWidth * 7 / 720;
			dots[i].setLayoutParams(layoutParamsSmall2);
		}
	}

	// Counts an action and loads an interstitial ad once the counter reaches its limit
	static void loadInterstitialIfDue(HelpScreen screen)
	{
		// The counter lives on gameSettings, not on this screen, so it persists as long as that JR
		// object does.
		screen.gameSettings.adActionCount += 1;
		// Resets the counter before loading, so the next ad comes after another actionsPerAd actions.
		// If actionsPerAd is 1 or less, every call loads an ad.
		if (screen.gameSettings.adActionCount >= screen.gameSettings.actionsPerAd)
		{
			screen.gameSettings.adActionCount = 0;
			// A new f replaces any earlier interstitialAd each time the limit is reached; it gets
			// the ad unit id, then a built c_2 request, then a HelpScreenHost.
			screen.interstitialAd = new f(screen);
			screen.interstitialAd.a(screen.getResources().getString(R.string.interstitial_id));
			screen.interstitialAd.a(new c_2().a());
			screen.interstitialAd.a(new HelpScreenHost(screen, screen));
		}
	}
}
