/*
 * Logging helpers that prefix each message with the calling class, method and line, plus a shared
 * millisecond stopwatch.
 */
package com.renvarex.PoliceAsphaltRacing.Game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class Debug {
    public static int DEPTH = 2;
    public static final String TAG ="we";
    public static final boolean DEBUG = true;
    //thời gian bắt đầu tính toán
    static long time;

    /**
     * Finds the caller in the current stack trace at index DEPTH. On desktop JVMs, index 0 is
     * getStackTrace and index 1 is log, so index 2 is the caller. Android puts one extra frame on
     * top, so it uses 3. Requires Gdx.app to be set.
     */
    public static void log(Object ob) {
        if (DEBUG) {
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                DEPTH = 3;
            } else {
                DEPTH = 2;
            }
            // Get the text to output
            String text = "";
            if (ob == null) {
                text = "Object is null";
            } else {
                text = ob.toString();
            }

            String clazz = Thread.currentThread().getStackTrace()[DEPTH]
                    .getClassName();
            // Keeps only the simple name after the last dot, so
            // com.renvarex.PoliceAsphaltRacing.Game.MyGame becomes MyGame, and nested classes keep
            // their $ suffix.
            clazz = clazz.substring(clazz.lastIndexOf(".") + 1);

            String method = Thread.currentThread().getStackTrace()[DEPTH]
                    .getMethodName();
            int line = Thread.currentThread().getStackTrace()[DEPTH]
                    .getLineNumber();

            Gdx.app.log(TAG, clazz + "." + method + "():" + line + ":" + text);
        }
    }

    public static void startWatch() {
        time = System.currentTimeMillis();// thời gian bắt đầu tính toán
    }

    /**
     * Logs the milliseconds since the last startWatch. time is a single static value, so
     * overlapping watches overwrite each other's start.
     */
    public static void stopWatch(String tag) {
        log(tag + ": " + (System.currentTimeMillis() - time));// lấy thời gian

    }
}
