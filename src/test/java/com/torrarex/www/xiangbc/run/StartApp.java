package com.torrarex.www.xiangbc.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import java.util.TimeZone;

/**
 * The start command: the app under Robolectric ({@link AppSession}, which starts the server
 * stand-in on this machine first), driven by the user's actions on standard input.
 */
public class StartApp {
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.logging.enabled", "false");
        // The phone's clock is on China's time, as the server's and its users' are.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        Result result = new JUnitCore().run(AppSession.class);
        result.getFailures().forEach(f -> System.out.println("! " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
