package com.application.bmc.icipharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: the launcher, Splash, runs its progress and, with no session, arrives at Login.
 * Also the README's start command: with -Dstart.png=FILE it prints the screen reached and draws it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void freshInstallStartsAtSplashAndArrivesAtLogin() throws Exception {
        Activity screen = AppRun.start();
        String png = System.getProperty("start.png");
        if (png != null) {
            System.out.println(AppRun.describe(screen));
            AppRun.writePng(screen, new File(png));
            System.out.println("Picture: " + png);
        }
        assertEquals(Login.class, screen.getClass());
        assertTrue(AppRun.describe(screen).contains("[Login ID]"));
    }
}
