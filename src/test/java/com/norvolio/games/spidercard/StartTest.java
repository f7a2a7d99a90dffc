/*
 * Checks app start-up: the properties and card images load, the loading screen waits two seconds
 * on the main looper before opening the menu, and the screen-state receiver is registered.
 */
package com.norvolio.games.spidercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norvolio.games.spidercard.activity.GameMenuActivity;
import com.norvolio.games.spidercard.activity.LoadingActivity;
import com.norvolio.games.spidercard.engine.ResourceLoader;
import com.norvolio.util.view.AEBaseApplication;
import com.norvolio.util.view.ScreenSaveHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

public class StartTest extends AppTest {

    @Test
    public void loadingScreenOpensTheMenuAfterTwoSeconds() {
        assertNotNull(AEBaseApplication.properties.getProperty("MoreGamesURL"));
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The card back image loads while the loading screen is set up.
        assertNotNull(ResourceLoader.cardBack);
        // Nothing starts before the delay runs out.
        assertNull(shadowOf(loading).getNextStartedActivity());

        // Idling the paused main looper for two seconds runs the delayed task that opens the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(GameMenuActivity.class.getName(), started(loading));
        assertTrue(loading.isFinishing());
    }

    @Test
    public void screenSaveHandlerReceivesScreenEvents() {
        boolean registered = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // The |= keeps a match once found; a single receiver must listen for all three screen
            // actions.
            registered |= wrapper.getBroadcastReceiver() instanceof ScreenSaveHandler
                    && wrapper.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF)
                    && wrapper.getIntentFilter().hasAction(Intent.ACTION_SCREEN_ON)
                    && wrapper.getIntentFilter().hasAction(Intent.ACTION_USER_PRESENT);
        }
        assertTrue(registered);
    }
}
