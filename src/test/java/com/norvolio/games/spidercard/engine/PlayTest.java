/*
 * Runs the play screen with a given intent, takes its GameView as the surface's touch listener,
 * and plays it through synthetic drags, button clicks and activity results. Models come from
 * GameModelTest.game and are passed as a "gameModel" extra, as a continued game is; results 2, 3
 * and 4 mean new game, save and exit, and menu.
 */
package com.norvolio.games.spidercard.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norvolio.Spider.R;
import com.norvolio.games.spidercard.AppTest;
import com.norvolio.games.spidercard.activity.GameMenuActivity;
import com.norvolio.games.spidercard.activity.GamePauseActivity;
import com.norvolio.games.spidercard.activity.GamePlayActivity;
import com.norvolio.games.spidercard.activity.GameWinActivity;
import com.norvolio.games.spidercard.config.AppConfig;
import com.norvolio.games.spidercard.model.GameModel;
import com.norvolio.games.spidercard.model.GameModelTest;
import com.norvolio.util.data.RecordStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.time.Duration;

public class PlayTest extends AppTest {

    private ActivityController<GamePlayActivity> controller;
    private GamePlayActivity play;
    private View surface;

    private GameView start(Intent intent) {
        controller = Robolectric.buildActivity(GamePlayActivity.class, intent).setup();
        play = controller.get();
        surface = play.findViewById(R.id.playsurfaceview);
        // The GameView itself handles the surface's touches, so it is fetched from the shadow's
        // listener.
        return (GameView) shadowOf(surface).getOnTouchListener();
    }

    private Intent saved(GameModel model) {
        return new Intent(app, GamePlayActivity.class).putExtra("gameModel", model);
    }

    // drags the top card of a one-card column onto another column (10 is the stock)
    private void drag(int from, int to) {
        int w = ResourceLoader.cardWidth;
        // Eleven card slots share the width with twelve equal gaps; for example, width 800 and
        // card width 60 give a gap of (800-660)/12 = 11, and slot 1's centre x is 11 + 71 + 30 =
        // 112.
        int gap = (AppConfig.screenWidth - 11 * w) / 12;
        // y is the centre of a card in the top row, just below the top gap.
        float y = gap + ResourceLoader.cardHeight / 2f;
        touch(surface, MotionEvent.ACTION_DOWN, gap + from * (w + gap) + w / 2f, y);
        touch(surface, MotionEvent.ACTION_MOVE, gap + to * (w + gap) + w / 2f, y);
        touch(surface, MotionEvent.ACTION_UP, gap + to * (w + gap) + w / 2f, y);
    }

    @Test
    public void touchesMoveCardsAndDealAndButtonsUndoAndHint() {
        // Ten one-card columns where only the fives can move, each onto the 6h in column 1.
        GameView view = start(saved(GameModelTest.game("5s", "6h", "5c", "5d", "9s", "9h", "9c", "9d", "13s", "13h")));
        drag(0, 1);
        assertEquals(0, view.model.columns.get(0).size());
        assertEquals(2, view.model.columns.get(1).size());

        // The left button undoes the drag; the right one stores a hint as {from column, card
        // index, to column}.
        play.leftButton.performClick();
        assertEquals(1, view.model.columns.get(0).size());
        play.rightButton.performClick();
        assertArrayEquals(new int[] { 0, 0, 1 }, view.hint);

        // Touching the stock slot deals ten cards, one onto each column.
        drag(10, 10);
        assertEquals(40, view.model.stock.size());
        assertEquals(2, view.model.columns.get(0).size());
    }

    @Test
    public void clockRunsWhileTheSurfaceIsShown() {
        GameView view = start(new Intent(app, GamePlayActivity.class).putExtra("suit", 1));
        // The clock runs only between surfaceCreated and surfaceDestroyed, which the test calls
        // itself.
        view.surfaceCreated(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(63));
        // 63 seconds show as minutes and zero-padded seconds, 1:03.
        assertEquals("1:03", view.model.timeText());
        view.surfaceDestroyed(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("1:03", view.model.timeText());
    }

    @Test
    public void wonGameIsRecordedAndShowsTheWinScreen() {
        GameModel model = GameModelTest.game("13s 12s 11s 10s 9s 8s 7s 6s 5s 4s 3s 2s", "1s");
        // Seven runs are already done, so completing the spade run here makes the eighth, which
        // wins.
        model.completed = 7;
        GameView view = start(saved(model));
        drag(1, 0);
        IntentForResult win = shadowOf(play).getNextStartedActivityForResult();
        assertEquals(GameWinActivity.class.getName(), win.intent.getComponent().getClassName());
        assertEquals(2, win.requestCode);
        // The score is 500, minus 1 for the move, plus 100 for the run, recorded under the model's
        // suit count 4.
        assertEquals("599", RecordStore.getRecords(4)[0][1]);

        // Result 2 starts a new game: no runs completed and a full 50-card stock.
        shadowOf(play).receiveResult(win.intent, 2, null);
        assertEquals(0, view.model.completed);
        assertEquals(50, view.model.stock.size());

        shadowOf(play).receiveResult(win.intent, 4, null);
        assertEquals(GameMenuActivity.class.getName(), started(play));
        assertTrue(play.isFinishing());
    }

    @Test
    public void saveAndExitThenContinueRestoresTheGame() throws IOException {
        GameView view = start(new Intent(app, GamePlayActivity.class).putExtra("suit", 2));
        view.model.deal();
        play.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        IntentForResult pause = shadowOf(play).getNextStartedActivityForResult();
        assertEquals(GamePauseActivity.class.getName(), pause.intent.getComponent().getClassName());
        assertEquals(1, pause.requestCode);

        // The model is serialised before save-and-exit, so the continued game can be compared byte
        // for byte.
        byte[] before = bytes(view.model);
        shadowOf(play).receiveResult(pause.intent, 3, null);
        assertEquals(GameMenuActivity.class.getName(), started(play));
        assertTrue(play.isFinishing());

        GameMenuActivity menu = Robolectric.buildActivity(GameMenuActivity.class).setup().get();
        View continueButton = menu.findViewById(R.id.btn_continue);
        // The saved game now makes Continue visible, and tapping it restarts play with that model.
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        tap(continueButton);
        assertArrayEquals(before, bytes(start(shadowOf(menu).getNextStartedActivity()).model));
    }

    @Test
    public void closingThePlayScreenReleasesItsViews() {
        start(new Intent(app, GamePlayActivity.class).putExtra("suit", 4));
        controller.pause().stop().destroy();
        // After destroy, the content frame must hold no views.
        assertEquals(0, ((ViewGroup) play.findViewById(android.R.id.content)).getChildCount());
    }

    private static byte[] bytes(GameModel model) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Uses standard Java serialization, so GameModel and its cards must be Serializable.
        new ObjectOutputStream(bytes).writeObject(model);
        return bytes.toByteArray();
    }
}
