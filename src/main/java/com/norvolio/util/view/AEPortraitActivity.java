/*
 * Base class for portrait screens, with the same ad and teardown handling as the landscape base.
 * onCreate also removes the title bar and goes fullscreen. It routes the volume keys to the music
 * stream, then locks portrait orientation and keep-screen-on, all before calling super. onPause
 * and onResume request portrait again.
 */
package com.norvolio.util.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norvolio.util.AdHelper;
import com.google.ads.AdView;

public abstract class AEPortraitActivity extends Activity
{
    private AdHelper adHelper;
    private boolean releaseAdsOnDestroy = true;

    public void integrateAd(View adView)
    {
        adHelper = new AdHelper();
        adHelper.attach((AdView) adView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // A window feature must be requested before content is added. Running it ahead of
        // super.onCreate puts it before any subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // using the volume button to adjust music
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // release the ad and the content view tree
        if (releaseAdsOnDestroy)
        {
            // The helper is null when a subclass never called integrateAd.
            if (adHelper != null)
                adHelper.destroy();

            // The tree is released after super.onDestroy, from the root content view, so every
            // view a subclass inflated is included.
            ViewReleaser.release(findViewById(android.R.id.content));

            System.gc();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // keep the portrait orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // keep the portrait orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

}
