/*
 * Shows a seven-page help screen in landscape, stepping through the help1 to help7 backgrounds
 * with back and next image buttons. pageIndex is the only state. On release of a button, onTouch
 * changes it, hides any button that would leave the 0 to 6 range, and redraws the background for
 * the new page. Pressing a button swaps in its highlighted image and releasing restores it. The
 * volume keys go to GameSoundController and the back key closes the screen.
 */
package com.norvolio.games.spidercard.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

import com.norvolio.Spider.R;
import com.norvolio.games.spidercard.manager.GameSoundController;
import com.norvolio.util.ViewScaler;
import com.norvolio.util.view.AELandScapeActivity;

/**
 * 游戏帮助界面
 */
public class GameHelpActivity 
	extends AELandScapeActivity 
	implements OnTouchListener { 
	
	private ImageView helpBackground;
	private ImageView helpBackButton;
	private ImageView helpNextButton;
	/**
	 * Current page, 0 to 6; it starts at 0 for each new instance.
	 */
	private int pageIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.gamehelp);
		
		helpBackground = (ImageView)this.findViewById(R.id.helpbg);
		helpBackButton = (ImageView) this.findViewById(R.id.help_back);
		helpNextButton = (ImageView) this.findViewById(R.id.help_next);
		
		// 自适应按钮大小
		ViewScaler.scale(helpBackButton);
		ViewScaler.scale(helpNextButton);
		
		// 首页不需要返回键显示
		if (pageIndex == 0)
			helpBackButton.setVisibility(View.GONE);
	
		helpBackButton.setOnTouchListener(this);
		helpNextButton.setOnTouchListener(this);
		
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
		// Returning true consumes every key, so keys other than the three handled here do nothing.
		return true;
	}
	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN and ACTION_UP are handled; other actions such as ACTION_CANCEL leave
		// the last image in place.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (v == helpBackButton) {
					helpBackButton.setImageBitmap(
                          BitmapFactory.decodeResource(getResources(), 
                        		  R.drawable.btn_backon));
					ViewScaler.scale(helpBackButton);
				} else if (v == helpNextButton) {
					helpNextButton.setImageBitmap(
							BitmapFactory.decodeResource(getResources(), 
									R.drawable.btn_nexton));
					ViewScaler.scale(helpNextButton);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (v == helpBackButton) {
					helpBackButton.setImageBitmap(
                          BitmapFactory.decodeResource(getResources(), 
                        		  R.drawable.btn_back));
					ViewScaler.scale(helpBackButton);
					pageIndex--;
					// Hiding back at page 0 and next at page 6 keeps pageIndex within the cases
					// below. For example, next from page 5 gives 6, which hides next, shows back
					// and draws help7.
					if (pageIndex == 0)
						helpBackButton.setVisibility(View.GONE);
					if (pageIndex < 6)
						helpNextButton.setVisibility(View.VISIBLE);
				} else if (v == helpNextButton) {
					helpNextButton.setImageBitmap(
							BitmapFactory.decodeResource(getResources(), 
									R.drawable.btn_next));
					ViewScaler.scale(helpNextButton);
					pageIndex++;
					if (pageIndex == 6)
						helpNextButton.setVisibility(View.GONE);
					if (pageIndex > 0)
						helpBackButton.setVisibility(View.VISIBLE);
				}
				int backgroundResId = 0;
				switch (pageIndex) {
					case 0: backgroundResId = R.drawable.help1; break;
					case 1: backgroundResId = R.drawable.help2; break;
					case 2: backgroundResId = R.drawable.help3; break;
					case 3: backgroundResId = R.drawable.help4; break;
					case 4: backgroundResId = R.drawable.help5; break;
					case 5: backgroundResId = R.drawable.help6; break;
					case 6: backgroundResId = R.drawable.help7; break;
				}
				// This runs on either button's release, so the background always follows
				// pageIndex.
				helpBackground.setBackgroundResource(backgroundResId);
				
				GameSoundController.playClickSound();
				System.gc();
				break;
		}
		return true;
	}


}
