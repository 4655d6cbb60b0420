package com.alvatra.toothcolor;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the app in its host (Robolectric) against the backend stand-in,
 * launches AppActivity, follows the screens it opens and prints the one it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        Activity screen = host.start(AppActivity.class, null);
        Activity next;
        for (int i = 0; i < 20 && (next = host.follow(5000)) != null; i++) screen = next;
        System.out.println("Screen reached: " + screen.getClass().getName());
        for (String text : AppHost.texts(screen)) System.out.println("  " + text);
    }
}
