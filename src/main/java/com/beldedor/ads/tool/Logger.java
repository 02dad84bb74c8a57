package com.beldedor.ads.tool;

import android.util.Log;

/**
 * The SDK's log under one tag. d, i, w and e have a plain and a throwable form; h reports a
 * missing SDK part and is always written as a warning.
 */
public class Logger {
    /**
     * setTag changes the tag for every later call on any thread.
     */
    private static String tag = "AdsSdk";

    public static void setTag(String t) {
        tag = t;
    }

    public static void d(String msg) {
        d(msg, null);
    }

    public static void d(String msg, Throwable tr) {
        // With a null throwable only the message is logged.
        Log.d(tag, msg, tr);
    }

    /**
     * debug, info, warn and error are aliases of d, i, w and e.
     */
    public static void debug(String msg) {
        d(msg, null);
    }

    public static void i(String msg) {
        i(msg, null);
    }

    public static void i(String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }

    public static void info(String msg) {
        i(msg, null);
    }

    /**
     * log writes at info level, not debug.
     */
    public static void log(String msg, Throwable tr) {
        i(msg, tr);
    }

    public static void w(String msg) {
        w(msg, null);
    }

    public static void w(String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void warn(String msg) {
        w(msg, null);
    }

    /**
     * Logs at warning level like w; only the name differs.
     */
    public static void h(String msg) {
        w(msg, null);
    }

    public static void e(String msg) {
        e(msg, null);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void error(String msg) {
        e(msg, null);
    }

    public static void error(String msg, Throwable tr) {
        e(msg, tr);
    }
}
