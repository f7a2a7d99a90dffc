/*
 * Shows a web page in a WebView with JavaScript enabled, taking its address from the MoreGamesURL
 * application property with a built-in fallback. The back key resumes the music, which the menu
 * pauses before opening this screen, and then closes it.
 */
package com.norvolio.games.spidercard.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.norvolio.Spider.R;
import com.norvolio.games.spidercard.manager.GameSoundController;
import com.norvolio.util.view.AEBaseApplication;
import com.norvolio.util.view.AELandScapeActivity;

/**
 * 游戏显示更多游戏的 Activity
 * 
 *
 */
public class GameMoreGamesActivity 
	extends AELandScapeActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState);
		this.setContentView( R.layout.gamemoregames);
		WebView webview = (WebView) this.findViewById( R.id.webview);
		webview.getSettings().setJavaScriptEnabled( true);
		webview.loadUrl( AEBaseApplication.properties.getProperty("MoreGamesURL", "http://www.games.example/moregames/"));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Only the back key resumes music; this class has no onPause or onResume override that
			// touches it.
			case KeyEvent.KEYCODE_BACK:
				// 恢复音乐，并结束退出
				GameSoundController.resumeMusic();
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
	
}
