/*
 * Pauses the music when the screen turns off and resumes it only when the user unlocks, not at
 * screen-on, so nothing plays on the lock screen. AEBaseApplication registers a single instance,
 * so these flags keep their state across broadcasts.
 */
package com.norvolio.util.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvolio.util.common.MediaManager;

public class ScreenSaveHandler extends BroadcastReceiver
{
    private boolean screenOn = true;
    private boolean screenOnSeen = false;
    /**
     * This flag makes sure the unlock branch resumes only music that this receiver paused.
     */
    private boolean musicPaused = false;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Each broadcast must carry an action, because equals is called on it directly.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
        {
            screenOn = false;
            MediaManager.player.pause();
            musicPaused = true;
        }
        else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON))
        {
            screenOn = true;
            screenOnSeen = true;
        }
        else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT))
        {
            screenOn = true;
            screenOnSeen = false;
            if (musicPaused)
            {
                MediaManager.player.resume();
                musicPaused = false;
            }
        }

    }
}
