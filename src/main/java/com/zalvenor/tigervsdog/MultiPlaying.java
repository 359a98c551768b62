/*
 * Runs one two-player game of a tiger piece against sixteen dog pieces on a 5x5 grid, keeping
 * piece codes in cells and mirroring them into the cellViews images. onCreate either lays out a
 * fresh board or rebuilds one from the JSON intent extra, then decides which side is local and
 * whose move it is. Board taps in onClick select a piece, show arrows through highlightMoves, move
 * the piece, flip turn, run resolveMove for captures or a trapped tiger, and redraw. sendMove
 * flattens the board into JSON and posts it to SecondActivity.messageHandler, and showGameDialog
 * builds one reusable end/quit dialog whose buttons come back through onClick.
 */
package com.zalvenor.tigervsdog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Toast;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.utils.JR;
import com.utils.Position;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener serves the 25 cell views, both dialog buttons and user1Icon; onClick tells them
 * apart by comparing the clicked view against the stored references.
 */
public class MultiPlaying extends Activity implements View.OnClickListener{
	
	TextView tigerText, dogText, user1Name, vsText, user2Name, killedText;
	ImageView user1Icon, user2Icon, blueLine, greenLine, arrow;
	Button greenButton, blueButton;
	FrameLayout adBar, lineFrame, linesBg, playingFrame;
	LinearLayout topNameLinear, topLinear, user1Linear, user2Linear;
	com.google.android.gms.ads.f interstitialAd;
	Dialog resultDialog;
	TextView topText, detailText;
	Animation killAnimation;
	ImageView[] arrows;
	/**
	 * Shared singleton that supplies screen size, scaling, piece codes, message codes and ad
	 * counters to every method here.
	 */
	JR app = JR.getInstance();
	
	/**
	 * Both grids are indexed [row][column]. cells holds the piece code and the pixel centre that
	 * highlightMoves uses to place arrows, and cellViews holds the matching image.
	 */
	ImageView[][] cellViews;
	Position[][] cells;
	/**
	 * turn 1 means the tiger moves next and 0 means a dog moves next; onClick flips it after each
	 * move. Many checks use the literals 0 and 4 instead of boardSize.
	 */
	int boardSize = 5, turn = 1;
	boolean pieceSelected = false;
	/**
	 * Row and column of the piece last passed to highlightMoves; onClick measures a tapped empty
	 * cell's distance from it to accept or refuse a move.
	 */
	int[] selectedCell = new int[2];
	
	/**
	 * Returns the text before the first space, so "Ann Lee" gives "Ann"; input without a space
	 * comes back whole, and input that starts with a space gives an empty string.
	 */
	public static String firstToken(String input) {
		if (input.contains(" "))
			return input.substring(0, input.indexOf(" "));
		else
			return input;
    }
	
	/**
	 * Binds the view whose id name is "img_" plus row and column (row 2, column 3 gives img_23),
	 * sizes it and stores its centre in cells[i][j]. That Position must already exist. Each step
	 * away from row or column 0 adds 136 reference units (70 + 66) before scaling.
	 */
	private void setupCell(int i, int j) {
		cellViews[i][j] = (ImageView) findViewById(getResources().getIdentifier("img_" + i + j, "id", getPackageName()));
		
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cellViews[i][j].getLayoutParams();
		params.width = app.scaleDimension(app.iconSize);
		params.height = app.scaleDimension(app.iconSize);
		
		if (i != 0) {
			// Example: i = 2 gives a top margin of scaleDimension(272), and posY is that margin
			// plus half the scaled icon size.
			params.topMargin = app.scaleDimension(i * 70 + i * 66);
			cells[i][j].posY = params.topMargin + app.scaleDimension(app.iconSize/2);
		} else {
			cells[i][j].posY = app.scaleDimension(app.iconSize/2);
		}
		
		if (j != 0) {
			params.leftMargin = app.scaleDimension(j * 70 + j * 66);
			cells[i][j].posX = params.leftMargin + app.scaleDimension(app.iconSize/2);
		} else {
			cells[i][j].posX = app.scaleDimension(app.iconSize /2);
		}
		
		// Registering here is what makes the cell taps reach onClick; cells that never pass
		// through setupCell stay unclickable.
		cellViews[i][j].setOnClickListener(this);
	}
	
	/**
	 * dialogType remembers which prompt is showing, so onClick can give the same two buttons a
	 * different meaning for each.
	 */
	int DIALOG_GAME_OVER = 0, DIALOG_GAME_QUIT = 1, dialogType = DIALOG_GAME_OVER;
    
	 /**
	  * The dialog and its views are built and sized only on the first call and then reused; later
	  * calls only change dialogType and the texts. Callers set playerLost and winnerName before
	  * asking for DIALOG_GAME_OVER.
	  */
	 final void showGameDialog(int dt){
	    	dialogType = dt;
	    	
	    	if (resultDialog == null){
	    		resultDialog = new Dialog(this, R.style.Theme_Transparent);
				resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				resultDialog.setContentView(R.layout.dialog_screen);
				resultDialog.setCancelable(true);
				
				LinearLayout mainLinear = (LinearLayout) resultDialog.findViewById(R.id.main_linear); 
				topText = (TextView) resultDialog.findViewById(R.id.top_text);
				ImageView topLine = (ImageView) resultDialog.findViewById(R.id.top_line);
				detailText = (TextView) resultDialog.findViewById(R.id.detail_text);
				ImageView bottomLine = (ImageView) resultDialog.findViewById(R.id.bottom_line);
				LinearLayout bottomLinear = (LinearLayout) resultDialog.findViewById(R.id.bottom_linear);
				greenButton = (Button) resultDialog.findViewById(R.id.green_btn); 
				blueButton = (Button) resultDialog.findViewById(R.id.blue_btn);
				
				//LAYOUTING STARTS
				float actualWidth = 700, actualHeight = 445;
				// Sizes scale from a 720-wide reference and keep the 700x445 aspect. For a
				// 1080-pixel-wide screen: 1080 * 700 / 720 = 1050 wide, and 1050 * 445 / 700 = 667
				// high after integer division.
				int layoutWidth = (app.screenWidth * (int)actualWidth) / 720, layoutHeight = (layoutWidth * (int)actualHeight) 
						/ (int)actualWidth;
				FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(layoutWidth, layoutHeight, Gravity.CENTER);
				mainLinear.setLayoutParams(mainParams);
				
				// The float variables are reused to carry the WRAP_CONTENT constant, which is cast
				// back to int without change.
				actualWidth = LinearLayout.LayoutParams.WRAP_CONTENT; actualHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
				LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams((int)actualWidth, (int)actualHeight);
				textParams.topMargin = (app.screenHeight * 15) / 1280;
				topText.setLayoutParams(textParams);
				
				actualWidth = 656; actualHeight = 4;
				layoutWidth = (app.screenWidth * (int)actualWidth) / 720; 
				layoutHeight = (layoutWidth * (int)actualHeight) / (int)actualWidth;
				LinearLayout.LayoutParams topLineParams = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
				topLineParams.topMargin = (app.screenHeight * 15) / 1280;
				topLineParams.bottomMargin = (app.screenHeight * 15) / 1280;
				topLine.setLayoutParams(topLineParams);
				// Both divider lines share one params object, so they always get the same size and
				// margins.
				bottomLine.setLayoutParams(topLineParams);
				
				actualWidth = LinearLayout.LayoutParams.WRAP_CONTENT; actualHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
				LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams((int)actualWidth, (int)actualHeight);
				textViewParams.bottomMargin = (app.screenHeight * 15) / 1280;
				bottomLinear.setLayoutParams(textViewParams);
				
				actualWidth = LinearLayout.LayoutParams.MATCH_PARENT; actualHeight = LinearLayout.LayoutParams.MATCH_PARENT;
				// The weight of 1 lets the detail text take whatever height the title, the lines
				// and the buttons leave over.
				LinearLayout.LayoutParams detailTextParams = new LinearLayout.LayoutParams((int)actualWidth, (int)actualHeight, 1);
				detailTextParams.leftMargin = (app.screenWidth * 15) /720;
				detailTextParams.rightMargin = (app.screenWidth * 15) /720;
				detailText.setLayoutParams(detailTextParams);
				
				actualWidth = 221; actualHeight = 92;
				layoutWidth = (app.screenWidth * (int)actualWidth) / 720; 
				layoutHeight = (layoutWidth * (int)actualHeight) / (int)actualWidth;
				LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
				buttonParams.leftMargin = (app.screenWidth * 15) / 720;
				buttonParams.rightMargin = (app.screenWidth * 15) / 720;
				greenButton.setLayoutParams(buttonParams);
				blueButton.setLayoutParams(buttonParams);
				
				// Vertical spacing scales against a 1280-high reference; on a 1920-high screen 12
				// * 1920 / 1280 = 18 pixels.
				int buttonPad = (app.screenHeight * 12) / 1280;
				greenButton.setPadding(0, 0, 0, buttonPad);
				blueButton.setPadding(0, 0, 0, buttonPad);
				//LAYOUTING ENDS
				
				topText.setTypeface(app.typeface);
				detailText.setTypeface(app.typeface);
				greenButton.setTypeface(app.typeface);
				blueButton.setTypeface(app.typeface);
				
				topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleDimension(40.0f));
				detailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleDimension(35.0f));
				greenButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleDimension(32.0f));
				blueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleDimension(32.0f));
				
				blueButton.setOnClickListener(this);
				greenButton.setOnClickListener(this);
			}
			
	    	// On game over a fresh interstitial is loaded and the win sound plays for both
	    	// outcomes; only the title uses playerLost.
	    	if (dialogType == DIALOG_GAME_OVER){
	    		loadInterstitial();
	    		SoundManager.playWon();
	    		System.out.println("<<< DIALOG_GAME_OVER");
	    		if (playerLost)
	    			topText.setText("You Lost!!!!");
	    		else
	    			topText.setText("You Win!!!!");
	    		
	    		detailText.setText("Congratulations to " + winnerName + " for win this match.");
	    		greenButton.setText("Home");
	    		blueButton.setText("Rematch");
	    		
	    	} else if (dialogType == DIALOG_GAME_QUIT){
	    		System.out.println("<<< DIALOG_GAME_QUIT");
	    		topText.setText("Exit");
	    		detailText.setText("Are you sure you want to quit this game?");
	    		greenButton.setText("Yes");
	    		blueButton.setText("No");
	    	} 
	    	
			// The dialog is shown only while the activity is not finishing and not already showing
			// it, so repeated calls never stack a second copy.
			if (!isFinishing()) {
				if (resultDialog != null)
					if (!resultDialog.isShowing())
						resultDialog.show();
			}
	    }
	
	/**
	 * Clears the old arrows, records the selection and reveals one arrow for each adjacent empty
	 * cell. Arrow slots run 0 left, 1 up-left, 2 up, 3 up-right, 4 right, 5 down-right, 6 down, 7
	 * down-left.
	 */
	private void highlightMoves(int i, int j) {
		hideArrows(); selectedCell[0] = i; selectedCell[1] = j;
		
		// The twelve listed cells are exactly the cells whose row plus column is odd; those cells
		// get no diagonal arrows, only the four straight ones below.
		if (i == 1 && j == 2 || i == 2 && j == 1 || i == 3 && j == 2 || i == 2 && j == 3 || i == 0 && j == 1 || i == 0 && j == 3 || i == 1 && j == 0 || i == 3 && j == 0 || i == 1 && j == 4 || i == 3 && j == 4 || i == 4 && j == 1 || i == 4 && j == 3) {
			
		} else {
			// Each diagonal test first checks the board edge, so the neighbour index stays inside
			// 0..4 before cells is read.
			if (i != 0 && j != 0) {
				if (cells[i -1][j - 1].index == app.emptyIndex) {
					FrameLayout.LayoutParams params  = (FrameLayout.LayoutParams) arrows[1].getLayoutParams();
					// arrowWidth and arrowHeight are the arrow size that layoutViews sets.
					// Subtracting the width puts the arrow's right edge on the cell centre.
					params.leftMargin = ((int)cells[i][j].posX) - app.scaleDimension(app.arrowWidth);
					params.topMargin = ((int)cells[i][j].posY) - app.scaleDimension(app.arrowHeight) * 2;
					
					arrows[1].setVisibility(View.VISIBLE);
				}
			}

			if (i != boardSize - 1 && j != boardSize - 1) {
				if (cells[i + 1][j + 1].index == app.emptyIndex) {
					FrameLayout.LayoutParams params  = (FrameLayout.LayoutParams) arrows[5].getLayoutParams();
					// For down-right the arrow's left edge sits on the cell centre and its top one
					// arrow height below it.
					params.leftMargin = ((int)cells[i][j].posX);
					params.topMargin = ((int)cells[i][j].posY) + app.scaleDimension(app.arrowHeight);
					
					arrows[5].setVisibility(View.VISIBLE);
				}
			}

			if (i != 0 && j != boardSize - 1) {
				if (cells[i - 1][j + 1].index == app.emptyIndex) {
					FrameLayout.LayoutParams params  = (FrameLayout.LayoutParams) arrows[3].getLayoutParams();
					params.leftMargin = ((int)cells[i][j].posX);
					params.topMargin = ((int)cells[i][j].posY) - app.scaleDimension(app.arrowHeight) * 2;
					
					arrows[3].setVisibility(View.VISIBLE);
				}
			}

			if (i != boardSize - 1 && j != 0) {
				if (cells[i + 1][j - 1].index == app.emptyIndex) {
					FrameLayout.LayoutParams params  = (FrameLayout.LayoutParams) arrows[7].getLayoutParams();
					params.leftMargin = ((int)cells[i][j].posX) - app.scaleDimension(app.arrowWidth);
					params.topMargin = ((int)cells[i][j].posY) + app.scaleDimension(app.arrowHeight);
					
					arrows[7].setVisibility(View.VISIBLE);
				}
			}
		}

		// The straight directions apply to every cell; left and right arrows are centred
		// vertically on the cell by subtracting half the arrow height.
		if (j != 0) {
			if (cells[i][j - 1].index == app.emptyIndex) {
				FrameLayout.LayoutParams params  = (FrameLayout.LayoutParams) arrows[0].getLayoutParams();
				params.leftMargin = (((int)cells[i][j].posX) - app.scaleDimension(app.arrowWidth));
				params.topMargin = (((int)cells[i][j].posY) - app.scaleDimension(app.arrowHeight) / 2);
				
				arrows[0].setVisibility(View.VISIBLE);
			}
		}

		if (j != boardSize - 1) {
			if (cells[i][j + 1].index == app.emptyIndex) {
				FrameLayout.LayoutParams params  = (FrameLayout.LayoutParams) arrows[4].getLayoutParams();
				params.leftMargin = (((int)cells[i][j].posX));
				params.topMargin = (((int)cells[i][j].posY) - app.scaleDimension(app.arrowHeight) / 2);
				
				arrows[4].setVisibility(View.VISIBLE);
			}
		}

		if (i != 0) {
			if (cells[i -1][j].index == app.emptyIndex) {
				FrameLayout.LayoutParams params  = (FrameLayout.LayoutParams) arrows[2].getLayoutParams();
				// Up and down arrows are centred horizontally by subtracting half the arrow width.
				params.leftMargin = (((int)cells[i][j].posX) - app.scaleDimension(app.arrowWidth) / 2);
				params.topMargin = (((int)cells[i][j].posY) - app.scaleDimension(app.arrowHeight) * 2);
				
				arrows[2].setVisibility(View.VISIBLE);
			}
		}

		if (i != boardSize - 1) {
			if (cells[i + 1][j].index == app.emptyIndex) {
				FrameLayout.LayoutParams params  = (FrameLayout.LayoutParams) arrows[6].getLayoutParams();
				params.leftMargin = (((int)cells[i][j].posX) - app.scaleDimension(app.arrowWidth) / 2);
				params.topMargin = (((int)cells[i][j].posY) + app.scaleDimension(app.arrowHeight));
				
				arrows[6].setVisibility(View.VISIBLE);
			}
		}
	
		// The flag is set even when no arrow was shown, so a later tap on a non-adjacent empty
		// cell is still refused only by onClick's distance checks.
		pieceSelected = true;
	}
	
	//SEND BOARD STATE OF THE LAST MOVE
	static void sendMove(MultiPlaying playing) {
		// Static helper that reports the current board for the given activity. turn 0 marks
		// player1 as the side that clicked, turn 1 marks player2, and any other value sends
		// nothing. The 25 codes are flattened row by row, so index = row * 5 + column; restoreGame
		// and restoreBoard read them back the same way.
		if (playing.turn == 0) {
			JSONObject jsonObj = new JSONObject();
			JSONObject player1Obj = new JSONObject();
			JSONObject player2Obj = new JSONObject();
			JSONArray board = new JSONArray();
			for (int i = 0; i < playing.boardSize; i++) {
				for (int j = 0; j < playing.boardSize; j++) {
					board.put(playing.cells[i][j].index);
				}
			}
			
			try {
				player1Obj.put("clicked", true);
				// The win marker and winner_name are added only when gameOver is already true, so
				// checkGameOver or resolveMove must run before this.
				if (playing.gameOver) {
					player1Obj.put("win", 1);
					jsonObj.put("winner_name", playing.player1Name);
				}
				jsonObj.put("player1", player1Obj);
				jsonObj.put("player2", player2Obj);
				jsonObj.put("player1_name", playing.player1Name);
				jsonObj.put("player2_name", playing.player2Name);
				jsonObj.put("board", board);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			Message message = new Message();
			// The message code is requestCodeWin once the game is over and requestCodeMove
			// otherwise, so the receiver can tell a finishing move apart.
			if (!playing.gameOver)
				message.what = playing.app.requestCodeMove;
			else
				message.what = playing.app.requestCodeWin;
			message.obj = jsonObj;
			SecondActivity.messageHandler.sendMessage(message);
			
			// The sender of the finishing move sees the win dialog with playerLost false.
			if (playing.gameOver) {
				playing.winnerName = playing.player1Name;
				playing.playerLost = false;
				playing.showGameDialog(playing.DIALOG_GAME_OVER);
			}
		} else if (playing.turn == 1) {
			JSONObject jsonObj = new JSONObject();
			JSONObject player1Obj = new JSONObject();
			JSONObject player2Obj = new JSONObject();
			JSONArray board = new JSONArray();
			for (int i = 0; i < playing.boardSize; i++) {
				for (int j = 0; j < playing.boardSize; j++) {
					board.put(playing.cells[i][j].index);
				}
			}
			
			try {
				player2Obj.put("clicked", true);
				if (playing.gameOver) {
					player2Obj.put("win", 2);
					jsonObj.put("winner_name", playing.player2Name);
				}
				jsonObj.put("player1", player1Obj);
				jsonObj.put("player2", player2Obj);
				jsonObj.put("player1_name", playing.player1Name);
				jsonObj.put("player2_name", playing.player2Name);
				jsonObj.put("board", board);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			Message message = new Message();
			if (!playing.gameOver)
				message.what = playing.app.requestCodeMove;
			else
				message.what = playing.app.requestCodeWin;
			message.obj = jsonObj;
			SecondActivity.messageHandler.sendMessage(message);
			
			if (playing.gameOver) {
				playing.winnerName = playing.player2Name;
				playing.playerLost = false;
				playing.showGameDialog(playing.DIALOG_GAME_OVER);
			}
		}
		// Runs after either branch, so the turn arrow moves even when the game just ended.
		playing.animateArrow();
	}
	
	/**
	 * Names go through string concatenation, so a null name shows as "null".
	 */
	private void updateScore(){
		user1Name.setText("" + player1Name);
		user2Name.setText("" + player2Name);
		
		int dogCount = 0;
		for (int i = 0; i < boardSize; i++) {
			for (int j = 0; j < boardSize; j++) {
				if (cells[i][j].index == app.dogIndex)
					dogCount++;
			}
		}
		// The board starts with 16 dogs, so 13 dogs left shows "Killed: 3/8"; the 8 matches
		// checkGameOver, which ends the game at 8 or fewer dogs.
		killedText.setText("Killed: " + (16 - dogCount) + "/8");
	}
	
	/**
	 * Does not change the cell's code itself; it starts the shared kill animation and a
	 * MultiPlayingCellTimer for that cell with a delay of captureDelayMs.
	 */
	private void playKillAnimation(int i, int j) {
		cellViews[i][j].startAnimation(killAnimation);
		
		new MultiPlayingCellTimer(MultiPlaying.this, app.captureDelayMs, i, j).start();
	}
	
	/**
	 * Sizes the header, the player panels, the turn arrow, the board frame and the direction
	 * arrows against a 720x1280 reference. For a 1920-high screen the top bar is 1920 * 102 / 1280
	 * = 153 pixels high.
	 */
	private void layoutViews() {
		//LAYOUTING STARTS
		int actualHeight = 102;
		int layoutHeight = (app.screenHeight * actualHeight) / 1280; 
		LinearLayout.LayoutParams topLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutHeight);
		topLinearParams.topMargin = (app.screenHeight * 17) /1280;
		topLinearParams.bottomMargin = (app.screenHeight * 7) /1280;
		topLinear.setLayoutParams(topLinearParams);
		
		LinearLayout.LayoutParams vsTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		vsTextParams.leftMargin = (app.screenWidth * 20) / 720;
		vsTextParams.rightMargin = (app.screenWidth * 20) / 720;
		vsText.setLayoutParams(vsTextParams);
		
		LinearLayout.LayoutParams user1LinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		// The negative margins pull the two player panels 15 reference units outward, past the
		// row's edges.
		user1LinearParams.leftMargin = -(app.screenWidth * 15) / 720;
		user1Linear.setLayoutParams(user1LinearParams); 
		
		LinearLayout.LayoutParams user2LinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		user2LinearParams.rightMargin = -(app.screenWidth * 15) / 720;
		user2Linear.setLayoutParams(user2LinearParams); 
		
		actualHeight = 70;
		layoutHeight = (app.screenHeight * actualHeight) / 1280; 
		LinearLayout.LayoutParams user1IconParams = new LinearLayout.LayoutParams(layoutHeight, layoutHeight);
		user1IconParams.leftMargin = (app.screenWidth * 30) / 720;
		user1IconParams.rightMargin = (app.screenWidth * 15) / 720;
		user1Icon.setLayoutParams(user1IconParams);
		
		LinearLayout.LayoutParams user2IconParams = new LinearLayout.LayoutParams(layoutHeight, layoutHeight);
		user2IconParams.rightMargin = (app.screenWidth * 30) / 720;
		user2IconParams.leftMargin = (app.screenWidth * 15) / 720;
		user2Icon.setLayoutParams(user2IconParams);
		
		int user12Pad = (app.screenWidth * 15) / 720;
		user1Name.setPadding(0, 0, user12Pad, 0);
		user2Name.setPadding(user12Pad, 0, 0, 0);
		
		LinearLayout.LayoutParams killTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		killTextParams.leftMargin = (app.screenWidth * 70) / 720;
		killedText.setLayoutParams(killTextParams);
		
		actualHeight = 68;
		layoutHeight = (app.screenHeight * actualHeight) / 1280;
		LinearLayout.LayoutParams lineFrameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutHeight);
		lineFrameParams.topMargin = (app.screenHeight * 16) / 1280;
		lineFrame.setLayoutParams(lineFrameParams);
		
		actualHeight = 20;		
		layoutHeight = (app.screenHeight * actualHeight) / 1280;
		int layoutWidth = (app.screenWidth / 2);
		FrameLayout.LayoutParams blueLineParams = new FrameLayout.LayoutParams(layoutWidth, layoutHeight, Gravity.LEFT | Gravity.TOP);
		blueLine.setLayoutParams(blueLineParams);
		
		FrameLayout.LayoutParams greenLineParams = new FrameLayout.LayoutParams(layoutWidth, layoutHeight, Gravity.RIGHT | Gravity.TOP);
		greenLine.setLayoutParams(greenLineParams);
		
		// The turn arrow keeps a 67x40 aspect and starts 138 units from the left, the same spot
		// setArrowSide(true) uses.
		layoutWidth = (app.screenWidth * 67) /720;
		layoutHeight = (layoutWidth * 40) / 67;
		FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(layoutWidth, layoutHeight, Gravity.LEFT | Gravity.BOTTOM);
		arrowParams.leftMargin = (app.screenWidth * 138) /720;
		arrow.setLayoutParams(arrowParams);
		
		// actualHeight is reused to hold an already scaled pixel size, giving a square board frame
		// of scaleDimension(615).
		actualHeight = app.scaleDimension(615);
		FrameLayout.LayoutParams playingFrameParams = new FrameLayout.LayoutParams(actualHeight, actualHeight, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		playingFrameParams.topMargin = (app.screenHeight * 400) / 1280;
		playingFrame.setLayoutParams(playingFrameParams);
		
		actualHeight = 550;
		// The existing params object is changed in place; no new LayoutParams is set on linesBg.
		FrameLayout.LayoutParams linesBgParams = (FrameLayout.LayoutParams) linesBg.getLayoutParams();
		linesBgParams.width = app.scaleDimension(actualHeight);
		linesBgParams.height = app.scaleDimension(actualHeight);
		
		// Every direction arrow gets the same arrowWidth x arrowHeight size. highlightMoves
		// positions arrows on that assumption.
		for (int i = 0; i < arrows.length; i++) {
			FrameLayout.LayoutParams arrowsParam = (FrameLayout.LayoutParams)arrows[i].getLayoutParams();
			arrowsParam.width = app.scaleDimension(app.arrowWidth); 
			arrowsParam.height = app.scaleDimension(app.arrowHeight);
		}
		//LAYOUTING ENDS
	}
	
	boolean arrowOnRight = false;
	/**
	 * Slides the turn arrow by the distance between the 138 and 515 reference positions, leftward
	 * when arrowOnRight is true and rightward when it is false. On a 1080-wide screen that is 772
	 * - 207 = 565 pixels. With fill-after off the view returns to its layout position when the 250
	 * ms animation ends, and a ShowBoardTask or HideBoardTask is posted for that same moment.
	 */
	final void animateArrow(){
		if (arrowOnRight){
			float toX = (app.screenWidth * 138) /720 - (app.screenWidth * 515) /720;
			TranslateAnimation animation = new TranslateAnimation(0.0f, toX, 0.0f, 0.0f);
	        			
			animation.setDuration(250);
			animation.setFillAfter(false);
			arrow.startAnimation(animation);
			
			// new Handler() binds to the calling thread's Looper, so this method has to run on a
			// thread that has one, such as the UI thread.
			Handler handler = new Handler();
			handler.postDelayed(new ShowBoardTask(MultiPlaying.this), 250);
		} else {
			float toX = (app.screenWidth * 515) /720 - (app.screenWidth * 138) /720;
			TranslateAnimation animation = new TranslateAnimation(0.0f, toX, 0.0f, 0.0f);
					
			animation.setDuration(250);
			animation.setFillAfter(false);
			arrow.startAnimation(animation);
			
			Handler handler = new Handler();
			handler.postDelayed(new HideBoardTask(MultiPlaying.this), 250);
		}
	}
	
	/**
	 * Rebuilds the board from the "obj" extra, reading the names, the 25-entry board, who clicked
	 * and who won from its "data" object. The keys match those sendMove writes. On a JSONException
	 * the trace is printed and whatever was set before it remains.
	 */
	private void restoreGame() {
		String obj = getIntent().getExtras().getString("obj");
		
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(obj);
			System.out.println("OBJECT:::" + jsonObj.toString());
			
			player1Name = jsonObj.getJSONObject("data").getString("player1_name");
			player2Name = jsonObj.getJSONObject("data").getString("player2_name");
			
			player1Name = firstToken(player1Name);
			player2Name = firstToken(player2Name);
			
			int index = 0;
			for (int i = 0; i < boardSize; i++) {
				for (int j = 0; j < boardSize; j++) {
					// Each board entry is cast to Integer, so the array must hold whole numbers;
					// the Positions are created here and then setupCell fills in their centres.
					int cellIndex = (Integer) jsonObj.getJSONObject("data").getJSONArray("board").get(index);
					
					cells[i][j] = new Position();
					cells[i][j].index = cellIndex;
					setupCell(i, j);
					
					index++;
				}
			}
			
			// Only whether player2Ready stays -1 is read later: onCreate treats -1 as "player1
			// made the last move". The value 20 itself is not read anywhere in this class.
			if (jsonObj.getJSONObject("data").getJSONObject("player1").has("clicked")) {
				player1Ready = 20;
			} else {
				player2Ready = 20;
			}
			
			// player1's win marker is checked first, so if both objects carry one, winnerSide is
			// 1.
			if (jsonObj.getJSONObject("data").getJSONObject("player1").has("win")) { 	//PLAYER 1 WON
				winnerName = jsonObj.getJSONObject("data").getString("winner_name");
				winnerSide = 1; gameOver = true;
			} else if (jsonObj.getJSONObject("data").getJSONObject("player2").has("win")) { 	//PLAYER 2 WON
				winnerName = jsonObj.getJSONObject("data").getString("winner_name"); 
				winnerSide = 2; gameOver = true;
			}
			
			refreshBoard();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Places dogs on all 16 border cells, the tiger at the centre (2,2) and leaves the other 8
	 * inner cells empty, then draws the board.
	 */
	private void initNewGame() {
		for (int i = 0; i < boardSize; i++) {
			for (int j = 0; j < boardSize; j++) {
				cells[i][j] = new Position();
				if (i != 0 && i != 4 && j != 0 && j != 4) {
					if ((j == 2) && (i == 2)) {
						cells[i][j].index = app.tigerIndex;
					} else {
						cells[i][j].index = app.emptyIndex;
					}
				} else {
					cells[i][j].index = app.dogIndex;
				}

				setupCell(i, j);
			}
		}
		refreshBoard();
	}
	
	private void hideArrows() {
		for (int i = 0; i < arrows.length; i++) {
			arrows[i].setVisibility(View.GONE);
		}
	}

	/**
	 * Finds the tiger by scanning row by row and taking the first match. turn is already flipped
	 * when onClick calls this, so turn 0 means the tiger just moved and captures are checked;
	 * otherwise a dog just moved and the method checks whether the tiger is boxed in.
	 */
	private void resolveMove() {
		//LOCATE TIGER
		int i = -1, j = -1;
		boolean flag = false;
		for (int m = 0; m < boardSize; m++) {
			flag = false;
			for (int n = 0; n < boardSize; n++) {
				if (cells[m][n].index == app.tigerIndex) {
					flag = true; i = m; j = n;
					break;
				}
			}
			if (flag) {
				break;
			}
		}
		System.out.println(">>>>>>>>> TIGER:: I=" + i + " J=" + j);
		
		if (turn == 0) {
			//DIAGONAL CHECK
			if (i == 0 || i == boardSize - 1 || j == 0 || j == boardSize - 1 || (i == 1 && j == 2) || (i == 2 && j == 1) || (i == 3 && j == 2) || (i == 2 && j == 3) || (i == 0 && j == 1) || (i == 0 && j == 3) || (i == 1 && j == 0) || (i == 3 && j == 0) || (i == 1 && j == 4) || (i == 3 && j == 4) || (i == 4 && j == 1) || (i == 4 && j == 3) ) {
			} else {
				System.out.println(">>>>>>>>> IF::::");
				// Capture rule: when the tiger sits between two dogs on a line and no other dog
				// stands further along that line in either direction, both flanking dogs are
				// captured. Example: tiger (2,2) with dogs at (1,1) and (3,3); a dog at (0,0) or
				// (4,4) blocks the capture.
				if (cells[i - 1][j - 1].index == app.dogIndex && cells[i + 1][j + 1].index == app.dogIndex) {
					int uppreI = i - 2, upperJ = j - 2;
					int downI = i + 2, downJ = j + 2;
					System.out.println(">>>>>>>>> loop1:: uppreI=" + uppreI + " upperJ=" + upperJ + "....");
					
					flag = true;
					while (uppreI >= 0 && upperJ >= 0) {
						if (cells[uppreI][upperJ].index == app.dogIndex) {
							flag = false;
							break;
						}
						uppreI--; upperJ--;
					}
					// The second scan runs only while no blocking dog was found in the first, so
					// one blocker anywhere on the line cancels the capture.
					while (flag && downI <= boardSize - 1 && downJ <= boardSize - 1) {
						if (cells[downI][downJ].index == app.dogIndex) {
							flag = false;
							break;
						}
						downI++; downJ++;
					}
					if (flag) {
						System.out.println(">>>>>>>>> loop1:: Last");
						playKillAnimation(i - 1, j - 1);
						playKillAnimation(i + 1, j + 1);
					}
				}

				if (cells[i - 1][j + 1].index == app.dogIndex && cells[i + 1][j - 1].index == app.dogIndex) {
					int uppreI = i - 2, upperJ = j + 2;
					int downI = i + 2, downJ = j - 2;
					System.out.println(">>>>>>>>> loop2:: uppreI=" + uppreI + " upperJ=" + upperJ + "....");
					
					flag = true;
					while (uppreI >= 0 && upperJ <= boardSize - 1) {
						if (cells[uppreI][upperJ].index == app.dogIndex) {
							flag = false;
							break;
						}
						uppreI--; upperJ++;
					}
					while (flag && downI <= boardSize - 1 && downJ >= 0) {
						if (cells[downI][downJ].index == app.dogIndex) {
							flag = false;
							break;
						}
						downI++; downJ--;
					}
					if (flag) {
						System.out.println(">>>>>>>>> loop2:: Last");
						playKillAnimation(i - 1, j + 1);
						playKillAnimation(i + 1, j - 1);
					}
				}
			}

			// The bounds check keeps j-1 and j+1 inside the row before the neighbours are read;
			// the scans then cover the rest of the row on each side.
			if (j - 1 >= 0 && j + 1 <= boardSize - 1) {
				if (cells[i][j - 1].index == app.dogIndex && cells[i][j + 1].index == app.dogIndex) {
					int leftJ = j - 2, rightJ = j + 2;
					System.out.println(">>>>>>>>> loop1:: uppreI=" + leftJ + " upperJ=" + rightJ + "....");
					
					flag = true;
					while (i >= 0 && leftJ >= 0) {
						if (cells[i][leftJ].index == app.dogIndex) {
							flag = false;
							break;
						}
						leftJ--;
					}
					while (flag && i <= boardSize - 1 && rightJ <= boardSize - 1) {
						if (cells[i][rightJ].index == app.dogIndex) {
							flag = false;
							break;
						}
						rightJ++;
					}
					if (flag) {
						System.out.println(">>>>>>>>> loop1:: Last");
						playKillAnimation(i, j - 1);
						playKillAnimation(i, j + 1);
					}
				}
			}

			if (i - 1 >= 0 && i + 1 <= boardSize - 1) {
				if (cells[i - 1][j].index == app.dogIndex && cells[i + 1][j].index == app.dogIndex) {
					int leftI = i - 2, rightI = i + 2;
					System.out.println(">>>>>>>>> loop1:: uppreI=" + leftI + " upperJ=" + j + "....");
					
					// This vertical check returns instead of clearing a flag, which has the same
					// effect because it is the last capture check in this branch.
					while (leftI >= 0 && j >= 0) {
						if (cells[leftI][j].index == app.dogIndex) {
							return;
						}
						leftI--;
					}
					while (rightI <= boardSize - 1 && j <= boardSize - 1) {
						if (cells[rightI][j].index == app.dogIndex) {
							return;
						}
						rightI++;
					}
					System.out.println(">>>>>>>>> loop1:: Last");
					playKillAnimation(i - 1, j);
					playKillAnimation(i + 1, j);
				}
			}
		} else {
			//GAME WON check: every reachable neighbour of the tiger holds a dog
			boolean allMove = false;
			boolean cond1 = false;
			if ((i == 1 && j == 2) || (i == 2 && j == 1) || (i == 3 && j == 2) || (i == 2 && j == 3) || (i == 0 && j == 1) || (i == 0 && j == 3) || (i == 1 && j == 0) || (i == 3 && j == 0) || (i == 1 && j == 4) || (i == 3 && j == 4) || (i == 4 && j == 1) || (i == 4 && j == 3)) {
				cond1 = true; 
			}
			
			boolean cond2 = false;
			if ((j - 1 >= 0)) {
				if (cells[i][j - 1].index == app.dogIndex) {
					cond2 = true;
				}
			} else {
				// Example: tiger in corner (0,0) gets cond2 true from the edge, the upper checks
				// keep it, and the result is true only if (0,1), (1,1) and (1,0) all hold dogs.
				cond2 = true;
			}
			
			boolean cond3 = cond2;
			if (!cond1 && cond2 &&  (i - 1 >= 0 && j - 1 >= 0)) {
				cond3 = cells[i - 1][j - 1].index == app.dogIndex;
			}
			
			boolean cond4 = cond3;
			if (cond3 &&  (i - 1 >= 0)) {
				cond4 = cells[i - 1][j].index == app.dogIndex;
			}
			
			boolean cond5 = cond4;
			if (!cond1 && cond4 &&  (i - 1 >= 0 && j + 1 <= boardSize - 1)) {
				cond5 = cells[i - 1][j + 1].index == app.dogIndex;
			}
			
			boolean cond6 = cond5;
			if (cond5 &&  (j +1 <= boardSize - 1)) {
				cond6 = cells[i][j + 1].index == app.dogIndex;
			}
			
			boolean cond7 = cond6;
			if (!cond1 && cond6 &&  (i + 1 <= boardSize - 1 && j + 1 <= boardSize - 1)) {
				cond7 = cells[i + 1][j + 1].index == app.dogIndex;
			}
			
			boolean cond8 = cond7;
			if (cond7 &&  (i + 1 <= boardSize - 1)) {
				cond8 = cells[i + 1][j].index == app.dogIndex;
			}
			
			if (!cond1 && cond8 &&  (i + 1 <= boardSize - 1 && j - 1 >= 0)) {
				if(cells[i + 1][j - 1].index == app.dogIndex) {
					allMove = true;
				}
			} else {
				allMove = cond8;
			}

			// A trapped tiger gets the kill animation and gameOver is set here, before
			// MultiPlayingTurnTimer starts in onClick.
			if (allMove) {
				playKillAnimation(i, j);
				gameOver = true;
			}
		}
	}
			
	/**
	 * A new object replaces interstitialAd on every call; it receives the interstitial_id string,
	 * the value of new c_2().a(), and a MultiPlayingHost bound to this activity.
	 */
	private void loadInterstitial(){
		interstitialAd = new com.google.android.gms.ads.f(this);
		interstitialAd.a(getResources().getString(R.string.interstitial_id));
		interstitialAd.a(new c_2().a());
		interstitialAd.a(new MultiPlayingHost(this, this));
	}
	
	/**
	 * Maps each code to its image and clears any other code with resource 0, then refreshes the
	 * names and kill count; call it after every change to cells.
	 */
	final void refreshBoard() {
		for (int i = 0; i < boardSize; i++) {
			for (int j = 0; j < boardSize; j++) {
				if (cells[i][j].index == app.dogIndex) {
					cellViews[i][j].setImageResource(R.drawable.rounded_dog);
				} else if (cells[i][j].index == app.tigerIndex) {
					cellViews[i][j].setImageResource(R.drawable.rounded_tiger);
				} else {
					cellViews[i][j].setImageResource(0);
				}
			}
		}
		
		updateScore();
	}
	
	int currentPlayer = 1, localPlayer = 1;
	/**
	 * Sets currentPlayer to the opposite of cp: 1 gives 2, and any other value gives 1. onClick
	 * passes currentPlayer, which hands the move to the opponent and blocks local board taps until
	 * currentPlayer matches localPlayer again.
	 */
	public final void setCurrentPlayer(int cp){
		if (cp == 1)
			currentPlayer = 2;
		else
			currentPlayer = 1;
	}
	
	/**
	 * Rebuilds cells and cell views from data.board in the same row-by-row order as restoreGame.
	 * It does not redraw, so refreshBoard has to follow. Any exception ends the loop and is
	 * discarded, leaving the cells filled so far.
	 */
	final void restoreBoard(JSONObject jsonObj){
		try {
			int index = 0;
			for (int i = 0; i < boardSize; i++) {
				for (int j = 0; j < boardSize; j++) {
					int cellIndex = (Integer) jsonObj.getJSONObject("data").getJSONArray("board").get(index);
					
					cells[i][j] = new Position();
					cells[i][j].index = cellIndex;
					setupCell(i, j);
					
					index++;
				}
			}
		} catch (Exception e) {
		}
	}
	
    /**
     * Puts the turn arrow 138 reference units in from the left (true) or right (false) edge, at
     * the same size layoutViews uses, and records the side in arrowOnRight, which animateArrow
     * reads to choose its direction.
     */
    final void setArrowSide(boolean setLeft){
    	if (setLeft){
    		arrowOnRight = false;
    		//User1 is playing
    		int layoutWidth = (app.screenWidth * 67) /720;
    		int layoutHeight = (layoutWidth * 40) / 67;
			FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(layoutWidth, layoutHeight, Gravity.LEFT | Gravity.BOTTOM);
			arrowParams.leftMargin = (app.screenWidth * 138) /720;
			arrow.setLayoutParams(arrowParams);
    	} else {
    		arrowOnRight = true;
    		//User2 is playing
    		int layoutWidth = (app.screenWidth * 67) /720;
    		int layoutHeight = (layoutWidth * 40) / 67;
			FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(layoutWidth, layoutHeight, Gravity.RIGHT | Gravity.BOTTOM);
			arrowParams.rightMargin = (app.screenWidth * 138) /720;
			arrow.setLayoutParams(arrowParams);
    	}
    }
    
    /**
     * Counts dogs and sets gameOver once 8 or fewer remain, that is 8 of 16 captured; 9 dogs left
     * keeps the game going. It never clears gameOver.
     */
    final void checkGameOver(){
    	int counter = 0;
    	for (int i = 0; i < boardSize; i++) {
			for (int j = 0; j < boardSize; j++) {
				if (cells[i][j].index == app.dogIndex)
					counter++;
			}
		}
    	
    	if (counter <= 8)
    		gameOver = true;
    }
	
	/**
	 * -1 means "not marked"; restoreGame sets one of these, and onCreate resets both to -1 after
	 * it has picked the sides.
	 */
	int player1Ready = -1, player2Ready = -1;
	boolean isFirst = true, isTheir = false;
	
	/**
	 * Static so code outside this activity can post to the current instance; each onCreate
	 * replaces it.
	 */
	public static Handler messageHandler;
	String player1Name = "player1";
	String player2Name = "";
	String winnerName = "";
	int winnerSide = 0;
	/**
	 * gameOver blocks every board tap in onClick and decides whether sendMove and countWin report
	 * a win.
	 */
	boolean gameOver = false;

	
	@Override
	public void onClick(View view) {
		// In the quit dialog the blue button only closes it. After a finished game it counts the
		// action for ads, asks SecondActivity for a rematch and finishes this activity.
		if (view == blueButton){
			SoundManager.playButton();
			if (dialogType == DIALOG_GAME_QUIT){
				if (resultDialog != null && resultDialog.isShowing())
					resultDialog.dismiss();
			} else if (dialogType == DIALOG_GAME_OVER){
				// Every finished game advances adActionCount. When it reaches actionsPerAd it wraps to
				// 0 and a new interstitial is loaded.
				app.adActionCount++;
        		if (app.adActionCount >= app.actionsPerAd){
        			app.adActionCount = 0; loadInterstitial();
        		}
        		
        		if (resultDialog != null && resultDialog.isShowing())
					resultDialog.dismiss();
        		
            	Message message = new Message();
				message.what = app.requestCodeRematch;
				SecondActivity.messageHandler.sendMessage(message);
				finish();
			}
		} else if (view == greenButton){
			loadInterstitial(); SoundManager.playButton();
			if (dialogType == DIALOG_GAME_QUIT){
				if (resultDialog != null && resultDialog.isShowing())
					resultDialog.dismiss();
			} else if (dialogType == DIALOG_GAME_OVER){
				if (resultDialog != null && resultDialog.isShowing())
					resultDialog.dismiss();
			}
			finish();
		} else {
			for (int i = 0; i < boardSize; i++) {
				for (int j = 0; j < boardSize; j++) {
					// A cell tap counts only when it is the local player's move and the game is
					// not over. A tap on a piece of the side to move selects it; a tap on a piece
					// of the other side does nothing.
					if (view == cellViews[i][j] && currentPlayer == localPlayer && gameOver == false) {
						if (cells[i][j].index == app.tigerIndex) {
							if (turn == 1) {
								highlightMoves(i, j);
							}
						} else if (cells[i][j].index == app.dogIndex) {
							if (turn == 0) {
								highlightMoves(i, j);
							}
						} else {			
							// A diagonal neighbour of an odd-sum cell is itself odd-sum, so
							// refusing a diagonal step onto such a cell also refuses diagonal
							// steps from one, matching the missing diagonal arrows.
							if ((i == 1 && j == 2) || (i == 2 && j == 1) || (i == 3 && j == 2) || (i == 2 && j == 3) || (i == 0 && j == 1) || (i == 0 && j == 3) || (i == 1 && j == 0) || (i == 3 && j == 0) || (i == 1 && j == 4) || (i == 3 && j == 4) || (i == 4 && j == 1) || (i == 4 && j == 3)) {
								if (Math.abs(selectedCell[1] - j) == 1 && Math.abs(selectedCell[0] - i) == 1) {
									return;
								}
							}

							if (selectedCell[0] == i || selectedCell[1] == j || (Math.abs(selectedCell[1] - j) <= 1 && Math.abs(selectedCell[0] - i) <= 1)) {
								//LEGAL MOVE
							} else {
								return;
							}

							// Together with the check above, only the eight neighbours pass.
							// Example from (2,2): (2,3) passes, (2,4) shares the row but differs
							// by 2 columns and is refused, and (4,3) fails both tests.
							if (Math.abs(selectedCell[1] - j) != 1 && Math.abs(selectedCell[0] - i) != 1) {
								return;
							}

							//VALID MOVE
							if (pieceSelected) {
								// The source is emptied and the destination gets the moving side's
								// code, so a move always keeps the piece count.
								cells[selectedCell[0]][selectedCell[1]].index = app.emptyIndex;
								if (turn == 1) {
									//TIGER TURN
									turn = 0; cells[i][j].index = app.tigerIndex; 
									SoundManager.playPlayer1();
								} else {
									//DOG TURN
									turn = 1; cells[i][j].index = app.dogIndex;
									SoundManager.playPlayer2();
								}
								hideArrows(); 									
								pieceSelected = false;

								// resolveMove reads the board with turn already flipped and may set
								// gameOver, so it must run before the turn timer's gameOver check.
								resolveMove();
								
								// The delay is captureDelayMs + 200, so this timer starts 200 ms
								// after the capture timers that resolveMove may have started.
								new MultiPlayingTurnTimer(MultiPlaying.this, app.captureDelayMs + 200).start();
								refreshBoard();
								
								setCurrentPlayer(currentPlayer);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Counts the local player's win. MultiPlayingTurnTimer calls it once the move is final, so a
	 * tiger's win by captures, which checkGameOver only then sees, counts as a trap does.
	 */
	final void countWin() {
		if (gameOver){
			PreferenceManager.setWinGame(PreferenceManager.getWinGame() + 1);
			Message message = new Message();
			message.what = app.requestCodeWinCounted;
			MainActivity.uiHandler.sendMessage(message);
			
			// Exact equality with one of the first five levelSteps entries, so the toast shows
			// only on the win that reaches a step, not on the wins after it.
			if (PreferenceManager.getWinGame() == app.levelSteps[0] || PreferenceManager.getWinGame() == app.levelSteps[1] ||
					PreferenceManager.getWinGame() == app.levelSteps[2] || PreferenceManager.getWinGame() == app.levelSteps[3] ||
					PreferenceManager.getWinGame() == app.levelSteps[4]){
				Toast.makeText(getApplicationContext(), "You have unlock new Achievement. Check it from Home screen!!!", Toast.LENGTH_LONG).show();
			}
		}
	}

	boolean playerLost = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playing_screen);
		
		arrows = new ImageView[8];
		player2Name = app.opponentName;
		
		// Both arrays must exist before initNewGame or restoreGame, which fill them through
		// setupCell.
		cells = new Position[boardSize][boardSize];
		cellViews = new ImageView[boardSize][boardSize];
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		killAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_animation_kill);
		
		for (int i = 0; i < arrows.length; i++) {
			// The arrow views are found by id names arrow_00 through arrow_07.
			arrows[i] = (ImageView) findViewById(getResources().getIdentifier("arrow_0" + i, "id", getPackageName()));
			arrows[i].setImageResource(R.drawable.arrrow_direction);
		}
		
		// Each index k is turned by 45 * k degrees, in the same clockwise order that
		// highlightMoves uses for its positions.
		arrows[1].setRotation(45);
		arrows[2].setRotation(90);
		arrows[3].setRotation(135);
		arrows[4].setRotation(180);
		arrows[5].setRotation(225);
		arrows[6].setRotation(270);
		arrows[7].setRotation(315);
		
		linesBg = (FrameLayout) findViewById(R.id.lines_bg);
		playingFrame = (FrameLayout) findViewById(R.id.playing_frame);
		
		topNameLinear = (LinearLayout) findViewById(R.id.top_name_linear);
		topLinear = (LinearLayout) findViewById(R.id.top_linear);
		user1Linear = (LinearLayout) findViewById(R.id.user1_linear);
		user2Linear = (LinearLayout) findViewById(R.id.user2_linear);
		
		tigerText = (TextView) findViewById(R.id.tiger_text); dogText = (TextView) findViewById(R.id.dog_text);
		user1Name = (TextView) findViewById(R.id.user1_name); vsText = (TextView) findViewById(R.id.vs_text);
		user2Name = (TextView) findViewById(R.id.user2_name); killedText = (TextView) findViewById(R.id.killed);
		
		user1Icon = (ImageView) findViewById(R.id.user1_icon); user2Icon = (ImageView) findViewById(R.id.user2_icon);
		blueLine = (ImageView) findViewById(R.id.blue_line); greenLine = (ImageView) findViewById(R.id.green_line);
		arrow = (ImageView) findViewById(R.id.arrow);
		
		lineFrame = (FrameLayout) findViewById(R.id.line_frame); adBar = (FrameLayout) findViewById(R.id.ad_bar);
		
		user1Name.setSelected(true); user2Name.setSelected(true);
		
		//TYPEFACE
		tigerText.setTypeface(app.typeface); dogText.setTypeface(app.typeface);
		user1Name.setTypeface(app.typeface); user2Name.setTypeface(app.typeface);
		vsText.setTypeface(app.typeface); killedText.setTypeface(app.typeface);
		
		//TEXTSIZE
		tigerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleDimension(45.0f)); dogText.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleDimension(45.0f));
		user1Name.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleDimension(30.0f)); user2Name.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleDimension(30.0f));
		vsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleDimension(35.0f)); killedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.scaleDimension(35.0f));
		
		//LAYOUTING
		layoutViews();
		
		user1Icon.setOnClickListener(MultiPlaying.this);
		hideArrows();
		
		isFirst = getIntent().getBooleanExtra("isfirst", true);
		isTheir = getIntent().getBooleanExtra("isTheir", false);
		
		// Created before the board is built and before the banner listener below receives it.
		messageHandler = new Handler(new MultiPlayingMessageHandler(MultiPlaying.this));
		// A fresh game takes its names from the extras and puts the turn arrow on the left;
		// localPlayer and currentPlayer stay 1 and turn stays 1, so the tiger moves first.
		if (isFirst) {
			player1Name = getIntent().getExtras().getString("player");
			player2Name = getIntent().getExtras().getString("opponent");
			
			player1Name = firstToken(player1Name);
			player2Name = firstToken(player2Name);
			
			initNewGame(); setArrowSide(true);
		} else {
			restoreGame();
			// Four outcomes: with isTheir, a last move by player1 gives local 1 waiting for 2,
			// otherwise local 2 waiting for 1. Without isTheir, a last move by player1 gives local
			// 2 to move with turn 0, otherwise local 1 to move with turn 1.
			if (isTheir){
				isTheir = false;
				if (player2Ready == -1){
					localPlayer = 1; currentPlayer = 2;
					setArrowSide(false);
				} else {
					localPlayer = 2; currentPlayer = 1;
					setArrowSide(true);
				}
			} else {
				if (player2Ready == -1){
					localPlayer = 2; currentPlayer = 2; turn = 0; 
					setArrowSide(false);
				} else {
					turn = 1; localPlayer = 1; currentPlayer = 1;
					setArrowSide(true);
				}
			}
			
			//Check if game is already won
			if (gameOver){
				if (winnerSide == 1){
					//P1 WON THE GAME, IT DOES NOT MATTER WHO LOGGED IN
					gameOver = true;
					if (gameOver){
						Message message = new Message();
		        		message.what = app.requestCodeGameOver;
		        		SecondActivity.messageHandler.sendMessage(message);
		        		// The result depends only on whether localPlayerName matches winnerName,
		        		// ignoring case.
		        		if (app.localPlayerName.equalsIgnoreCase(winnerName))
		    				playerLost = false;
		    			else
		    				playerLost = true;
		                showGameDialog(DIALOG_GAME_OVER);
					}
				} else if (winnerSide == 2){
					//P2 WON THE GAME, IT DOES NOT MATTER WHO LOGGED IN
					gameOver = true;
					if (gameOver){
						Message message = new Message();
		        		message.what = app.requestCodeGameOver;
		        		SecondActivity.messageHandler.sendMessage(message);
		        		if (app.localPlayerName.equalsIgnoreCase(winnerName))
		    				playerLost = false;
		    			else
		    				playerLost = true;
		                showGameDialog(DIALOG_GAME_OVER);
					}
				}
			}
			
			// Clears the markers restoreGame set, so they only affect the side choice made just
			// above.
			player1Ready = -1; player2Ready = -1;
		}
		
		updateScore();
		
		// The ad bar starts hidden; BannerAdListener receives this activity and messageHandler.
		adBar.setVisibility(View.GONE);
		
		//Admob Loading
		FrameLayout layout = adBar;
		
		e_2 adView = new e_2(this);
		adView.a(getResources().getString(R.string.banner_id));
		adView.a(d_2.g);
		adView.a(new BannerAdListener(this, messageHandler));
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
		FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		// The view is placed in adBar before the final call with new c_2().a() is made.
		layout.addView(adView, params);
		
		adView.a(new c_2().a());
	}
	
}
