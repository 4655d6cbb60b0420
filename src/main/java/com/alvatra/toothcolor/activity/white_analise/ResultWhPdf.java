package com.alvatra.toothcolor.activity.white_analise;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.db.bd_class.Patient;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.dialog.DialogA;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Datum;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Image;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Pattern;
import com.alvatra.toothcolor.tooth_class.res_wh.result.Test;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.util.WhStringBuilder;
import com.alvatra.toothcolor.utils_math.BtmUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Whitening twin of res_view.Result_Dialog: fills the raw HTML template index_wh with the
 * patient, the doctor and every step of the whitening analysis, shows it in a WebView and, on
 * share, renders the view to a one-page PDF (filesDir/share.pdf) handed to ListenerPDF.
 */
public class ResultWhPdf extends DialogA {

    Context ctx;
    Datum datum;
    ListenerPDF listenerPDF;
    WebView webview;

    public interface ListenerPDF {
        void finish(String name_pdf, String id_result, String name_procedure, String name_diagnosis, String notes);
    }

    public ResultWhPdf(Context context, Datum datum, ListenerPDF listenerPDF) {
        super(context);
        this.ctx = context;
        this.datum = datum;
        this.listenerPDF = listenerPDF;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        onStartSize(100);
        webview = findViewById(R.id.webview);
        View share = findViewById(R.id.share);
        share.setOnClickListener(v -> print());
        // The photos download off the main thread; sharing waits for the page.
        share.setEnabled(false);
        new Thread(() -> {
            String html = fillTemplate();
            webview.post(() -> {
                webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                share.setEnabled(true);
            });
        }).start();
    }

    private static String escapeHtml(String s) {
        return s == null ? "" : TextUtils.htmlEncode(s);
    }

    private String readTxt() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ctx.getResources().openRawResource(R.raw.index_wh)) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toString();
    }

    public String fillTemplate() {
        Patient patient = AppDB.getInstance().getDatabase().patientDAO().getById(Singleton.getInstance().getWhatIDO().getId_patient());
        if (patient == null) patient = new Patient();
        MyCurrentInfos myCurrentInfos = BaseActivity.getMyiNfo();

        StringBuilder steps = new StringBuilder();
        for (int i = 0; i < datum.getTests().size(); i++) {
            Test test = datum.getTests().get(i);
            // WID as on the result screen: |0.511L - 2.324a - 1.1b| of the test's medium colour.
            double[] lab = new double[3];
            ColorUtils.colorToLAB(test.getMediumColor(), lab);
            steps.append("<div class=\"step\"><h3>").append(escapeHtml(WhStringBuilder.getStringPos(i, i == datum.getTests().size() - 1)))
                    .append("</h3><p>").append(escapeHtml(test.getCreationDate()))
                    .append("</p><p>WID=").append((int) Math.abs(lab[0] * 0.511 - lab[1] * 2.324 - lab[2] * 1.1))
                    .append("</p><table><tr><th>Used Shade Guide</th><th>Defined Shade Code</th><th>Doctor choice &amp; decision</th></tr>");
            if (test.getPatterns() != null) {
                for (int j = 0; j < test.getPatterns().size(); j++) {
                    Pattern pattern = test.getPatterns().get(j);
                    Pattern doc = test.getDoctorPatterns() != null && test.getDoctorPatterns().size() > j ? test.getDoctorPatterns().get(j) : null;
                    steps.append("<tr><td>").append(escapeHtml(pattern.getShadeGuideName()))
                            .append("</td><td>").append(escapeHtml(pattern.getZoneName()))
                            .append("</td><td>").append(doc == null ? "" : escapeHtml(doc.getZoneName())).append("</td></tr>");
                }
            }
            steps.append("</table>");
            if (test.getImages() != null) {
                for (int k = 0; k < test.getImages().size(); k++) steps.append(imageTag(test, k));
            }
            steps.append("</div>");
        }

        String birth = patient.getBirthday() == null ? "" : patient.getBirthday();
        return readTxt()
                .replace("PatientIDREPLACE", " Patient ID #" + escapeHtml(patient.getNumber()))
                .replace("PatientNameREPLACE", escapeHtml((patient.getFirstName() == null ? "" : patient.getFirstName()) + " " + (patient.getLastName() == null ? "" : patient.getLastName())))
                .replace("NameDoctorREPLACE", escapeHtml((myCurrentInfos.getFirstName() == null ? "" : myCurrentInfos.getFirstName()) + " " + (myCurrentInfos.getLastName() == null ? "" : myCurrentInfos.getLastName())))
                .replace("ClinicREPLACE", escapeHtml(myCurrentInfos.getClinicName()))
                .replace("BirthREPLACE", escapeHtml(birth))
                .replace("ProcedureREPLACE", escapeHtml(datum.getProcedureName()))
                .replace("DiagnoREPLACE", escapeHtml(datum.getDiagnosis()))
                .replace("NotesREPLACE", escapeHtml(datum.getNote()))
                .replace("DateAnalysesREPLACE", new SimpleDateFormat("dd MM yyyy").format(new Date()))
                .replace("StepsREPLACE", steps.toString());
    }

    /**
     * One photo as an embedded JPEG with its zone rectangles; a local photo is also rotated, as in
     * ViewPagerAdapterRESWH. A photo that cannot be read gives "".
     */
    private String imageTag(Test test, int k) {
        try {
            Image image = test.getImages().get(k);
            List<int[]> rects = new ArrayList<>();
            try {
                // "[[10|20|30|40]|[50|60|70|80]]" gives {10,20,30,40} and {50,60,70,80}.
                for (String zone : test.getImageZones().get(k).replace("]|[", "],[").replace("[[", "[").replace("]]", "]").split(",")) {
                    String[] arr = zone.replace("]", "").replace("[", "").split("\\|");
                    rects.add(new int[]{Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Integer.parseInt(arr[2]), Integer.parseInt(arr[3])});
                }
            } catch (Exception e) {
            }
            Bitmap bitmap;
            if (image.getUrl().contains("http")) {
                bitmap = BtmUtil.DrawRect(getBitmapFromURL(image.getUrl()), rects);
            } else {
                bitmap = BtmUtil.DrawRect(BitmapFactory.decodeFile(image.getUrl()), rects);
                Matrix matrix = new Matrix();
                matrix.postRotate(image.getRotation());
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            return "<img class=\"image-block__image\" src=\"data:image/jpeg;base64," + Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP) + "\" alt=\"\">";
        } catch (Exception e) {
            return "";
        }
    }

    public Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("AppVersion", "2.944");
            connection.setRequestProperty("Authorization", "Bearer " + Settings.openAUTH(ctx, "token"));
            connection.setDoInput(true);
            connection.connect();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Lays the WebView out at its width and full content height and draws it onto one PDF page.
     */
    private void print() {
        int width = webview.getWidth();
        if (width == 0) {
            webview.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = webview.getMeasuredWidth();
        }
        webview.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = Math.max(webview.getMeasuredHeight(), webview.getHeight());
        if (width == 0 || height == 0) {
            ((Activity) ctx).runOnUiThread(() -> Toast.makeText(ctx, "There were problems generating PDF!", Toast.LENGTH_SHORT).show());
            return;
        }

        PdfDocument document = new PdfDocument();
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(width, height, 1).create());
        webview.layout(0, 0, width, height);
        webview.draw(page.getCanvas());
        document.finishPage(page);
        webview.requestLayout();

        File pdf = new File(ctx.getFilesDir(), "share.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            document.writeTo(out);
        } catch (IOException err) {
            throw new RuntimeException(err);
        } finally {
            document.close();
        }
        listenerPDF.finish(pdf.getAbsolutePath(), "" + datum.getId(), datum.getProcedureName(), datum.getDiagnosis(), datum.getNote());
    }
}
