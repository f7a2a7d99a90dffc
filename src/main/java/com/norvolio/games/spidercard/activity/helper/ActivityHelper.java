/*
 * Static list of activities that can be finished together. Screens register once; finishAll
 * finishes each one and empties the list, and releaseResources only empties it.
 */
package com.norvolio.games.spidercard.activity.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that stay open under the game and close together when it leaves.
 */
public class ActivityHelper {

    private static List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        // Duplicates are ignored, so each activity is finished at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Looping over a copy keeps the loop valid even if finishing a screen removes it from the
        // list.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    // forgets the screens held, so that they can be collected
    public static void releaseResources() {
        activities.clear();
    }
}
