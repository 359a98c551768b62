/*
 * Robolectric tests of online turn-based play between the local player and a second in-process
 * client, bob. setUp sets the local player's id and name through system properties and routes
 * every match update bob receives into bobSees. It then opens the menu and starts SecondActivity
 * from the multiplayer button. Helpers build and read JSON board payloads (move, board), run
 * pending calls to completion (call), and script common openings, such as bob opening a quick
 * match, the local player quick-matching into a MultiPlaying board, and the tiger's first step
 * followed by bob joining. The tests then drive taps and dialog buttons and check boards, turn
 * owners, win counts, dialogs and toasts.
 */
package com.zalvenor.tigervsdog;

import static com.zalvenor.tigervsdog.MainActivityTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.c;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnlinePlayTest {
	/**
	 * The opening layout: sixteen border dogs and the tiger in the centre.
	 */
	static final String START = "DDDDD|D...D|D.T.D|D...D|DDDDD";
	/**
	 * A nanoTime suffix gives each test instance its own player ids.
	 */
	String me = "ann" + System.nanoTime();
	GamesClient bob = new GamesClient("bob" + System.nanoTime(), "Bob");
	TurnBasedMatch bobSees;
	MainActivity menu;
	SecondActivity online;

	@Before
	public void setUp() {
		// The local player signs in under this id and name; the sign-in test expects usernameView
		// to show the name.
		System.setProperty("games.player.id", me);
		System.setProperty("games.player.name", "Ann Lee");
		// The listener's a keeps the latest match bob is handed in bobSees, which tests read to
		// see what bob received; b does nothing.
		c.j.a(bob, new com.google.android.gms.games.multiplayer.turnbased.a() {
			public void a(TurnBasedMatch match) {
				bobSees = match;
			}

			public void b() {
			}
		});
		menu = MainActivityTest.openMenu();
		menu.multiPlayerButton.performClick();
		// Each screen is built from the intent the previous one started, following the launch path
		// from the menu to SecondActivity.
		online = Robolectric.buildActivity(SecondActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	@SuppressWarnings("unchecked")
	static <R> R call(PendingResult pending) {
		// A lambda cannot assign a local, so the result goes into a one-element array, and idling
		// 10 ms lets the callback run. If the call has not completed by then, null is returned.
		Object[] result = new Object[1];
		pending.a(r -> result[0] = r);
		idle(10);
		return (R) result[0];
	}

	/** The board the moving side sends: rows of '.' empty, 'D' dog, 'T' tiger, split by '|'. */
	static byte[] move(String mover, String player1, String player2, boolean win, String rows) throws Exception {
		// side marks the mover as having clicked; on a win it also carries win 1, and winner_name
		// holds the mover's name.
		JSONObject data = new JSONObject(), side = new JSONObject().put("clicked", true);
		JSONArray board = new JSONArray();
		// Cells are written row by row as 0 dog, 1 tiger and -1 empty, so cell (i, j) is index 5*i
		// + j; for example, (1, 2) is 7 and (2, 2) is 12.
		for (char cell : rows.replace("|", "").toCharArray())
			board.put(cell == 'D' ? 0 : cell == 'T' ? 1 : -1);
		if (win)
			data.put("winner_name", mover.equals("player1") ? player1 : player2).put(mover, side.put("win", 1));
		// Both player entries are reset to empty objects and side is stored under the mover again,
		// so on a win only the mover's entry keeps the win flag.
		data.put("player1", new JSONObject()).put("player2", new JSONObject()).put(mover, side);
		MatchPayload payload = new MatchPayload();
		payload.json = data.put("player1_name", player1).put("player2_name", player2).put("board", board);
		return payload.toBytes();
	}

	static int[] board(TurnBasedMatch match) throws Exception {
		// fromBytes keeps the wrapper, so the board sits under "data"; all 25 cells are copied
		// out.
		JSONArray board = MatchPayload.fromBytes(match.n()).json.getJSONObject("data").getJSONArray("board");
		int[] cells = new int[25];
		for (int k = 0; k < 25; k++)
			cells[k] = board.getInt(k);
		return cells;
	}

	MultiPlaying nextBoard(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(MultiPlaying.class.getName(), intent.getComponent().getClassName());
		// Fails unless the next started activity is a MultiPlaying board, then builds that board
		// from the same intent.
		return Robolectric.buildActivity(MultiPlaying.class, intent).setup().get();
	}

	/** A finger's tap at the view's centre, through whatever covers it. */
	static void touch(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The centre in window coordinates: a 200 by 80 view at (40, 100) is touched at (140,
		// 140).
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		// Sending the events through the root view lets any view drawn over the target take the
		// touch instead.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		idle(10);
	}

	static void tap(MultiPlaying game, int i, int j) {
		game.cellViews[i][j].performClick();
	}

	/** A quick match of the given player's own, as that player sees it. */
	static TurnBasedMatch quickMatch(GamesClient player) {
		com.google.android.gms.games.multiplayer.turnbased.g result = call(c.j.a(player,
				com.google.android.gms.games.multiplayer.turnbased.c.e().a(com.google.android.gms.games.multiplayer.realtime.c.a(1, 1, 0L)).a()));
		return result.c();
	}

	/** Bob opens a quick match and plays the tiger's first move; it then waits for auto-match. */
	TurnBasedMatch bobOpensWithTigerMove(String rows) throws Exception {
		return ((com.google.android.gms.games.multiplayer.turnbased.h) call(c.j.a(bob, quickMatch(bob).c(),
				move("player1", "Bob", "Opponent", false, rows), (String) null))).c();
	}

	MultiPlaying annQuickMatch() {
		// The google button toggles, so it is clicked only when signed out; a click while signed
		// in would sign out.
		if (!online.isSignedIn())
			online.googleButton.performClick();
		online.quickMatchButton.performClick();
		// 50 ms lets the match request answer and the board start before it is read.
		idle(50);
		return nextBoard(online);
	}

	/** Ann's tiger steps from the centre to (i, j); Bob's quick match then joins on his turn. */
	TurnBasedMatch tigerMovesThenBobJoins(MultiPlaying game, int i, int j) {
		tap(game, 2, 2);
		tap(game, i, j);
		// 1200 ms covers the tiger's slide and the sending of the turn before bob looks for a
		// match.
		idle(1200);
		return quickMatch(bob);
	}

	@Test
	public void signInButtonTogglesNameAndMatchButtons() {
		assertEquals("Sign in", online.googleButton.getText().toString());
		// While signed out, the match buttons are disabled at half alpha and quick match starts
		// nothing.
		assertFalse(online.secondLinear.isEnabled());
		assertEquals(0.5f, online.secondLinear.getAlpha(), 0f);
		online.quickMatchButton.performClick();
		assertNull(shadowOf(online).getNextStartedActivity());
		online.googleButton.performClick();
		assertEquals("Sign out", online.googleButton.getText().toString());
		assertEquals("Ann Lee", online.usernameView.getText().toString());
		assertTrue(online.secondLinear.isEnabled());
		assertEquals(1f, online.secondLinear.getAlpha(), 0f);
		online.googleButton.performClick();
		assertEquals("Sign in", online.googleButton.getText().toString());
		assertFalse(online.secondLinear.isEnabled());
	}

	@Test
	public void quickMatchJoinsAWaitingMatchAsDogsElseOpensATigerBoard() throws Exception {
		bobOpensWithTigerMove("DDDDD|D.T.D|D...D|D...D|DDDDD");
		MultiPlaying joined = annQuickMatch();
		// Joining bob's waiting match puts the local player on the dogs as player 2, with bob's
		// tiger already at (1, 2).
		assertEquals(2, joined.localPlayer);
		assertEquals(0, joined.turn);
		assertEquals(1, joined.cells[1][2].index);
		assertEquals("Bob", joined.player1Name);
		assertEquals("Ann", joined.player2Name);

		// bob's match is now taken, so this quick match starts a new one: the local player is
		// player 1 with the tiger in the centre, and the opponent is named Opponent until someone
		// joins.
		MultiPlaying first = annQuickMatch();
		assertEquals(1, first.localPlayer);
		assertEquals(1, first.cells[2][2].index);
		assertEquals("Ann", first.player1Name);
		assertEquals("Opponent", first.player2Name);
		TurnBasedMatch bobJoins = tigerMovesThenBobJoins(first, 1, 2);
		assertEquals(1, bobJoins.g());
		// bob's view has the tiger at index 7, which is cell (1, 2).
		assertEquals(1, board(bobJoins)[7]);
	}

	@Test
	public void movesSendTheWholeBoardAndUpdatesAlternateTurns() throws Exception {
		MultiPlaying game = annQuickMatch();
		TurnBasedMatch seen = tigerMovesThenBobJoins(game, 1, 2);
		// bob answers as the dogs, moving (0, 0) to (1, 1), and passes the turn to the local
		// player; the open board updates in place.
		call(c.j.a(bob, seen.c(), move("player2", "Ann", "Bob", false, ".DDDD|DDT.D|D...D|D...D|DDDDD"), seen.a(me)));
		assertEquals(0, game.cells[1][1].index);
		assertEquals(-1, game.cells[0][0].index);
		assertEquals(game.localPlayer, game.currentPlayer);
		tap(game, 1, 2);
		tap(game, 2, 2);
		idle(1200);
		assertFalse(game.isFinishing());
		assertEquals(1, bobSees.g());
		// The tiger went back from (1, 2) to (2, 2): index 12 holds it, and index 6, cell (1, 1),
		// still holds bob's dog.
		assertEquals(1, board(bobSees)[12]);
		assertEquals(0, board(bobSees)[6]);
		game.showGameDialog(game.DIALOG_GAME_QUIT);
		// In the quit dialog the blue button only dismisses; the game stays open.
		game.blueButton.performClick();
		assertFalse(game.resultDialog.isShowing());
		assertFalse(game.isFinishing());
	}

	static final String TRAP = "TD..D|D...D|..D.D|....D|DDDDD";

	@Test
	public void tigersWinFinishesMatchCountsItAndRematchOpensANewBoard() throws Exception {
		// With 2 wins stored, this win makes 3 and brings up the achievement toast.
		PreferenceManager.setWinGame(2);
		MultiPlaying game = annQuickMatch();
		TurnBasedMatch seen = tigerMovesThenBobJoins(game, 1, 1);
		// Nine dogs left means 7 killed. The tiger's step from (1, 1) to (2, 2) then takes the
		// pair at (2, 1) and (2, 3), which passes 8 and wins.
		call(c.j.a(bob, seen.c(), move("player2", "Ann", "Bob", false, ".DD..|DT..D|.D.D.|D.D..|.D..."), seen.a(me)));
		tap(game, 1, 1);
		tap(game, 2, 2);
		idle(1200);
		assertEquals(3, PreferenceManager.getWinGame());
		assertEquals("You have unlock new Achievement. Check it from Home screen!!!", ShadowToast.getTextOfLatestToast());
		assertEquals("You Win!!!!", game.topText.getText().toString());
		assertEquals(2, bobSees.f());
		assertTrue(MatchPayload.fromBytes(bobSees.n()).json.getJSONObject("data").getJSONObject("player1").has("win"));

		menu.leaderboardButton.performClick();
		// The expected score is the 3 stored wins times 1335.
		assertEquals(3 * 1335L, shadowOf(menu).getNextStartedActivityForResult().intent.getLongExtra("score", 0));
		menu.achievementButton.performClick();
		// At 3 wins, only the first achievement id is unlocked.
		assertEquals(java.util.Arrays.asList(menu.achievementIds[0]),
				shadowOf(menu).getNextStartedActivityForResult().intent.getStringArrayListExtra("unlocked"));

		// After the win the blue button starts a rematch: this board finishes and a new one opens
		// with the local player as player 1 against bob.
		game.blueButton.performClick();
		idle(50);
		assertTrue(game.isFinishing());
		MultiPlaying rematch = nextBoard(online);
		assertEquals(1, rematch.localPlayer);
		assertEquals("Bob", rematch.player2Name);
	}

	@Test
	public void dogsTrappingTheTigerOnlineWinAndCount() throws Exception {
		bobOpensWithTigerMove(TRAP);
		MultiPlaying game = annQuickMatch();
		// The dog from (2, 2) fills (1, 1), the last open neighbour of the tiger at (0, 0), so
		// gameOver is set on the tap itself, before any idling.
		tap(game, 2, 2);
		tap(game, 1, 1);
		assertTrue(game.gameOver);
		idle(1200);
		assertEquals(1, PreferenceManager.getWinGame());
		assertEquals("You Win!!!!", game.topText.getText().toString());
	}

	/** Bob's dogs trap Ann's tiger; the win arrives on Ann's board. */
	TurnBasedMatch bobWinsAgainst(MultiPlaying game) throws Exception {
		TurnBasedMatch seen = tigerMovesThenBobJoins(game, 1, 2);
		// bob's dogs enclose the tiger at (1, 2), and bob sends the winning board with an empty
		// list, which the local board receives as a loss.
		call(c.j.a(bob, seen.c(), move("player2", "Ann", "Bob", true, "DDDDD|DDTDD|D.D.D|D...D|D.DDD"), new ArrayList<>()));
		idle(50);
		return seen;
	}

	@Test
	public void loserSeesTheLossWhenTheWinArrivesAndFinishesOnItsSide() throws Exception {
		MultiPlaying game = annQuickMatch();
		TurnBasedMatch seen = bobWinsAgainst(game);
		assertEquals("You Lost!!!!", game.topText.getText().toString());
		assertEquals(0, PreferenceManager.getWinGame());
		// Reading the match again as the local player checks that this side has finished it as
		// well.
		TurnBasedMatch annSees = ((com.google.android.gms.games.multiplayer.turnbased.h) call(c.j.a(online.getApiClient(), seen.c(), null, (String) null))).c();
		assertEquals(3, annSees.g());
		game.greenButton.performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void aSecondRematchOfTheSameMatchWarnsAndOpensNoBoard() throws Exception {
		MultiPlaying game = annQuickMatch();
		// bob's rematch comes first, so the local rematch is refused: a dialog appears, no board
		// opens, and the progress layout is hidden again.
		call(c.j.a(bob, bobWinsAgainst(game).c()));
		game.blueButton.performClick();
		idle(50);
		assertEquals("A rematch of this game has already been started.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(online).getNextStartedActivity());
		assertEquals(View.GONE, online.findViewById(R.id.progressLayout).getVisibility());
	}

	@Test
	public void achievementTiersFollowTheStoredWins() {
		menu.beginUserInitiatedSignIn();
		// Posts the message numbered requestCodeWinCounted to the menu's handler; once it runs
		// with 20 wins stored, the first four achievement ids are unlocked.
		PreferenceManager.setWinGame(20);
		MainActivity.uiHandler.sendEmptyMessage(JR_F());
		idle(10);
		menu.achievementButton.performClick();
		assertEquals(java.util.Arrays.asList(menu.achievementIds).subList(0, 4),
				shadowOf(menu).getNextStartedActivityForResult().intent.getStringArrayListExtra("unlocked"));
	}

	static int JR_F() {
		return com.utils.JR.getInstance().requestCodeWinCounted;
	}

	TurnBasedMatch snapshot(int status, int turnStatus, byte[] data, int freeSlots, String... players) {
		ArrayList<String> ids = new ArrayList<>(java.util.Arrays.asList(players)), names = new ArrayList<>();
		// Participant names follow the ids: the local id is named like the signed-in player, and
		// every other id is named Bob.
		for (String id : ids)
			names.add(id.equals(me) ? "Ann Lee" : "Bob");
		return new TurnBasedMatch("inbox" + System.nanoTime(), status, turnStatus, data, ids, names, freeSlots);
	}

	@Test
	public void selectFriendsCreatesMatchWithInviteesAndInviteeGetsInvitation() {
		String[] inviter = new String[1];
		c.i.a(bob, new com.google.android.gms.games.multiplayer.f() {
			public void a(com.google.android.gms.games.multiplayer.Invitation invitation) {
				inviter[0] = invitation.f().f();
			}

			public void a() {
			}
		});
		online.googleButton.performClick();
		online.selectFriendButton.performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(online).getNextStartedActivityForResult();
		assertEquals(10000, picker.requestCode);
		ArrayList<String> invitees = new ArrayList<>(java.util.Arrays.asList(c.m.a(bob)));
		// Returns a picker result naming bob with one auto-match slot; the match created from it
		// invites bob, whose listener records the inviter's display name.
		shadowOf(online).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("players", invitees)
				.putExtra("min_automatch_players", 1).putExtra("max_automatch_players", 1));
		idle(50);
		assertEquals("Ann Lee", inviter[0]);
		MultiPlaying game = nextBoard(online);
		assertEquals("Bob", game.player2Name);
		assertEquals(View.GONE, online.findViewById(R.id.progressLayout).getVisibility());
		// touch goes through the root view, so the second board opens only if the progress layout
		// no longer covers the button.
		touch(online.quickMatchButton);
		nextBoard(online);

		// bob now invites the local player, and this side announces the invitation with a toast.
		call(c.j.a(bob, com.google.android.gms.games.multiplayer.turnbased.c.e().a(new ArrayList<>(java.util.Arrays.asList(me))).a()));
		assertEquals("An invitation has arrived from Bob", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checkGamesOpensThePickedMatch() throws Exception {
		online.googleButton.performClick();
		online.checkGameButton.performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult inbox = shadowOf(online).getNextStartedActivityForResult();
		assertEquals(10001, inbox.requestCode);
		// bob, as player 1, has made the tiger's move and the turn is the local player's, so the
		// board opens as player 2 with player 2 to move.
		TurnBasedMatch mine = snapshot(1, 1, move("player1", "Bob", "Opponent", false, START), 0, c.m.a(bob), me);
		shadowOf(online).receiveResult(inbox.intent, Activity.RESULT_OK, new Intent().putExtra("turn_based_match", mine));
		MultiPlaying game = nextBoard(online);
		assertEquals(2, game.localPlayer);
		assertEquals(game.localPlayer, game.currentPlayer);
	}

	@Test
	public void matchStatusAndTurnStatusPickDialogOrBoard() throws Exception {
		online.googleButton.performClick();
		String[][] dialogs = { { "0", "Waiting for auto-match..." }, { "3", "Expired!" }, { "4", "Canceled!" } };
		// Statuses 0, 3 and 4 each give a titled dialog and open no board; status 1 with turn
		// status 0 gives its own dialog.
		for (String[] dialog : dialogs) {
			online.handleMatch(snapshot(Integer.parseInt(dialog[0]), 2, null, 1, me), false);
			assertEquals(dialog[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
			assertNull(shadowOf(online).getNextStartedActivity());
		}
		online.handleMatch(snapshot(1, 0, null, 1, me), false);
		assertEquals("Good inititative!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		byte[] tigerMoved = move("player1", "Ann", "Bob", false, START), dogsMoved = move("player2", "Ann", "Bob", false, START);
		// Each row holds turn status, data, expected localPlayer and expected currentPlayer. At
		// turn status 1 the side that did not move last is local and is to move; at turn status 2
		// the side that moved last is local and the other side is to move.
		Object[][] sides = { { 1, tigerMoved, 2, 2 }, { 1, dogsMoved, 1, 1 }, { 2, tigerMoved, 1, 2 }, { 2, dogsMoved, 2, 1 } };
		for (Object[] side : sides) {
			online.handleMatch(snapshot(1, (Integer) side[0], (byte[]) side[1], 0, me, c.m.a(bob)), false);
			MultiPlaying game = nextBoard(online);
			assertEquals(side[2], game.localPlayer);
			assertEquals(side[3], game.currentPlayer);
		}
	}

	@Test
	public void newGameOpponentIsTheNextParticipantWrappingOnlyWithoutFreeSlots() {
		online.googleButton.performClick();
		// With no data yet, the opponent is the participant after the local one. With bob first
		// and no free slots, the list wraps round to bob. With bob first and a free slot, there is
		// no one after, which gives Opponent. With the local player first, the opponent is bob.
		online.handleMatch(snapshot(1, 1, null, 0, c.m.a(bob), me), false);
		assertEquals("Bob", shadowOf(online).getNextStartedActivity().getStringExtra("opponent"));
		online.handleMatch(snapshot(1, 1, null, 1, c.m.a(bob), me), false);
		assertEquals("Opponent", shadowOf(online).getNextStartedActivity().getStringExtra("opponent"));
		online.handleMatch(snapshot(1, 1, null, 1, me, c.m.a(bob)), false);
		assertEquals("Bob", shadowOf(online).getNextStartedActivity().getStringExtra("opponent"));
	}

	@Test
	public void completedMatchFromInboxIsFinishedOnThisSide() throws Exception {
		online.googleButton.performClick();
		TurnBasedMatch open = bobOpensWithTigerMove(START);
		TurnBasedMatch joined = quickMatch(online.getApiClient());
		// The local player joins bob's match and hands the turn back; bob then finishes it with a
		// win.
		call(c.j.a(online.getApiClient(), joined.c(), move("player2", "Bob", "Ann", false, START), joined.a(c.m.a(bob))));
		byte[] won = move("player1", "Bob", "Ann", true, START);
		call(c.j.a(bob, open.c(), won, new ArrayList<>()));
		// An inbox pick of the finished match, status 2, shows the Complete dialog and still opens
		// the board, which shows the loss.
		online.handleMatch(new TurnBasedMatch(open.c(), 2, 1, won, new ArrayList<>(java.util.Arrays.asList(c.m.a(bob), me)),
				new ArrayList<>(java.util.Arrays.asList("Bob", "Ann Lee")), 0), false);
		assertEquals("Complete!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		MultiPlaying game = nextBoard(online);
		idle(50);
		assertEquals("You Lost!!!!", game.topText.getText().toString());
		TurnBasedMatch annSees = ((com.google.android.gms.games.multiplayer.turnbased.h) call(c.j.a(online.getApiClient(), open.c(), null, (String) null))).c();
		assertEquals(3, annSees.g());
	}

	@Test
	public void refusedTurnWarnsAndAnUnexpectedOneClosesTheBoard() throws Exception {
		bobOpensWithTigerMove("DDDDD|D.T.D|D...D|D...D|DDDDD");
		MultiPlaying game = annQuickMatch();
		// The local client ends its own match the way bobWinsAgainst does, with no data and an
		// empty list, so the move that follows is refused.
		call(c.j.a(online.getApiClient(), online.currentMatch.c(), null, new ArrayList<>()));
		tap(game, 0, 0);
		tap(game, 1, 1);
		idle(1200);
		assertEquals("This match is no longer active.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(game.isFinishing());

		bobOpensWithTigerMove("DDDDD|D.T.D|D...D|D...D|DDDDD");
		game = annQuickMatch();
		TurnBasedMatch current = online.currentMatch;
		// The local client hands the turn to bob from outside the board, so the board's own move
		// then arrives out of turn.
		call(c.j.a(online.getApiClient(), current.c(), current.n(), current.a(c.m.a(bob))));
		tap(game, 0, 0);
		tap(game, 1, 1);
		idle(1200);
		assertEquals("Something unexpected happened. Please try again.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("Please take your turn again..", ShadowToast.getTextOfLatestToast());
		assertTrue(game.isFinishing());
	}

	@Test
	public void payloadRoundTripsTheBoardAndAnEmptyOneMeansNoTurnYet() throws Exception {
		MatchPayload payload = new MatchPayload();
		// An empty payload and null bytes both read back as a null json, meaning no turn yet; a
		// board that has been set comes back under "data".
		assertNull(MatchPayload.fromBytes(payload.toBytes()).json);
		assertNull(MatchPayload.fromBytes(null).json);
		payload.json = new JSONObject().put("board", new JSONArray().put(1).put(-1));
		JSONObject back = MatchPayload.fromBytes(payload.toBytes()).json;
		assertEquals(payload.json.toString(), back.getJSONObject("data").toString());
	}
}
