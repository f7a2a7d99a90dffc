/*
 * Back button on the high score screen. On DOWN it shows the pressed image. On UP it restores the
 * normal image, plays a click and finishes the activity.
 */
package com.norvolio.games.spidercard.activity;

import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.norvolio.Spider.R;
import com.norvolio.games.spidercard.manager.GameSoundController;
import com.norvolio.util.ViewScaler;

/**
 * The high score screen's back button: closes the screen with a click.
 */
public class HighScoreBackListener implements OnTouchListener {

	private GameHighScoreActivity activity;

	public HighScoreBackListener(GameHighScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Each swap decodes the bitmap again and then rescales the view, because the
				// view's size follows the new image's intrinsic size.
				activity.highScoreBackButton.setImageBitmap(
						BitmapFactory.decodeResource(activity.getResources(), R.drawable.btn_backon));
				ViewScaler.scale(activity.highScoreBackButton);
				break;
			case MotionEvent.ACTION_UP:
				activity.highScoreBackButton.setImageBitmap(
						BitmapFactory.decodeResource(activity.getResources(), R.drawable.btn_back));
				ViewScaler.scale(activity.highScoreBackButton);
				GameSoundController.playClickSound();
				activity.finish();
				break;
		}
		// Returning true on DOWN is what makes Android deliver the later UP to this listener.
		return true;
	}
}
