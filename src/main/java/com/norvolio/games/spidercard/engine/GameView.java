/*
 * Renders a GameModel onto a SurfaceView and turns touches into model calls. The layout comes from
 * ResourceLoader's card size and AppConfig's screen size: eleven slots across with equal gaps,
 * columns 0 to 9 and the stock in slot 10. A DOWN on a column picks the run under the finger if
 * canPick allows it, and the next UP moves the run to the column under the finger. A DOWN on the
 * stock deals. Every touch and every clock tick redraws the whole surface.
 */
package com.norvolio.games.spidercard.engine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnTouchListener;

import com.norvolio.games.spidercard.config.AppConfig;
import com.norvolio.games.spidercard.manager.GameSoundController;
import com.norvolio.games.spidercard.model.Card;
import com.norvolio.games.spidercard.model.GameModel;

import java.util.List;

/**
 * Draws the game on the play screen's surface and takes its touches: ten columns, then the stock
 * with the completed runs, score and time below it. The time runs while the surface is shown.
 */
public class GameView implements SurfaceHolder.Callback, OnTouchListener, Runnable {

    /**
     * Index 0 is empty so that ranks 1 to 13 index the array directly.
     */
    private static final String[] RANKS = { "", "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K" };
    /**
     * Ordered to match Card.suit: spades, hearts, clubs, diamonds.
     */
    private static final String[] SUITS = { "\u2660", "\u2665", "\u2663", "\u2666" };

    public GameModel model;
    // {from, index, to}, shown until the next touch
    int[] hint;
    private GameController controller;
    private SurfaceView surfaceView;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // the picked run, drawn under the finger
    private int pickedColumn = -1;
    private int pickedIndex;
    /**
     * The last touch position, which is also where the picked run is drawn.
     */
    private int touchX;
    private int touchY;

    public GameView(GameController controller, SurfaceView surfaceView) {
        this.controller = controller;
        this.surfaceView = surfaceView;
        surfaceView.getHolder().addCallback(this);
        surfaceView.setOnTouchListener(this);
    }

    /**
     * Splits the width left over after eleven cards into twelve equal gaps. A 1200-pixel screen
     * has card width 100, so the gap is (1200 - 1100) / 12 = 8.
     */
    private int gap() {
        return (AppConfig.screenWidth - 11 * ResourceLoader.cardWidth) / 12;
    }

    private int slotX(int slot) {
        return gap() + slot * (ResourceLoader.cardWidth + gap());
    }

    // the column (0 to 9) or the stock (10) at x
    private int slotAt(int x) {
        // Divides by one slot pitch without subtracting the leading gap, so a touch in the gap
        // before a card counts as that slot. The clamp sends anything past the last slot to the
        // stock. With the numbers above, x = 650 gives 650 / 108 = 6.
        return Math.max(0, Math.min(10, x / (ResourceLoader.cardWidth + gap())));
    }

    // face-down cards overlap more than face-up ones; a long column is pressed to fit the screen
    private int cardY(List<Card> column, int index) {
        // Sums a step for every card except the last into full, and only the steps before index
        // into y. If full would overflow, y is scaled by room / full so the whole column fits.
        // With h = 150, two face-down cards then three face-up ones give steps 18, 18, 37, 37, so
        // index 3 sits 73 below the top gap.
        int h = ResourceLoader.cardHeight;
        int full = 0;
        int y = 0;
        for (int i = 0; i < column.size() - 1; i++) {
            int step = column.get(i).faceUp ? h / 4 : h / 8;
            full += step;
            if (i < index) {
                y += step;
            }
        }
        // The height left for offsets after the top gap, the bottom gap and one full card.
        int room = AppConfig.screenHeight - 2 * gap() - h;
        return gap() + (full > room ? y * room / full : y);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        // The slot is computed for every action: DOWN uses it as the source and UP as the target.
        int slot = slotAt(touchX);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Any new touch clears the hint.
                hint = null;
                if (slot == 10) {
                    // Only the top card-height of the stock slot deals; lower touches in that
                    // slot, where the completed runs are drawn, do nothing.
                    if (touchY < gap() + ResourceLoader.cardHeight && model.deal()) {
                        GameSoundController.playClickSound();
                        controller.checkWin();
                    }
                    break;
                }
                List<Card> column = model.columns.get(slot);
                // Searches from the top card downward, so the first card whose top edge is above
                // the finger is the visible one; a touch below the last card still lands on it. If
                // that card can't be picked, the search stops rather than trying a card beneath
                // it.
                for (int i = column.size() - 1; i >= 0; i--) {
                    if (touchY >= cardY(column, i)) {
                        if (model.canPick(slot, i)) {
                            pickedColumn = slot;
                            pickedIndex = i;
                        }
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Dropping on the stock slot, or a refused move, leaves the columns unchanged;
                // either way the pick is released next.
                if (pickedColumn >= 0 && slot < 10 && model.move(pickedColumn, pickedIndex, slot)) {
                    controller.checkWin();
                }
                pickedColumn = -1;
                break;
        }
        // MOVE is not handled above, but touchX and touchY are updated and every action redraws,
        // so the picked run follows the finger.
        draw();
        return true;
    }

    public void draw() {
        // lockCanvas returns null while the surface is not available, and that frame is skipped.
        Canvas canvas = surfaceView.getHolder().lockCanvas();
        if (canvas != null) {
            draw(canvas);
            surfaceView.getHolder().unlockCanvasAndPost(canvas);
        }
    }

    private void draw(Canvas canvas) {
        int w = ResourceLoader.cardWidth;
        int h = ResourceLoader.cardHeight;
        canvas.drawColor(Color.rgb(11, 102, 35));
        for (int col = 0; col < 10; col++) {
            List<Card> column = model.columns.get(col);
            paint.setColor(Color.rgb(20, 130, 50));
            canvas.drawRect(slotX(col), gap(), slotX(col) + w, gap() + h, paint);
            // The picked run's cards are left out of their column here and drawn last at the
            // finger, on top of everything.
            int end = col == pickedColumn ? pickedIndex : column.size();
            for (int i = 0; i < end; i++) {
                drawCard(canvas, column.get(i), slotX(col), cardY(column, i));
            }
        }
        // the stock, one card for each deal left, then the completed runs
        for (int i = 0; i < model.stock.size() / 10; i++) {
            drawCard(canvas, model.stock.get(0), slotX(10), gap() + i * h / 16);
        }
        // Completed runs are stacked below the stock area, each drawn as a face-up spade king,
        // with score and time below them.
        int y = 2 * gap() + h * 4 / 3;
        for (int i = 0; i < model.completed; i++) {
            drawCard(canvas, new Card(0, 13, true), slotX(10), y + i * h / 16);
        }
        paint.setColor(Color.WHITE);
        paint.setTextSize(w / 3);
        canvas.drawText(String.valueOf(model.score), slotX(10), y + h * 3 / 2, paint);
        canvas.drawText(model.timeText(), slotX(10), y + h * 3 / 2 + w / 2, paint);

        if (hint != null) {
            List<Card> from = model.columns.get(hint[0]);
            List<Card> to = model.columns.get(hint[2]);
            paint.setColor(Color.argb(120, 255, 235, 0));
            // Highlights from the hinted card to the bottom of the source column, and then the
            // target's top card, or its base slot if the target column is empty.
            canvas.drawRect(slotX(hint[0]), cardY(from, hint[1]), slotX(hint[0]) + w, cardY(from, from.size() - 1) + h, paint);
            int top = to.isEmpty() ? gap() : cardY(to, to.size() - 1);
            canvas.drawRect(slotX(hint[2]), top, slotX(hint[2]) + w, top + h, paint);
        }
        if (pickedColumn >= 0) {
            List<Card> column = model.columns.get(pickedColumn);
            for (int i = pickedIndex; i < column.size(); i++) {
                // The run is centred horizontally on the finger, its first card starts an eighth
                // of a card above it, and each following card sits a quarter card lower.
                drawCard(canvas, column.get(i), touchX - w / 2, touchY - h / 8 + (i - pickedIndex) * h / 4);
            }
        }
    }

    // a face-up card shows its rank and suit, red for hearts and diamonds
    private void drawCard(Canvas canvas, Card card, int x, int y) {
        int w = ResourceLoader.cardWidth;
        canvas.drawBitmap(card.faceUp ? ResourceLoader.cardFront : ResourceLoader.cardBack, x, y, null);
        paint.setColor(Color.GRAY);
        // The shared paint is also used for filled rectangles, so it goes to STROKE for the border
        // and back to FILL afterwards.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x, y, x + w, y + ResourceLoader.cardHeight, paint);
        paint.setStyle(Paint.Style.FILL);
        if (card.faceUp) {
            // Odd suit numbers are hearts (1) and diamonds (3).
            paint.setColor(card.suit % 2 == 1 ? Color.RED : Color.BLACK);
            paint.setTextSize(w / 3);
            canvas.drawText(RANKS[card.rank] + SUITS[card.suit], x + w / 12, y + w / 3, paint);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The first tick comes a second after the surface appears; surfaceDestroyed removes
        // pending ticks, so time stops while the screen is hidden.
        surfaceView.postDelayed(this, 1000);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        draw();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceView.removeCallbacks(this);
    }

    // the game's clock, one tick a second
    @Override
    public void run() {
        // Ticks run on the UI thread, and each tick posts the next. seconds is saved with the
        // model but not restored by undo, so the clock keeps counting across undos.
        model.seconds++;
        draw();
        surfaceView.postDelayed(this, 1000);
    }
}
