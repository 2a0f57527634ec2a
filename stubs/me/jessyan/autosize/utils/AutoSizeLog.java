// Stand-in for AndroidAutoSize (me.jessyan.autosize): its log switch.
package me.jessyan.autosize.utils;

public final class AutoSizeLog {

    private static boolean debug;

    public static void setDebug(boolean debug) {
        AutoSizeLog.debug = debug;
    }
}
