/*
 * Resizes an ImageView's layout to its image's intrinsic size times a ratio from the base screen
 * to this one.
 */
package com.norvolio.util;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewScaler
{
    // the screen size the images are drawn for
    private static final float BASE_WIDTH = 800f;
    private static final float BASE_HEIGHT = 480f;

    /**
     * Sizes an image view to its image, scaled from the base screen to this screen.
     */
    public static void scale(View view)
    {
        // The view must be an ImageView that has a drawable and layout params.
        Drawable image = ((ImageView) view).getDrawable();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // The long side is compared with 800 and the short side with 480, so orientation does not
        // matter, and the smaller ratio makes the image fit both ways. A 1920×1080 screen gives
        // min(2.4, 2.25) = 2.25.
        float ratio = Math.min(Math.max(metrics.widthPixels, metrics.heightPixels) / BASE_WIDTH,
                Math.min(metrics.widthPixels, metrics.heightPixels) / BASE_HEIGHT);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = Math.round(image.getIntrinsicWidth() * ratio);
        params.height = Math.round(image.getIntrinsicHeight() * ratio);
        view.setLayoutParams(params);
    }
}
