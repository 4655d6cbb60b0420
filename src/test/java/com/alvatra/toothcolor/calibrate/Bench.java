package com.alvatra.toothcolor.calibrate;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.choose_pattern.ChsPatternActivity;
import com.alvatra.toothcolor.activity.choose_pattern.DialogFirstCalibrate;
import com.alvatra.toothcolor.backend.Algorithms;
import com.alvatra.toothcolor.backend.Colors;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the calibration tests share: a signed-in clinic with a paid licence (as LoginActivity leaves
 * it), calls to the stand-in with its token, the device's media store, and pictures of teeth with
 * the colour-master card.
 */
class Bench {
    final AppHost host;
    final Application app;
    String token;

    Bench() throws Exception {
        host = new AppHost();
        app = host.app;
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.CAMERA);
    }

    /** Signs up a clinic, pays its licence order (the test's own call) and stores the sign-in as LoginActivity does. */
    Bench signIn() throws Exception {
        host.signIn("CLINIC", true);
        token = Settings.openAUTH(app, "token");
        return this;
    }

    /**
     * The guides list as the start leaves it on a first use (StackStartIntent.whoIsStart: Baccek 0),
     * with at least the given number of rows loaded; its first-use calibration offer, if made, answered.
     */
    ChsPatternActivity guideList(int rows) {
        Singleton.getInstance().setBaccek(0);
        ChsPatternActivity chs = host.start(ChsPatternActivity.class, new Intent());
        RecyclerView list = chs.findViewById(R.id.list_patt);
        AppHost.waitFor(() -> list.getChildCount() >= rows, 5000);
        if (dialog() instanceof DialogFirstCalibrate) AppHost.click(dialog().findViewById(R.id.logout));
        return chs;
    }

    /** One call to the stand-in with the signed-in token; the reply's data. */
    JsonElement call(String method, String path, JsonElement body) throws IOException {
        return AppHost.http(method, path, body, token).get("data");
    }

    /** The bytes at an address of the stand-in, fetched with the sign-in headers or without. */
    byte[] fetch(String url, boolean signedIn) throws IOException {
        Request.Builder b = new Request.Builder().url(url).header("AppVersion", "2.944");
        if (signedIn) b.header("Authorization", "Bearer " + token);
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return r.body().bytes();
        }
    }

    int status(String url) throws IOException {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.code();
        }
    }

    /** The user's guides on the stand-in (GET /shade-scale), deleted ones included. */
    JsonArray guides() throws IOException {
        return call("GET", "/shade-scale", null).getAsJsonObject().getAsJsonArray("content");
    }

    JsonObject guide(String name) throws IOException {
        for (JsonElement g : guides())
            if (g.getAsJsonObject().get("name").getAsString().equals(name) && !g.getAsJsonObject().get("deleted").getAsBoolean()) return g.getAsJsonObject();
        return null;
    }

    /** Copies default guides (ids of the stand-in's catalogue) to the user, as AddPattActivity does. */
    void copyDefaults(int... ids) throws IOException {
        JsonArray a = new JsonArray();
        for (int id : ids) a.add(id);
        call("POST", "/shade-scale/default", a);
    }

    /**
     * A photo as a phone takes it (600 x 400): teeth in the given Lab shades on a dark mouth, with
     * gaps, above the colour-master card with its 26 patches (or without it); written as JPEG (or PNG).
     */
    File photo(String name, double[]... teeth) throws IOException {
        return photo(name, true, teeth);
    }

    File photo(String name, boolean card, double[]... teeth) throws IOException {
        int w = 600, h = 400;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(0xFF301818);
        Paint p = new Paint();
        for (int i = 0; i < teeth.length; i++) {
            p.setColor(Colors.argb(teeth[i]));
            int left = 70 + i * 110;
            c.drawRect(left, 60, left + 80, 220, p);
        }
        for (int i = 0; i < (card ? 26 : 0); i++) {
            int[] cell = Algorithms.cell(w, h, i);
            p.setColor(Colors.cardColors()[i]);
            c.drawRect(cell[0], cell[1], cell[0] + cell[2], cell[1] + cell[3], p);
        }
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return f;
    }

    /** A tap; ButterKnife takes the next one only after the main looper has turned. */
    static void click(Activity a, int id) {
        AppHost.click(a.findViewById(id));
    }

    /** The dialog on top: the one shown last of those still showing (else null). */
    static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    /** Visible texts of the dialog shown last. */
    static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        Dialog d = dialog();
        if (d != null) collect(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** A picture of one colour as a camera delivers it (JPEG bytes). */
    static byte[] jpeg(int w, int h, int color) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * The device's part of taking a picture: the camera engine hands CameraView the picture it
     * took (CameraView's own callback, which passes it on to the activity's CameraListener).
     */
    static void shoot(Activity camera, byte[] jpeg) throws Exception {
        CameraView view = camera.findViewById(R.id.camera);
        Field callbacks = CameraView.class.getDeclaredField("mCameraCallbacks");
        callbacks.setAccessible(true);
        Object engineCallback = callbacks.get(view);
        Constructor<PictureResult.Stub> make = PictureResult.Stub.class.getDeclaredConstructor();
        make.setAccessible(true);
        PictureResult.Stub stub = make.newInstance();
        stub.data = jpeg;
        stub.format = PictureFormat.JPEG;
        stub.facing = Facing.BACK;
        Method dispatch = engineCallback.getClass().getMethod("dispatchOnPictureTaken", PictureResult.Stub.class);
        dispatch.setAccessible(true);
        dispatch.invoke(engineCallback, stub);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The gallery's part: the picker started for a result answers with the picked file. */
    static void pick(Activity a, File picked) {
        Intent pickIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a.getApplication()).getNextStartedActivity(); // the same start, in the app's list
        shadowOf(a).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /** The device's media store: each inserted item is a file in the app's cache. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, String.valueOf(System.nanoTime())); }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "media_" + uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 1; }
    }
}
