/*
 * Does one-time setup for the process, before any activity starts. It stores the application
 * context statically for getContext, then initialises MediaManager and AppSettings. It registers a
 * ScreenSaveHandler for screen-off, screen-on and unlock broadcasts, and loads a bundled
 * properties asset into the static properties field.
 */
package com.norvolio.util.view;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.norvolio.util.ExceptionUtil;
import com.norvolio.util.common.AppSettings;
import com.norvolio.util.common.MediaManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AEBaseApplication extends Application
{
    public static Properties properties;

    protected static Context appContext;
    private static boolean initialized = false;

    public static Context getContext()
    {
        return appContext;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.i("Application Created", "$$$$$$$$$$$$$$$$$");

        // The context is stored first because AppSettings.init and the asset read below both use
        // it.
        AEBaseApplication.appContext = getApplicationContext();

        // MediaManager must be initialised before the receiver is registered, because
        // ScreenSaveHandler uses MediaManager.player.
        MediaManager.init();
        AppSettings.init(appContext);

        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(new ScreenSaveHandler(), screenFilter);
        AEBaseApplication.properties = new Properties();
        try
        {
            InputStream in = appContext.getAssets().open("norvolio.properties");
            try
            {
                // If the asset is missing or unreadable, the properties object stays empty but
                // non-null, and the error is logged.
                AEBaseApplication.properties.load(in);
            } finally
            {
                in.close();
            }
        } catch (IOException e)
        {
            Log.e("!!!!!!!", ExceptionUtil.stackTraceOf(e));
        }

    }
}
