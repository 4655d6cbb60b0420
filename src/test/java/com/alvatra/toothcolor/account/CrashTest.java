/*
 * Starts the launcher, throws from a plain thread so the app's handling of uncaught exceptions
 * runs, then checks the intent it starts. That intent must clear the task, and DialogCrashed
 * started with it must show the exception's class and message. Its button must then start
 * AppActivity again.
 */
package com.alvatra.toothcolor.account;

import android.content.Intent;

import com.alvatra.toothcolor.AppActivity;
import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.dialog.DialogCrashed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.alvatra.toothcolor.account.AccountSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 12: an uncaught exception shows DialogCrashed, whose button starts the app again. */
@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    @Test
    public void crashShowsReportAndRestarts() throws Exception {
        AppHost host = new AppHost();
        host.start(AppActivity.class, null);
        // Takes the launcher's first started screen off the queue so the next intent read is the
        // crash report.
        host.next(5000);
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker failed");
        });
        worker.start();
        // Joining waits until the exception has been thrown and handled before the report intent
        // is read.
        worker.join();

        Intent report = host.next(1000);
        assertTrue((report.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The dialog is started with that very intent, so it shows what the crash handling put
        // into it.
        DialogCrashed crashed = host.start(DialogCrashed.class, report);
        assertTrue(text(crashed, R.id.text_error).contains("IllegalStateException: worker failed"));
        AppHost.click(crashed.findViewById(R.id.ok_action));
        assertEquals(AppActivity.class.getName(), host.next(1000).getComponent().getClassName());
    }
}
