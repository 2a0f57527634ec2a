package com.torrarex.www.xiangbc.util.anti;

import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Watches for a debugger or a tracer attached to the app's process: a Java debugger (JDWP)
 * connected to the VM, or a native tracer (ptrace, as gdb, strace and injection tools use) named
 * by TracerPid in /proc/self/status. The check runs on a background thread at once and then every
 * few seconds; when it finds one, the callback set last is told, on that thread.
 */
public final class AntiDebug {
    private static final long CHECK_INTERVAL_MS = 3000;
    private static final String STATUS_FILE = "/proc/self/status";
    private static final String TRACER_PID = "TracerPid:";

    private static volatile IAntiDebugCallback sCallback;
    private static Thread sWatcher;

    private AntiDebug() {
    }

    /**
     * Sets the callback told when a debugger or tracer is found (it replaces the one set before)
     * and starts the watch if it is not running yet.
     */
    public static synchronized void setAntiDebugCallback(IAntiDebugCallback callback) {
        sCallback = callback;
        if (sWatcher == null) {
            sWatcher = new Thread(AntiDebug::watch, "AntiDebug");
            sWatcher.setDaemon(true);
            sWatcher.start();
        }
    }

    private static void watch() {
        while (true) {
            if (isBeingDebugged()) {
                IAntiDebugCallback callback = sCallback;
                if (callback != null) {
                    callback.beInjectedDebug();
                }
            }
            try {
                Thread.sleep(CHECK_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static boolean isBeingDebugged() {
        return Debug.isDebuggerConnected() || getTracerPid() != 0;
    }

    /** @return the pid of the process tracing this one, 0 when none (or the file can't be read) */
    private static int getTracerPid() {
        try (BufferedReader reader = new BufferedReader(new FileReader(STATUS_FILE))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(TRACER_PID)) {
                    return Integer.parseInt(line.substring(TRACER_PID.length()).trim());
                }
            }
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
        return 0;
    }
}
