/*
 * Loads and stores settings in a private SharedPreferences file. init reads the sound flag,
 * defaulting to on, into SoundSettings, and must run before save.
 */
package com.norvolio.util.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvolio.util.data.SoundSettings;

/**
 * Keeps the player's settings across restarts of the app.
 */
public class AppSettings
{
    private static SharedPreferences preferences;

    public static void init(Context context)
    {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SoundSettings.soundEnabled = preferences.getBoolean("soundEnabled", true);
    }

    public static void save(String key, boolean value)
    {
        // commit writes to storage synchronously before returning.
        preferences.edit().putBoolean(key, value).commit();
    }
}
