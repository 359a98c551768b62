/*
 * Robolectric tests of the two-player board. board(side, rows) writes each cell's index directly,
 * sets the side to move and redraws, so a test can start from any position. Taps then select and
 * move pieces, and the tests check the pieces, the move arrows, the kill count and the end-of-game
 * dialog.
 */
package com.zalvenor.tigervsdog;

import static com.zalvenor.tigervsdog.MainActivityTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoPlayerTest {
	static final int DOG = 0, TIGER = 1, EMPTY = -1;
	TwoPlayer game = Robolectric.buildActivity(TwoPlayer.class).setup().get();

	void tap(int i, int j) {
		game.cellViews[i][j].performClick();
	}

	/** Sets the board: rows of '.' empty, 'D' dog, 'T' tiger; side 1 tiger to move, 0 dogs. */
	void board(int side, String... rows) {
		// "D".indexOf(c) is 0 only for 'D'; every character other than 'D' or 'T' becomes empty.
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 5; j++)
				game.cells[i][j].index = "D".indexOf(rows[i].charAt(j)) == 0 ? DOG : rows[i].charAt(j) == 'T' ? TIGER : EMPTY;
		game.currentPlayer = side;
		game.refreshBoard();
	}

	int visibleArrows() {
		int n = 0;
		for (View arrow : game.arrows)
			n += arrow.getVisibility() == View.VISIBLE ? 1 : 0;
		return n;
	}

	@Test
	public void newGameFromMenuHasDogsOnBorderTigerInCentreTigerFirst() {
		MainActivity menu = MainActivityTest.openMenu();
		menu.twoPlayerButton.performClick();
		game = Robolectric.buildActivity(TwoPlayer.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		// i % 4 == 0 picks rows 0 and 4, and j % 4 == 0 picks columns 0 and 4, so the 16 border
		// cells hold dogs.
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 5; j++)
				assertEquals(i == 2 && j == 2 ? TIGER : i % 4 == 0 || j % 4 == 0 ? DOG : EMPTY, game.cells[i][j].index);
		assertEquals(1, game.currentPlayer);
		assertEquals("Killed: 0/8", game.killedText.getText().toString());
	}

	@Test
	public void tapShowsArrowsMoveSlidesTurnAndTapsWaitForTheSlide() {
		tap(0, 0);
		// It is the tiger's turn, so tapping a dog selects nothing; the centre tiger then shows
		// all 8 arrows.
		assertEquals(0, visibleArrows());
		tap(2, 2);
		assertEquals(8, visibleArrows());
		tap(1, 2);
		assertEquals(TIGER, game.cells[1][2].index);
		assertEquals(EMPTY, game.cells[2][2].index);
		assertEquals(0, game.currentPlayer);
		// A tap during the tiger's slide shows no arrows; after 1200 ms the same tap works.
		tap(0, 2);
		assertEquals(0, visibleArrows());
		idle(1200);
		assertTrue(game.arrowRight);
		tap(0, 2);
		assertEquals(View.VISIBLE, game.arrows[5].getVisibility());
		assertEquals(View.VISIBLE, game.arrows[7].getVisibility());
		assertEquals(View.GONE, game.arrows[6].getVisibility());
		// (3, 3) is not next to (0, 2), so the dog stays where it is.
		tap(3, 3);
		assertEquals(DOG, game.cells[0][2].index);
	}

	@Test
	public void refusedMovesLeaveTheBoard() {
		board(0, "D....", ".....", ".T...", ".....", ".....");
		tap(2, 1);
		tap(2, 2);
		assertEquals(TIGER, game.cells[2][1].index);
		board(0, ".D...", ".....", ".....", "...T.", ".....");
		// The dog at (0, 1) is refused the diagonal (1, 2), the diagonal (1, 0) and the two-step
		// (2, 1), yet it stays selected, so the tap on (0, 2) moves it.
		tap(0, 1);
		tap(1, 2);
		tap(1, 0);
		tap(2, 1);
		assertEquals(DOG, game.cells[0][1].index);
		tap(0, 2);
		assertEquals(DOG, game.cells[0][2].index);
		assertEquals(EMPTY, game.cells[0][1].index);
	}

	@Test
	public void tigerCapturesFlankingPairUnlessADogIsFurtherOut() {
		// 13 dogs on the board means 16 - 13 = 3 killed. Moving to (2, 2), the pair (2, 1), (2, 3)
		// is taken because (2, 0) and (2, 4) are empty. The pair (1, 2), (3, 2) stays because (0,
		// 2) holds a dog, so the count becomes 3 + 2 = 5.
		board(1, ".DDD.", "DTD.D", ".D.D.", "D.D.D", ".D.D.");
		assertEquals("Killed: 3/8", game.killedText.getText().toString());
		tap(1, 1);
		tap(2, 2);
		idle(700);
		assertEquals(EMPTY, game.cells[2][1].index);
		assertEquals(EMPTY, game.cells[2][3].index);
		assertEquals(DOG, game.cells[1][2].index);
		assertEquals(DOG, game.cells[3][2].index);
		assertEquals("Killed: 5/8", game.killedText.getText().toString());
	}

	@Test
	public void tigerWinsAtEightKillsHomeClosesRematchRestarts() {
		// Nine dogs means 7 killed; taking (2, 1) and (2, 3) brings the count past 8, which ends
		// the game for the tiger.
		board(1, ".DD..", "DT..D", ".D.D.", "D.D..", ".D...");
		tap(1, 1);
		tap(2, 2);
		idle(1200);
		assertTrue(game.dialog.isShowing());
		assertEquals("Player1 (Tiger) win the match.", game.detailText.getText().toString());
		// Blue finishes this game and starts a fresh TwoPlayer; green, on a second won game,
		// finishes and starts nothing.
		game.blueButton.performClick();
		assertTrue(game.isFinishing());
		assertEquals(TwoPlayer.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		game = Robolectric.buildActivity(TwoPlayer.class).setup().get();
		board(1, ".DD..", "DT..D", ".D.D.", "D.D..", ".D...");
		tap(1, 1);
		tap(2, 2);
		idle(1200);
		game.greenButton.performClick();
		assertTrue(game.isFinishing());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void dogsWinWhenTigerHasNoMove() {
		// The tiger at (0, 0) has neighbours (0, 1), (1, 0) and (1, 1); the dog from (2, 2) fills
		// the last of them.
		board(0, "TD..D", "D...D", "..D.D", "....D", "..DDD");
		tap(2, 2);
		tap(1, 1);
		idle(1200);
		assertTrue(game.gameOver);
		assertEquals("Player2 (Dogs) win the match.", game.detailText.getText().toString());
	}

	@Test
	public void tigerIsTrappedOnlyWhenEveryReachableNeighbourHoldsADog() {
		board(0, "D.D..", ".D...", "..D.D", "T...D", "..DDD");
		tap(2, 2);
		tap(1, 2);
		assertFalse(game.gameOver);
		idle(1200);
		// From (0, 1) the tiger reaches (0, 0), (0, 2) and (1, 1) but not the empty diagonals (1,
		// 0) and (1, 2), so filling (1, 1) traps it.
		board(0, "DTD..", "....D", "..D.D", "...DD", "..DDD");
		tap(2, 2);
		tap(1, 1);
		assertTrue(game.gameOver);
	}

	@Test
	public void backAsksExitYesLeavesNoStays() {
		// In the exit dialog, blue keeps the game open and green leaves.
		game.onBackPressed();
		assertEquals("Exit", game.topText.getText().toString());
		game.blueButton.performClick();
		assertFalse(game.dialog.isShowing());
		assertFalse(game.isFinishing());
		game.onBackPressed();
		game.greenButton.performClick();
		assertTrue(game.isFinishing());
	}
}
