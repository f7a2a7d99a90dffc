/*
 * Stand-in for the ad service's banner view. The ad service is not part of this project: this
 * plain view takes the banner's place in the play screen's layout, shows no ads and fetches nothing.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * destroy does nothing here, while the ad service's banner view frees its ad resources when
     * called.
     */
    public void destroy()
    {
    }
}
