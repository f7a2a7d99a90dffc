/*
 * Walks a view tree depth-first, unhooking each background's callback and clearing image
 * drawables, then emptying each group once its children are done.
 */
package com.norvolio.util.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewReleaser
{
    /**
     * Drops the images of a view tree and empties its groups, so that the tree can be collected.
     */
    public static void release(View view)
    {
        if (view.getBackground() != null)
            view.getBackground().setCallback(null);
        if (view instanceof ImageView)
            ((ImageView) view).setImageDrawable(null);
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                release(group.getChildAt(i));
            // Removal comes after the loop, because the loop finds the children by index in this
            // same group.
            group.removeAllViews();
        }
    }
}
