/*
 * A single playing card, serializable so that it is saved as part of a GameModel.
 */
package com.norvolio.games.spidercard.model;

import java.io.Serializable;

public class Card implements Serializable {

    private static final long serialVersionUID = 1L;

    // 0 spades, 1 hearts, 2 clubs, 3 diamonds
    public int suit;
    // 1 ace to 13 king
    public int rank;
    /**
     * faceUp decides both how the card is drawn and whether it can be picked.
     */
    public boolean faceUp;

    public Card(int suit, int rank, boolean faceUp) {
        this.suit = suit;
        this.rank = rank;
        this.faceUp = faceUp;
    }
}
