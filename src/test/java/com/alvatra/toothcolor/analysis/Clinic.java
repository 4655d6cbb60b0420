package com.alvatra.toothcolor.analysis;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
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
import com.alvatra.toothcolor.activity.camera.CameraActivity;
import com.alvatra.toothcolor.activity.define_analise.DialogListResult;
import com.alvatra.toothcolor.activity.newanalise.DialogInstruction;
import com.alvatra.toothcolor.backend.Algorithms;
import com.alvatra.toothcolor.backend.Colors;
import com.alvatra.toothcolor.backend.Seed;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.view.ZoneView;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-up clinic account behind the licence gate (its own order marked paid, its colour-master
 * serial registered by the test's own calls), the dental notation chosen, and the app set to sign
 * in with it on start; the way from the app's screens to the colour screen; pictures of teeth with
 * the colour card, handed over as the gallery or the camera would.
 */
class Clinic {
    static final String SERIAL = "CM-0042";
    /** Shades (L, a, b) of the two guides. */
    static final Object[] A1 = {"A1", 78.0, 0.5, 12.0}, A2 = {"A2", 74.0, 1.5, 16.0}, A3 = {"A3", 70.0, 2.5, 20.0},
            B1 = {"B1", 80.0, -0.5, 9.0}, C2 = {"C2", 68.0, 0.5, 14.0};
    static final int T = 10000;
    private static int count;

    final AppHost host;
    final String phone;
    String token;

    Clinic(AppHost host) throws Exception {
        this.host = host;
        phone = "+49151" + (7000000 + (int) (System.nanoTime() % 1000000) + count++);
        JsonObject person = new JsonObject();
        person.addProperty("firstName", "Eva");
        person.addProperty("lastName", "Kern");
        person.addProperty("clinicName", "Smile Lab");
        person.addProperty("clinicEmail", "clinic@smile.example");
        AppHost.register(phone, "CLINIC", true, person);
        token = AppHost.auth(phone).get("accessToken").getAsString();
        AppHost.server.registerSerial(SERIAL);
        Seed.notation(AppHost.server, phone, "FDI");
        Settings.saveAUTH(host.app, "phone", phone);
        Settings.saveAUTH(host.app, "password", AppHost.PASSWORD);
        Settings.saveSettingB(host.app, "is_chose_first_pattern", true);
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Two calibrated guides in use: "Vita" (id 11, with its calibration card) and "Chromascop" (id 12). */
    Clinic guides() {
        Seed.guide(AppHost.server, phone, 11, "Vita", true, true, true, A1, A2, A3, B1);
        Seed.guide(AppHost.server, phone, 12, "Chromascop", true, true, false, B1, A2, C2);
        return this;
    }

    /** A patient of the clinic (POST /patient), its id. */
    int patient(String first, String last) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("firstName", first);
        p.addProperty("lastName", last);
        p.addProperty("phone", "+4930123456");
        p.addProperty("number", "P-17");
        p.addProperty("birthday", "1980-05-04");
        return call("POST", "/patient", p).get("data").getAsInt();
    }

    /** A partner of the clinic (POST /partner). */
    void partner(String first, String last, String email) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("firstName", first);
        p.addProperty("lastName", last);
        p.addProperty("email", email);
        p.addProperty("phone", "+4930654321");
        call("POST", "/partner", p);
    }

    /** A shade analysis of the patient saved as the app's save sends it (one photo, guides 11 and 12). */
    void savedAnalysis(int patientId, File photo) throws Exception {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("analyzedTeeth", "FDI 21;").addFormDataPart("diagnosis", "Caries")
                .addFormDataPart("images", photo.getName(), RequestBody.create(photo, MediaType.parse("image/*")))
                .addFormDataPart("imageZones", "[[160|30|150|200]]").addFormDataPart("notes", "first visit")
                .addFormDataPart("patientId", "" + patientId).addFormDataPart("procedureName", "Crown")
                .addFormDataPart("zoneIds", "1102,1202").addFormDataPart("doctorZoneIds", "1103,1202")
                .addFormDataPart("colorDifferences", "0.4,0.4").addFormDataPart("doctorColorDifferences", "3.9,0.4")
                .addFormDataPart("angles[]", "90").build();
        Request request = new Request.Builder().url(host.app.getString(R.string.query_main) + "/patient/" + patientId + "/analysis/doctor")
                .header("Authorization", "Bearer " + token).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.code() != 200) throw new IllegalStateException(response.body().string());
        }
    }

    /** The app from its start: signs in and opens the first screen. */
    Activity start() throws Exception {
        host.start(AppActivity.class, null);
        return next();
    }

    /** The next screen the app opens. */
    Activity next() throws Exception {
        Activity a = host.follow(T);
        assertNotNull("no next screen", a);
        return a;
    }

    /**
     * From the analysis type screen to the photo screen of a shade analysis with the serial: with
     * the first patient of the list, or fast. The instruction is closed.
     */
    Activity toPhoto(Activity typeScreen, boolean fast) throws Exception {
        click(typeScreen, R.id.pr_anls);
        Activity a = next();
        ((EditText) a.findViewById(R.id.number)).setText(SERIAL);
        if (fast) click(a, R.id.radio2);
        click(a, R.id.next);
        return fast ? instructed(next()) : fromPatients(next());
    }

    /** The first patient of the list, procedure, diagnosis and notes typed: the photo screen. */
    Activity fromPatients(Activity patients) throws Exception {
        RecyclerView list = patients.findViewById(R.id.pac_list);
        AppHost.waitFor(() -> list.getChildCount() > 0, T);
        click(list.getChildAt(0));
        Activity a = next();
        ((EditText) a.findViewById(R.id.name_procedure)).setText("Crown");
        ((EditText) a.findViewById(R.id.name_diagnosis)).setText("Caries");
        ((EditText) a.findViewById(R.id.notes)).setText("upper left");
        click(a, R.id.next);
        return instructed(next());
    }

    private static Activity instructed(Activity photoScreen) {
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogInstruction);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.logout));
        return photoScreen;
    }

    /** From the app's start, drawer, patients, the first patient's saved results, the first of them. */
    Activity savedResult() throws Exception {
        Activity a = start();
        click(a, R.id.menu);
        click(a, R.id.patient);
        a = next();
        RecyclerView patients = a.findViewById(R.id.pac_list);
        AppHost.waitFor(() -> patients.getChildCount() > 0, T);
        click(patients.getChildAt(0));
        a = next();
        RecyclerView results = a.findViewById(R.id.res_list);
        AppHost.waitFor(() -> results.getChildCount() > 0, T);
        click(results.getChildAt(0));
        return next();
    }

    /** A photo from the gallery (the camera in fast mode) to the colour screen, recognition done. */
    Activity define(Activity photoScreen, File photo) throws Exception {
        if (photoScreen.findViewById(R.id.lin_gallery_choose).getVisibility() == View.VISIBLE) {
            click(photoScreen, R.id.lin_gallery_choose);
            pick(photoScreen, photo);
        } else {
            click(photoScreen, R.id.take_foto);
            shoot(photoScreen, photo);
        }
        return recognised();
    }

    /** The colour screen the app opens next, once its preprocessing and card recognition have answered. */
    Activity recognised() throws Exception {
        Activity a = next();
        AppHost.waitFor(() -> a.findViewById(R.id.wait_lin_master).getVisibility() == View.GONE && ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == a), T);
        return a;
    }

    /** Ticks the teeth and runs the analysis: the result dialog. */
    DialogListResult analyse(Activity define, int... teeth) {
        for (int t : teeth) click(define, t);
        click(define, R.id.new_analisis);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogListResult, T);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogListResult);
        return (DialogListResult) ShadowDialog.getLatestDialog();
    }

    /** The zones placed on the photo, in the order they were added. */
    static List<ZoneView> zones(Activity define) {
        List<ZoneView> out = new ArrayList<>();
        ViewGroup parent = define.findViewById(R.id.dragParent);
        for (int i = 0; i < parent.getChildCount(); i++) if (parent.getChildAt(i) instanceof ZoneView) out.add((ZoneView) parent.getChildAt(i));
        return out;
    }

    /** A finger drags the zone by (dx, dy) screen pixels and lifts. */
    static void drag(View zone, int dx, int dy) {
        int[] at = new int[2];
        zone.getLocationOnScreen(at);
        float x = at[0] + 10, y = at[1] + 10;
        zone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        zone.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // frames pass while the finger moves
        zone.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The colour sampled under the zones (the swatch beside "Colour"). */
    static int sampled(Activity define) {
        return ((ColorDrawable) define.findViewById(R.id.med_color).getBackground()).getColor();
    }

    static String text(Object holder, int id) {
        View v = holder instanceof Activity ? ((Activity) holder).findViewById(id) : ((android.app.Dialog) holder).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    JsonObject call(String method, String path, JsonObject body) throws IOException {
        return AppHost.http(method, path, body, token);
    }

    /** A photo of teeth in one shade with the colour card. */
    static File photo(File dir, String name, Object[] shade) throws Exception {
        return photo(dir, name, shade, shade, true);
    }

    /**
     * A 600x400 photo: dark background, teeth across the upper part (x 20-340 in the shade left,
     * x 350-580 in the shade right, y 20-260) and, when card is true, the colour card below them
     * (its cells as the stand-in reads them).
     */
    static File photo(File dir, String name, Object[] left, Object[] right, boolean card) throws Exception {
        int w = 600, h = 400;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, 0x301010);
        for (int y = 20; y < 260; y++)
            for (int x = 20; x < 580; x++) if (x < 340 || x >= 350) img.setRGB(x, y, Colors.argb(lab(x < 340 ? left : right)));
        for (int i = 0; card && i < 26; i++) {
            int[] c = Algorithms.cell(w, h, i);
            for (int y = c[1]; y < c[1] + c[3]; y++) for (int x = c[0]; x < c[0] + c[2]; x++) img.setRGB(x, y, Colors.cardColors()[i]);
        }
        File f = new File(dir, name + ".png");
        ImageIO.write(img, "png", f);
        return f;
    }

    static double[] lab(Object[] zone) {
        return new double[]{(Double) zone[1], (Double) zone[2], (Double) zone[3]};
    }

    /** The camera screen saved the picture (its path where CameraActivity leaves it) and returns. */
    static void shoot(Activity a, File f) {
        ShadowActivity.IntentForResult pending = pending(a);
        assertEquals(CameraActivity.class.getName(), pending.intent.getComponent().getClassName());
        Singleton.getInstance().setFileFromCamera(a, f.getAbsolutePath());
        shadowOf(a).receiveResult(pending.intent, Activity.RESULT_OK, null);
    }

    /** The gallery hands the screen's pending pick the file. */
    static void pick(Activity a, File f) {
        ShadowActivity.IntentForResult pending = pending(a);
        assertEquals(Intent.ACTION_PICK, pending.intent.getAction());
        shadowOf(a).receiveResult(pending.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** The screen the app started for a result; being the host's (picker, camera), it is not among the app's next screens. */
    private static ShadowActivity.IntentForResult pending(Activity a) {
        ShadowActivity.IntentForResult pending;
        do pending = shadowOf(a).getNextStartedActivityForResult(); while (pending.requestCode < 0);
        if (shadowOf(a.getApplication()).peekNextStartedActivity() == pending.intent) shadowOf(a.getApplication()).getNextStartedActivity();
        return pending;
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A tap; the looper turns first, so ButterKnife's click debouncing of the last tap has ended. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
