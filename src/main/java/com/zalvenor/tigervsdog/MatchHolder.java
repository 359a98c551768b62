/*
 * One static match slot shared across the package; release sets it back to null, so getMatch then
 * returns null.
 */
package com.zalvenor.tigervsdog;

import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

/**
 * Holds a match handed over with the sign-in, so that SecondActivity opens it once signed in.
 */
public final class MatchHolder {
	static TurnBasedMatch match;

	public static TurnBasedMatch getMatch() {
		return match;
	}

	public static void release() {
		match = null;
	}
}
