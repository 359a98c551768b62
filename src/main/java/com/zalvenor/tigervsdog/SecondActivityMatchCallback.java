package com.zalvenor.tigervsdog;

final class SecondActivityMatchCallback implements com.google.android.gms.common.api.q {
    final SecondActivity secondActivity;

    SecondActivityMatchCallback(SecondActivity activity) {
        secondActivity = activity;
    }

    @Override
    public final void a(com.google.android.gms.common.api.p result) {
        // The result must be a g; any other type throws ClassCastException here. As in
        // QuickMatchCallback, progress is hidden first, and the match is forwarded with false
        // only when handleStatus lets it go on.
        com.google.android.gms.games.multiplayer.turnbased.g match = (com.google.android.gms.games.multiplayer.turnbased.g) result;

        secondActivity.hideProgress();
        if (secondActivity.handleStatus(match.b().f()))
            secondActivity.handleMatch(match.c(), false);
    }
}
