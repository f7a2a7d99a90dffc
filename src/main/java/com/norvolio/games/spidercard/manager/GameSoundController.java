/*
 * Static front for the game's sound effects and music. init loads four short effects into a
 * SoundPool and gives MediaManager a looping music player, so MediaManager.init must have run
 * first. The play methods do nothing while sound is off. volumeUp and volumeDown step the music
 * stream's volume and show the system volume UI.
 */
package com.norvolio.games.spidercard.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.norvolio.Spider.R;
import com.norvolio.util.common.MediaManager;
import com.norvolio.util.data.SoundSettings;

/**
 * The game's sounds and music; they play only while sound is on.
 */
public class GameSoundController {

    private static AudioManager audioManager;
    private static SoundPool soundPool;
    private static int clickSound, buttonSound, newGameSound, menuSound;

    public static void init(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Up to four effects at once, on the music stream, so the same volume setting covers
        // effects and music.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        // load returns the sound ids that play uses. Loading is asynchronous, so a play right
        // after init may be silent.
        clickSound = soundPool.load(context, R.raw.click, 1);
        buttonSound = soundPool.load(context, R.raw.button, 1);
        newGameSound = soundPool.load(context, R.raw.newgame, 1);
        menuSound = soundPool.load(context, R.raw.menu, 1);
        MediaManager.player.setMusic(MediaPlayer.create(context, R.raw.music));
    }

    public static void volumeUp() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public static void volumeDown() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    private static void play(int sound) {
        if (SoundSettings.soundEnabled) {
            // Full volume on both channels, priority 0, no loop and normal rate.
            soundPool.play(sound, 1, 1, 0, 0, 1);
        }
    }

    public static void playClickSound() {
        play(clickSound);
    }

    public static void playButtonSound() {
        play(buttonSound);
    }

    public static void playNewGameSound() {
        play(newGameSound);
    }

    public static void playMenuSound() {
        play(menuSound);
    }

    public static void pauseMusic() {
        // pause and resume are passed to MediaManager, whose resume also refuses to start while
        // sound is off.
        MediaManager.player.pause();
    }

    public static void resumeMusic() {
        MediaManager.player.resume();
    }
}
