/*
 * Main menu: six image buttons open the difficulty screen, continue a saved game, show records,
 * show help, open the more-games page, or toggle sound. The continue button is shown and enabled
 * only while SaveGameStore reports a game under AppConfig.saveGameKey; this is checked in onCreate
 * and again on every onResume. onTouch highlights a button on press and acts on release. The sound
 * button has no pressed image; it flips SoundSettings and updates its icon and the music.
 * Destroying this screen pauses the music and calls ActivityHelper.releaseResources.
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
import com.norvolio.games.spidercard.config.AppConfig;
import com.norvolio.games.spidercard.manager.GameSoundController;
import com.norvolio.games.spidercard.manager.SaveGameStore;
import com.norvolio.games.spidercard.model.GameModel;
import com.norvolio.util.ViewScaler;
import com.norvolio.util.data.SoundSettings;
import com.norvolio.util.view.AELandScapeActivity;

/**
 * 游戏菜单，用于显示游戏按钮的 Activity
 * 1、新游戏（点击新游戏后，将导航到难度选择面板的 Activity）
 * 2、继续游戏（有存档时显示）
 * 3、胜利记录
 * 4、游戏帮助
 * 5、声音开关
 * 6、更多游戏（打开网页，让用户选择游戏）
 * 
 */
public class GameMenuActivity 
	extends AELandScapeActivity 
	implements OnTouchListener{
	
	// 定义按钮
	private ImageView newGameButton;
	private ImageView highScoreButton;
	private ImageView helpButton;
	private ImageView soundButton;
	private ImageView moreGamesButton;
	private ImageView continueButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置 Activity 的 view
		setContentView(R.layout.gamesavemenu);
		
		// 相关的布局
		newGameButton = (ImageView) this.findViewById(R.id.newgame);
		highScoreButton = (ImageView) this.findViewById(R.id.highscore);
		helpButton = (ImageView) this.findViewById(R.id.help);
		soundButton = (ImageView) this.findViewById(R.id.sound);
		moreGamesButton = (ImageView) this.findViewById(R.id.moregame);
		continueButton = (ImageView) this.findViewById(R.id.btn_continue);
		
		// 如果游戏已经有存档，那么显示 continueButton
		if (SaveGameStore.hasSavedGame(AppConfig.saveGameKey)) {
			// INVISIBLE keeps the button's place in the layout, and disabling it as well stops its
			// touch listener from being called.
			continueButton.setVisibility(View.VISIBLE);
			continueButton.setEnabled(true);
		} else {
			continueButton.setVisibility(View.INVISIBLE);
			continueButton.setEnabled(false);
		}
		
		// 如果声音效果是 OFF，那么显示关掉的声音按钮
		if (SoundSettings.soundEnabled == false) {
			soundButton.setImageResource(R.drawable.btn_soundroundoff);
		}
		
		// 自适应按钮大小
		ViewScaler.scale(newGameButton);
		ViewScaler.scale(highScoreButton);
		ViewScaler.scale(helpButton);
		ViewScaler.scale(soundButton);
		ViewScaler.scale(moreGamesButton);
		ViewScaler.scale(continueButton);
		
		// Every button, including a hidden continue button, gets the same listener; onTouch tells
		// them apart by identity.
		newGameButton.setOnTouchListener(this);
		highScoreButton.setOnTouchListener(this);
		helpButton.setOnTouchListener(this);
		soundButton.setOnTouchListener(this);
		moreGamesButton.setOnTouchListener(this);
		continueButton.setOnTouchListener(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 停止音乐
		GameSoundController.pauseMusic();
		// Shared cleanup through ActivityHelper happens here; this class and GameLevelActivity
		// register activities with addActivity.
		ActivityHelper.releaseResources();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: 
			this.finish();
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			GameSoundController.volumeUp();
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			GameSoundController.volumeDown();
			break;
		}
		// Returning true consumes every key; back finishes the menu without the click sound.
		return true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		GameSoundController.pauseMusic();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		GameSoundController.resumeMusic();
		// 如果游戏已经有存档，那么显示 continueButton
		if (SaveGameStore.hasSavedGame(AppConfig.saveGameKey)) {
			// This is rechecked on each resume so the button matches the saved-game store after
			// returning from a game or any other screen.
			continueButton.setVisibility(View.VISIBLE);
			continueButton.setEnabled(true);
		} else {
			continueButton.setVisibility(View.INVISIBLE);
			continueButton.setEnabled(false);
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Actions other than ACTION_DOWN and ACTION_UP are ignored, so a cancelled press leaves
		// the highlighted image in place.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// On press, every button except soundButton gets its highlighted image;
				// soundButton only reacts on release.
				if (v == newGameButton) {
					newGameButton.setImageBitmap
					(BitmapFactory.decodeResource
							(getResources(), 
							R.drawable.btn_newgameon));
					ViewScaler.scale(newGameButton);
				} else if (v == continueButton) {
					continueButton.setImageBitmap
	                (BitmapFactory.decodeResource
	    					(getResources(), R.drawable.btn_continueon));
					ViewScaler.scale(continueButton);
				} else if (v == highScoreButton) {
					highScoreButton.setImageBitmap
					(BitmapFactory.decodeResource(getResources(),
							R.drawable.btn_highscoreon));
					ViewScaler.scale(highScoreButton);
				} else if (v == helpButton) {
					helpButton.setImageBitmap
					(BitmapFactory.decodeResource(getResources(), 
							R.drawable.btn_helpon));
					ViewScaler.scale(helpButton);
				} else if (v == moreGamesButton) {
					moreGamesButton.setImageBitmap
					(BitmapFactory.decodeResource(getResources(), 
							R.drawable.btn_moreon));
					ViewScaler.scale(moreGamesButton);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (v == newGameButton) {
					newGameButton.setImageBitmap
					(BitmapFactory.decodeResource
							(getResources(), R.drawable.btn_newgame));
					// Release restores the normal image, rescales it and then acts.
					ViewScaler.scale(newGameButton);
					GameSoundController.playClickSound();
					Intent intent = new Intent(this, 
							GameLevelActivity.class);
					startActivity(intent);
					// The menu stays open under the level screen and registers itself with
					// ActivityHelper.
					ActivityHelper.addActivity(this);
				} else if (v == continueButton) {
				continueButton.setImageBitmap
                (BitmapFactory.decodeResource
    					(getResources(), R.drawable.btn_continue));
				ViewScaler.scale(continueButton);
				// Music is paused before the game starts, as GameLevelActivity does.
				GameSoundController.pauseMusic();
				GameSoundController.playClickSound();
				Intent intent = new Intent(this, 
						GamePlayActivity.class);
				// If loadGame returns null, the game starts with no gameModel extra; putExtra
				// accepts GameModel only because it is Serializable or Parcelable.
				GameModel savedGame = SaveGameStore.loadGame(AppConfig.saveGameKey);
				if (savedGame != null) {
					intent.putExtra("gameModel", savedGame);
				}
				startActivity(intent);
				ActivityHelper.addActivity(this);
				} else if (v == highScoreButton) {
					highScoreButton.setImageBitmap
					(BitmapFactory.decodeResource
							(getResources(), R.drawable.btn_highscore));
					ViewScaler.scale(highScoreButton);
					GameSoundController.playClickSound();
					Intent intent = new Intent(this, 
							GameHighScoreActivity.class);
					// Unlike the game and more-games paths, there is no explicit pause here; the
					// menu's own onPause still pauses music when the new screen covers it.
					startActivity(intent);
				} else if (v == helpButton) {
					helpButton.setImageBitmap
					(BitmapFactory.decodeResource
							(getResources(), R.drawable.btn_help));
					ViewScaler.scale(helpButton);
					GameSoundController.playClickSound();
					Intent intent = new Intent(this, 
							GameHelpActivity.class);
					startActivity(intent);
				} else if (v == moreGamesButton) {
					moreGamesButton.setImageBitmap
					(BitmapFactory.decodeResource
							(getResources(), R.drawable.btn_more));
					ViewScaler.scale(moreGamesButton);
					GameSoundController.playClickSound();
					// GameMoreGamesActivity resumes the music when its back key closes it.
					GameSoundController.pauseMusic();
					Intent intent = new Intent(this, 
							GameMoreGamesActivity.class);
					startActivity(intent);
				} else if (v == soundButton) {
					// The flag is toggled first and then read, so each branch handles the new
					// state: toggling from on gives false, the off icon and paused music.
					SoundSettings.toggleSound();
					if (SoundSettings.soundEnabled == false) {
						GameSoundController.playClickSound();
						soundButton.setImageBitmap
                        (BitmapFactory.decodeResource
                        		(getResources(), R.drawable.btn_soundroundoff));
						ViewScaler.scale(soundButton);
						GameSoundController.pauseMusic();
					} else {
						GameSoundController.playClickSound();
						soundButton.setImageBitmap
                        (BitmapFactory.decodeResource(getResources(), 
                        		R.drawable.btn_soundround));
						ViewScaler.scale(soundButton);
						// Turning sound back on resumes the music at once.
						GameSoundController.resumeMusic();
					}
				}
				break;
		}
		return true;
	}//end on touch

}
