/*
 * Shows the splash screen. It records the display size in AppConfig, loads resources and
 * initialises GameSoundController on the main thread, then posts LoadingCompleteTask to run 2000
 * ms later.
 */
package com.norvolio.games.spidercard.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Display;

import com.norvolio.Spider.R;
import com.norvolio.games.spidercard.config.AppConfig;
import com.norvolio.games.spidercard.engine.ResourceLoader;
import com.norvolio.games.spidercard.manager.GameSoundController;
import com.norvolio.util.view.AELandScapeActivity;

public class LoadingActivity extends AELandScapeActivity {

    /**
     * The Handler is created during construction on the main thread, so the posted task also runs
     * on that thread.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);

        Display display = getWindowManager().getDefaultDisplay();
        AppConfig.screenWidth = display.getWidth();
        AppConfig.screenHeight = display.getHeight();

        ResourceLoader.load();

        GameSoundController.init(LoadingActivity.this);

        handler.postDelayed(new LoadingCompleteTask(this), 2000);

    }
}
