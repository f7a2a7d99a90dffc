/*
 * Difficulty selection: three image buttons start GamePlayActivity with an int extra "suit" of 1,
 * 2 or 4, and a back button closes the screen. A single onTouch handles all four buttons.
 * ACTION_DOWN swaps in the highlighted image, and ACTION_UP restores the normal image and performs
 * the action. Starting a game plays the click, pauses music and registers this activity with
 * ActivityHelper again. GameMenuActivity.onDestroy later calls ActivityHelper.releaseResources.
 */
package com.norvolio.games.spidercard.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

import com.norvolio.Spider.R;
import com.norvolio.games.spidercard.activity.helper.ActivityHelper;
import com.norvolio.games.spidercard.manager.GameSoundController;
import com.norvolio.util.ViewScaler;
import com.norvolio.util.view.AELandScapeActivity;

/**
 * 游戏选择列表的 Activity
 * 
 *
 */
public class GameLevelActivity 
	extends AELandScapeActivity 
	implements OnTouchListener{
	
	// 单色花色的按钮
	private ImageView oneSuitButton;
	private ImageView oneSuitLevelView;
	
	// 双色花色的按钮
	private ImageView twoSuitButton;
	private ImageView twoSuitLevelView1;
	private ImageView twoSuitLevelView2;
	
	// 四色花色的按钮
	private ImageView fourSuitButton;
	private ImageView fourSuitLevelView1;
	private ImageView fourSuitLevelView2;
	private ImageView fourSuitLevelView3;
	private ImageView fourSuitLevelView4;

	private ImageView levelBackButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must contain every view id looked up below; findViewById returns null for a
		// missing id, and the scale and listener calls would then fail.
		setContentView(R.layout.gamelevel);
		
		// 单色花色
		oneSuitButton = (ImageView) this.findViewById(R.id.btn_onesuits);
		oneSuitLevelView = (ImageView) this.findViewById(R.id.onesuits_1_1);
		
		// 双色花色
		twoSuitButton = (ImageView) this.findViewById(R.id.btn_twosuits);
		twoSuitLevelView1 = (ImageView) this.findViewById(R.id.twosuits_2_1);
		twoSuitLevelView2 = (ImageView) this.findViewById(R.id.twosuits_2_2);
		
		// 四色花色
		fourSuitButton = (ImageView) this.findViewById(R.id.btn_foursuits);
		fourSuitLevelView1 = (ImageView) this.findViewById(R.id.foursuits_4_1);
		fourSuitLevelView2 = (ImageView) this.findViewById(R.id.foursuits_4_2);
		fourSuitLevelView3 = (ImageView) this.findViewById(R.id.foursuits_4_3);
		fourSuitLevelView4 = (ImageView) this.findViewById(R.id.foursuits_4_4);
		
		// 返回按钮
		levelBackButton = (ImageView) this.findViewById(R.id.btn_levelback);
		
		// 自适应按钮大小
		ViewScaler.scale(oneSuitButton);
		ViewScaler.scale(oneSuitLevelView);
		
		ViewScaler.scale(twoSuitButton);
		ViewScaler.scale(twoSuitLevelView1);
		ViewScaler.scale(twoSuitLevelView2);
		
		ViewScaler.scale(fourSuitButton);
		ViewScaler.scale(fourSuitLevelView1);
		ViewScaler.scale(fourSuitLevelView2);
		ViewScaler.scale(fourSuitLevelView3);
		ViewScaler.scale(fourSuitLevelView4);
		
		ViewScaler.scale(levelBackButton);
		
		// 注册事件监听
		oneSuitButton.setOnTouchListener(this);
		twoSuitButton.setOnTouchListener(this);
		fourSuitButton.setOnTouchListener(this);
		// Only the three suit buttons and the back button get this listener, so the level images
		// beside them are display-only and onTouch never sees them.
		levelBackButton.setOnTouchListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Unlike the help and record screens, the back key here plays the click before
				// closing.
				GameSoundController.playClickSound();
				this.finish();
				break;
			case KeyEvent.KEYCODE_VOLUME_UP:
				GameSoundController.volumeUp();
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				GameSoundController.volumeDown();
				break;
		}
		// Returning true consumes every key; unhandled keys are ignored.
		return true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Music state follows the screen: it is paused when the screen is hidden and resumed when
		// it is shown again.
		GameSoundController.pauseMusic();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		GameSoundController.resumeMusic();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Actions other than ACTION_DOWN and ACTION_UP fall through, so a cancelled press keeps
		// the highlighted image until the next release.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (v == oneSuitButton) {
					oneSuitButton.setImageBitmap(
							BitmapFactory.decodeResource(getResources(), 
									R.drawable.btn_onesuitson));
					// Scaling is reapplied after every bitmap swap, as in onCreate.
					ViewScaler.scale(oneSuitButton);
				} else if (v == twoSuitButton) {
					twoSuitButton.setImageBitmap(
							BitmapFactory.decodeResource(getResources(), 
									R.drawable.btn_twosuitson));
					ViewScaler.scale(twoSuitButton);
				} else if (v == fourSuitButton) {
					fourSuitButton.setImageBitmap(
							BitmapFactory.decodeResource(getResources(), 
									R.drawable.btn_foursuitson));
					ViewScaler.scale(fourSuitButton);
				} else if (v == levelBackButton) {
					levelBackButton.setImageBitmap(
							BitmapFactory.decodeResource(getResources(), 
									R.drawable.btn_backon));
					ViewScaler.scale(levelBackButton);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (v == oneSuitButton) {
					oneSuitButton.setImageBitmap(
							BitmapFactory.decodeResource(getResources(), 
									R.drawable.btn_onesuits));
					ViewScaler.scale(oneSuitButton);
					GameSoundController.playClickSound();
					// Music is paused before GamePlayActivity starts; this screen's onResume
					// resumes it when the player comes back.
					GameSoundController.pauseMusic();
					Intent intent = new Intent(this, 
							GamePlayActivity.class);
					// The suit extra is the number of suits: 1 here, and 2 and 4 in the branches
					// below, the same counts GameHighScoreActivity passes to RecordStore.
					intent.putExtra("suit", 1);
					this.startActivity(intent);
					// The activity is removed from ActivityHelper and then added again after the
					// game is launched; this screen does not finish, so it stays open beneath the
					// game.
					ActivityHelper.removeActivity(this);
					ActivityHelper.addActivity(this);
				} else if (v == twoSuitButton) {
					twoSuitButton.setImageBitmap(
							BitmapFactory.decodeResource(getResources(), 
									R.drawable.btn_twosuits));
					ViewScaler.scale(twoSuitButton);
					GameSoundController.playClickSound();
					GameSoundController.pauseMusic();
					Intent intent = new Intent(this, 
							GamePlayActivity.class);
					intent.putExtra("suit", 2);
					startActivity(intent);
					ActivityHelper.removeActivity(this);
					ActivityHelper.addActivity(this);
				} else if (v == fourSuitButton) {
					fourSuitButton.setImageBitmap(
							BitmapFactory.decodeResource(getResources(), 
									R.drawable.btn_foursuits));
					ViewScaler.scale(fourSuitButton);
					GameSoundController.playClickSound();
					GameSoundController.pauseMusic();
					Intent intent = new Intent(this, 
							GamePlayActivity.class);
					intent.putExtra("suit", 4);
					startActivity(intent);
					ActivityHelper.removeActivity(this);
					ActivityHelper.addActivity(this);
				} else if (v == levelBackButton) {
					levelBackButton.setImageBitmap(
							BitmapFactory.decodeResource(getResources(), 
									R.drawable.btn_back));
					ViewScaler.scale(levelBackButton);
					GameSoundController.playClickSound();
					// Back closes only this screen, which returns to GameMenuActivity when the
					// screen was opened from its new-game button.
					this.finish();
				}
				break;
		}
		return true;
	}

}
