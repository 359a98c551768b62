/*
 * Reacts to messages on mainActivity's handler. For requestCodeWinCounted it sends the stored win
 * count to the leaderboard call and unlocks a ladder of achievements by thresholds. For 123 it
 * shows the ad bar. Both checks are separate ifs, and each reads PreferenceManager and
 * gameSettings at message time.
 */
package com.zalvenor.tigervsdog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class MainAchievementHandler implements Handler.Callback {

    final MainActivity mainActivity;

    MainAchievementHandler(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Any exception from the calls below is caught and printed, so a failed report does not
        // break the handler.
        if (msg.what == mainActivity.gameSettings.requestCodeWinCounted) {
            try {
                // The value sent is 1335 times the win count. For example, 4 wins gives 5340.
                com.google.android.gms.games.c.h.a(mainActivity.getApiClient(), mainActivity.leaderboardId, PreferenceManager.getWinGame() * 1335);
                // The thresholds are checked from levelSteps[4] down, and the first one met
                // unlocks achievementIds[0] through that index. For example, wins at or above
                // levelSteps[2] but below levelSteps[3] unlock ids 0, 1 and 2. Below
                // levelSteps[0], nothing is unlocked.
                if (PreferenceManager.getWinGame() >= mainActivity.gameSettings.levelSteps[4]) {
                    com.google.android.gms.games.c.g.a(mainActivity.getApiClient(), mainActivity.achievementIds[0]);
                    com.google.android.gms.games.c.g.a(mainActivity.getApiClient(), mainActivity.achievementIds[1]);
                    com.google.android.gms.games.c.g.a(mainActivity.getApiClient(), mainActivity.achievementIds[2]);
                    com.google.android.gms.games.c.g.a(mainActivity.getApiClient(), mainActivity.achievementIds[3]);
                    com.google.android.gms.games.c.g.a(mainActivity.getApiClient(), mainActivity.achievementIds[4]);
                } else if (PreferenceManager.getWinGame() >= mainActivity.gameSettings.levelSteps[3]) {
                    com.google.android.gms.games.c.g.a(mainActivity.getApiClient(), mainActivity.achievementIds[0]);
                    com.google.android.gms.games.c.g.a(mainActivity.getApiClient(), mainActivity.achievementIds[1]);
                    com.google.android.gms.games.c.g.a(mainActivity.getApiClient(), mainActivity.achievementIds[2]);
                    com.google.android.gms.games.c.g.a(mainActivity.getApiClient(), mainActivity.achievementIds[3]);
                } else if (PreferenceManager.getWinGame() >= mainActivity.gameSettings.levelSteps[2]) {
                    com.google.android.gms.games.c.g.a(mainActivity.getApiClient(), mainActivity.achievementIds[0]);
                    com.google.android.gms.games.c.g.a(mainActivity.getApiClient(), mainActivity.achievementIds[1]);
                    com.google.android.gms.games.c.g.a(mainActivity.getApiClient(), mainActivity.achievementIds[2]);
                } else if (PreferenceManager.getWinGame() >= mainActivity.gameSettings.levelSteps[1]) {
                    com.google.android.gms.games.c.g.a(mainActivity.getApiClient(), mainActivity.achievementIds[0]);
                    com.google.android.gms.games.c.g.a(mainActivity.getApiClient(), mainActivity.achievementIds[1]);
                } else if (PreferenceManager.getWinGame() >= mainActivity.gameSettings.levelSteps[0]) {
                    com.google.android.gms.games.c.g.a(mainActivity.getApiClient(), mainActivity.achievementIds[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This check is not an else, so it is tested even after the win branch.
        if (msg.what == 123) {
            mainActivity.adBar.setVisibility(View.VISIBLE);
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
