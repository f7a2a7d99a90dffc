/*
 * Pause-screen Save and exit button: ResumeTouchListener's behaviour with result code 3, its own
 * images and the default button sound.
 */
package com.norvolio.games.spidercard.activity;

import com.norvolio.Spider.R;

/**
 * The pause screen's Save and exit: result 3.
 */
public class SaveExitTouchListener extends ResumeTouchListener {

	public SaveExitTouchListener(GamePauseActivity activity) {
		super(activity, 3, R.drawable.btn_saveexit, R.drawable.btn_saveexiton);
	}
}
