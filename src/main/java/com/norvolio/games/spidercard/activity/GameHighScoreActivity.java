/*
 * Shows the best stored result for each suit count, plus a back button, and scales each view to
 * the screen. The texts are read from RecordStore once, when the screen is created, so they are
 * not refreshed while it stays open. Music pauses and resumes with the screen, and the back and
 * volume keys are handled as on the other screens.
 */
package com.norvolio.games.spidercard.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolio.Spider.R;
import com.norvolio.games.spidercard.manager.GameSoundController;
import com.norvolio.util.ViewScaler;
import com.norvolio.util.data.RecordStore;
import com.norvolio.util.view.AELandScapeActivity;

/**
 * 游戏的胜利记录界面
 *
 */
public class GameHighScoreActivity extends AELandScapeActivity {

	private ImageView firstScoreView;
	private ImageView secondScoreView;
	private ImageView thirdScoreView;
	private TextView oneSuitText;
	private TextView twoSuitText;
	private TextView fourSuitText;
	
	// 公用 field
	ImageView highScoreBackButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.gamehighscore);
		
		// 初始化变量
		firstScoreView = (ImageView) this.findViewById(R.id.highscore01);
		secondScoreView = (ImageView) this.findViewById(R.id.highscore02);
		thirdScoreView = (ImageView) this.findViewById(R.id.highscore03);
		// The back button's touch handling lives in HighScoreBackListener, which is built with
		// this activity.
		highScoreBackButton = (ImageView) this.findViewById(R.id.highscore_back);
		
		oneSuitText = (TextView) this.findViewById(R.id.onesuit);
		twoSuitText = (TextView) this.findViewById(R.id.twosuit);
		fourSuitText = (TextView) this.findViewById(R.id.threesuit);
		
		// Each text takes element [1] of the first row RecordStore returns for suit counts 1, 2
		// and 4, so the code expects at least one row with two entries for each count.
		this.oneSuitText.setText(RecordStore.getRecords(1)[0][1]);
		this.twoSuitText.setText(RecordStore.getRecords(2)[0][1]);
		this.fourSuitText.setText(RecordStore.getRecords(4)[0][1]); // 四种花色用 4 表示
		
		// 自适应按钮大小
		ViewScaler.scale(firstScoreView);
		ViewScaler.scale(secondScoreView);
		ViewScaler.scale(thirdScoreView);
		ViewScaler.scale(highScoreBackButton);
		
		// 注册事件监听
		highScoreBackButton.setOnTouchListener(new HighScoreBackListener(this));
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
		return true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Music pauses whenever the screen leaves the foreground and resumes when it comes back.
		GameSoundController.pauseMusic();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		GameSoundController.resumeMusic();
	}
	
}
