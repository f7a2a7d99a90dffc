/*
 * Base for the app's Robolectric tests: each test runs in landscape after LoadingActivity has
 * fully started, and the helpers touch views and read which screen opened or which resource an
 * image shows.
 */
package com.norvolio.games.spidercard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.norvolio.games.spidercard.activity.LoadingActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Starts the app as its launcher does; touches as a finger does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public abstract class AppTest {

    protected Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LoadingActivity.class).setup();
    }

    protected static void touch(View view, int action, float x, float y) {
        // Both event times are 0, and x and y are in the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    protected static void tap(View view) {
        // Down then up at the view's top-left corner, which lies inside its bounds and so counts
        // as a click.
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        touch(view, MotionEvent.ACTION_UP, 0, 0);
    }

    protected static String started(Activity activity) {
        // Takes the next started intent from the shadow's queue, so each call sees the following
        // start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    protected static int imageOf(ImageView view) {
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
    }
}
