/*
 * Checks that the level screen maps volume keys onto the music stream, and that the menu's sound
 * button state survives an application restart.
 */
package com.norvolio.games.spidercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.norvolio.Spider.R;
import com.norvolio.games.spidercard.activity.GameLevelActivity;
import com.norvolio.games.spidercard.activity.GameMenuActivity;
import com.norvolio.util.data.SoundSettings;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SoundTest extends AppTest {

    @Test
    public void volumeKeysChangeTheMusicVolume() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Starting at 5 leaves room both ways: one step up should read 6, and two steps down from
        // there 4, so each key moves the volume by exactly one.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        GameLevelActivity level = Robolectric.buildActivity(GameLevelActivity.class).setup().get();

        level.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        level.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        level.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void soundButtonTurnsSoundOffAcrossRestarts() {
        GameMenuActivity menu = Robolectric.buildActivity(GameMenuActivity.class).setup().get();
        ImageView sound = menu.findViewById(R.id.sound);
        tap(sound);
        assertFalse(SoundSettings.soundEnabled);
        assertEquals(R.drawable.btn_soundroundoff, imageOf(sound));

        // Sets the in-memory flag back by hand, so that only the reload in app.onCreate can turn
        // it off again.
        SoundSettings.soundEnabled = true;
        app.onCreate();
        assertFalse(SoundSettings.soundEnabled);
        menu = Robolectric.buildActivity(GameMenuActivity.class).setup().get();
        // A newly built menu must read the flag to pick its icon.
        assertEquals(R.drawable.btn_soundroundoff, imageOf((ImageView) menu.findViewById(R.id.sound)));
    }
}
