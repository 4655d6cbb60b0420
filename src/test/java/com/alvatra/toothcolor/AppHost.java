package com.alvatra.toothcolor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alvatra.toothcolor.backend.BackendServer;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, as a device would do it: the backend
 * stand-in on the port of query_main, the running-task list that BaseActivity reads, the main
 * looper turning while the network answers, and started activities brought up in turn.
 */
public class AppHost {
    public static BackendServer server;
    private static final String STAND_IN = "toothcolor.stand-in";
    private static int serverPort;

    public final Application app = RuntimeEnvironment.getApplication();

    public AppHost() throws Exception {
        int port = BackendServer.portOf(app.getString(R.string.query_main));
        // Each Robolectric sandbox (another graphics mode, say) has its own AppHost class: the
        // stand-in that runs for another sandbox of this JVM is stopped, and this one takes the port.
        Object running = System.getProperties().get(STAND_IN);
        if (server == null || serverPort != port || running != server) {
            if (running != null) running.getClass().getMethod("stop").invoke(running);
            try {
                server = new BackendServer(port).start();
                System.getProperties().put(STAND_IN, server);
            } catch (java.net.BindException e) {
                server = null; // a standalone stand-in (README) already answers on that port
                System.getProperties().remove(STAND_IN);
            }
            serverPort = port;
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityPreCreated(Activity a, Bundle b) { top(a); }
            @Override public void onActivityResumed(Activity a) { top(a); }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    /** The device keeps the top activity of the task in its running-task list. */
    private void top(Activity a) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(a, a.getClass());
        task.baseActivity = task.topActivity;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Turns the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the next activity that the app starts, brings it up and returns it (null if none). */
    public Activity follow(long timeoutMs) throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMs);
        if (next[0] == null) return null;
        Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        return start(cls, next[0]);
    }

    /** Visible texts of an activity's window, in layout order. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
