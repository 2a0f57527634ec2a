package com.torrarex.www.xiangbc.run;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import server.XbcServer;

/**
 * The program's run under Robolectric, its host here: App, then the launcher activity, then the
 * user's actions from standard input, one a line:
 * {@code tap <id name or text>}, {@code type <id name> <text>}, {@code back}, {@code wait <ms>},
 * {@code swipe left|right}, {@code scroll down|up} (the shown list or scrolling page, about a screen),
 * {@code row <list id name> <position>}, {@code allow} (the permissions asked for), {@code screen}, {@code quit};
 * {@code name#n} names the nth of several views with one id or text. After each it prints the screen and writes target/screens/NNN.png.
 * Started by {@link StartApp}; surefire doesn't run it (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSession {

    /**
     * The server stand-in starts in the app's sandbox, before App does, so that the service desk
     * answers through the same IM stand-in that the app uses.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        System.out.println("server stand-in on port " + XbcServer.start());
    }

    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int shot = 0;
        driver.launch();
        show(driver, shot++);
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "tap":
                        driver.tap(line.substring(4).trim());
                        break;
                    case "type":
                        driver.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "swipe":
                        driver.swipe(words.length > 1 ? words[1] : "left");
                        break;
                    case "scroll":
                        driver.scroll(words.length > 1 ? words[1] : "down");
                        break;
                    case "row":
                        driver.tapRow(words[1], Integer.parseInt(words[2]));
                        break;
                    case "allow":
                        driver.allow();
                        break;
                    case "back":
                        driver.back();
                        break;
                    case "wait":
                        driver.settle(words.length > 1 ? Long.parseLong(words[1]) : 1000);
                        break;
                    case "screen":
                        break;
                    case "quit":
                        return;
                    default:
                        System.out.println("actions: tap <id|text>, type <id> <text>, swipe [left|right], scroll [down|up], row <list id> <n>, allow, back, wait <ms>, screen, quit");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            show(driver, shot++);
            if (driver.current() == null) {
                return;
            }
        }
    }

    private static void show(AppDriver driver, int shot) throws Exception {
        System.out.print(driver.screen());
        File png = new File("target/screens", String.format("%03d.png", shot));
        driver.png(png);
        System.out.println("  png: " + png.getPath());
        System.out.flush();
    }
}
