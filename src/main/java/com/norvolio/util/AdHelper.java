/*
 * Holds an AdView so that it can be destroyed later; attach must be called before destroy.
 */
package com.norvolio.util;

import com.google.ads.AdView;

public class AdHelper
{
    private AdView adView;

    public void attach(AdView adView)
    {
        this.adView = adView;
    }

    public void destroy()
    {
        adView.destroy();
    }
}
