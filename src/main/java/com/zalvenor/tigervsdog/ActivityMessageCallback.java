/*
 * Handles codes posted to SecondActivity's messageHandler. A move or win code carries JSON text in
 * obj, which is parsed and then sent as a turn or as a finished match. A game-over code reloads
 * the current match, a rematch code starts a rematch, and 123 reveals the banner bar.
 */
package com.zalvenor.tigervsdog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivityMessageCallback implements Handler.Callback
{
  final SecondActivity activity;

  ActivityMessageCallback(SecondActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean handleMessage(Message message)
  {
    JSONObject json = null;
    if (message.what == activity.settings.requestCodeMove) {
      try {
		// obj must be non-null JSON text. If parsing fails, the error is printed, nothing is sent
		// and progress is never shown, because showProgress runs only after parsing.
		json = new JSONObject(message.obj.toString());
		System.out.println("onDone Clicked!!!!" + json.toString());
		activity.showProgress();
		// requestCodeMove takes the turn and requestCodeWin finishes the match; the printed texts
		// do not decide this.
		activity.takeTurn(json);
	} catch (JSONException e) {
		e.printStackTrace();
	}
    } 
    else if (message.what == activity.settings.requestCodeWin) {
    	try {
			json = new JSONObject(message.obj.toString());
			System.out.println("onFINISH Clicked!!!!" + json.toString());
			activity.showProgress();
			activity.finishMatch(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    else if (message.what == activity.settings.requestCodeGameOver) {
    	try {
			// Reloads only when currentMatch's f() is 1 or 2. The reply goes through
			// ReloadMatchCallback to handleMatchResult, and myTurn is cleared without waiting for
			// it.
			if(activity.currentMatch.f() == 2 || activity.currentMatch.f() == 1){
				com.google.android.gms.games.c.j
		        .b(activity.getApiClient(), activity.currentMatch
		        .c()).a(new ReloadMatchCallback(this));
				activity.myTurn = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    else if (message.what == activity.settings.requestCodeRematch) {
        activity.startRematch();
    }
    // 123 is sent once the banner ad has loaded
    if (message.what == 123) {
        activity.adBar.setVisibility(View.VISIBLE);
    }
    // Returning false lets the Handler's own handleMessage run as well.
    return false;
  }
}
