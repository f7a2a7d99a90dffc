/*
 * Pause-screen button with ResumeTouchListener's behaviour, but with result code 2, the New game
 * images and the new-game sound instead of the button sound.
 */
package com.norvolio.games.spidercard.activity;

import com.norvolio.Spider.R;
import com.norvolio.games.spidercard.manager.GameSoundController;

/**
 * The pause screen's New game: result 2.
 */
public class NewGameTouchListener extends ResumeTouchListener {

	public NewGameTouchListener(GamePauseActivity activity) {
		super(activity, 2, R.drawable.btn_newgame, R.drawable.btn_newgameon);
	}

	@Override
	protected void playSound() {
		GameSoundController.playNewGameSound();
	}
}
