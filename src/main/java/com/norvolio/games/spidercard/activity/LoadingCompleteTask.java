/*
 * A Runnable that starts the menu activity and then finishes the given activity, so the loading
 * screen does not stay on the back stack.
 */
package com.norvolio.games.spidercard.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the menu and closes the loading screen.
 */
public class LoadingCompleteTask implements Runnable {

    private Activity activity;

    public LoadingCompleteTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, GameMenuActivity.class));
        activity.finish();
    }
}
