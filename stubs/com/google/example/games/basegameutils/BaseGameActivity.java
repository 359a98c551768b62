// Stand-in for the Play Games sample's BaseGameActivity (outside code; the real sign-in service is
// not rebuilt): beginUserInitiatedSignIn() signs the local player in at once and calls
// onSignInSucceeded(); the sign-in lasts for the process. The local player's id and display name
// come from the system properties games.player.id and games.player.name.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends Activity {
	private static GamesClient client;

	/** The signed-in player's API client, null when signed out. */
	public GamesClient getApiClient() {
		return client;
	}

	public boolean isSignedIn() {
		return client != null;
	}

	public void beginUserInitiatedSignIn() {
		client = new GamesClient(System.getProperty("games.player.id", "player1"),
				System.getProperty("games.player.name", "Player1"));
		onSignInSucceeded();
	}

	public void signOut() {
		client = null;
	}

	/** Sign-in failed or the player is signed out. */
	public abstract void onSignInFailed();

	/** Sign-in succeeded. */
	public abstract void onSignInSucceeded();

	@Override
	protected void onStart() {
		super.onStart();
		if (isSignedIn())
			onSignInSucceeded();
		else
			onSignInFailed();
	}
}
