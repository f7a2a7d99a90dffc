/*
 * When the pause screen's sound button is released, toggles the sound setting, swaps the button
 * image to match, and pauses or resumes the background music.
 */
package com.norvolio.games.spidercard.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.norvolio.Spider.R;
import com.norvolio.games.spidercard.manager.GameSoundController;
import com.norvolio.util.ViewScaler;
import com.norvolio.util.data.SoundSettings;

/**
 * The pause screen's sound button: toggles sound on UP, as the menu's does.
 */
public class SoundTouchListener implements OnTouchListener {

	private GamePauseActivity activity;

	public SoundTouchListener(GamePauseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			SoundSettings.toggleSound();
			// The click plays after the toggle, and play checks soundEnabled, so the click is
			// heard only when sound is being turned on.
			GameSoundController.playClickSound();
			if (SoundSettings.soundEnabled == false) {
				activity.soundButton.setImageResource(R.drawable.btn_soundroundoff);
				GameSoundController.pauseMusic();
			} else {
				activity.soundButton.setImageResource(R.drawable.btn_soundround);
				GameSoundController.resumeMusic();
			}
			// The image changed and the view's size follows its image, so the view is rescaled.
			ViewScaler.scale(activity.soundButton);
		}
		return true;
	}
}
