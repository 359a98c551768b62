// Stand-in for the Play Games sample's BaseGameActivity (outside code; the real sign-in service is
// not rebuilt): f() signs the local player in at once and calls h(); the sign-in lasts for the
// process. The local player's id and display name come from the system properties
// games.player.id and games.player.name.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends Activity {
	private static GamesClient client;

	/** The signed-in player's API client, null when signed out. */
	public GamesClient d() {
		return client;
	}

	public boolean e() {
		return client != null;
	}

	public void f() {
		client = new GamesClient(System.getProperty("games.player.id", "player1"),
				System.getProperty("games.player.name", "Player1"));
		h();
	}

	public void signOut() {
		client = null;
	}

	/** Sign-in failed or the player is signed out. */
	public abstract void f_();

	/** Sign-in succeeded. */
	public abstract void h();

	@Override
	protected void onStart() {
		super.onStart();
		if (e())
			h();
		else
			f_();
	}
}
