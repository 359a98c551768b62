/*
 * Application subclass that opens the myGamePreferences store in onCreate and exposes it through
 * static methods for a mute flag and a WinGame number. The static fields stay null until onCreate
 * runs, so the static methods depend on it having run first. Each setter commits at once.
 */
package com.zalvenor.tigervsdog;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager extends Application
{

	static SharedPreferences prefs;
	static SharedPreferences.Editor prefsEditor;
	public static Context appContext;
	SoundManager userData;

	public static void setWinGame(int value)
	{
		prefsEditor.putInt("WinGame", value);
		prefsEditor.commit();
	}

	public static void setMuted(boolean isMuted)
	{
		prefsEditor.putBoolean("MUTE", isMuted);
		prefsEditor.commit();
	}

	public static boolean isMuted()
	{
		// Returns false until setMuted is first called.
		return (prefs.getBoolean("MUTE", false));
	}

	public static int getWinGame()
	{
		// Returns 0 until setWinGame is first called.
		return prefs.getInt("WinGame", 0);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		appContext = getApplicationContext();
		prefs = getSharedPreferences("myGamePreferences", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		userData = new SoundManager(appContext);
	}

	@Override
	public void onTerminate()
	{

		super.onTerminate();
	}
}
