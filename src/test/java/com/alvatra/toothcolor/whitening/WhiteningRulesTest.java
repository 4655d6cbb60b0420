package com.alvatra.toothcolor.whitening;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.AppHost;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.newanalise.NewAnaliseActivity;
import com.alvatra.toothcolor.activity.white_analise.full_res_wh.FullWHResultActivity;
import com.alvatra.toothcolor.backend.Colors;
import com.alvatra.toothcolor.dialog.DialogNoWHSH;
import com.alvatra.toothcolor.dialog.DilaogNeedExprClbrt;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Datum;
import com.alvatra.toothcolor.util.BitmapUtil;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.utils_math.AlgWhitening;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules and branches the whitening jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w720dp-h1280dp")
public class WhiteningRulesTest {
    private static final int[] CARD = Colors.cardColors();

    /**
     * A zone's tooth colour is the mean of its light pixels (r > 160, g > 130, b > 80); its gum
     * colour the mean of the pixels redder, and less green and blue, than card patch 11; a zone
     * with neither gives 0 for each.
     */
    @Test
    public void toothAndGumColourFromZone() {
        List<Integer> card = new ArrayList<>();
        for (int c : CARD) card.add(c);
        int p = CARD[11], dark = Color.rgb(30, 30, 34);
        int gum = Color.rgb(Color.red(p) + 10, Color.green(p) - 20, Color.blue(p) - 20);
        int paleRed = Color.rgb(Color.red(p) - 5, Color.green(p) - 20, Color.blue(p) - 20); // not redder than the patch
        Bitmap zone = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        zone.eraseColor(dark);
        zone.setPixel(0, 0, Color.rgb(200, 190, 160));
        zone.setPixel(1, 0, Color.rgb(220, 200, 170));
        zone.setPixel(2, 0, Color.rgb(161, 131, 81));
        zone.setPixel(3, 0, Color.rgb(160, 200, 200)); // r not above 160
        zone.setPixel(0, 3, gum);
        zone.setPixel(1, 3, paleRed);
        assertArrayEquals(new int[]{Color.rgb(193, 173, 137), gum}, AlgWhitening.filteringColorWhite(zone, card));
        zone.eraseColor(dark);
        assertArrayEquals(new int[]{0, 0}, AlgWhitening.filteringColorWhite(zone, card));
    }

    /**
     * The photos of one step give their card colours, tooth and gum colours by per-channel means,
     * and the next step's photo screen starts without any of them.
     */
    @Test
    public void mediansAcrossSteps() throws Exception {
        AppHost host = new AppHost();
        Singleton s = Singleton.getInstance();
        List<Integer> first = new ArrayList<>(), second = new ArrayList<>();
        for (int c : CARD) {
            first.add(c);
            second.add(Color.rgb(Color.red(c) / 2 * 2, Color.green(c) - Color.green(c) % 4, 10));
        }
        // two photos of one step, as the whitening photo screen keeps them
        s.addColorMaster(first);
        s.addColorMaster(second);
        s.addWhit_list_color_test(Color.rgb(200, 180, 150));
        s.addWhit_list_color_test(Color.rgb(210, 190, 161));
        s.addRedColoRlIST(Color.rgb(230, 96, 96));
        s.addRedColoRlIST(Color.rgb(220, 90, 100));
        for (int i = 0; i < 26; i++) assertEquals(BitmapUtil.mediumColor(Arrays.asList(first.get(i), second.get(i))), (int) s.getMediumColorMaster().get(i));
        assertEquals(Color.rgb(205, 185, 155), BitmapUtil.medium_sort_colorWHITE(s.getWhit_list_color_test()));
        assertEquals(Color.rgb(225, 93, 98), BitmapUtil.medium_sort_colorWHITE(s.getRedColoRlIST()));

        signedIn();
        host.start(NewAnaliseActivity.class, null); // "add next analysis"
        assertEquals("[] [] 0", s.getWhit_list_color_test() + " " + s.getRedColoRlIST() + " " + s.getFilePaths().size());
        assertEquals(Color.BLACK, (int) s.getMediumColorMaster().get(0));
    }

    /**
     * WID = |0.511 L - 2.324 a - 1.1 b| of a step's tooth colour; "% whiter" is the change of
     * WID * 100 / 51 from the step before (negative when yellower); rows are labelled Preliminary,
     * Step n, Final; a step without a gum colour has no gum row.
     */
    @Test
    public void widAndPercentWhiter() throws Exception {
        AppHost host = new AppHost();
        java.io.File photo = new java.io.File(host.app.getCacheDir(), "step.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String image = ",\"images\":[{\"url\":\"" + photo.getAbsolutePath() + "\",\"rotation\":0}]";
        String tests = "[" + test(72, 2, 20, image + ",\"gumColor\":" + Color.rgb(230, 96, 96)) + "," + test(80, 0, 9, image) + "," + test(76, 1, 14, image) + "]";
        Singleton.getInstance().setWhResult(new Gson().fromJson("{\"id\":7,\"procedureName\":\"Bleaching\",\"tests\":" + tests + "}", Datum.class));
        signedIn();
        Activity history = host.start(FullWHResultActivity.class, null); // as the patient's result list opens it
        List<String> shown = AppHost.texts(history);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Preliminary", "WID=10", "Step 1", "39% whiter  WID=30",
                "Final", "-17% whiter  WID=21", "A3", "B1", "A1", "l=58 a=52 b=27")));
        assertEquals(1, shown.stream().filter(t -> t.startsWith("l=")).count());
    }

    /** The device of a signed-in user: the profile is cached and fresh, so screens do not fetch it. */
    private static void signedIn() {
        AppDB.getInstance().getDatabase().myInfoDAO().insert(new Gson().fromJson("{\"type\":\"CLINIC\",\"status\":\"ACTIVE\"}", MyCurrentInfos.class));
        Settings.saveINT(RuntimeEnvironment.getApplication(), "time_info_update", System.currentTimeMillis());
    }

    private static String test(double l, double a, double b, String more) {
        String zone = l < 74 ? "A3" : l < 78 ? "A1" : "B1";
        return "{\"id\":0,\"creationDate\":\"2025-03-01T10:00:00+0100\",\"mediumColor\":" + Colors.argb(new double[]{l, a, b})
                + more + ",\"patterns\":[{\"shadeGuideId\":3,\"shadeGuideName\":\"Vita\",\"zoneName\":\"" + zone + "\"}]}";
    }

    /** No guide in use has a whitening zone: the whitening choice tells so, and going on leads to the serial and mode screen. */
    @Test
    public void noWhiteningZoneNotice() throws Exception {
        AppHost host = new AppHost();
        WhiteningFlow flow = new WhiteningFlow(host);
        Activity home = flow.signIn(false);
        AppHost.click(home.findViewById(R.id.wh_anls));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogNoWHSH);
        ShadowDialog.getLatestDialog().cancel();
        assertTrue(host.follow(3000).findViewById(R.id.number) != null);
    }

    /**
     * After express calibration the whitening is matched by the express request, whose answer the
     * dialog lists as the server gave it: the marked (nearest) zone first, with its negative sign.
     */
    @Test
    public void expressWhiteningAfterExpressCalibration() throws Exception {
        AppHost host = new AppHost();
        WhiteningFlow flow = new WhiteningFlow(host);
        AppHost.click(flow.signIn(true).findViewById(R.id.wh_anls));
        Activity mode = host.follow(3000);
        AppHost.click(mode.findViewById(R.id.radio2));
        ((CheckBox) mode.findViewById(R.id.expr_clbrt)).setChecked(true);
        ((EditText) mode.findViewById(R.id.number)).setText(WhiteningFlow.SERIAL);
        AppHost.click(mode.findViewById(R.id.next));
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DilaogNeedExprClbrt, 3000);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.logout));
        Activity express = host.follow(3000);
        Dialog camera = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.cam_photo) != null).findFirst().get();
        flow.photo(express, camera.findViewById(R.id.cam_photo), flow.picture("e1.png", WhiteningFlow.YELLOWER));
        AppHost.waitFor(() -> AppHost.texts(express).contains("C1"), 8000); // a zone per guide zone on the teeth
        AppHost.click(express.findViewById(R.id.clbrt));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_button)); // not saved: this analysis only

        Activity photo = host.follow(3000);
        flow.photo(photo, photo.findViewById(R.id.take_foto), flow.picture("e2.png", WhiteningFlow.WHITER));
        Activity wh = host.follow(3000);
        WhiteningFlow.awaitCard(wh);
        WhiteningFlow.placeZone(wh, WhiteningFlow.TEETH);
        Dialog result = WhiteningFlow.analyse(wh);
        List<String> rows = WhiteningFlow.texts(result.getWindow().getDecorView());
        assertEquals(Arrays.asList("80", "0", "9"), rows.subList(7, 10));
        assertTrue(rows.toString(), rows.get(10).startsWith("-"));
        WhiteningFlow.choose(result, "A3");
        assertTrue(AppHost.texts(host.follow(3000)).contains("Vita (Doctor choice & decision)"));
    }
}
