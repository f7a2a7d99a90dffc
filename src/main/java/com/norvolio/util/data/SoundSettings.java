/*
 * Keeps one shared sound flag; toggleSound flips it and then saves the new value under
 * "soundEnabled".
 */
package com.norvolio.util.data;

import com.norvolio.util.common.AppSettings;

public class SoundSettings
{
    public static boolean soundEnabled = true;

    public static void toggleSound()
    {
        soundEnabled = !soundEnabled;
        AppSettings.save("soundEnabled", soundEnabled);
    }
}
