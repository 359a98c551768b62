// Stand-in for a Google Play Games player (outside code): c() is the display name.
package com.google.android.gms.games;

public final class Player {
	private final String displayName;

	public Player(String displayName) {
		this.displayName = displayName;
	}

	public String c() {
		return displayName;
	}
}
