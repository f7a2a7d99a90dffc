/*
 * Holds the whole Spider game state and its rules. A move or deal first pushes a copy of the
 * current state onto history, then changes the columns, takes one point off the score, turns up
 * any exposed card and removes any completed run; undo pops the latest copy back. The model is
 * serializable so a game can be saved whole, history included.
 */
package com.norvolio.games.spidercard.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A game of Spider: ten columns, the stock, the completed runs, score, time and undo.
 */
public class GameModel implements Serializable {

    private static final long serialVersionUID = 1L;

    // 1, 2 or 4 suits
    public int suit;
    public ArrayList<ArrayList<Card>> columns;
    public ArrayList<Card> stock;
    /**
     * The number of completed runs taken off the table; 8 wins.
     */
    public int completed;
    public int score;
    public int seconds;
    // the states before each move or deal
    private ArrayList<GameModel> history;

    public GameModel(int suit) {
        this.suit = suit;
        restart();
    }

    /**
     * Snapshot for undo that deep-copies the cards so later changes don't reach it. seconds and
     * history are not copied, so undo leaves the clock alone and snapshots carry no history of
     * their own.
     */
    private GameModel(GameModel state) {
        suit = state.suit;
        completed = state.completed;
        score = state.score;
        stock = copy(state.stock);
        columns = new ArrayList<ArrayList<Card>>();
        for (ArrayList<Card> column : state.columns) {
            columns.add(copy(column));
        }
    }

    private static ArrayList<Card> copy(List<Card> cards) {
        ArrayList<Card> copy = new ArrayList<Card>();
        for (Card card : cards) {
            copy.add(new Card(card.suit, card.rank, card.faceUp));
        }
        return copy;
    }

    /**
     * Deals a new game of the same suit count: 8 runs of ace to king, 54 cards to the columns
     * (6 each to the first four, 5 to the others, the top one face up), 50 to the stock.
     */
    public void restart() {
        stock = new ArrayList<Card>();
        for (int run = 0; run < 8; run++) {
            for (int rank = 1; rank <= 13; rank++) {
                // 8 runs of 13 give 104 cards.
                stock.add(new Card(run % suit, rank, false));
            }
        }
        Collections.shuffle(stock);
        columns = new ArrayList<ArrayList<Card>>();
        for (int i = 0; i < 10; i++) {
            ArrayList<Card> column = new ArrayList<Card>();
            for (int n = i < 4 ? 6 : 5; n > 0; n--) {
                // Cards come from the end of the shuffled stock: 4 * 6 + 6 * 5 = 54 go to the
                // columns, leaving 50, which is five deals of ten.
                column.add(stock.remove(stock.size() - 1));
            }
            columns.add(column);
            turnTop(i);
        }
        completed = 0;
        // The score starts at 500, loses 1 per move or deal and gains 100 per completed run.
        score = 500;
        seconds = 0;
        history = new ArrayList<GameModel>();
    }

    // the card at index and those above it are face up, of one suit, in descending order
    public boolean canPick(int column, int index) {
        List<Card> cards = columns.get(column);
        // index must lie within the column. Each card above it must be the same suit and one rank
        // lower than the card beneath it.
        if (!cards.get(index).faceUp) {
            return false;
        }
        for (int i = index + 1; i < cards.size(); i++) {
            if (cards.get(i).suit != cards.get(i - 1).suit || cards.get(i).rank != cards.get(i - 1).rank - 1) {
                return false;
            }
        }
        return true;
    }

    public boolean canMove(int from, int index, int to) {
        if (from == to || !canPick(from, index)) {
            return false;
        }
        List<Card> target = columns.get(to);
        // Any run may go onto an empty column; otherwise the target's top card must be one rank
        // higher, of any suit.
        return target.isEmpty() || target.get(target.size() - 1).rank == columns.get(from).get(index).rank + 1;
    }

    public boolean move(int from, int index, int to) {
        if (!canMove(from, index, to)) {
            return false;
        }
        // The snapshot is taken before the change so that undo restores this state.
        history.add(new GameModel(this));
        // subList is a view of the source column, so clearing it after addAll removes the run from
        // the source.
        List<Card> run = columns.get(from).subList(index, columns.get(from).size());
        columns.get(to).addAll(run);
        run.clear();
        score--;
        turnTop(from);
        // Only the target column can have gained a run of thirteen.
        complete(to);
        return true;
    }

    // deals one card face up onto each column; refused while a column is empty
    public boolean deal() {
        if (stock.isEmpty()) {
            return false;
        }
        for (List<Card> column : columns) {
            if (column.isEmpty()) {
                return false;
            }
        }
        // Snapshot taken only after both refusals, so a refused deal leaves history unchanged.
        history.add(new GameModel(this));
        for (int i = 0; i < 10; i++) {
            Card card = stock.remove(stock.size() - 1);
            card.faceUp = true;
            columns.get(i).add(card);
        }
        score--;
        for (int i = 0; i < 10; i++) {
            // Every column received a card, so each is checked for a completed run.
            complete(i);
        }
        return true;
    }

    public boolean undo() {
        if (history.isEmpty()) {
            return false;
        }
        // Replaces the lists with the snapshot's own copies; the popped state leaves history, so
        // repeated undos step further back.
        GameModel state = history.remove(history.size() - 1);
        columns = state.columns;
        stock = state.stock;
        completed = state.completed;
        score = state.score;
        return true;
    }

    // one legal move as {from, index, to}, or null
    public int[] hint() {
        // Returns the first legal move in order of source column, card index and target column; it
        // is the first found, not the best. Face-down cards fail canPick, so they are never
        // suggested.
        for (int from = 0; from < 10; from++) {
            for (int index = 0; index < columns.get(from).size(); index++) {
                for (int to = 0; to < 10; to++) {
                    if (canMove(from, index, to)) {
                        return new int[] { from, index, to };
                    }
                }
            }
        }
        return null;
    }

    public boolean isWon() {
        return completed == 8;
    }

    public String timeText() {
        // Minutes are not padded: 125 seconds gives 2:05.
        return seconds / 60 + ":" + String.format("%02d", seconds % 60);
    }

    private void turnTop(int column) {
        List<Card> cards = columns.get(column);
        if (!cards.isEmpty()) {
            cards.get(cards.size() - 1).faceUp = true;
        }
    }

    // a king to ace run of one suit on top of the column leaves the table
    private void complete(int column) {
        List<Card> cards = columns.get(column);
        // start is where a full run of 13 would begin; with 20 cards it is 7. It counts as
        // complete when that card is a king and canPick confirms a same-suit run down to the ace
        // above it.
        int start = cards.size() - 13;
        if (start >= 0 && cards.get(start).rank == 13 && canPick(column, start)) {
            cards.subList(start, cards.size()).clear();
            completed++;
            score += 100;
            // Removing the run may expose a face-down card, which is turned up here.
            turnTop(column);
        }
    }
}
