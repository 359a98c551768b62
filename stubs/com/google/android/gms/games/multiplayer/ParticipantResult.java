// Stand-in for a Google Play Games participant's result in a finished match (outside code).
package com.google.android.gms.games.multiplayer;

public final class ParticipantResult {
}
