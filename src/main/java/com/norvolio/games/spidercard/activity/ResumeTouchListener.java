/*
 * Shared touch handling for the pause screen's buttons. The touched ImageView shows its pressed
 * image on DOWN. On UP it restores the normal image, plays a sound, sets the activity result and
 * finishes the activity. Subclasses pass their own result code and images to the protected
 * constructor and may override playSound.
 */
package com.norvolio.games.spidercard.activity;

import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

import com.norvolio.Spider.R;
import com.norvolio.games.spidercard.manager.GameSoundController;
import com.norvolio.util.ViewScaler;

/**
 * A pause screen button: the pressed image on DOWN; on UP a sound, the result and closing.
 * Resume gives result 1.
 */
public class ResumeTouchListener implements OnTouchListener {

	private GamePauseActivity activity;
	private int result;
	private int image;
	private int pressedImage;

	public ResumeTouchListener(GamePauseActivity activity) {
		this(activity, 1, R.drawable.btn_resume, R.drawable.btn_resumeon);
	}

	/**
	 * Result codes in use: 1 resume, 2 new game, 3 save and exit.
	 */
	protected ResumeTouchListener(GamePauseActivity activity, int result, int image, int pressedImage) {
		this.activity = activity;
		this.result = result;
		this.image = image;
		this.pressedImage = pressedImage;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The cast requires this listener to be attached to an ImageView.
		ImageView button = (ImageView) v;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				button.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), pressedImage));
				ViewScaler.scale(button);
				break;
			case MotionEvent.ACTION_UP:
				button.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), image));
				ViewScaler.scale(button);
				playSound();
				// The result is set before finish so that it reaches the activity that started the
				// pause screen.
				activity.setResult(result);
				activity.finish();
				break;
		}
		return true;
	}

	/**
	 * Hook for subclasses. The default plays the generic button sound, which is heard only while
	 * sound is on.
	 */
	protected void playSound() {
		GameSoundController.playButtonSound();
	}
}
