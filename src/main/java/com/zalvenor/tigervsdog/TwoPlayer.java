/*
 * Runs a two-player tiger-and-dogs game on a 5x5 grid, keeping the board in a Position matrix
 * (cells) that mirrors an ImageView matrix (cellViews). Tapping the side-to-move's piece calls
 * selectPiece, which shows arrows over empty neighbours. Tapping an adjacent empty cell commits
 * the move, flips currentPlayer and calls resolveMove to find captured dogs or a trapped tiger;
 * refreshBoard and updateInfo then redraw the board. Captures play killAnimation and start a
 * CellRevealTimer, and every move starts a TurnTimer; the static endTurn announces a winner once
 * gameOver is set and slides the turn arrow. One click listener serves the board and a lazily
 * built dialog for wins and back-press exit. onCreate must resolve views and arrows before
 * layoutViews and createBoard read their layout params.
 */
package com.zalvenor.tigervsdog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.utils.JR;
import com.utils.Position;

public class TwoPlayer extends Activity implements View.OnClickListener {
	/**
	 * The piece codes, screen size, typeface and scaleDimension used throughout are all read from
	 * this instance.
	 */
	JR display = JR.getInstance();
	/**
	 * Rows and columns both use boardSize, but createBoard, selectPiece, onClick and resolveMove
	 * also hard-code coordinates 0 to 4 and the twelve listed cells, so those would have to change
	 * together with it.
	 */
	int boardSize = 5;
	/**
	 * 1 means the tiger moves next and 0 means the dogs; starting at 1 gives the tiger the first
	 * move. onClick flips it as soon as a move is committed.
	 */
	int currentPlayer = 1;

	/**
	 * Both matrices are indexed [row][column]; onCreate allocates them and createBoard fills them.
	 */
	ImageView[][] cellViews;
	Position[][] cells;

	Animation killAnimation;

	boolean pieceSelected = false;
	/**
	 * Holds [row, column] of the last piece passed to selectPiece. It is not cleared after a move,
	 * so pieceSelected is what gates the next move.
	 */
	int[] selectedCell = new int[2];

	ImageView blueLine, greenLine, arrow;
	FrameLayout adBar, playingFrame, lineFrame, linesBg;
	LinearLayout topLayout, user1Layout, user2Layout, topNameLayout;
	TextView tigerText, dogText, user1Name, user2Name, vsText, killedText;
	ImageView user1Icon, user2Icon;

	String player1Name = "Player1";
	String player2Name = "Player2";
	boolean gameOver = false;

	/**
	 * onCreate rotates index k by 45*k degrees; selectPiece uses 0 for left, 1 up-left, 2 up, 3
	 * up-right, 4 right, 5 down-right, 6 down and 7 down-left.
	 */
	ImageView[] arrows = new ImageView[8];
	/**
	 * endTurn reads this to choose the slide direction; setArrowSide stores the opposite of its
	 * argument.
	 */
	boolean arrowRight = false;
	/**
	 * Cleared when a move is committed; board taps do nothing while it is false.
	 */
	boolean inputEnabled = true;

	Dialog dialog;
	TextView topText, detailText;
	Button greenButton, blueButton;
	/**
	 * dialogType keeps the kind last passed to showGameDialog, so onClick can tell which meaning
	 * the two shared buttons have.
	 */
	int dialogWin = 0, dialogExit = 1, dialogType = 0;
	String winnerName = "";
	com.google.android.gms.ads.f interstitial;

	public Handler handler;

	/**
	 * dogIndex draws a dog, tigerIndex the tiger, and any other index an empty cell.
	 */
	final void refreshBoard() {
		for (int i = 0; i < boardSize; i++) {
			for (int j = 0; j < boardSize; j++) {
				if (cells[i][j].index == display.dogIndex)
					cellViews[i][j].setImageResource(R.drawable.rounded_dog);
				else if (cells[i][j].index == display.tigerIndex)
					cellViews[i][j].setImageResource(R.drawable.rounded_tiger);
				else
					cellViews[i][j].setImageResource(0);
			}
		}
		// Every redraw ends with updateInfo, so the killed count always matches the board just
		// drawn.
		updateInfo();
	}

	private void createBoard() {
		for (int i = 0; i < boardSize; i++) {
			for (int j = 0; j < boardSize; j++) {
				// The board starts with sixteen dogs (dogIndex) on the border ring and the tiger
				// (tigerIndex) at the centre (2,2). Every other cell is empty (emptyIndex).
				cells[i][j] = new Position();

				// Initialize type and index of each cell
				if (i == 0 || i == 4 || j == 0 || j == 4)
					cells[i][j].index = display.dogIndex;
				else if (j == 2 && i == 2)
					cells[i][j].index = display.tigerIndex;
				else
					cells[i][j].index = display.emptyIndex;

				// Resolve image views
				String v = "img_" + i + "" + j;
				// Cell views are looked up by name, so row 2, column 3 resolves id img_23; the
				// layout must define img_00 through img_44.
				cellViews[i][j] = (ImageView) findViewById(getResources().getIdentifier(v, "id", getPackageName()));

				// Layout cell views
				FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) cellViews[i][j].getLayoutParams();
				imageParams.width = display.scaleDimension(display.iconSize);
				imageParams.height = display.scaleDimension(display.iconSize);

				if (i != 0) {
					// Each grid step is 136 design units (70 + 66) before scaling, so row 3 gets a
					// top margin of scaleDimension(408). Row 0 keeps the layout's own margin.
					imageParams.topMargin = display.scaleDimension(i * 70 + i * 66);
					// posX and posY store the cell centre (margin plus half the icon); selectPiece
					// places arrows relative to these values.
					cells[i][j].posY = imageParams.topMargin + display.scaleDimension(display.iconSize / 2);
				} else
					cells[i][j].posY = display.scaleDimension(display.iconSize / 2);

				if (j != 0) {
					imageParams.leftMargin = display.scaleDimension(j * 70 + j * 66);
					cells[i][j].posX = imageParams.leftMargin + display.scaleDimension(display.iconSize / 2);
				} else
					cells[i][j].posX = display.scaleDimension(display.iconSize / 2);

				// The activity is the only click listener; onClick finds the tapped cell by
				// comparing the view against every entry in cellViews.
				cellViews[i][j].setOnClickListener(this);
			}
		}
		// refreshBoard reads every cell, so it can run only after the loops above have filled the
		// whole matrix.
		refreshBoard();
	}

	private void layoutViews() {
		FrameLayout.LayoutParams imageParams;
		LinearLayout.LayoutParams layoutParams;

		int i;

		// Sizes are fractions of a 720x1280 reference screen, multiplied before dividing to limit
		// integer truncation; on a 1920-pixel-high screen this bar is 1920*102/1280 = 153 px tall.
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				display.screenHeight * 102 / 1280);
		layoutParams.topMargin = display.screenHeight * 17 / 1280;
		layoutParams.bottomMargin = display.screenHeight * 7 / 1280;
		topLayout.setLayoutParams(layoutParams);

		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = layoutParams.rightMargin = display.screenWidth * 20 / 720;
		vsText.setLayoutParams(layoutParams);

		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1f);
		// This negative left margin, together with the negative right margin on user2Layout, lets
		// each player panel reach 15/720 of the width beyond its outer side.
		layoutParams.leftMargin = -display.screenWidth * 15 / 720;
		user1Layout.setLayoutParams(layoutParams);

		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1f);
		layoutParams.rightMargin = -display.screenWidth * 15 / 720;
		user2Layout.setLayoutParams(layoutParams);

		layoutParams = new LinearLayout.LayoutParams(display.screenHeight * 70 / 1280,
				display.screenHeight * 70 / 1280);
		layoutParams.leftMargin = display.screenWidth * 30 / 720;
		layoutParams.rightMargin = display.screenWidth * 15 / 720;
		user1Icon.setLayoutParams(layoutParams);

		layoutParams = new LinearLayout.LayoutParams(display.screenHeight * 70 / 1280,
				display.screenHeight * 70 / 1280);
		layoutParams.rightMargin = display.screenWidth * 30 / 720;
		layoutParams.leftMargin = display.screenWidth * 15 / 720;
		user2Icon.setLayoutParams(layoutParams);

		user1Name.setPadding(0, 0, display.screenWidth * 15 / 720, 0);
		user2Name.setPadding(display.screenWidth * 15 / 720, 0, 0, 0);

		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = display.screenWidth * 70 / 720;
		killedText.setLayoutParams(layoutParams);

		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				display.screenHeight * 68 / 1280);
		layoutParams.topMargin = display.screenHeight * 16 / 1280;
		lineFrame.setLayoutParams(layoutParams);

		FrameLayout.LayoutParams params;

		params = new FrameLayout.LayoutParams(display.screenWidth / 2, display.screenHeight * 20 / 1280,
				Gravity.TOP | Gravity.LEFT);
		blueLine.setLayoutParams(params);

		params = new FrameLayout.LayoutParams(display.screenWidth / 2, display.screenHeight * 20 / 1280,
				Gravity.TOP | Gravity.RIGHT);
		greenLine.setLayoutParams(params);

		// The arrow keeps a 67:40 width-to-height ratio. Its 138/720 left margin is the left
		// resting spot that setArrowSide also uses and that endTurn uses as one end of the slide.
		params = new FrameLayout.LayoutParams(display.screenWidth * 67 / 720,
				display.screenWidth * 67 / 720 * 40 / 67);
		params.leftMargin = display.screenWidth * 138 / 720;
		params.gravity = Gravity.LEFT | Gravity.BOTTOM;
		arrow.setLayoutParams(params);

		// The board frame and line background are sized with scaleDimension rather than screen
		// fractions, so they match the scaled cell margins set in createBoard.
		params = new FrameLayout.LayoutParams(display.scaleDimension(615), display.scaleDimension(615));
		params.topMargin = display.screenHeight * 400 / 1280;
		params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		playingFrame.setLayoutParams(params);

		params = (FrameLayout.LayoutParams) linesBg.getLayoutParams();
		params.width = display.scaleDimension(550);
		params.height = display.scaleDimension(550);

		// Arrows take their size from arrowWidth and arrowHeight. selectPiece offsets them by the
		// same values, so the two must change together.
		for (i = 0; i < arrows.length; i++) {
			imageParams = (FrameLayout.LayoutParams) arrows[i].getLayoutParams();
			imageParams.width = display.scaleDimension(display.arrowWidth);
			imageParams.height = display.scaleDimension(display.arrowHeight);
		}
	}

	/**
	 * Builds the dialog only once and then reuses it; later calls only change the texts for the
	 * requested type, so view lookups, sizing and listeners are set up a single time.
	 */
	private void showGameDialog(int type) {
		dialogType = type;
		if (dialog == null) {
			dialog = new Dialog(this, R.style.Theme_Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_screen);
			// Because the dialog is cancelable, the back key dismisses it without going through
			// onClick.
			dialog.setCancelable(true);

			/* Resolve the dialog views */
			LinearLayout mainLayout = (LinearLayout) dialog.findViewById(R.id.main_linear);
			topText = (TextView) dialog.findViewById(R.id.top_text);
			ImageView topLine = (ImageView) dialog.findViewById(R.id.top_line);
			detailText = (TextView) dialog.findViewById(R.id.detail_text);
			ImageView bottomLine = (ImageView) dialog.findViewById(R.id.bottom_line);
			LinearLayout bottomLayout = (LinearLayout) dialog.findViewById(R.id.bottom_linear);
			greenButton = (Button) dialog.findViewById(R.id.green_btn);
			blueButton = (Button) dialog.findViewById(R.id.blue_btn);

			/* Layout the views */

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(display.screenWidth * 700 / 720,
					display.screenWidth * 700 / 720 * 445 / 700, Gravity.CENTER);
			// The dialog is 700/720 of the screen width with a 700:445 aspect, so at 720 px wide
			// it measures 700 by 445.
			mainLayout.setLayoutParams(params);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.topMargin = display.screenHeight * 15 / 1280;
			topText.setLayoutParams(layoutParams);

			layoutParams = new LinearLayout.LayoutParams(display.screenWidth * 656 / 720,
					display.screenWidth * 656 / 720 * 4 / 656);
			layoutParams.topMargin = display.screenHeight * 15 / 1280;
			layoutParams.bottomMargin = display.screenHeight * 15 / 1280;
			topLine.setLayoutParams(layoutParams);
			// Both divider lines share one LayoutParams object, and the two buttons below do the
			// same.
			bottomLine.setLayoutParams(layoutParams);

			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.bottomMargin = display.screenHeight * 15 / 1280;
			bottomLayout.setLayoutParams(layoutParams);

			layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1f);
			layoutParams.leftMargin = layoutParams.rightMargin = display.screenWidth * 15 / 720;
			detailText.setLayoutParams(layoutParams);

			layoutParams = new LinearLayout.LayoutParams(display.screenWidth * 221 / 720,
					display.screenWidth * 221 / 720 * 92 / 221);
			layoutParams.leftMargin = display.screenWidth * 15 / 720;
			layoutParams.rightMargin = display.screenWidth * 15 / 720;
			greenButton.setLayoutParams(layoutParams);
			blueButton.setLayoutParams(layoutParams);
			greenButton.setPadding(0, 0, 0, display.screenHeight * 12 / 1280);
			blueButton.setPadding(0, 0, 0, display.screenHeight * 12 / 1280);

			/* Add Typeface */
			topText.setTypeface(display.typeface);
			detailText.setTypeface(display.typeface);
			greenButton.setTypeface(display.typeface);
			blueButton.setTypeface(display.typeface);

			/* Set the text size */
			topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, display.scaleDimension(40f));
			detailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, display.scaleDimension(35f));
			greenButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, display.scaleDimension(32f));
			blueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, display.scaleDimension(32f));

			/* Set the listeners */
			blueButton.setOnClickListener(this);
			greenButton.setOnClickListener(this);
		}

		// The texts are set on every call because the single dialog alternates between its win and
		// exit meanings; any other type value leaves the previous texts in place.
		if (dialogType == dialogWin) {
			SoundManager.playWon();
			topText.setText("Congratulations!!!!");
			detailText.setText(winnerName + " win the match.");
			greenButton.setText("Home");
			blueButton.setText("Rematch");
		} else if (dialogType == dialogExit) {
			topText.setText("Exit");
			detailText.setText("Are you sure you want to quit this game?");
			greenButton.setText("Yes");
			blueButton.setText("No");
		}

		// Skipped when the activity is finishing or the dialog is already visible, so a repeated
		// back press does not show it twice.
		if (!isFinishing() && dialog != null && !dialog.isShowing())
			dialog.show();
	}

	/*
	 * Shows the winner once the game is over and slides the turn arrow to the
	 * other player.
	 */
	static void endTurn(TwoPlayer player) {
		// Player 1 is the tiger and player 2 the dogs. Because currentPlayer already names the
		// side to move next, 0 with gameOver means the tiger's move ended the game.
		if (player.currentPlayer == 0) {
			if (player.gameOver) {
				player.winnerName = "Player1 (Tiger)";
				player.showGameDialog(player.dialogWin);
			}
		} else if (player.currentPlayer == 1 && player.gameOver) {
			player.winnerName = "Player2 (Dogs)";
			player.showGameDialog(player.dialogWin);
		}

		if (player.arrowRight) {
			// 515/720 is the arrow's left edge when it rests on the right (720 - 138 - 67). At 720
			// px wide this slide is 138 - 515 = -377 px, and the other branch slides +377 px.
			float distance = player.display.screenWidth * 138 / 720 - player.display.screenWidth * 515 / 720;
			TranslateAnimation animation = new TranslateAnimation(0f, distance, 0f, 0f);
			animation.setDuration(250);
			// With fillAfter false the view jumps back once the 250 ms animation ends; the
			// runnable is posted with the same 250 ms delay, so it runs as the slide finishes.
			animation.setFillAfter(false);
			player.arrow.startAnimation(animation);
			new Handler().postDelayed(new ShowPanelRunnable(player), 250);
		} else {
			float distance = player.display.screenWidth * 515 / 720 - player.display.screenWidth * 138 / 720;
			TranslateAnimation animation = new TranslateAnimation(0f, distance, 0f, 0f);
			animation.setDuration(250);
			animation.setFillAfter(false);
			player.arrow.startAnimation(animation);
			new Handler().postDelayed(new HidePanelRunnable(player), 250);
		}
	}

	/**
	 * Starting from sixteen dogs, eight or fewer left means at least eight have been captured,
	 * which matches the x/8 shown by updateInfo. This method only ever sets gameOver and never
	 * clears it.
	 */
	final void checkGameOver() {
		int remaining = 0;
		for (int i = 0; i < boardSize; i++)
			for (int j = 0; j < boardSize; j++) {
				if (cells[i][j].index == display.dogIndex)
					remaining++;
			}

		if (remaining <= 8)
			gameOver = true;

	}

	@Override
	public void onBackPressed() {
		// Back never finishes the activity directly; it shows the exit dialog, whose green button
		// finishes it.
		showGameDialog(dialogExit);
	}

	/**
	 * Hides earlier arrows, records the cell and shows one arrow for each empty neighbour. It only
	 * displays choices; onClick checks the move again on its own.
	 */
	private void selectPiece(int i, int j) {
		hideArrows();
		selectedCell[0] = i;
		selectedCell[1] = j;
		// The twelve listed cells are exactly those whose row plus column is odd, so only cells
		// with an even sum get diagonal arrows: (2,2) may move diagonally, (2,1) may not.
		if (!((i == 1 && j == 2) || (i == 2 && j == 1) || (i == 3 && j == 2) || (i == 2 && j == 3)
				|| (i == 0 && j == 1) || (i == 0 && j == 3) || (i == 1 && j == 0) || (i == 3 && j == 0)
				|| (i == 1 && j == 4) || (i == 3 && j == 4) || (i == 4 && j == 1) || (i == 4 && j == 3))) {
			// Each bounds test runs before the neighbour is indexed, so edge cells skip any
			// direction that would leave the grid.
			if (!(i == 0 || j == 0)) {
				if (cells[i - 1][j - 1].index == display.emptyIndex) {
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) arrows[1].getLayoutParams();
					// Arrow positions are offsets from the cell centre: left-side arrows shift one
					// arrowWidth left, upper arrows two arrowHeights up, lower arrows one
					// arrowHeight down, and vertical arrows half a width left.
					params.leftMargin = (int) cells[i][j].posX - display.scaleDimension(display.arrowWidth);
					params.topMargin = (int) cells[i][j].posY - display.scaleDimension(display.arrowHeight) * 2;
					arrows[1].setVisibility(View.VISIBLE);
				}
			}
			if (!(i == boardSize - 1 || j == boardSize - 1)) {
				if (cells[i + 1][j + 1].index == display.emptyIndex) {
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) arrows[5].getLayoutParams();
					params.leftMargin = (int) cells[i][j].posX;
					params.topMargin = (int) cells[i][j].posY + display.scaleDimension(display.arrowHeight);
					arrows[5].setVisibility(View.VISIBLE);
				}
			}
			if (!(i == 0 || j == boardSize - 1)) {
				if (cells[i - 1][j + 1].index == display.emptyIndex) {
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) arrows[3].getLayoutParams();
					params.leftMargin = (int) cells[i][j].posX;
					params.topMargin = (int) cells[i][j].posY - display.scaleDimension(display.arrowHeight) * 2;
					arrows[3].setVisibility(View.VISIBLE);
				}
			}
			if (!(i == boardSize - 1 || j == 0)) {
				if (cells[i + 1][j - 1].index == display.emptyIndex) {
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) arrows[7].getLayoutParams();
					params.leftMargin = (int) cells[i][j].posX - display.scaleDimension(display.arrowWidth);
					params.topMargin = (int) cells[i][j].posY + display.scaleDimension(display.arrowHeight);
					arrows[7].setVisibility(View.VISIBLE);
				}
			}
		}
		if (!(j == 0)) {
			if (cells[i][j - 1].index == display.emptyIndex) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) arrows[0].getLayoutParams();
				params.leftMargin = (int) cells[i][j].posX - display.scaleDimension(display.arrowWidth);
				params.topMargin = (int) cells[i][j].posY - display.scaleDimension(display.arrowHeight) / 2;
				arrows[0].setVisibility(View.VISIBLE);
			}
		}
		if (!(j == boardSize - 1)) {
			if (cells[i][j + 1].index == display.emptyIndex) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) arrows[4].getLayoutParams();
				params.leftMargin = (int) cells[i][j].posX;
				params.topMargin = (int) cells[i][j].posY - display.scaleDimension(display.arrowHeight) / 2;
				arrows[4].setVisibility(View.VISIBLE);
			}
		}
		if (!(i == 0)) {
			if (cells[i - 1][j].index == display.emptyIndex) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) arrows[2].getLayoutParams();
				params.leftMargin = (int) cells[i][j].posX - display.scaleDimension(display.arrowWidth) / 2;
				params.topMargin = (int) cells[i][j].posY - display.scaleDimension(display.arrowHeight) * 2;
				arrows[2].setVisibility(View.VISIBLE);
			}
		}
		if (!(i == boardSize - 1)) {
			if (cells[i + 1][j].index == display.emptyIndex) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) arrows[6].getLayoutParams();
				params.leftMargin = (int) cells[i][j].posX - display.scaleDimension(display.arrowWidth) / 2;
				params.topMargin = (int) cells[i][j].posY + display.scaleDimension(display.arrowHeight);
				arrows[6].setVisibility(View.VISIBLE);
			}
		}
		// Set regardless of how many arrows were shown.
		pieceSelected = true;
	}

	private void hideArrows() {
		int i;
		for (i = 0; i < arrows.length; i++)
			arrows[i].setVisibility(View.GONE);
	}

	/**
	 * The two dialog buttons are checked first; any other view falls through to a search of
	 * cellViews for the tapped cell.
	 */
	public void onClick(View v) {
		/* Resolve all onclick gestures */
		if (v == blueButton) {
			SoundManager.playButton();
			if (dialogType == dialogExit) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			} else if (dialogType == dialogWin) {
				// Rematch requests an interstitial, then finishes this activity and starts a fresh
				// TwoPlayer. createBoard rebuilds the board there, so no field is reset here.
				loadInterstitial();
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				finish();
				Intent intent = new Intent(this, TwoPlayer.class);
				startActivity(intent);
			}
		} else if (v == greenButton) {
			// Green means Home after a win and Yes on exit; both request an interstitial and end
			// the activity.
			loadInterstitial();
			SoundManager.playButton();
			if (dialogType == dialogExit) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			} else if (dialogType == dialogWin) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
			finish();
		} else {

			for (int i = 0; i < boardSize; i++) {
				for (int j = 0; j < boardSize; j++) {
					// Taps after gameOver are ignored. Even on a match the full loops keep
					// running, because nothing breaks out of them.
					if (v == cellViews[i][j] && !gameOver) {
						if (inputEnabled) {
							// Tapping the mover's own piece selects it (the tiger when
							// currentPlayer is 1, a dog when it is 0); tapping the other side's
							// piece does nothing.
							if (cells[i][j].index == display.tigerIndex) {
								if (currentPlayer == 1)
									selectPiece(i, j);
							} else if (cells[i][j].index == display.dogIndex) {
								if (currentPlayer == 0)
									selectPiece(i, j);
							} else {
								boolean checkDiagonal = false;
								if ((i == 1 && j == 2) || (i == 2 && j == 1) || (i == 3 && j == 2) || (i == 2 && j == 3)
										|| (i == 0 && j == 1) || (i == 0 && j == 3) || (i == 1 && j == 0)
										|| (i == 3 && j == 0) || (i == 1 && j == 4) || (i == 3 && j == 4)
										|| (i == 4 && j == 1) || (i == 4 && j == 3)) {
									checkDiagonal = true;
								}
								// A diagonal step keeps the parity of row plus column, so testing
								// the target gives the same answer as selectPiece's test on the
								// source. A move from (2,1) to (1,2) is refused.
								if (checkDiagonal && Math.abs(selectedCell[1] - j) == 1
										&& Math.abs(selectedCell[0] - i) == 1)
									return;

								// Together with the next test this accepts only one-step moves.
								// From (2,2), the cells (2,3) and (3,3) pass; (2,4) fails because
								// neither offset is 1, and (4,3) fails this first test.
								if ((selectedCell[0] == i || selectedCell[1] == j)
										|| Math.abs(selectedCell[1] - j) <= 1 && Math.abs(selectedCell[0] - i) <= 1) {
									if ((Math.abs(selectedCell[1] - j) == 1 || Math.abs(selectedCell[0] - i) == 1)
											&& (pieceSelected)) {
										inputEnabled = false;
										// The cell states change and currentPlayer flips before
										// resolveMove, which relies on both to find the tiger and
										// pick its check.
										cells[selectedCell[0]][selectedCell[1]].index = display.emptyIndex;
										// The target cell receives the code of the side that just
										// moved: the tiger's code when currentPlayer was 1, a
										// dog's code otherwise.
										if (currentPlayer == 1) {
											currentPlayer = 0;
											SoundManager.playPlayer1();
											cells[i][j].index = display.tigerIndex;
										} else {
											currentPlayer = 1;
											SoundManager.playPlayer2();
											cells[i][j].index = display.dogIndex;
										}
										hideArrows();
										pieceSelected = false;
										resolveMove();
										/*
										 * For timeout the system to reveal the
										 * killed puppies before the next turn
										 */
										new TurnTimer(this, display.captureDelayMs + 300).start();
										// refreshBoard runs after resolveMove, so the redraw
										// includes the moved piece and any board changes made
										// there.
										refreshBoard();
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Runs after the move, once currentPlayer already names the side to move next, so the branch
	 * taken depends on who just moved. The tiger is the first cell found holding tigerIndex.
	 * int_i and int_j stay -1 if none is found.
	 */
	private void resolveMove() {
		int int_i = -1, int_j = -1;

		search: for (int ii = 0; ii < boardSize; ii++) {
			for (int jj = 0; jj < boardSize; jj++) {
				if (cells[ii][jj].index == display.tigerIndex) {
					int_i = ii;
					int_j = jj;
					break search;
				}
			}
		}

		System.out.println(">>>>>>>>> TIGER:: I=" + int_i + " J=" + int_j);
		// A non-zero value means the dogs just moved, so this branch tests whether the tiger is
		// boxed in; the else branch handles the tiger's captures.
		if (currentPlayer != 0) {
			boolean canJump = false;
			// canJump is true on the odd-sum cells, where the tiger has no diagonal moves, so its
			// four diagonal neighbours are left out of the trap test.
			if (int_i == 1 && int_j == 2 || int_i == 2 && int_j == 1 || int_i == 3 && int_j == 2 || int_i == 2
					&& int_j == 3 || int_i == 0 && int_j == 1 || int_i == 0 && int_j == 3 || int_i == 1 && int_j == 0
					|| int_i == 3 && int_j == 0 || int_i == 1 && int_j == 4 || int_i == 3 && int_j == 4 || int_i == 4
					&& int_j == 1 || int_i == 4 && int_j == 3)
				canJump = true;

			// willDie starts true. The in-bounds neighbours are tested left, up-left, up,
			// up-right, right, down-right, down, down-left, and each test sets willDie to whether
			// that cell holds a dog. Once it is false every later guard skips, and off-board
			// neighbours leave it unchanged. With the tiger at (0,0) only (0,1), (1,1) and (1,0)
			// are tested, and dogs on all three trap it.
			boolean willDie = true;
			if (int_j - 1 >= 0) {
				if (cells[int_i][int_j - 1].index == display.dogIndex)
					willDie = true;
				else
					willDie = false;
			}

			if (!canJump && willDie) {
				if (int_i - 1 >= 0 && int_j - 1 >= 0) {
					if (cells[int_i - 1][int_j - 1].index == display.dogIndex)
						willDie = true;
					else
						willDie = false;
				}
			}
			if (willDie) {
				if (int_i - 1 >= 0) {
					if (cells[int_i - 1][int_j].index == display.dogIndex)
						willDie = true;
					else
						willDie = false;
				}
			}
			if (!canJump && willDie) {
				if (int_i - 1 >= 0 && int_j + 1 <= boardSize - 1) {
					if (cells[int_i - 1][int_j + 1].index == display.dogIndex)
						willDie = true;
					else
						willDie = false;
				}
			}
			if (willDie) {
				if (int_j + 1 <= boardSize - 1) {
					if (cells[int_i][int_j + 1].index == display.dogIndex)
						willDie = true;
					else
						willDie = false;
				}
			}
			if (!canJump && willDie) {
				if (int_i + 1 <= boardSize - 1 && int_j + 1 <= boardSize - 1) {
					if (cells[int_i + 1][int_j + 1].index == display.dogIndex)
						willDie = true;
					else
						willDie = false;
				}
			}
			if (willDie) {
				if (int_i + 1 <= boardSize - 1) {
					if (cells[int_i + 1][int_j].index == display.dogIndex)
						willDie = true;
					else
						willDie = false;
				}
			}
			if (!canJump && willDie) {
				if (int_i + 1 <= boardSize - 1 && int_j - 1 >= 0) {
					if (cells[int_i + 1][int_j - 1].index == display.dogIndex)
						willDie = true;
					else
						willDie = false;
				}
			}
			// The tiger blinks and its CellRevealTimer empties the cell; gameOver marks the loss.
			// endTurn names the dogs as winners when it sees gameOver with currentPlayer 1.
			if (willDie) {
				playKillAnimation(int_i, int_j);
				gameOver = true;
			}
		} else {

			/* Check diagonals */
			if (int_i == 0 || int_i == boardSize - 1 || int_j == 0 || int_j == boardSize - 1)
				;
			else if (int_i == 1 && int_j == 2 || int_i == 2 && int_j == 1 || int_i == 3 && int_j == 2 || int_i == 2
					&& int_j == 3 || int_i == 0 && int_j == 1 || int_i == 0 && int_j == 3 || int_i == 1 && int_j == 0
					|| int_i == 3 && int_j == 0 || int_i == 1 && int_j == 4 || int_i == 3 && int_j == 4 || int_i == 4
					&& int_j == 1 || int_i == 4 && int_j == 3) {
			} else {
				// Only the interior even-sum cells (1,1), (1,3), (2,2), (3,1) and (3,3) reach this
				// point, because edge cells are excluded first and odd-sum cells take the empty
				// branch.
				System.out.println(">>>>>>>>> IF::::");
				// First diagonal
				int uppreI, upperJ, lowerI, lowerJ;
				boolean escape = false;
				// A capture needs dogs on both sides of the tiger along one line. The scans then
				// walk outward from two cells away, and any further dog on that line, on either
				// side, cancels the capture. With the tiger at (2,2) and dogs at (1,1) and (3,3),
				// both die unless (0,0) or (4,4) holds a dog.
				if (cells[int_i - 1][int_j - 1].index == display.dogIndex
						&& cells[int_i + 1][int_j + 1].index == display.dogIndex) {
					uppreI = int_i - 2;
					upperJ = int_j - 2;

					lowerI = int_i + 2;
					lowerJ = int_j + 2;

					System.out.println(">>>>>>>>> loop1:: uppreI=" + uppreI + " upperJ=" + upperJ + "....");
					// From (1,1) or (1,3) the upper scan starts off the board and never runs, so
					// only the lower side is checked.
					while (uppreI >= 0 && upperJ >= 0) {
						if (cells[uppreI][upperJ].index == display.dogIndex) {
							escape = true;
							break;
						} else {
							uppreI--;
							upperJ--;
						}
					}

					if (!escape) {
						while (lowerI <= boardSize - 1 && lowerJ <= boardSize - 1) {
							if (cells[lowerI][lowerJ].index == display.dogIndex) {
								escape = true;
								break;
							} else {
								lowerI++;
								lowerJ++;
							}
						}
					}

					if (!escape) {
						System.out.println(">>>>>>>>> loop1:: Last");
						playKillAnimation(int_i - 1, int_j - 1);
						playKillAnimation(int_i + 1, int_j + 1);
					}
				}

				// escape is reset so the first diagonal's result cannot block the second. Both
				// diagonals, the row and the column are all tested, so one move can capture
				// several pairs.
				escape = false;
				// Second diagonal
				if (cells[int_i - 1][int_j + 1].index == display.dogIndex
						&& cells[int_i + 1][int_j - 1].index == display.dogIndex) {
					uppreI = int_i - 2;
					upperJ = int_j + 2;

					lowerI = int_i + 2;
					lowerJ = int_j - 2;

					System.out.println(">>>>>>>>> loop2:: uppreI=" + uppreI + " upperJ=" + upperJ + "....");
					while (uppreI >= 0 && upperJ <= boardSize - 1) {
						if (cells[uppreI][upperJ].index == display.dogIndex) {
							escape = true;
							break;
						} else {
							uppreI--;
							upperJ++;
						}
					}

					if (!escape) {
						while (lowerI <= boardSize - 1 && lowerJ >= 0) {
							if (cells[lowerI][lowerJ].index == display.dogIndex) {
								escape = true;
								break;
							} else {
								lowerI++;
								lowerJ--;
							}
						}
					}

					if (!escape) {
						System.out.println(">>>>>>>>> loop2:: Last");
						playKillAnimation(int_i - 1, int_j + 1);
						playKillAnimation(int_i + 1, int_j - 1);
					}
				}
			}

			/* Check horizontal */
			boolean escape = false;
			// The row test applies wherever the tiger is not in column 0 or 4. Here upperI and
			// upperJ are both columns: upperI walks left from two columns before the tiger, and
			// upperJ walks right from two columns after it.
			if ((int_j - 1 >= 0) && (int_j + 1 <= boardSize - 1)) {
				if (cells[int_i][int_j - 1].index == display.dogIndex
						&& cells[int_i][int_j + 1].index == display.dogIndex) {
					int upperI, upperJ;
					upperI = int_j - 2;
					upperJ = int_j + 2;

					System.out.println(">>>>>>>>> loop1:: uppreI=" + upperI + " upperJ=" + upperJ + "....");
					// The int_i parts of these loop conditions hold for any tiger found on the
					// board; only the column index ends each scan.
					while (int_i >= 0 && upperI >= 0) {
						if (cells[int_i][upperI].index == display.dogIndex) {
							escape = true;
							break;
						} else {
							upperI--;
						}
					}

					if (!escape) {
						while (int_i <= boardSize - 1 && upperJ <= boardSize - 1) {
							if (cells[int_i][upperJ].index == display.dogIndex) {
								escape = true;
								break;
							} else {
								upperJ++;
							}
						}
					}

					// A tiger moving to (2,2) with dogs at (2,1) and (2,3), and neither (2,0) nor
					// (2,4) holding a dog, captures both; a dog at (2,0) saves them.
					if (!escape) {
						System.out.println(">>>>>>>>> loop1:: Last");
						playKillAnimation(int_i, int_j - 1);
						playKillAnimation(int_i, int_j + 1);
					}
				}
			}

			/* Check vertical */
			escape = false;
			// The same rule is applied along the column. upperI steps through the rows above and
			// below the tiger; upperJ stays at the tiger's column and appears only in the loop
			// conditions.
			if ((int_i - 1 >= 0) && (int_i + 1 <= boardSize - 1)) {
				if (cells[int_i - 1][int_j].index == display.dogIndex
						&& cells[int_i + 1][int_j].index == display.dogIndex) {
					int upperI, upperJ;
					upperI = int_i - 2;
					upperJ = int_j;

					System.out.println(">>>>>>>>> loop1:: uppreI=" + upperI + " upperJ=" + upperJ + "....");
					while (upperI >= 0 && upperJ >= 0) {
						if (cells[upperI][int_j].index == display.dogIndex) {
							escape = true;
							break;
						} else {
							upperI--;
						}
					}

					if (!escape) {
						upperI = int_i + 2;
						upperJ = int_j;

						while (upperI <= boardSize - 1 && upperJ <= boardSize - 1) {
							if (cells[upperI][int_j].index == display.dogIndex) {
								escape = true;
								break;
							} else {
								upperI++;
							}
						}
					}

					if (!escape) {
						System.out.println(">>>>>>>>> loop1:: Last");
						playKillAnimation(int_i - 1, int_j);
						playKillAnimation(int_i + 1, int_j);
					}
				}
			}
		}
	}

	/**
	 * Each captured cell gets its own CellRevealTimer of display.captureDelayMs, 300 ms shorter than
	 * the TurnTimer started after a move.
	 */
	private void playKillAnimation(int i, int j) {
		// Every captured cell plays the single killAnimation instance loaded in onCreate.
		cellViews[i][j].startAnimation(killAnimation);
		/*
		 * For timeout the system to reveal the killed puppies before the next
		 * turn
		 */
		new CellRevealTimer(this, display.captureDelayMs, i, j).start();
	}

	private void updateInfo() {
		user1Name.setText("" + player1Name);
		user2Name.setText("" + player2Name);

		int k = 0;
		for (int i = 0; i < boardSize; i++)
			for (int j = 0; j < boardSize; j++)
				k = cells[i][j].index == display.dogIndex ? ++k : k;
		// Killed is sixteen minus the dogs still on the board, so 11 dogs show Killed: 5/8. The 8
		// matches the limit that checkGameOver tests.
		int killed = 16 - k;
		killedText.setText("Killed: " + killed + "/" + 8);
	}

	/**
	 * true puts the arrow 138/720 of the width from the left edge (207 px on a 1080-px screen) and
	 * stores arrowRight as false; false puts it the same distance from the right edge and stores
	 * true. endTurn reads that flag to slide the arrow toward the other side.
	 */
	final void setArrowSide(boolean right) {
		if (right) {
			arrowRight = false;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(display.screenWidth * 67 / 720,
					display.screenWidth * 67 / 720 * 40 / 67);
			params.leftMargin = display.screenWidth * 138 / 720;
			params.gravity = Gravity.LEFT | Gravity.BOTTOM;
			arrow.setLayoutParams(params);
		} else {
			arrowRight = true;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(display.screenWidth * 67 / 720,
					display.screenWidth * 67 / 720 * 40 / 67);
			params.rightMargin = display.screenWidth * 138 / 720;
			params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			arrow.setLayoutParams(params);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playing_screen);

		/* Initialize the arrays */
		cells = new Position[boardSize][boardSize];
		// Both matrices must exist before createBoard fills them.
		cellViews = new ImageView[boardSize][boardSize];

		/* Keep the screen always on */
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		/* Inititalize the animations */
		killAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_animation_kill);

		int i;
		// Arrow views are found by name, arrow_00 through arrow_07, and must be resolved before
		// layoutViews and hideArrows read every entry.
		for (i = 0; i < arrows.length; i++) {
			arrows[i] = (ImageView) findViewById(
					getResources().getIdentifier("arrow_0" + i, "id", getPackageName()));
			arrows[i].setImageResource(R.drawable.arrrow_direction);
		}

		// Index k is turned 45*k degrees to match the direction selectPiece assigns to that index.
		arrows[1].setRotation(45);
		arrows[2].setRotation(90);
		arrows[3].setRotation(135);
		arrows[4].setRotation(180);
		arrows[5].setRotation(225);
		arrows[6].setRotation(270);
		arrows[7].setRotation(315);

		/* Resolve all views */
		linesBg = (FrameLayout) findViewById(R.id.lines_bg);
		playingFrame = (FrameLayout) findViewById(R.id.playing_frame);
		topNameLayout = (LinearLayout) findViewById(R.id.top_name_linear);
		topLayout = (LinearLayout) findViewById(R.id.top_linear);
		user1Layout = (LinearLayout) findViewById(R.id.user1_linear);
		user2Layout = (LinearLayout) findViewById(R.id.user2_linear);
		tigerText = (TextView) findViewById(R.id.tiger_text);
		dogText = (TextView) findViewById(R.id.dog_text);
		user1Name = (TextView) findViewById(R.id.user1_name);
		vsText = (TextView) findViewById(R.id.vs_text);
		user2Name = (TextView) findViewById(R.id.user2_name);
		killedText = (TextView) findViewById(R.id.killed);
		user1Icon = (ImageView) findViewById(R.id.user1_icon);
		user2Icon = (ImageView) findViewById(R.id.user2_icon);
		blueLine = (ImageView) findViewById(R.id.blue_line);
		greenLine = (ImageView) findViewById(R.id.green_line);
		arrow = (ImageView) findViewById(R.id.arrow);
		lineFrame = (FrameLayout) findViewById(R.id.line_frame);
		adBar = (FrameLayout) findViewById(R.id.ad_bar);

		user1Name.setSelected(true);
		user2Name.setSelected(true);

		/* Add Typeface */
		tigerText.setTypeface(display.typeface);
		dogText.setTypeface(display.typeface);
		user1Name.setTypeface(display.typeface);
		user2Name.setTypeface(display.typeface);
		vsText.setTypeface(display.typeface);
		killedText.setTypeface(display.typeface);

		tigerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, display.scaleDimension(45f));
		dogText.setTextSize(TypedValue.COMPLEX_UNIT_PX, display.scaleDimension(45f));
		user1Name.setTextSize(TypedValue.COMPLEX_UNIT_PX, display.scaleDimension(30f));
		user2Name.setTextSize(TypedValue.COMPLEX_UNIT_PX, display.scaleDimension(30f));
		vsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, display.scaleDimension(35f));
		killedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, display.scaleDimension(35f));

		// layoutViews needs every view above resolved and the arrows already set up.
		layoutViews();

		user1Icon.setOnClickListener(this);
		hideArrows();
		// The handler is created here so it exists before the banner listener that receives it.
		handler = new Handler(new AdVisibilityHandler(TwoPlayer.this));
		createBoard();
		// Resets the arrow to the left side with arrowRight false, the same position layoutViews
		// gave it.
		setArrowSide(true);
		updateInfo();

		/* Hide the ad bar */
		adBar.setVisibility(View.GONE);

		/* Create the banner view */

		FrameLayout frame = adBar;
		// The banner is built in code and added to adBar, which was just hidden; its listener
		// receives the handler created above.
		e_2 adView = new e_2(this);
		adView.a(getResources().getString(R.string.banner_id));
		adView.a(d_2.g);
		adView.a(new BannerAdListener(this, handler));
		frame.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
		/*
		 * Initiate a generic request to load it with an ad
		 */
		adView.a(new c_2().a());
	}

	private void loadInterstitial() {

		// Each call replaces interstitial with a new instance, configured from the interstitial_id
		// string resource and given a ControlledView listener bound to this activity.
		interstitial = new com.google.android.gms.ads.f(this);
		interstitial.a(getResources().getString(R.string.interstitial_id));
		interstitial.a(new c_2().a());
		interstitial.a(new ControlledView(TwoPlayer.this, this));
	}
}
