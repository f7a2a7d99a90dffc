/*
 * Single static wrapper around the music MediaPlayer. init creates the instance, after which
 * setMusic, pause and resume all tolerate having no music.
 */
package com.norvolio.util.common;

import android.media.MediaPlayer;

import com.norvolio.util.data.SoundSettings;

/**
 * The background music: plays, looping, only while sound is on.
 */
public class MediaManager
{
    public static MediaManager player;

    private MediaPlayer music;

    public static void init()
    {
        player = new MediaManager();
    }

    public void setMusic(MediaPlayer music)
    {
        this.music = music;
        if (music != null)
            music.setLooping(true);
    }

    public void pause()
    {
        if (music != null && music.isPlaying())
            music.pause();
    }

    public void resume()
    {
        // Won't start while sound is off, and won't restart a track that is already playing.
        if (music != null && SoundSettings.soundEnabled && !music.isPlaying())
            music.start();
    }
}
