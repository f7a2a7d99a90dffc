/*
 * Drives each secondary screen through taps and back keys, and checks what it shows, which screen
 * it opens and which result code it returns to its caller. Scores come from ScoreHistory and sound
 * from the shared SoundSettings flag, so those tests set that state before building the screen.
 */
package com.norvolio.games.spidercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolio.Spider.R;
import com.norvolio.games.spidercard.activity.GameHelpActivity;
import com.norvolio.games.spidercard.activity.GameHighScoreActivity;
import com.norvolio.games.spidercard.activity.GameLevelActivity;
import com.norvolio.games.spidercard.activity.GameMenuActivity;
import com.norvolio.games.spidercard.activity.GameMoreGamesActivity;
import com.norvolio.games.spidercard.activity.GamePauseActivity;
import com.norvolio.games.spidercard.activity.GamePlayActivity;
import com.norvolio.games.spidercard.activity.GameWinActivity;
import com.norvolio.games.spidercard.config.AppConfig;
import com.norvolio.util.common.ScoreHistory;
import com.norvolio.util.data.SoundSettings;
import com.norvolio.util.view.AEBaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class ScreensTest extends AppTest {

    @Test
    public void menuOpensItsScreens() {
        GameMenuActivity menu = Robolectric.buildActivity(GameMenuActivity.class).setup().get();
        // Before any game is saved, the Continue button stays hidden.
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.btn_continue).getVisibility());
        tap(menu.findViewById(R.id.newgame));
        assertEquals(GameLevelActivity.class.getName(), started(menu));
        tap(menu.findViewById(R.id.highscore));
        assertEquals(GameHighScoreActivity.class.getName(), started(menu));
        tap(menu.findViewById(R.id.help));
        assertEquals(GameHelpActivity.class.getName(), started(menu));
        tap(menu.findViewById(R.id.moregame));
        assertEquals(GameMoreGamesActivity.class.getName(), started(menu));
        // Handlers get a null event here, so they may read only the key code.
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void levelOpensPlayWithItsSuitCount() {
        GameLevelActivity level = Robolectric.buildActivity(GameLevelActivity.class).setup().get();
        // Pairs of a button id and the "suit" extra that this button must put on the play intent.
        int[][] buttons = { { R.id.btn_onesuits, 1 }, { R.id.btn_twosuits, 2 }, { R.id.btn_foursuits, 4 } };
        for (int[] button : buttons) {
            tap(level.findViewById(button[0]));
            Intent play = shadowOf(level).getNextStartedActivity();
            assertEquals(GamePlayActivity.class.getName(), play.getComponent().getClassName());
            // The default 0 makes a missing extra fail instead of matching.
            assertEquals(button[1], play.getIntExtra("suit", 0));
        }
        tap(level.findViewById(R.id.btn_levelback));
        assertTrue(level.isFinishing());

        // A fresh screen is built, since the first one is already finishing after its back button.
        level = Robolectric.buildActivity(GameLevelActivity.class).setup().get();
        level.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(level.isFinishing());
    }

    @Test
    public void pauseGivesItsResults() {
        int[][] buttons = { { R.id.pause_resume, 1 }, { R.id.pause_newgame, 2 }, { R.id.pause_saveexit, 3 } };
        for (int[] button : buttons) {
            GamePauseActivity pause = Robolectric.buildActivity(GamePauseActivity.class).setup().get();
            // Back is swallowed here: the pause screen closes only through its buttons.
            pause.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            assertFalse(pause.isFinishing());
            tap(pause.findViewById(button[0]));
            // Resume gives 1, new game 2 and save-and-exit 3; PlayTest reads the same codes.
            assertEquals(button[1], shadowOf(pause).getResultCode());
            assertTrue(pause.isFinishing());
        }
        GamePauseActivity pause = Robolectric.buildActivity(GamePauseActivity.class).setup().get();
        ImageView sound = pause.findViewById(R.id.pause_sound);
        tap(sound);
        // Assumes sound starts enabled, so one tap turns it off and swaps the icon.
        assertFalse(SoundSettings.soundEnabled);
        assertEquals(R.drawable.btn_soundroundoff, imageOf(sound));
    }

    @Test
    public void winShowsTheGameAndNewRecordsOnly() throws Exception {
        File saved = new File(AppConfig.savedGameFile);
        // The win screen must delete a saved game file once the game is won.
        saved.createNewFile();
        // The win screen shows the last record: score 600 and time 3:05 for one suit.
        ScoreHistory.record(1, 600, "3:05");
        GameWinActivity win = Robolectric.buildActivity(GameWinActivity.class).setup().get();
        assertFalse(saved.exists());
        assertEquals("600", ((TextView) win.findViewById(R.id.win_score)).getText().toString());
        assertEquals("3:05", ((TextView) win.findViewById(R.id.win_time)).getText().toString());
        // 600 is the best one-suit score so far, so it counts as a new record.
        assertEquals(View.VISIBLE, win.findViewById(R.id.newrecord).getVisibility());
        tap(win.findViewById(R.id.win_btn_menu));
        // Menu returns 4, the code the play screen treats as going back to the menu.
        assertEquals(4, shadowOf(win).getResultCode());

        // 550 is below the earlier 600, so the record banner is gone.
        ScoreHistory.record(1, 550, "4:00");
        win = Robolectric.buildActivity(GameWinActivity.class).setup().get();
        assertEquals(View.GONE, win.findViewById(R.id.newrecord).getVisibility());
        tap(win.findViewById(R.id.win_btn_newgame));
        assertEquals(2, shadowOf(win).getResultCode());
        assertTrue(win.isFinishing());
    }

    @Test
    public void highScoreShowsTheBestOfEachSuitCount() {
        // Recorded out of order: the best two-suit score, 620, is the middle call, not the last.
        ScoreHistory.record(2, 580, "5:00");
        ScoreHistory.record(2, 620, "4:00");
        ScoreHistory.record(2, 590, "4:30");
        ScoreHistory.record(4, 510, "9:00");
        GameHighScoreActivity scores = Robolectric.buildActivity(GameHighScoreActivity.class).setup().get();
        // A suit count with no record shows as 0.
        assertEquals("0", ((TextView) scores.findViewById(R.id.onesuit)).getText().toString());
        assertEquals("620", ((TextView) scores.findViewById(R.id.twosuit)).getText().toString());
        // Four-suit records appear in the view whose id is threesuit.
        assertEquals("510", ((TextView) scores.findViewById(R.id.threesuit)).getText().toString());
        tap(scores.findViewById(R.id.highscore_back));
        assertTrue(scores.isFinishing());
    }

    @Test
    public void helpTurnsItsSevenPages() {
        GameHelpActivity help = Robolectric.buildActivity(GameHelpActivity.class).setup().get();
        View back = help.findViewById(R.id.help_back);
        View next = help.findViewById(R.id.help_next);
        // Back is hidden on the first page.
        assertEquals(View.GONE, back.getVisibility());
        // Six taps move from page 1 to page 7, the last page, where next hides.
        for (int i = 0; i < 6; i++) {
            tap(next);
        }
        assertEquals(R.drawable.help7, pageOf(help));
        assertEquals(View.GONE, next.getVisibility());
        tap(back);
        assertEquals(R.drawable.help6, pageOf(help));
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
    }

    private static int pageOf(GameHelpActivity help) {
        // Pages are the helpbg view's background, not an ImageView's drawable, so imageOf cannot
        // be used here.
        BitmapDrawable page = (BitmapDrawable) help.findViewById(R.id.helpbg).getBackground();
        return shadowOf(page.getBitmap()).getCreatedFromResId();
    }

    @Test
    public void moreGamesLoadsItsAddress() {
        GameMoreGamesActivity more = Robolectric.buildActivity(GameMoreGamesActivity.class).setup().get();
        // The web view must load the MoreGamesURL property read at app start.
        assertEquals(AEBaseApplication.properties.getProperty("MoreGamesURL"),
                shadowOf((WebView) more.findViewById(R.id.webview)).getLastLoadedUrl());
        more.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(more.isFinishing());
    }
}
