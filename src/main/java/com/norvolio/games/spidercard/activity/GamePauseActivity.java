/*
 * Pause overlay with resume, new game, save-and-exit and sound buttons, each wired to its own
 * listener class that receives this activity. The sound button starts with the off image when
 * SoundSettings has sound disabled. Key handling covers only the volume keys.
 */
package com.norvolio.games.spidercard.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.norvolio.Spider.R;
import com.norvolio.games.spidercard.manager.GameSoundController;
import com.norvolio.util.ViewScaler;
import com.norvolio.util.data.SoundSettings;
import com.norvolio.util.view.AELandScapeActivity;

/**
 * 游戏暂停界面（继续、新游戏、保存退出、声音开关）
 *
 */
public class GamePauseActivity extends AELandScapeActivity {
	
	// 暂停操作选择
	ImageView resumeButton;
	ImageView newGameButton;
	ImageView saveExitButton;
	ImageView soundButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置游戏暂停界面
		setContentView(R.layout.gamepause);
		
		// 初始化相关的参数
		resumeButton = (ImageView) this.findViewById(R.id.pause_resume);
		newGameButton = (ImageView) this.findViewById(R.id.pause_newgame);
		saveExitButton = (ImageView) this.findViewById(R.id.pause_saveexit);
		soundButton = (ImageView) this.findViewById(R.id.pause_sound);
		
		// 如果声音效果是 off，那么显示关掉的声音按钮
		if (SoundSettings.soundEnabled == false) {
			soundButton.setImageResource(R.drawable.btn_soundroundoff);
		}
		
		// 自适应按钮大小
		ViewScaler.scale(resumeButton);
		ViewScaler.scale(newGameButton);
		ViewScaler.scale(saveExitButton);
		// Scaling runs after the sound image is chosen, so the off image is scaled too.
		ViewScaler.scale(soundButton);
		
		resumeButton.setOnTouchListener(new ResumeTouchListener(this));
		newGameButton.setOnTouchListener(new NewGameTouchListener(this));
		saveExitButton.setOnTouchListener(new SaveExitTouchListener(this));
		soundButton.setOnTouchListener(new SoundTouchListener(this));
	}
	
	/**
	 * 当游戏处于暂停状态的时候，按返回键不执行任何事件
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				GameSoundController.volumeUp();
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				GameSoundController.volumeDown();
				break;
		}
		// Back is absent from the switch, and returning true still consumes it, so the system's
		// default finish never runs.
		return true;
	} 
}
