package com.alvatra.toothcolor.whitening;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.AppActivity;
import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.white_analise.resdialog.DialogWhResukt;
import com.alvatra.toothcolor.backend.Algorithms;
import com.alvatra.toothcolor.backend.Colors;
import com.alvatra.toothcolor.backend.Seed;
import com.alvatra.toothcolor.util.Settings;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the whitening tests share: an account behind the licence gate (a paid licence order and a
 * registered colour-master serial, both the test's own calls), the way from the app's start to the
 * photo screen, the device's camera and gallery handing back a test-made photo, and one whitening
 * step through the app's screens.
 */
class WhiteningFlow {
    static final String SERIAL = "CM-2024-0042";
    /** Shades painted on the teeth (Lab) and the gum (sRGB); the photo is 800 x 600. */
    static final double[] YELLOWER = {72, 2, 20}, WHITER = {80, 0, 9};
    static final int GUM = Color.rgb(230, 96, 96);
    /** Top-left corners of a zone over the dark background and over gum and teeth (photo pixels). */
    static final int[] DARK = {10, 10}, TEETH = {120, 225};

    final AppHost host;
    final String phone = "+49151" + (1000000 + new Random().nextInt(8999999));
    String token;
    int patientId;

    WhiteningFlow(AppHost host) {
        this.host = host;
    }

    /**
     * A clinic account with a paid licence, the serial, a dental notation, the patient Ann Lee and
     * the guide "Vita" (zones B1, A1, A2, A3 for whitening when whitening is set, and C1), signed in
     * from the app's start; returns the home screen.
     */
    Activity signIn(boolean whitening) throws Exception {
        AppHost.register(phone, "CLINIC", true);
        token = AppHost.auth(phone).get("accessToken").getAsString();
        AppHost.server.registerSerial(SERIAL);
        patientId = call("POST", "/patient", "{\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"phone\":\"+4915199999999\"}").getAsInt();
        Seed.notation(AppHost.server, phone, "FDI");
        Seed.guides(AppHost.server, phone).add(JsonParser.parseString("{\"id\":3,\"name\":\"Vita\",\"active\":true,\"deleted\":false,\"angle\":0,"
                + "\"image\":{\"url\":\"" + host.app.getString(R.string.query_main) + "/shade-scale/3/image\"},\"colorMaster\":[],\"zones\":["
                + zone(1, "B1", 82, 0, 8, whitening) + "," + zone(2, "A1", 79, 1, 13, whitening) + "," + zone(3, "A2", 75, 2, 18, whitening) + ","
                + zone(4, "A3", 72, 3, 22, whitening) + "," + zone(5, "C1", 70, 0, 12, false) + "]}").getAsJsonObject());
        Settings.saveAUTH(host.app, "phone", phone);
        Settings.saveAUTH(host.app, "password", AppHost.PASSWORD);
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        host.start(AppActivity.class, null);
        Activity guides = host.follow(5000); // the shade guides, shown once after sign-in
        RecyclerView list = guides.findViewById(R.id.list_patt);
        AppHost.waitFor(() -> list.getChildCount() > 0, 5000);
        AppHost.click(guides.findViewById(R.id.next));
        token = Settings.openAUTH(host.app, "token"); // the app's sign-in replaced the test's own
        return host.follow(5000);
    }

    private static String zone(int id, String name, double l, double a, double b, boolean whitening) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"l\":" + l + ",\"a\":" + a + ",\"b\":" + b
                + ",\"calibrate\":true,\"whitening\":" + whitening + ",\"number\":" + id + "}";
    }

    /** Home → whitening → serial and mode → (the patient, procedure texts) → the photo screen. */
    Activity toPhoto(Activity home, boolean withPatient) throws Exception {
        AppHost.click(home.findViewById(R.id.wh_anls));
        Activity mode = host.follow(3000);
        AppHost.click(mode.findViewById(withPatient ? R.id.radio1 : R.id.radio2));
        ((EditText) mode.findViewById(R.id.number)).setText(SERIAL);
        AppHost.click(mode.findViewById(R.id.next));
        if (!withPatient) return host.follow(5000);
        Activity patients = host.follow(5000);
        RecyclerView list = patients.findViewById(R.id.pac_list);
        AppHost.waitFor(() -> list.getChildCount() > 0, 5000);
        AppHost.click(list.getChildAt(0));
        Activity texts = host.follow(3000);
        ((EditText) texts.findViewById(R.id.name_procedure)).setText("Office bleaching");
        ((EditText) texts.findViewById(R.id.name_diagnosis)).setText("Discoloration");
        ((EditText) texts.findViewById(R.id.notes)).setText("Sensitive");
        AppHost.click(texts.findViewById(R.id.next));
        return host.follow(3000);
    }

    /** The camera or gallery button of a screen (or of its photo dialog) and the device handing back the picture. */
    void photo(Activity screen, View button, File picture) {
        AppHost.click(button);
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(host.app).getNextStartedActivity();
        Intent data = null;
        if (Intent.ACTION_PICK.equals(asked.getAction())) data = new Intent().setData(Uri.fromFile(picture));
        else Singleton.getInstance().setFileFromCamera(host.app, picture.getAbsolutePath());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, data);
        AppHost.waitFor(() -> false, 300);
    }

    /** The card on the photo screen's photo #n is recognised: the step holds n photos' card colours. */
    static void awaitCard(Activity wh) {
        String title = ((TextView) wh.findViewById(R.id.name_analisys)).getText().toString();
        int n = Integer.parseInt(title.substring(title.lastIndexOf('#') + 1));
        AppHost.waitFor(() -> Singleton.getInstance().color_masters_lst.size() >= n, 8000);
    }

    /** Drags the whitening zone so that its top-left corner lies over photo pixel (x, y); it samples on release. */
    static void placeZone(Activity wh, int[] at) {
        PhotoView photo = wh.findViewById(R.id.imgtest);
        ViewGroup parent = wh.findViewById(R.id.dragParent);
        View zone = parent.getChildAt(parent.getChildCount() - 1);
        RectF shown = photo.getDisplayRect();
        float scale = shown.width() / 800f;
        float dx = shown.left + at[0] * scale - zone.getLeft(), dy = shown.top + at[1] * scale - zone.getTop();
        long t = SystemClock.uptimeMillis();
        zone.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        zone.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        zone.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "Analyse" on the photo screen; returns the result dialog. */
    static Dialog analyse(Activity wh) {
        AppHost.click(wh.findViewById(R.id.new_analisis));
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogWhResukt, 5000);
        return ShadowDialog.getLatestDialog();
    }

    /** The doctor's zone typed into the result dialog and confirmed. */
    static void choose(Dialog result, String zone) {
        ((EditText) result.findViewById(R.id.zonname)).setText(zone);
        AppHost.click(result.findViewById(R.id.result));
    }

    /** One whitening step from the photo screen: a photo, the zone on gum and teeth, the analysis, the doctor's zone. */
    Activity step(Activity photoScreen, File picture, String doctorZone) throws Exception {
        View camera = photoScreen.findViewById(R.id.take_foto);
        photo(photoScreen, camera.getVisibility() == View.VISIBLE ? camera : photoScreen.findViewById(R.id.lin_gallery_choose), picture);
        Activity wh = host.follow(3000);
        awaitCard(wh);
        placeZone(wh, TEETH);
        choose(analyse(wh), doctorZone);
        return host.follow(3000);
    }

    /** The stand-in's answer (its data) to one call made with this account's sign-in. */
    JsonElement call(String method, String path, String json) throws Exception {
        return AppHost.http(method, path, json == null ? null : JsonParser.parseString(json), token).get("data");
    }

    /** The patient's saved whitening analyses on the stand-in. */
    JsonElement saved() throws Exception {
        return call("GET", "/patient/" + patientId + "/analysis/whitening/doctor", null);
    }

    /** The system stops the window of a screen the app has left for another: no more layout passes there. */
    static void leave(Activity screen) {
        ReflectionHelpers.callInstanceMethod(screen.getWindow().getDecorView().getViewRootImpl(), "setWindowStopped",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    /** Visible texts under a view (a dialog's window, a list row), in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Colours a and b differ by at most 2 in each channel. */
    static boolean near(int a, int b) {
        for (int s = 0; s <= 16; s += 8) if (Math.abs(((a >> s) & 0xFF) - ((b >> s) & 0xFF)) > 2) return false;
        return true;
    }

    /**
     * An 800 x 600 photo: dark background, a gum band (y 200-260) over four teeth of one shade
     * (y 260-400, with dark gaps), the colour card below as the stand-in recognises it.
     */
    File picture(String name, double[] tooth) throws Exception {
        int w = 800, h = 600;
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(Color.rgb(30, 30, 34));
        Paint p = new Paint();
        p.setColor(GUM);
        canvas.drawRect(100, 200, 700, 260, p);
        p.setColor(Colors.argb(tooth));
        for (int i = 0; i < 4; i++) canvas.drawRect(110 + i * 150, 260, 240 + i * 150, 400, p);
        for (int i = 0; i < 26; i++) {
            int[] cell = Algorithms.cell(w, h, i);
            p.setColor(Colors.cardColors()[i]);
            canvas.drawRect(cell[0], cell[1], cell[0] + cell[2], cell[1] + cell[3], p);
        }
        File f = new File(host.app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
