/*
 * Lobby for turn-based online matches. Once signed in, its buttons open the invite picker (request
 * 10000), the match inbox (request 10001) or a one-opponent auto-match, and answers arrive through
 * onActivityResult or callback objects. handleMatch reads the match's f() and g() statuses and
 * either shows a dialog or starts MultiPlaying with the payload JSON, saving c() in
 * settings.currentMatchId. Codes posted to the static messageHandler lead to takeTurn or
 * finishMatch, which send the payload and route the reply into handleMatchResult. currentMatch,
 * matchPayload and myTurn are shared by these steps, so a turn can only be sent once a match has
 * been set.
 */
package com.zalvenor.tigervsdog;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.compat.view.AlphaHelper;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.utils.JR;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondActivity extends BaseGameActivity implements View.OnClickListener,
		com.google.android.gms.games.multiplayer.f, com.google.android.gms.games.multiplayer.turnbased.a {
	LinearLayout firstLinear, secondLinear;
	TextView usernameView;
	Button googleButton, selectFriendButton, checkGameButton, quickMatchButton;
	FrameLayout adBar;
	/**
	 * Static so other screens can post to it. onCreate replaces it with a handler routed to
	 * ActivityMessageCallback, and BannerAdListener posts 123 through it.
	 */
	public static Handler messageHandler;
	JR settings = JR.getInstance();
	/**
	 * Set by handleMatch, QuickMatchCallback and a(TurnBasedMatch). takeTurn, finishMatch,
	 * startRematch and getNextParticipantId read it, so it must be non-null before they run.
	 */
	public TurnBasedMatch currentMatch;
	List<ParticipantResult> participantResults;
	/**
	 * Rebuilt for each match opened or turn sent. takeTurn and most paths of handleMatch set it
	 * back to null.
	 */
	public MatchPayload matchPayload;

	/**
	 * Set only by handleMatchResult, true when the returned turn status is 1. finishMatch,
	 * startRematch and the game-over path clear it.
	 */
	public boolean myTurn = false;
	private AlertDialog alertDialog;
	com.google.android.gms.ads.f interstitialAd;

	private void showErrorMessage(int messageId) {
		showDialog("Warning",
				getResources().getString(messageId));
	}

	/**
	 * Chooses what to do from the match status f() and turn status g(). f() 2 with g() 3 opens
	 * MultiPlaying with isfirst false. f() 2 with any other g() shows a dialog and then falls into
	 * the turn handling, which any f() other than 0, 2, 3 and 4 reaches directly. Turn status 1
	 * opens MultiPlaying and returns, turn status 2 opens it with isTheir, and turn status 0 only
	 * shows a dialog. f() values 3, 4 and 0 only show dialogs.
	 */
	void handleMatch(TurnBasedMatch match, boolean fromQuickMatch) {
		currentMatch = match;

		int matchStatus = currentMatch.f();
		int turnStatus = currentMatch.g();
		String opponent = "";
		switch (matchStatus) {
			case 2:
				if (turnStatus == 3) {
					System.out.println(">>>>>>> MATCH_STATUS_COMPLETE");
					matchPayload = MatchPayload
							.fromBytes(currentMatch.n());
					// currentMatchId keeps c() so that a(TurnBasedMatch) forwards only updates for
					// this match.
					settings.currentMatchId = match.c();
					Intent intent = new Intent(SecondActivity.this,
							MultiPlaying.class);
					intent.putExtra("isfirst", false);
					intent.putExtra("obj", matchPayload.json.toString());
					startActivity(intent);
					break;
				}
				showDialog("Complete!",
						"This game is over; someone finished it!  You can only finish it now.");
				// falls through: the turn status still decides what comes next
			default:
				switch (turnStatus) {
					case 0:
						showDialog("Good inititative!",
								"Still waiting for invitations.\n\nBe patient!");
						break;
					case 1:

						matchPayload = MatchPayload
								.fromBytes(currentMatch.n());
						// A payload without JSON is treated as a fresh match, so MultiPlaying
						// starts with isfirst true.
						if (matchPayload.json == null) {
							String nextId = "";
							// Both branches pass the signed-in player's display name as player.
							// Only the inbox path also looks up the next participant's display
							// name as the opponent.
							if (fromQuickMatch) {
								nextId = com.google.android.gms.games.c.m
										.b(getApiClient()).c();
							} else {
								nextId = com.google.android.gms.games.c.m
										.b(getApiClient()).c();
								String participantId = getNextParticipantId();
								if (participantId != null) {
									Player player = currentMatch
											.a_(participantId).l();
									try {
										opponent = player.c();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}

							System.out
									.println(">>>>>>> MATCH_TURN_STATUS_MY_TURN");
							settings.currentMatchId = match
									.c();
							Intent intent = new Intent(SecondActivity.this,
									MultiPlaying.class);
							intent.putExtra("player", nextId);
							// When no name was found, the placeholder settings.opponentName is
							// sent instead.
							if (opponent.equals("") || opponent == null)
								intent.putExtra("opponent", settings.opponentName);
							else
								intent.putExtra("opponent", opponent);
							intent.putExtra("isfirst", true);
							startActivity(intent);
						} else {
							try {
								// If player2_name still holds the placeholder opponentName, it is
								// replaced with this player's display name before the JSON is
								// passed on.
								if (matchPayload.json.getJSONObject("data")
										.has("player1_name")
										&& matchPayload.json
												.getJSONObject("data")
												.getString("player2_name")
												.equals(settings.opponentName)) {
									matchPayload.json.getJSONObject("data").put(
											"player2_name",
											com.google.android.gms.games.c.m.b(getApiClient())
													.c());
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							System.out.println("DATA:::::::::::"
									+ matchPayload.json.toString());
							System.out.println(">>>>>>> ELSE");
							settings.currentMatchId = match
									.c();
							Intent intent = new Intent(SecondActivity.this,
									MultiPlaying.class);
							intent.putExtra("isfirst", false);
							intent.putExtra("obj", matchPayload.json.toString());
							startActivity(intent);
						}
						// Returning skips the reset below, so matchPayload stays set while
						// MultiPlaying runs.
						return;
					case 2:
						matchPayload = MatchPayload
								.fromBytes(currentMatch.n());
						System.out
								.println(">>>>>>> MATCH_TURN_STATUS_THEIR_TURN 2222");
						settings.currentMatchId = match.c();
						Intent intent = new Intent(SecondActivity.this,
								MultiPlaying.class);
						intent.putExtra("isfirst", false);
						intent.putExtra("isTheir", true);
						intent.putExtra("obj", matchPayload.json.toString());
						startActivity(intent);
				}
				// Reached after turn status 0, 2 or an unlisted one. The payload is dropped and
				// the lobby redrawn.
				matchPayload = null;
				updateSignInUi();
				break;
			case 3:
				showDialog("Expired!", "This game is expired.  So sad!");
				break;
			case 4:
				showDialog("Canceled!", "This game was canceled!");
				break;
			case 0:
				showDialog("Waiting for auto-match...",
						"We're still waiting for an automatch partner.");

		}
	}

	/**
	 * Keeps only the latest dialog so updateSignInUi can dismiss it on sign-out. Because
	 * setCancelable is false, only OK closes it.
	 */
	private void showDialog(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title).setMessage(msg);
		builder.setCancelable(false).setPositiveButton("OK",
				new DismissDialogListener(this));
		alertDialog = builder.create();
		alertDialog.show();
	}

	// Statuses 0 and 5 let the caller go on; every other one shows a warning.
	boolean handleStatus(int statusCode) {
		switch (statusCode) {
			// Unknown codes also notify MultiPlaying with requestCodeStatusError when it has a
			// handler.
			// Known codes only show their message.
			default:
				Message msg = new Message();
				msg.what = settings.requestCodeStatusError;
				if (MultiPlaying.messageHandler != null) {
					MultiPlaying.messageHandler.sendMessage(msg);
				}
				showErrorMessage(R.string.unexpected_status);
				Log.d("DrawingActivity", "Did not have warning or string to deal with: " + statusCode);
				break;
			case 0:
			case 5:
				return true;
			case 1:
				showErrorMessage(R.string.internal_error);
				break;

			case 2:
				showErrorMessage(R.string.client_reconnect_required);
				break;

			case 6:
				showErrorMessage(R.string.network_error_operation_failed);
				break;

			case 6501:
				showErrorMessage(R.string.match_error_inactive_match);
				break;

			case 6505:
				showErrorMessage(R.string.match_error_already_rematched);
				break;

			case 6507:
				showErrorMessage(R.string.match_error_locally_modified);
				break;

			case 6001:
				showErrorMessage(R.string.status_multiplayer_error_not_trusted_tester);
				break;
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// 10001 and 10000 are the request codes that onClick starts with.
		if (requestCode == 10001) {
			if (responseCode == RESULT_OK) {
				// The inbox returns the chosen match in the turn_based_match extra. Without one,
				// nothing opens and only the log line runs.
				TurnBasedMatch match = (TurnBasedMatch) intent
						.getParcelableExtra("turn_based_match");
				if (match != null)
					handleMatch(match, false);
				Log.d("DrawingActivity", "Match = " + match);

			}
		} else if (requestCode == 10000 && responseCode == RESULT_OK) {
			final ArrayList<String> invitees = intent
					.getStringArrayListExtra("players");

			int minAutoMatchPlayers = intent.getIntExtra(
					"min_automatch_players", 0);
			int maxAutoMatchPlayers = intent.getIntExtra(
					"max_automatch_players", 0);

			Bundle autoMatchCriteria = null;

			// Auto-match slots are requested only when the picker asked for at least one. For
			// example, min 1 and max 1 adds one random opponent beside the invitees.
			if (minAutoMatchPlayers > 0) {
				autoMatchCriteria = com.google.android.gms.games.multiplayer.realtime.c.a(minAutoMatchPlayers,
						maxAutoMatchPlayers, 0L);
			} else {
				autoMatchCriteria = null;
			}

			com.google.android.gms.games.multiplayer.turnbased.c tbmc = com.google.android.gms.games.multiplayer.turnbased.c.e()
					.a(invitees)
					.a(autoMatchCriteria)
					.a();
			// SecondActivityMatchCallback handles the created match, and progress is shown right
			// after the request is sent.
			com.google.android.gms.games.c.j
					.a(getApiClient(), tbmc)
					.a(new SecondActivityMatchCallback(this));
			showProgress();
		}
	}

	/**
	 * Walks v() to find this player's participant id and returns the one after it: with [A, B, C]
	 * and this player at B, it returns C. When this player is last, it wraps to the first id only
	 * if t() is at most 0, and otherwise returns null. The local id must be in the list; if it is
	 * not, desiredIndex stays -1 and get(-1) throws.
	 */
	private String getNextParticipantId() {

		String playerId = com.google.android.gms.games.c.m.a(getApiClient());
		String myParticipantId = currentMatch.a(playerId);

		java.util.ArrayList<String> participantIds = currentMatch.v();

		int desiredIndex = -1;

		for (int i = 0; i < participantIds.size(); i++) {
			if (participantIds.get(i).equals(myParticipantId)) {
				desiredIndex = i + 1;
			}
		}

		if (desiredIndex < participantIds.size()) {
			return participantIds.get(desiredIndex);
		}

		if (currentMatch.t() <= 0) {
			return participantIds.get(0);
		}

		return null;
	}

	final void startRematch() {
		showProgress();
		// c() is read for the request before currentMatch is cleared; in the other order the call
		// would hit a null match. SecondActivityLoadCallback receives the reply.
		com.google.android.gms.games.c.j.a(getApiClient(),
				currentMatch.c()).a(new SecondActivityLoadCallback(this));

		currentMatch = null;
		myTurn = false;
	}

	@Override
	public void onClick(View view) {
		// secondLinear is enabled only while signed in (see updateSignInUi), so these buttons do
		// nothing until then. googleButton never reaches this method because onCreate replaces its
		// listener.
		if (secondLinear.isEnabled()) {
			// Every actionsPerAd-th click resets the counter and loads a new interstitial. With
			// actionsPerAd 3, clicks 3, 6 and 9 do.
			settings.adActionCount++;
			if (settings.adActionCount >= settings.actionsPerAd) {
				settings.adActionCount = 0;
				interstitialAd = new com.google.android.gms.ads.f(this);
				interstitialAd
						.a(getResources().getString(R.string.interstitial_id));
				interstitialAd.a(new c_2().a());
				interstitialAd.a(new SecondActivityHost(this, this));
			}
			if (view == selectFriendButton) {
				SoundManager.playButton();
				Intent intent = com.google.android.gms.games.c.j.b(getApiClient());
				// The picker's answer comes back to onActivityResult under 10000, which creates
				// the match.
				startActivityForResult(intent, 10000);
			} else if (view == checkGameButton) {
				SoundManager.playButton();
				Intent intent = com.google.android.gms.games.c.j.a(
						getApiClient());
				// The chosen inbox match comes back under 10001 and is opened by handleMatch.
				startActivityForResult(intent, 10001);
			} else if (view == quickMatchButton) {
				SoundManager.playButton();

				// One auto-match slot (min 1, max 1) and no invitees. QuickMatchCallback opens an
				// existing match or takes the first turn on a new one.
				Bundle autoMatchCriteria = com.google.android.gms.games.multiplayer.realtime.c.a(1, 1, 0L);
				com.google.android.gms.games.multiplayer.turnbased.c tbmc = com.google.android.gms.games.multiplayer.turnbased.c.e()
						.a(autoMatchCriteria).a();

				showProgress();
				QuickMatchCallback quickMatchCallback = new QuickMatchCallback(
						this);
				com.google.android.gms.games.c.j
						.a(getApiClient(), tbmc)
						.a(quickMatchCallback);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_screen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		firstLinear = (LinearLayout) findViewById(R.id.first_linear);
		secondLinear = (LinearLayout) findViewById(R.id.second_linear);
		usernameView = (TextView) findViewById(R.id.username);
		googleButton = (Button) findViewById(R.id.google_btn);
		selectFriendButton = (Button) findViewById(R.id.select_friend);
		checkGameButton = (Button) findViewById(R.id.check_game);
		quickMatchButton = (Button) findViewById(R.id.quick_match);
		adBar = (FrameLayout) findViewById(R.id.ad_bar);

		usernameView.setTypeface(settings.typeface);
		googleButton.setTypeface(settings.typeface);
		selectFriendButton.setTypeface(settings.typeface);
		checkGameButton.setTypeface(settings.typeface);
		quickMatchButton.setTypeface(settings.typeface);

		usernameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				settings.scaleDimension(35));
		googleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				settings.scaleDimension(35));
		selectFriendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				settings.scaleDimension(35));
		checkGameButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				settings.scaleDimension(35));
		quickMatchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				settings.scaleDimension(35));

		// Buttons, scaled from a 720x1280 layout
		int width = 300 * settings.screenWidth / 720;
		// Keeps the 300x124 button shape: a 1080-wide screen gives a width of 450 and a height of
		// 186.
		int height = 124 * width / 300;
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				width, height);
		selectFriendButton.setLayoutParams(params);
		quickMatchButton.setLayoutParams(params);
		LinearLayout.LayoutParams check_game_params = new LinearLayout.LayoutParams(
				width, height);
		// The vertical gap scales with height: a 1920-tall screen gives 15*1920/1280 = 22 px.
		check_game_params.topMargin = check_game_params.bottomMargin = 15
				* settings.screenHeight / 1280;
		checkGameButton.setLayoutParams(check_game_params);

		// Bottom padding on a 1920-tall screen is 12*1920/1280 = 18 px.
		int addon = 12 * settings.screenHeight / 1280;
		selectFriendButton.setPadding(0, 0, 0, addon);
		checkGameButton.setPadding(0, 0, 0, addon);
		quickMatchButton.setPadding(0, 0, 0, addon);

		width = 300 * settings.screenWidth / 720;
		// The sign-in button is flatter, 300x74, so a 1080-wide screen gives 450x111.
		height = 74 * width / 300;
		android.widget.LinearLayout.LayoutParams params_Google = new LinearLayout.LayoutParams(
				width, height);
		params_Google.topMargin = 25 * settings.screenHeight / 1280;

		googleButton.setLayoutParams(params_Google);
		googleButton.setOnClickListener(this);
		selectFriendButton.setOnClickListener(this);
		checkGameButton.setOnClickListener(this);
		quickMatchButton.setOnClickListener(this);
		// Replaces the listener set just above, so sign-in clicks go to
		// SecondActivitySignInListener and not to onClick.
		googleButton.setOnClickListener(new SecondActivitySignInListener(this));
		// Built on the main thread, so its messages run there. It must exist before the banner
		// listener below captures it.
		messageHandler = new Handler(new ActivityMessageCallback(this));
		// Stays hidden until the banner's loaded callback posts 123 and ActivityMessageCallback
		// shows it.
		adBar.setVisibility(View.GONE);
		e_2 bannerView = new e_2(SecondActivity.this);

		bannerView.a(getResources().getString(R.string.banner_id));
		bannerView.a(d_2.g);
		bannerView.a(new BannerAdListener(this,
				messageHandler));

		FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		adBar.addView(bannerView, layoutParam);
		bannerView.a(new c_2().a());

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MatchHolder.release();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	final void hideProgress() {
		findViewById(R.id.progressLayout).setVisibility(View.GONE);
	}

	@Override
	public final void a(TurnBasedMatch match) {
		// Only updates for the match whose c() is saved in currentMatchId reach MultiPlaying, as
		// requestCodeMatchUpdate carrying the payload JSON. Such an update becomes the current
		// match, so the next turn goes to the participants it holds.
		if (match.c().equals(settings.currentMatchId)) {
			currentMatch = match;
			matchPayload = MatchPayload.fromBytes(match.n());
			Message msg = new Message();
			msg.what = settings.requestCodeMatchUpdate;
			msg.obj = matchPayload.json.toString();
			MultiPlaying.messageHandler.sendMessage(msg);
		}
	}

	@Override
	public final void a(Invitation invitation) {
		Toast.makeText(SecondActivity.this,
				"An invitation has arrived from " + invitation.f().f(),
				2000).show();
	}

	@Override
	public final void a() {
		Toast.makeText(SecondActivity.this,
				"An invitation was removed.",
				2000).show();
	}

	@Override
	public final void b() {
		Toast.makeText(SecondActivity.this,
				"A match was removed.",
				2000).show();
	}

	@Override
	public final void onSignInFailed() {
		updateSignInUi();
	}

	@Override
	public final void onSignInSucceeded() {
		// A match waiting in MatchHolder is opened at once, and no listeners are registered on
		// that path. Otherwise this activity registers itself for invitation events (c.i) and
		// match updates (c.j), which it receives through the interfaces it implements.
		if (MatchHolder.getMatch() != null)
			handleMatch(MatchHolder.getMatch(), false);
		else {
			updateSignInUi();
			com.google.android.gms.games.c.i.a(getApiClient(), this);
			com.google.android.gms.games.c.j.a(getApiClient(), this);
		}
	}

	public final void updateSignInUi() {

		// When signed out, the match buttons are disabled, which onClick checks, dimmed to half
		// alpha, and any open dialog is closed. When signed in, the display name is shown and its
		// first word is kept as localPlayerName.
		if (!isSignedIn()) {
			googleButton.setText(getResources().getString(R.string.sign_in));
			secondLinear.setEnabled(false);
			AlphaHelper.setAlpha(secondLinear, 0.5f);
			if (alertDialog != null)
				alertDialog.dismiss();
		} else {
			usernameView.setText(com.google.android.gms.games.c.m.b(getApiClient())
					.c());
			settings.localPlayerName = com.google.android.gms.games.c.m.b(getApiClient())
					.c();
			// Keeps the part before the first space, so "Tiger Player" becomes "Tiger"; a name
			// without spaces stays whole.
			settings.localPlayerName = settings.localPlayerName.contains(" ") ? settings.localPlayerName
					.substring(0, settings.localPlayerName.indexOf(" "))
					: settings.localPlayerName;
			googleButton.setText(getResources().getString(R.string.sign_out));
			secondLinear.setEnabled(true);
			AlphaHelper.setAlpha(secondLinear, 1.0f);
		}
	}

	/**
	 * Shared end point for turn, finish and reload replies. Progress is hidden even on failure, a
	 * bad status stops here with a warning, and only turn status 1 reopens the match through
	 * handleMatch.
	 */
	public final void handleMatchResult(
			com.google.android.gms.games.multiplayer.turnbased.h result) {

		TurnBasedMatch turnbasedmatch = result.c();
		hideProgress();
		if (!handleStatus(result.b().f())) {
			return;
		}

		myTurn = turnbasedmatch.g() == 1;
		if (myTurn) {
			handleMatch(turnbasedmatch, false);
		} else {
			updateSignInUi();
		}
	}

	public final void finishMatch(JSONObject result) {
		showProgress();
		matchPayload = new MatchPayload();
		// The next participant and player ids are only printed; the finish request names no next
		// participant and sends an empty results list.
		String nextParticipantId = getNextParticipantId();
		String playerId = com.google.android.gms.games.c.m.a(getApiClient());
		System.out.println("ParticipantId" + nextParticipantId + " CUrrent::::"
				+ playerId);

		participantResults = new ArrayList<>();
		matchPayload.json = result;

		com.google.android.gms.games.c.j
				.a(getApiClient(), currentMatch.c(), matchPayload
						.toBytes(), participantResults)
				.a(new SubmitTurnCallback(this));

		// Cleared before the reply arrives. handleMatchResult sets it again from the returned turn
		// status after SubmitTurnCallback passes the reply on.
		myTurn = false;
		updateSignInUi();
	}

	/**
	 * The caller shows progress first. The payload goes to the participant after this one, or to
	 * null when this player is last and t() is above 0. FinishMatchCallback receives the reply,
	 * and matchPayload is cleared once toBytes has been taken.
	 */
	public final void takeTurn(JSONObject result) {
		matchPayload = new MatchPayload();
		String nextParticipantId = getNextParticipantId();

		System.out.println("ParticipantId" + nextParticipantId);
		matchPayload.json = result;

		com.google.android.gms.games.c.j
				.a(getApiClient(), currentMatch.c(), matchPayload
						.toBytes(), nextParticipantId)
				.a(new FinishMatchCallback(this));
		matchPayload = null;
	}

	public final void showProgress() {
		findViewById(R.id.progressLayout).setVisibility(View.VISIBLE);
	}
}
