/*
 * Checks for, and reads back, a serialized GameModel from the file whose path is given as the key.
 */
package com.norvolio.games.spidercard.manager;

import com.norvolio.games.spidercard.model.GameModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

/**
 * Reads the game that the play screen's Save and exit wrote; the key is the file's path.
 */
public class SaveGameStore {

    public static boolean hasSavedGame(String key) {
        return new File(key).exists();
    }

    public static GameModel loadGame(String key) {
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(key));
            try {
                // The stream is closed even when reading or the cast fails.
                return (GameModel) in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure, such as a missing file or an unreadable object, is logged and returns
            // null, so callers must handle null.
            e.printStackTrace();
            return null;
        }
    }
}
