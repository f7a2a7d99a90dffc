/*
 * Global static configuration: the screen size used for layout, plus the saved-game path. init
 * derives that path from the app's files directory and must run before the path is read.
 */
package com.norvolio.games.spidercard.config;

import android.content.Context;

public class AppConfig {

    public static int screenWidth;
    public static int screenHeight;

    // the saved game lives in the app's own files folder
    public static String saveDir;
    public static String saveGameKey;
    public static String savedGameFile;

    public static void init(Context context) {
        saveDir = context.getFilesDir().getPath() + "/";
        // saveGameKey and savedGameFile always hold the same path.
        saveGameKey = saveDir + "SpiderSolitaireGame001.cfg";
        savedGameFile = saveGameKey;
    }
}
