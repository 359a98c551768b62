/*
 * Applies match updates to MultiPlaying. A requestCodeMatchUpdate message carries match JSON: it
 * sets names, turn and ready state, restores and refreshes the board, then checks player1 and
 * player2 for "win" and reports game over to SecondActivity's static handler.
 * requestCodeStatusError shows a toast and finishes the screen. 123 shows the ad bar. JSON errors
 * are printed, which skips the rest of that update.
 */
package com.zalvenor.tigervsdog;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class MultiPlayingMessageHandler implements Handler.Callback {
    final MultiPlaying multiPlaying;

    MultiPlayingMessageHandler(MultiPlaying playing) {
        multiPlaying = playing;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if(message.what == multiPlaying.app.requestCodeMatchUpdate) {
            try
            {
                // message.obj must be non-null, and its toString() must be JSON containing a
                // "data" object with "player1" and "player2".
                JSONObject jsonObj = new JSONObject(message.obj.toString());
	/* Update the flags and variables */
                if (jsonObj.getJSONObject("data").getJSONObject("player1").has("clicked")) {
                    // Skipped when this device's localPlayer is 1. Otherwise it sets turn 0,
                    // player1Ready 20, plays the player-one sound and animates the arrow.
                    if (multiPlaying.localPlayer != 1) {
                        multiPlaying.player1Name = jsonObj.getJSONObject("data").getString("player1_name");
                        multiPlaying.player2Name = jsonObj.getJSONObject("data").getString("player2_name");
                        multiPlaying.player1Name = MultiPlaying.firstToken(multiPlaying.player1Name);
                        multiPlaying.player2Name = MultiPlaying.firstToken(multiPlaying.player2Name);
                        multiPlaying.turn = 0;
                        SoundManager.playPlayer1();
                        multiPlaying.player1Ready = 20;
                        multiPlaying.setCurrentPlayer(multiPlaying.currentPlayer);
                        multiPlaying.animateArrow();
                    }
                }
                else {
                    // Mirror of the branch above: skipped when localPlayer is 2, and otherwise
                    // sets turn 1 and player2Ready 20.
                    if (multiPlaying.localPlayer != 2) {
                        multiPlaying.player1Name = jsonObj.getJSONObject("data").getString("player1_name");
                        multiPlaying.player2Name = jsonObj.getJSONObject("data").getString("player2_name");
                        multiPlaying.player1Name = MultiPlaying.firstToken(multiPlaying.player1Name);
                        multiPlaying.player2Name = MultiPlaying.firstToken(multiPlaying.player2Name);
                        multiPlaying.turn = 1;
                        SoundManager.playPlayer2();
                        multiPlaying.player2Ready = 20;
                        multiPlaying.setCurrentPlayer(multiPlaying.currentPlayer);
                        multiPlaying.animateArrow();
                    }
                }

                // The board is restored and redrawn whether or not a branch above ran.
                multiPlaying.restoreBoard(jsonObj);
                multiPlaying.refreshBoard();

	/* Check if game over */
                if (jsonObj.getJSONObject("data").getJSONObject("player1").has("win")) {
                    multiPlaying.winnerName = jsonObj.getJSONObject("data").getString("winner_name");
                    multiPlaying.winnerSide = 1;
                    multiPlaying.gameOver = true;
                    Message msg = new Message();
                    msg.what = multiPlaying.app.requestCodeGameOver;
                    SecondActivity.messageHandler.sendMessage(msg);
                    // The winner is matched by name, ignoring case. If names differ only in case
                    // between players, both sides would read as winners.
                    if (multiPlaying.app.localPlayerName.equalsIgnoreCase(multiPlaying.winnerName)) {
                        multiPlaying.playerLost = false;
                    }
                    else {
                        multiPlaying.playerLost = true;
                    }
                    multiPlaying.showGameDialog(multiPlaying.DIALOG_GAME_OVER);
                }
                else if (jsonObj.getJSONObject("data").getJSONObject("player2").has("win")) {
                    multiPlaying.winnerName = jsonObj.getJSONObject("data").getString("winner_name");
                    multiPlaying.winnerSide = 2;
                    multiPlaying.gameOver = true;
                    Message msg = new Message();
                    msg.what = multiPlaying.app.requestCodeGameOver;
                    SecondActivity.messageHandler.sendMessage(msg);
                    if (multiPlaying.app.localPlayerName.equalsIgnoreCase(multiPlaying.winnerName)) {
                        multiPlaying.playerLost = false;
                    }
                    else {
                        multiPlaying.playerLost = true;
                    }
                    multiPlaying.showGameDialog(multiPlaying.DIALOG_GAME_OVER);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (message.what == multiPlaying.app.requestCodeStatusError) {
            Toast.makeText(multiPlaying, "Please take your turn again..", Toast.LENGTH_SHORT).show();
            multiPlaying.finish();
        }
        // Not chained to the branches above, so it is tested on every message.
        if(message.what == 123) {
            multiPlaying.adBar.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
