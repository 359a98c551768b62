/*
 * Casts each result to turnbased.h and hands it to handleMatchResult. Any other result type throws
 * ClassCastException in a().
 */
package com.zalvenor.tigervsdog;

final class SecondActivityInviteCallback implements com.google.android.gms.common.api.q {
    final SecondActivity secondActivity;

    SecondActivityInviteCallback(SecondActivity activity) {
        secondActivity = activity;
    }
    @Override
    public final void a(com.google.android.gms.common.api.p result) {
        com.google.android.gms.games.multiplayer.turnbased.h matchResult = (com.google.android.gms.games.multiplayer.turnbased.h) result;
        secondActivity.handleMatchResult(matchResult);
    }
}
