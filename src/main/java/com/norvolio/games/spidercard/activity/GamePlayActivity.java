/*
 * Runs the game screen. onCreate reads a suit number and an optional serialized GameModel from the
 * launch extras, binds a GameController to the play surface, and either loads the passed model or
 * starts a new game. The back key pauses the music and opens GamePauseActivity with request code
 * 1. onActivityResult then resumes, restarts, or saves the game and returns to the menu. Results
 * under request code 2 use codes 2 and 4, the values GameWinActivity sets. Music follows the
 * lifecycle: it is paused in onPause and when the pause screen opens, and resumed in onResume and
 * on the resume and restart results.
 */
package com.norvolio.games.spidercard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.norvolio.Spider.R;
import com.norvolio.games.spidercard.activity.helper.ActivityHelper;
import com.norvolio.games.spidercard.config.AppConfig;
import com.norvolio.games.spidercard.engine.GameController;
import com.norvolio.games.spidercard.model.GameModel;
import com.norvolio.games.spidercard.manager.GameSoundController;
import com.norvolio.util.ViewScaler;
import com.norvolio.util.common.MediaManager;
import com.norvolio.util.view.AELandScapeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class GamePlayActivity extends AELandScapeActivity {

    public ImageView leftButton;
    public ImageView rightButton;
    private GameController gameController;
    private GameModel gameModel;
    private SurfaceView playSurface;
    private int suit;
    private boolean active = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the pause screen opened from onKeyDown. Result 1 only resumes the
        // music, 2 restarts the current model, and 3 saves and leaves; any other code leaves the
        // game paused.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1: // RESUME
                    MediaManager.player.resume();
                    break;
                case 2: // NEW
                    // The model restarted here is the one loaded or created in onCreate.
                    gameModel.restart();
                    MediaManager.player.resume();
                    break;
                case 3: // save the game and return to the menu
                    try {
                        // The file path is built by plain concatenation, so saveDir must already
                        // end with a path separator.
                        String saveDir = AppConfig.saveDir;
                        File f = new File(saveDir);
                        if (!f.exists()) {
                            f.mkdirs();
                        }
                        File fgame = new File(saveDir + "SpiderSolitaireGame001.cfg");
                        if (!fgame.exists()) {
                            fgame.createNewFile();
                        }

                        FileOutputStream fs = null;
                        ObjectOutputStream os = null;
                        try {
                            fs = new FileOutputStream(saveDir + "SpiderSolitaireGame001.cfg");
                            os = new ObjectOutputStream(fs);
                            // This writes the model held by the controller's view, not the
                            // gameModel field. If serialization fails, the exception is printed
                            // and the activity still goes on to the menu below.
                            os.writeObject(gameController.gameView.model);
                            os.flush();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        } finally {
                            if (fs != null) {
                                fs.close();
                            }
                            if (os != null) {
                                os.close();
                            }
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }

                    // The menu is started before this activity finishes, so it takes this screen's
                    // place.
                    startActivity(new Intent(GamePlayActivity.this, GameMenuActivity.class));
                    ActivityHelper.finishAll();
                    finish();

                    break;
            }

        } else if (requestCode == 2) {
            // Code 2 comes from GameWinActivity's new game button and code 4 from its menu button.
            // Any other code is ignored.
            switch (resultCode) {
                case 2: // NEW GAME
                    gameModel.restart();
                    MediaManager.player.resume();
                    break;
                case 4:
                    startActivity(new Intent(GamePlayActivity.this, GameMenuActivity.class));
                    finish();
                    ActivityHelper.finishAll();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gameplay);

        // getExtras returns null for an intent without extras, and the getInt call would then
        // throw. So this screen must always be started with a bundle. A missing "suit" key reads
        // as 0.
        Bundle extras = getIntent().getExtras();

        suit = extras.getInt("suit");
        // A null model means no game was passed in, which selects the new-game branch below.
        gameModel = (GameModel) extras.getSerializable("gameModel");

        leftButton = (ImageView) findViewById(R.id.btn_undo);
        rightButton = (ImageView) findViewById(R.id.btn_hint);
        playSurface = (SurfaceView) findViewById(R.id.playsurfaceview);

        ViewScaler.scale(leftButton);
        ViewScaler.scale(rightButton);

        // The controller must exist before either branch, because both loading and creating a game
        // go through it.
        gameController = new GameController(playSurface);

        if (gameModel != null) {
            gameController.loadGame(this, gameModel);
        } else {
            // newGame returns the model it built, and it is kept here so a later restart acts on
            // the same game.
            gameModel = gameController.newGame(this, suit);
        }

        // integrateAd is the base-class hook; the AdHelper it creates is destroyed in the base
        // onDestroy.
        integrateAd(findViewById(R.id.adView));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The music is paused before the pause screen opens, and onActivityResult resumes
                // it for results 1 and 2.
                MediaManager.player.pause();
                Intent go = new Intent(GamePlayActivity.this, GamePauseActivity.class);
                startActivityForResult(go, 1);
                GameSoundController.playMenuSound();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                GameSoundController.volumeUp();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                GameSoundController.volumeDown();
                break;
        }
        // Returning true for every key consumes them all. The back key never takes its default
        // finish, and keys not listed get no default handling.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaManager.player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaManager.player.resume();
    }
}
