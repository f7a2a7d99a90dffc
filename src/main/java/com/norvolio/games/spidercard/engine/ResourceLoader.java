/*
 * Sets the card size from AppConfig.screenWidth and decodes the front and back card images scaled
 * to that size. load must run after screenWidth is set and before GameView draws.
 */
package com.norvolio.games.spidercard.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norvolio.Spider.R;
import com.norvolio.games.spidercard.config.AppConfig;
import com.norvolio.util.view.AEBaseApplication;

/**
 * The card images, sized for the screen: eleven card slots (ten columns and the stock) across.
 */
public class ResourceLoader {

    public static int cardWidth;
    public static int cardHeight;
    public static Bitmap cardFront;
    public static Bitmap cardBack;

    public static void load() {
        // A twelfth of the width leaves room for eleven cards plus gaps, and the height is in a
        // 3:2 ratio, so a 1200-pixel screen gives 100 by 150.
        cardWidth = AppConfig.screenWidth / 12;
        cardHeight = cardWidth * 3 / 2;
        cardFront = load(R.drawable.card_front);
        cardBack = load(R.drawable.card_back);
    }

    private static Bitmap load(int id) {
        Bitmap bitmap = BitmapFactory.decodeResource(AEBaseApplication.getContext().getResources(), id);
        // Filtered scaling to exactly the card size, so every card is drawn from the same two
        // bitmaps.
        return Bitmap.createScaledBitmap(bitmap, cardWidth, cardHeight, true);
    }
}
