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

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.alvatra.toothcolor.backend.BackendServer;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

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
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // FileProvider keeps each authority's roots in a static cache: a device keeps one data
        // directory, while each test has its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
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
        register(phone, role, paid, new JsonObject());
    }

    /** As {@link #register(String, String, boolean)}, with the person's fields (firstName, clinicName, ...) in place of the defaults. */
    public static void register(String phone, String role, boolean paid, JsonObject person) throws Exception {
        JsonObject reg = new JsonObject();
        reg.addProperty("phone", phone);
        reg.addProperty("password", PASSWORD);
        reg.addProperty("role", role);
        reg.addProperty("firstName", "Anna");
        reg.addProperty("lastName", "Berg");
        reg.addProperty("clinicName", "Smile Clinic");
        reg.addProperty("clinicEmail", "anna@example.org");
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : person.entrySet()) reg.add(e.getKey(), e.getValue());
        http("POST", "/register", reg, null);
        if (!paid) return;
        String token = auth(phone).get("accessToken").getAsString();
        server.markOrderPaid(order(token, "{\"toCurrent\":true,\"colormasterQuantity\":0}"));
    }

    /** The tokens (accessToken, refreshToken) of POST /auth for an account that {@link #register} made. */
    public static JsonObject auth(String phone) throws Exception {
        JsonObject auth = new JsonObject();
        auth.addProperty("phone", phone);
        auth.addProperty("password", PASSWORD);
        return http("POST", "/auth", auth, null).getAsJsonObject("data");
    }

    /** Places an order over HTTP as the token's account (it stays unpaid); gives its id. */
    public static int order(String token, String order) throws Exception {
        String url = http("POST", "/order", JsonParser.parseString(order).getAsJsonObject(), token).get("data").getAsString();
        return Integer.parseInt(url.substring(url.lastIndexOf('/') + 1));
    }

    /** One JSON request to the stand-in, as another client would send it; gives the reply. */
    public static JsonObject http(String method, String path, com.google.gson.JsonElement body, String token) throws IOException {
        Request.Builder rb = new Request.Builder().url(RuntimeEnvironment.getApplication().getString(R.string.query_main) + path)
                .method(method, body == null ? null : RequestBody.create(body.toString(), MediaType.get("application/json")));
        if (token != null) rb.header("Authorization", "Bearer " + token);
        try (Response r = new OkHttpClient().newCall(rb.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /**
     * A device with stored credentials: the launcher signs the account in again and picks the next
     * screen, whose intent is returned (not brought up).
     */
    public Intent signIn(String phone) {
        Settings.saveAUTH(app, "phone", phone);
        Settings.saveAUTH(app, "password", PASSWORD);
        start(AppActivity.class, null);
        return next(5000);
    }

    /** Clicks a view and runs what the click posted (a debounced click needs that before the next). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of view id in each row of a list, once the list shows n rows laid out. */
    public static List<String> rows(RecyclerView list, int n, int id) {
        waitFor(() -> list.getChildCount() == n && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested(), 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /** Visible texts of an activity's window, in layout order. */
    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Visible texts of a dialog or a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * Signs up an account of the given type (CLINIC, PERSONAL, EMPLOYEE) through the stand-in,
     * optionally with a paid licence (see {@link #register}), and stores the sign-in as
     * LoginActivity does: Settings and the /user/info row.
     */
    public MyCurrentInfos signIn(String type, boolean paidLicence) throws Exception {
        String phone = "+49151" + (1000000 + new java.util.Random().nextInt(8999999));
        register(phone, type, paidLicence);
        JsonObject tokens = auth(phone);
        String token = tokens.get("accessToken").getAsString();
        Settings.saveSetting(app, "country", 49);
        Settings.saveAUTH(app, "phone", phone);
        Settings.saveAUTH(app, "password", PASSWORD);
        Settings.saveAUTH(app, "token", token);
        Settings.saveAUTH(app, "refresh_token", tokens.get("refreshToken").getAsString());
        Settings.saveINT(app, "time_info_update", System.currentTimeMillis());
        MyCurrentInfos info = new Gson().fromJson(http("GET", "/user/info", null, token).get("data"), MyCurrentInfos.class);
        AppDB.getInstance().getDatabase().myInfoDAO().nukeTable();
        AppDB.getInstance().getDatabase().myInfoDAO().insert(info);
        Singleton.getInstance().setMyInstanceInfo(info);
        return info;
    }

    /** The device's media store: each inserted item is a file in the app's cache. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            Uri item = Uri.withAppendedPath(uri, String.valueOf(System.nanoTime()));
            File file = new File(getContext().getCacheDir(), "media_" + item.getLastPathSegment());
            ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
            resolver.registerOutputStreamSupplier(item, () -> { try { return new FileOutputStream(file); } catch (IOException e) { throw new RuntimeException(e); } });
            resolver.registerInputStreamSupplier(item, () -> { try { return new FileInputStream(file); } catch (IOException e) { throw new RuntimeException(e); } });
            return item;
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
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

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
