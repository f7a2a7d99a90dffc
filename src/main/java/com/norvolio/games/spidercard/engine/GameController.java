/*
 * Connects the play activity, the GameModel and the GameView that draws it. newGame or loadGame
 * must run before the view is drawn or touched, because they put the model on the view, wire the
 * undo and hint buttons and draw the first frame. GameView calls checkWin after each successful
 * move or deal; on a win, checkWin records the score and opens the win screen.
 */
package com.norvolio.games.spidercard.engine;

import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;

import com.norvolio.games.spidercard.activity.GamePlayActivity;
import com.norvolio.games.spidercard.activity.GameWinActivity;
import com.norvolio.games.spidercard.manager.GameSoundController;
import com.norvolio.games.spidercard.model.GameModel;
import com.norvolio.util.common.ScoreHistory;

/**
 * Joins the play screen, its game and the view that shows it.
 */
public class GameController {

    public GameView gameView;
    private GamePlayActivity activity;

    public GameController(SurfaceView surfaceView) {
        // The view registers itself for surface callbacks and touches on the given SurfaceView.
        gameView = new GameView(this, surfaceView);
    }

    public GameModel newGame(GamePlayActivity activity, int suit) {
        return loadGame(activity, new GameModel(suit));
    }

    public GameModel loadGame(GamePlayActivity activity, GameModel model) {
        // The activity is kept so that checkWin can start the win screen from it.
        this.activity = activity;
        gameView.model = model;

        // undo
        activity.leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSoundController.playClickSound();
                // undo does nothing when there is no history, and the redraw simply repeats the
                // frame.
                gameView.model.undo();
                gameView.draw();
            }
        });
        // hint
        activity.rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSoundController.playClickSound();
                // The hint stays on the view until the next touch clears it; a null hint (no legal
                // move) draws nothing.
                gameView.hint = gameView.model.hint();
                gameView.draw();
            }
        });

        gameView.draw();
        return model;
    }

    // after eight completed runs: record score and time, and show the win screen
    void checkWin() {
        GameModel model = gameView.model;
        if (model.isWon()) {
            // The suit count is used as the record table, together with the model's score and
            // formatted time.
            ScoreHistory.record(model.suit, model.score, model.timeText());
            activity.startActivityForResult(new Intent(activity, GameWinActivity.class), 2);
        }
    }
}
