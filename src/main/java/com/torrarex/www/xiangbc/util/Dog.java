/*
 * Thin wrapper over the orhanobut Logger library. init registers one AndroidLogAdapter that prints
 * thread info under the fixed tag "Dog" and gives every priority the on/off flag passed to init.
 * The static d/i/w/e/json methods format a message and hand it to Logger, so output depends on
 * init having run, and each extra init call adds another adapter, which repeats every line.
 */
package com.torrarex.www.xiangbc.util;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class Dog {
    private static final String TAG = Dog.class.getSimpleName();

    /**
     * 初始化 Dog
     *
     * @param isLogEnable 是否激活 log
     */
    public static void init(final boolean isLogEnable) {
        // methodCount(0) leaves out the caller stack lines, and tag(TAG) fixes the logcat tag, so
        // the tag arguments of the methods below end up inside the message text instead.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(0)
                .methodOffset(7)
                .tag(TAG)
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // The captured flag applies to every priority and tag, so false silences
                // everything this adapter would print.
                return isLogEnable;
            }
        });
    }

    /**
     * debug
     */
    public static void d(String message) {
        d(TAG, message);
    }


    /**
     * debug
     */
    public static void d(String tag, String message) {
        // Logger's tag is fixed at init, so the caller's tag is prefixed into the message, as in
        // "Net: timeout".
        Logger.d(tag + ": " + message);
    }

    /**
     * info
     */
    public static void i(String message) {
        i(TAG, message);
    }

    /**
     * info
     */
    public static void i(String tag, String message) {
        Logger.i(tag + ": " + message);
    }

    /**
     * warning
     */
    public static void w(String tag, Throwable throwable) {
        // A null throwable is logged as the text "null". Note that this separator is a full-width
        // colon, unlike the other methods.
        Logger.w(tag + "：" + (throwable != null ? throwable.toString() : "null"));
    }

    /**
     * error
     */
    public static void e(String message) {
        e(TAG, message);
    }

    /**
     * error
     */
    public static void e(String tag, String message) {
        Logger.e(tag + ": " + message);
    }

    /**
     * error
     */
    public static void e(String tag, Throwable throwable) {
        // The tag becomes the message text, and Logger appends the throwable's stack trace.
        Logger.e(throwable, tag);
    }

    /**
     * json
     */
    public static void json(String content) {
        Logger.json(content);
    }
}
