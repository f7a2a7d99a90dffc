/*
 * Shows the result screen after a win. onCreate first deletes the saved-game file, then registers
 * the activity with ActivityHelper. It reads the last record from ScoreHistory and shows its score
 * and time, plus a new-record image only when ScoreHistory.newRecord is set. The two image buttons
 * swap to a pressed bitmap on touch down and back on touch up. Each then plays sounds, sets result
 * 2 (new game) or 4 (menu) and finishes. GamePlayActivity's request-code-2 branch acts on those
 * values.
 */
package com.norvolio.games.spidercard.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvolio.Spider.R;
import com.norvolio.games.spidercard.activity.helper.ActivityHelper;
import com.norvolio.games.spidercard.config.AppConfig;
import com.norvolio.games.spidercard.manager.GameSoundController;
import com.norvolio.util.ViewScaler;
import com.norvolio.util.common.ScoreHistory;
import com.norvolio.util.view.AELandScapeActivity;

import java.io.File;

public class GameWinActivity extends AELandScapeActivity implements OnTouchListener {

    private ImageView newGameButton;
    private ImageView menuButton;
    private ImageView gameOverScoreView;
    private ImageView gameOverTimeView;
    private ImageView newRecordView;
    private TextView scoreView;
    private TextView timeView;
    private String scoreText, timeText;
    private boolean newRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved game is deleted before anything else, so a won game cannot later be loaded
        // from AppConfig.savedGameFile.
        File file = new File(AppConfig.savedGameFile);
        if (file.exists()) {
            file.delete();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamewin);
        ActivityHelper.addActivity(GameWinActivity.this);

        // Score and time are both taken from the same record string. Score is turned into text
        // with String.valueOf, while time is already returned as text.
        String scoreData = ScoreHistory.lastRecord();

        scoreText = String.valueOf(ScoreHistory.scoreOf(scoreData));
        timeText = ScoreHistory.timeOf(scoreData);
        newRecord = ScoreHistory.newRecord;

        newGameButton = (ImageView) findViewById(R.id.win_btn_newgame);
        menuButton = (ImageView) findViewById(R.id.win_btn_menu);
        scoreView = (TextView) findViewById(R.id.win_score);
        timeView = (TextView) findViewById(R.id.win_time);

        gameOverScoreView = (ImageView) findViewById(R.id.gameover_score);
        gameOverTimeView = (ImageView) findViewById(R.id.gameover_time);
        newRecordView = (ImageView) findViewById(R.id.newrecord);

        ViewScaler.scale(gameOverScoreView);
        ViewScaler.scale(gameOverTimeView);
        ViewScaler.scale(newGameButton);
        ViewScaler.scale(menuButton);
        ViewScaler.scale(newRecordView);

        newGameButton.setOnTouchListener(GameWinActivity.this);
        menuButton.setOnTouchListener(GameWinActivity.this);

        // The badge is hidden by default and is made visible below only for a new record.
        newRecordView.setVisibility(View.GONE);

        scoreView.setText(scoreText);
        timeView.setText(timeText);

        if (newRecord) {
            newRecordView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key also swallows back. The only ways to leave this screen are
        // the two buttons.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                GameSoundController.volumeUp();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                GameSoundController.volumeDown();
                break;
        }

        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only down and up are handled; any other action falls through and returns true without
        // changing an image.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (v == newGameButton) {
                    newGameButton.setImageBitmap(BitmapFactory.decodeResource(
                            getResources(), R.drawable.btn_newgameon));
                    // ViewScaler.scale is applied again after each bitmap swap, just as it was for
                    // the first images in onCreate.
                    ViewScaler.scale(newGameButton);
                } else if (v == menuButton) {
                    menuButton.setImageBitmap(BitmapFactory.decodeResource(
                            getResources(), R.drawable.btn_menuon));
                    ViewScaler.scale(menuButton);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (v == newGameButton) {
                    newGameButton.setImageBitmap(BitmapFactory.decodeResource(
                            getResources(), R.drawable.btn_newgame));
                    ViewScaler.scale(newGameButton);

                    GameSoundController.playButtonSound();
                    GameSoundController.playNewGameSound();

                    // The caller reads 2 as a new game: it restarts the model and resumes the
                    // music.
                    setResult(2);
                    finish();
                } else if (v == menuButton) {
                    menuButton.setImageBitmap(BitmapFactory.decodeResource(
                            getResources(), R.drawable.btn_menu));
                    ViewScaler.scale(menuButton);
                    GameSoundController.playButtonSound();
                    GameSoundController.playMenuSound();

                    // The caller reads 4 as a return to the menu.
                    setResult(4);
                    finish();
                }
                break;
        }

        // Returning true on ACTION_DOWN is what makes Android deliver the later ACTION_UP to this
        // listener.
        return true;
    }
}
