/*
 * Tests GameModel's deal, moves, run completion, undo and hint, mostly on boards built by game,
 * which PlayTest also uses. game parses short card codes into columns and leaves the rest of a
 * four-suit deal as dealt.
 */
package com.norvolio.games.spidercard.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class GameModelTest {

    // a game whose first columns hold the given cards ("5s" is a face-up five of spades, "-" a face-down card)
    public static GameModel game(String... columns) {
        // Four suits, so unlisted columns and the 50-card stock keep this random deal.
        GameModel game = new GameModel(4);
        for (int i = 0; i < columns.length; i++) {
            ArrayList<Card> cards = new ArrayList<Card>();
            for (String card : columns[i].split(" ")) {
                if (card.equals("-")) {
                    // Face-down cards are all given suit 0 and rank 1.
                    cards.add(new Card(0, 1, false));
                } else if (!card.isEmpty()) {
                    // All but the last character is the rank, so "13s" gives 13; the last
                    // character picks the suit from "shcd", with s as 0.
                    int rank = Integer.parseInt(card.substring(0, card.length() - 1));
                    cards.add(new Card("shcd".indexOf(card.charAt(card.length() - 1)), rank, true));
                }
            }
            game.columns.set(i, cards);
        }
        return game;
    }

    @Test
    public void newGameDealsTheSuitCount() {
        for (int suits : new int[] { 1, 2, 4 }) {
            GameModel game = new GameModel(suits);
            int[] perSuit = new int[4];
            for (int i = 0; i < 10; i++) {
                ArrayList<Card> column = game.columns.get(i);
                // Four columns of 6 and six of 5 make 54 cards, and with the 50-card stock the
                // full 104.
                assertEquals(i < 4 ? 6 : 5, column.size());
                for (int j = 0; j < column.size(); j++) {
                    assertEquals(j == column.size() - 1, column.get(j).faceUp);
                    perSuit[column.get(j).suit]++;
                }
            }
            assertEquals(50, game.stock.size());
            for (Card card : game.stock) {
                perSuit[card.suit]++;
            }
            for (int suit = 0; suit < 4; suit++) {
                // Only the first suits suit numbers are used, evenly: 2 suits give 52 cards each.
                assertEquals(suit < suits ? 104 / suits : 0, perSuit[suit]);
            }
            assertEquals(500, game.score);
        }
    }

    @Test
    public void movesFollowTheRules() {
        GameModel game = game("- 7h 6s 5s", "7c", "8d", "", "6h 5s");
        assertFalse(game.move(0, 1, 2)); // 7h 6s 5s is not of one suit
        assertFalse(game.move(0, 2, 2)); // 8d is not one higher than 6s
        assertFalse(game.move(4, 0, 1)); // 6h 5s is not of one suit
        assertFalse(game.move(1, 0, 1));

        assertTrue(game.move(0, 2, 1)); // a run of one suit onto one higher of any suit
        assertEquals(Arrays.asList(7, 6, 5), ranks(game, 1));
        assertTrue(game.move(0, 1, 3)); // any card onto an empty column
        assertTrue(game.columns.get(0).get(0).faceUp); // the face-down card left on top turns up
        // Each legal move costs 1 point: 500 - 2 = 498.
        assertEquals(498, game.score);
    }

    @Test
    public void dealIsRefusedWhileAColumnIsEmpty() {
        GameModel game = new GameModel(1);
        // A deal puts one face-up card on each of the ten columns, taking 10 cards from the stock
        // and 1 point.
        assertTrue(game.deal());
        assertEquals(40, game.stock.size());
        assertEquals(499, game.score);
        for (int i = 0; i < 10; i++) {
            assertEquals(i < 4 ? 7 : 6, game.columns.get(i).size());
            assertTrue(game.columns.get(i).get(game.columns.get(i).size() - 1).faceUp);
        }
        game.columns.get(3).clear();
        assertFalse(game.deal());
        assertEquals(40, game.stock.size());
    }

    @Test
    public void completedRunLeavesAndUndoBringsItBack() {
        // Adding the ace completes a 13-card spade run, which leaves the column; the face-down
        // card under it turns up, and the score becomes 500 - 1 + 100.
        GameModel game = game("- 13s 12s 11s 10s 9s 8s 7s 6s 5s 4s 3s 2s", "1s", "", "", "", "", "", "", "", "");
        assertTrue(game.move(1, 0, 0));
        assertEquals(1, game.completed);
        assertEquals(1, game.columns.get(0).size());
        assertTrue(game.columns.get(0).get(0).faceUp);
        assertEquals(599, game.score);

        assertTrue(game.undo());
        assertEquals(0, game.completed);
        assertEquals(13, game.columns.get(0).size());
        // Undo also turns the uncovered card face down again.
        assertFalse(game.columns.get(0).get(0).faceUp);
        assertEquals(Arrays.asList(1), ranks(game, 1));
        assertEquals(500, game.score);
        // With the one move undone, there is nothing left to undo.
        assertFalse(game.undo());
    }

    @Test
    public void hintShowsALegalMoveIfThereIsOne() {
        GameModel game = game("5s", "5h", "5c", "5d", "9s", "9h", "9c", "9d", "13s", "13h");
        // There are no sixes, no tens and no empty columns, so no card can move.
        assertNull(game.hint());
        game = game("5s", "5h", "5c", "5d", "9s", "9h", "9c", "9d", "13s", "6h");
        // The first five found, 5s in column 0, goes onto the 6h in column 9.
        assertArrayEquals(new int[] { 0, 0, 9 }, game.hint());
    }

    private static java.util.List<Integer> ranks(GameModel game, int column) {
        java.util.List<Integer> ranks = new ArrayList<Integer>();
        for (Card card : game.columns.get(column)) {
            ranks.add(card.rank);
        }
        return ranks;
    }
}
