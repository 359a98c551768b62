/*
 * Holds app-wide shared values on one Application object reached through a static field: request
 * codes, match and player state, piece indices, screen sizing, ad counters and store link
 * prefixes. Both store link getters switch on the same storeIndex, so changing it moves both to
 * the same store.
 */
package com.utils;

import android.app.Application;
import android.graphics.Typeface;

// Application holding shared settings and store link helpers.
public class JR extends Application {
	public static JR instance = null;

	/**
	 * Returns the stored instance, and builds one with new only when none has been assigned yet.
	 */
	public static JR getInstance() {
		if (instance == null) {
			instance = new JR();
		}
		return instance;
	}

	public int requestCodeMove = 500;
	public int requestCodeMatchUpdate = 501;
	public int requestCodeWin = 502;
	public int requestCodeGameOver = 503;
	public int requestCodeStatusError = 504;
	public int requestCodeWinCounted = 505;
	public int requestCodeRematch = 506;
	public String currentMatchId = "";
	public String localPlayerName = "";
	public Typeface typeface;
	public int dogIndex = 0;
	public int tigerIndex = 1;
	public int emptyIndex = -1;
	public int screenHeight = 1280;
	public int screenWidth = 720;
	public int iconSize = 70;
	public int arrowWidth = 101;
	public int arrowHeight = 33;
	public int adActionCount = 0;
	public int actionsPerAd = 10;
	public int captureDelayMs = 600;
	public int[] levelSteps = { 3, 5, 10, 20, 30 };

	// Scales a value designed for a 720 px wide screen to the current width.
	public final float scaleDimension(float v) {
		return (v * screenWidth) / 720f;
	}

	/**
	 * Integer math truncates the result: 101 at width 1080 gives 109080 / 720 = 151.5, returned as
	 * 151.
	 */
	public final int scaleDimension(int v) {
		return (v * screenWidth) / 720;
	}

	public String opponentName = "Opponent";

	/**
	 * Picks the app-scheme detail prefix for storeIndex; any value other than 0, 1 or 2 yields an
	 * empty string.
	 */
	public final String getDetailPrefix() {
		return storeIndex == 0 ? marketPrefix : storeIndex == 1 ? amazonDetailPrefix : storeIndex == 2 ? samsungDetailPrefix : "";
	}

	// 0 = Google Play, 1 = Amazon, 2 = Samsung
	int storeIndex = 0;

	/**
	 * Web-page counterpart of getDetailPrefix, keyed on the same storeIndex values.
	 */
	public final String getStoreWebUrl() {
		return storeIndex == 0 ? playStoreUrl : storeIndex == 1 ? amazonWebUrl : storeIndex == 2 ? samsungWebUrl : "";
	}

	public final String marketPrefix = "market://details?id=";
	public final String playStoreUrl = "http://play.google.com/store/apps/details?id=";
	public final String samsungDetailPrefix = "samsungapps://ProductDetail/";
	public final String samsungWebUrl = "http://www.samsungapps.com/appquery/appDetail.as?appId=";
	public final String amazonDetailPrefix = "amzn://apps/android?p=";
	public final String amazonWebUrl = "http://www.amazon.com/gp/mas/dl/android?p=";

}
