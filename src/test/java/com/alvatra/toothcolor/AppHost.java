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
    private static int serverPort;

    public final Application app = RuntimeEnvironment.getApplication();

    public AppHost() throws Exception {
        int port = BackendServer.portOf(app.getString(R.string.query_main));
        if (server == null || serverPort != port) {
            if (server != null) server.stop();
            try {
                server = new BackendServer(port).start();
            } catch (java.net.BindException e) {
                server = null; // a standalone stand-in (README) already answers on that port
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
        Intent next = next(timeoutMs);
        if (next == null) return null;
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return start(cls, next);
    }

    /** Waits for the next intent that the app starts, without bringing it up (null if none). */
    public Intent next(long timeoutMs) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }

    /** The password of the accounts that {@link #register} makes. */
    public static final String PASSWORD = "135790";

    /**
     * Makes an account on the stand-in through its HTTP API, as the sign-up's POST /register does;
     * with paid, a test's own call marks a licence order of it paid.
     */
    public static void register(String phone, String role, boolean paid) throws Exception {
        com.google.gson.JsonObject reg = new com.google.gson.JsonObject();
        reg.addProperty("phone", phone);
        reg.addProperty("password", PASSWORD);
        reg.addProperty("role", role);
        reg.addProperty("firstName", "Anna");
        reg.addProperty("lastName", "Berg");
        reg.addProperty("clinicName", "Smile Clinic");
        reg.addProperty("clinicEmail", "anna@example.org");
        http("POST", "/register", reg, null);
        if (!paid) return;
        String token = http("POST", "/auth", reg, null).getAsJsonObject("data").get("accessToken").getAsString();
        String url = http("POST", "/order", new com.google.gson.JsonObject(), token).get("data").getAsString();
        server.markOrderPaid(Integer.parseInt(url.substring(url.lastIndexOf('/') + 1)));
    }

    /** One JSON request to the stand-in, as another client would send it; gives the reply. */
    public static com.google.gson.JsonObject http(String method, String path, com.google.gson.JsonObject body, String token) throws Exception {
        okhttp3.Request.Builder rb = new okhttp3.Request.Builder().url(RuntimeEnvironment.getApplication().getString(R.string.query_main) + path)
                .method(method, okhttp3.RequestBody.create(body.toString(), okhttp3.MediaType.get("application/json")));
        if (token != null) rb.header("Authorization", "Bearer " + token);
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(rb.build()).execute()) {
            return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /**
     * A device with stored credentials: the launcher signs the account in again and picks the next
     * screen, whose intent is returned (not brought up).
     */
    public Intent signIn(String phone) {
        com.alvatra.toothcolor.util.Settings.saveAUTH(app, "phone", phone);
        com.alvatra.toothcolor.util.Settings.saveAUTH(app, "password", PASSWORD);
        start(AppActivity.class, null);
        return next(5000);
    }

    /** Visible texts of an activity's window, in layout order. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    /** On SmsActivity: types the code the Firebase stand-in "sent" into the six boxes, taps send. */
    public static String typeSmsCode(Activity sms) {
        waitFor(() -> com.google.firebase.auth.PhoneAuthProvider.lastCode() != null, 1000);
        String code = com.google.firebase.auth.PhoneAuthProvider.lastCode();
        int[] boxes = {R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4, R.id.number_5, R.id.number_6};
        for (int i = 0; i < 6; i++) ((TextView) sms.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        org.robolectric.shadows.ShadowDialog.reset();
        click(sms.findViewById(R.id.sms_send));
        return code;
    }

    /** A tap: ButterKnife takes the next tap only after the main looper has turned. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
