package com.zalvenor.tigervsdog;

import static com.zalvenor.tigervsdog.MainActivityTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
	static final String START = "DDDDD|D...D|D.T.D|D...D|DDDDD";
	String me = "ann" + System.nanoTime();
	GamesClient bob = new GamesClient("bob" + System.nanoTime(), "Bob");
	TurnBasedMatch bobSees;
	MainActivity menu;
	SecondActivity online;

	@Before
	public void setUp() {
		System.setProperty("games.player.id", me);
		System.setProperty("games.player.name", "Ann Lee");
		c.j.a(bob, new com.google.android.gms.games.multiplayer.turnbased.a() {
			public void a(TurnBasedMatch match) {
				bobSees = match;
			}

			public void b() {
			}
		});
		menu = MainActivityTest.openMenu();
		menu.multiPlayerButton.performClick();
		online = Robolectric.buildActivity(SecondActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	@SuppressWarnings("unchecked")
	static <R> R call(PendingResult pending) {
		Object[] result = new Object[1];
		pending.a(r -> result[0] = r);
		idle(10);
		return (R) result[0];
	}

	/** The board the moving side sends: rows of '.' empty, 'D' dog, 'T' tiger, split by '|'. */
	static byte[] move(String mover, String player1, String player2, boolean win, String rows) throws Exception {
		JSONObject data = new JSONObject(), side = new JSONObject().put("clicked", true);
		JSONArray board = new JSONArray();
		for (char cell : rows.replace("|", "").toCharArray())
			board.put(cell == 'D' ? 0 : cell == 'T' ? 1 : -1);
		if (win)
			data.put("winner_name", mover.equals("player1") ? player1 : player2).put(mover, side.put("win", 1));
		data.put("player1", new JSONObject()).put("player2", new JSONObject()).put(mover, side);
		MatchPayload payload = new MatchPayload();
		payload.json = data.put("player1_name", player1).put("player2_name", player2).put("board", board);
		return payload.toBytes();
	}

	static int[] board(TurnBasedMatch match) throws Exception {
		JSONArray board = MatchPayload.fromBytes(match.n()).json.getJSONObject("data").getJSONArray("board");
		int[] cells = new int[25];
		for (int k = 0; k < 25; k++)
			cells[k] = board.getInt(k);
		return cells;
	}

	MultiPlaying nextBoard(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(MultiPlaying.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MultiPlaying.class, intent).setup().get();
	}

	static void tap(MultiPlaying game, int i, int j) {
		game.cellViews[i][j].performClick();
	}

	/** Bob opens a quick match and plays the tiger's first move; it then waits for auto-match. */
	TurnBasedMatch bobOpensWithTigerMove(String rows) throws Exception {
		com.google.android.gms.games.multiplayer.turnbased.g opened = call(c.j.a(bob,
				com.google.android.gms.games.multiplayer.turnbased.c.e().a(com.google.android.gms.games.multiplayer.realtime.c.a(1, 1, 0L)).a()));
		return ((com.google.android.gms.games.multiplayer.turnbased.h) call(c.j.a(bob, opened.c().c(),
				move("player1", "Bob", "Opponent", false, rows), (String) null))).c();
	}

	MultiPlaying annQuickMatch() {
		if (!online.e())
			online.googleButton.performClick();
		online.quickMatchButton.performClick();
		idle(50);
		return nextBoard(online);
	}

	@Test
	public void signInButtonTogglesNameAndMatchButtons() {
		assertEquals("Sign in", online.googleButton.getText().toString());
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
		assertEquals(2, joined.localPlayer);
		assertEquals(0, joined.turn);
		assertEquals(1, joined.cells[1][2].index);
		assertEquals("Bob", joined.player1Name);
		assertEquals("Ann", joined.player2Name);

		MultiPlaying first = annQuickMatch();
		assertEquals(1, first.localPlayer);
		assertEquals(1, first.cells[2][2].index);
		assertEquals("Ann", first.player1Name);
		assertEquals("Opponent", first.player2Name);
		tap(first, 2, 2);
		tap(first, 1, 2);
		idle(1200);
		com.google.android.gms.games.multiplayer.turnbased.g bobJoins = call(c.j.a(bob,
				com.google.android.gms.games.multiplayer.turnbased.c.e().a(com.google.android.gms.games.multiplayer.realtime.c.a(1, 1, 0L)).a()));
		assertEquals(1, bobJoins.c().g());
		assertEquals(1, board(bobJoins.c())[7]);
	}

	@Test
	public void movesSendTheWholeBoardAndUpdatesAlternateTurns() throws Exception {
		MultiPlaying game = annQuickMatch();
		tap(game, 2, 2);
		tap(game, 1, 2);
		idle(1200);
		TurnBasedMatch seen = ((com.google.android.gms.games.multiplayer.turnbased.g) call(c.j.a(bob,
				com.google.android.gms.games.multiplayer.turnbased.c.e().a(com.google.android.gms.games.multiplayer.realtime.c.a(1, 1, 0L)).a()))).c();
		call(c.j.a(bob, seen.c(), move("player2", "Ann", "Bob", false, ".DDDD|DDT.D|D...D|D...D|DDDDD"), seen.a(me)));
		assertEquals(0, game.cells[1][1].index);
		assertEquals(-1, game.cells[0][0].index);
		assertEquals(game.localPlayer, game.currentPlayer);
		tap(game, 1, 2);
		tap(game, 2, 2);
		idle(1200);
		assertFalse(game.isFinishing());
		assertEquals(1, bobSees.g());
		assertEquals(1, board(bobSees)[12]);
		assertEquals(0, board(bobSees)[6]);
	}
}
