/*
 * Shows a dental shade-analysis report in a dialog and exports it as a one-page PDF. The report is
 * an HTML template from the raw resources whose placeholders are filled from one of two sources.
 * One is a just-finished Result plus the shared Singleton's photos, handled by setDATA on the UI
 * thread. The other is a saved Content record whose photos setDATA2 fetches on a worker thread.
 * Each photo is fetched over HTTP or read from disk, marked with zone rectangles, rotated, and
 * inlined as a base64 JPEG. Tapping share measures the WebView to its full content height, draws
 * it onto a single PDF page in app storage, and hands the path to the ListenerPDF callback.
 */
package com.alvatra.toothcolor.activity.res_view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.db.bd_class.Patient;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.dialog.DialogA;
import com.alvatra.toothcolor.tooth_class.result.Result;
import com.alvatra.toothcolor.tooth_class.resultload.Content;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.utils_math.BtmUtil;
import com.alvatra.toothcolor.view.NonscrollRecylerview;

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
import java.util.Locale;

/**
 * The two constructors choose the data source: a non-null res_finish makes onCreate render
 * synchronously with setDATA, otherwise content drives setDATA2 on a background thread.
 */
public class Result_Dialog extends DialogA {
    /**
     * Set only by the Content constructor; it is the sole data source for setDATA2.
     */
    Content content;
    @BindView(R.id.listt)
    RecyclerView listt;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.teeth)
    TextView teeth;
    @BindView(R.id.pocedure_date)
    TextView pocedure_date;
    @BindView(R.id.doctor_name)
    TextView doctor_name;
    @BindView(R.id.clinic_name)
    TextView clinic_name;
    @BindView(R.id.name_patient)
    TextView name_patient;
    @BindView(R.id.age_patient)
    TextView age_patient;
    @BindView(R.id.textVie13)
    TextView textVie13;
    @BindView(R.id.diagnosis_name)
    TextView diagnosis_name;
    @BindView(R.id.pocedure_name)
    TextView pocedure_name;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.img_list)
    NonscrollRecylerview img_list;
    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.share_lin)
    LinearLayout share_lin;
    /**
     * Non-null only through the first constructor; onCreate tests it to choose setDATA over
     * setDATA2.
     */
    Result res_finish;

    /**
     * Report values for the first constructor: name_proc, name_diag, teethstr and comnt are
     * escaped into the template by setDATA, while ntes is only stored.
     */
    String name_proc;
    String name_diag;
    String ntes;
    String teethstr;
    String comnt;
    /**
     * Row template for one zone; ZONEREPLACE and PATTERNREPLACE are swapped for the escaped zone
     * and shade-guide names, and the rows are concatenated into TablGnrtREPLACE.
     */
    String pattTable = "   <tr class=\"info-container\">\n" +
            "                  <th>\n" +
            "                    <div class=\"info info_colored\">\n" +
            "                      <p class=\"info__primary\">Defined Shade Code</p>\n" +
            "                      <p class=\"info__secondary\">ZONEREPLACE</p>\n" +
            "                    </div>\n" +
            "                  </th>\n" +
            "                  <th>\n" +
            "                    <div class=\"info info_colored\">\n" +
            "                      <p class=\"info__primary\">\n" +
            "                        Used Shade Guide\n" +
            "                      </p>\n" +
            "                      <p class=\"info__secondary\">PATTERNREPLACE</p>\n" +
            "                    </div>\n" +
            "                  </td>\n" +
            "                </tr>";
    /**
     * Same row layout with DOC-prefixed markers, so doctor rows fill TabDoclGnrtREPLACE without
     * their markers matching the plain zone markers.
     */
    String pattDocTable = "   <tr class=\"info-container\">\n" +
            "                  <th>\n" +
            "                    <div class=\"info info_colored\">\n" +
            "                      <p class=\"info__primary\">Defined Shade Code</p>\n" +
            "                      <p class=\"info__secondary\">DOCZONEREPLACE</p>\n" +
            "                    </div>\n" +
            "                  </th>\n" +
            "                  <th>\n" +
            "                    <div class=\"info info_colored\">\n" +
            "                      <p class=\"info__primary\">\n" +
            "                        Used Shade Guide\n" +
            "                      </p>\n" +
            "                      <p class=\"info__secondary\">DOCPATTERNREPLACE</p>\n" +
            "                    </div>\n" +
            "                  </td>\n" +
            "                </tr>";

    /**
     * Receives one base64 JPEG per image that setDATA2 manages to encode; setDATA does not add to
     * it.
     */
    List<String> bitmapsBEFORE = new ArrayList<>() ;
    List<String> bitmapsResult = new ArrayList<>();
    Context ctx;
    /**
     * id_result, name_procedure, name_diagnosis and notes are passed unchanged to
     * ListenerPDF.finish after the PDF is written; the Content constructor leaves them null.
     */
    String id_result;
    String name_procedure;
    String name_diagnosis;
    String notes;
    boolean is_fast;

    public static final int a4WidthInPX =   2480 ;// (pixel width for A4 size paper)
    public static final int a4HeightInPX =  3508 ;//(pixel height for A4 size paper)
    /**
     * Starts at 3508 * 0.75 = 2631 from the static block below, but print overwrites it with the
     * WebView height on each instance's first export; print uses it as the minimum page height.
     */
    public static int a4HeightInPostScript = 0;
    /**
     * Both start at 0, the value of AS_LIKE_XML_* when the class is initialised; print treats
     * equality with those sentinels as not yet sized and takes the WebView size instead.
     */
    private int pageWidthInPixel = AS_LIKE_XML_WIDTH;
    private int pageHeightInPixel = AS_LIKE_XML_HEIGHT;
    /**
     * Scale applied to both page dimensions in print; it is static and shared by every instance,
     * and each first-time sizing resets it to 1.0.
     */
    public static double postScriptThreshold = 75.0 / 100;
    public static int AS_LIKE_XML_WIDTH = 0;
    public static int AS_LIKE_XML_HEIGHT = 0;
    static {
        a4HeightInPostScript = (int) (a4HeightInPX * postScriptThreshold);
    }
    ListenerPDF      listenerPDF;

    /**
     * Receives the absolute path of the written PDF together with the identifiers stored from the
     * first constructor.
     */
    interface ListenerPDF {
        void finish(String name_pdf, String id_result , String name_procedure , String name_diagnosis, String notes);
    }

    /**
     * Holds everything setDATA needs; patient and doctor details are still read from the database
     * when the page is built.
     */
    public Result_Dialog(Context context, Result res_finish, String name_proc, String name_diag,
                         String ntes, String teethstr,
                         String comnt, String id_result , String name_procedure , String name_diagnosis, String notes,
                         ListenerPDF listenerPDF
    ) {
        super(context);
        ctx = context;
        this.listenerPDF = listenerPDF;
        this.name_proc = name_proc;
        this.name_diag = name_diag;
        this.ntes = ntes;
        this.teethstr = teethstr;
        this.id_result = id_result;
        this.comnt = comnt;
        this.res_finish = res_finish;

        this.name_procedure = name_procedure;
        this.name_diagnosis = name_diagnosis;
        this.notes = notes;



    }

    /**
     * Builds the dialog for a stored Content; onCreate then disables sharing until setDATA2 has
     * loaded the page.
     */
    public Result_Dialog(Context context, Content content, ListenerPDF listenerPDF) {
        super(context);
        this.listenerPDF = listenerPDF;
        ctx = context;
        this.content = content;
    }

    public void isFastAnalise(boolean is_fast) {
        this.is_fast = is_fast;
    }

    /**
     * Replaces the locale in the context's Resources configuration and pushes it back with
     * updateConfiguration, so later string lookups through those Resources use lang.
     */
    public static void changeLocale(Context context, String lang) {
        Resources res = context.getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.locale = new Locale(lang);
        res.updateConfiguration(conf, dm);
    }

    /**
     * The locale is switched before super.onCreate and setContentView, so the inflated layout
     * resolves its strings in the chosen language.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // getMyiNfo is consulted only when the myInfo table has rows; otherwise lang_main stays
        // ENGLISH.
        MyCurrentInfos myCurrentInfos = null;
        if (AppDB.getInstance().getDatabase().myInfoDAO().getAll().size() > 0) {
            myCurrentInfos = BaseActivity.getMyiNfo();
        }

        String language = "en";
        lang_main = "ENGLISH";
        if (myCurrentInfos != null && myCurrentInfos.getLanguage() != null) {
            lang_main = myCurrentInfos.getLanguage();
        }

        // Maps the stored language name to a locale code; a name not listed leaves "en", and
        // HEBREW uses the older Java code "iw".
        switch (lang_main) {
            case "ENGLISH":
                language = "en";

                break;
            case "RUSSIAN":
                language = "ru";
                break;
            case "DEUTCH":
                language = "de";
                break;
            case "UKRAINE":
                language = "uk";
                break;
            case "HEBREW":
                language = "iw";
                break;

        }

        if (language.equals("_"))
            language = Resources.getSystem().getConfiguration().locale.getLanguage();

        // The locale is applied three times: via changeLocale, via setLocale on the same Resources
        // configuration, and below with a fresh Configuration that holds only the locale.
        changeLocale(ctx, language);

        Resources res = ctx.getResources();
// Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(language)); // API 17+ only.
        res.updateConfiguration(conf, dm);


        // Locale.setDefault changes the process-wide default, which the SimpleDateFormat in
        // setDATA and other default-locale formatting then use.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        ctx.getResources().updateConfiguration(config, ctx.getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_result);
        ButterKnife.bind(this);
        onStartSize(100);

        // Each time the WebView reports a resource load, a script appends another viewport meta
        // tag asking the page to lay out at device width with user zoom allowed.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                webview.loadUrl("javascript:(function(){var m=document.createElement('META'); m.name='viewport'; m.content='width=device-width, user-scalable=yes'; document.body.appendChild(m);})()");
            }
        });

        // JavaScript must be enabled for the injected viewport script above to run.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webview.setWebChromeClient(new WebChromeClient());

        // Wide viewport, overview mode and an 80% initial scale fit the template to the view
        // width; print draws this same view, so these settings also shape the PDF.
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.setPadding(0, 0, 0, 0);
        webview.setInitialScale(80);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);


        // setDATA runs here on the UI thread, including its image downloads; the Content path
        // moves setDATA2 to a new thread instead.
        if (res_finish != null)
            setDATA();
        else {
            // The saved photos download off the main thread; sharing waits for the page.
            findViewById(R.id.share).setEnabled(false);
            new Thread(this::setDATA2).start();
        }

    }


    /**
     * Copies the raw index template byte by byte and decodes it with the platform default charset;
     * on an IOException it returns whatever was read so far, possibly an empty string.
     */
    private String readTxt() {
        InputStream inputStream = ctx.getResources().openRawResource(R.raw.index);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }


    /**
     * Overwritten in onCreate with the stored language name before the switch reads it.
     */
    String lang_main ="ENGLISH";

    /**
     * htmlEncode escapes ampersands, angle brackets, quotes and apostrophes, so characters in
     * names and notes show as text rather than being parsed as markup; null passes through
     * unchanged.
     */
    private static String escapeHtml(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    /**
     * Runs on a worker thread: it builds the shade tables and image strip from content, fills the
     * template, then posts the page load to the WebView's thread, which also re-enables sharing.
     */
    public void setDATA2() {
        // The patient comes from the Singleton's current id, not from content; a missing row gets
        // a blank placeholder patient further down.
        Patient patient = AppDB.getInstance().getDatabase().patientDAO().getById(Singleton.getInstance().getWhatIDO().getId_patient());
        MyCurrentInfos myCurrentInfos = BaseActivity.getMyiNfo();
        String table_patterns = "";
        for (int i = 0; i <  content.getZones().size(); i++) {
            String temp = pattTable;
            temp = temp.replace("ZONEREPLACE", escapeHtml(content.getZones().get(i).getZoneName()));
            temp = temp.replace("PATTERNREPLACE", escapeHtml(content.getZones().get(i).getShadeScaleName()));
            table_patterns = table_patterns + temp;
        }

        String table_patterns_doc = "";
        int len = 0;
        // A doctor row is added only where the doctor's zone name at the same index differs from
        // the detected one. For example, zones A1,B2 against doctor zones A1,C3 give a single C3
        // row and len 1. Any exception for an index, such as a shorter doctor list, skips that
        // index.
        for (int i = 0; i <  content.getZones().size(); i++) {
            try {
                if (!content.getZones().get(i).getZoneName().equals(content.getDoctorZones().get(i).getZoneName())) {
                    len++;
                    String temp = pattDocTable;
                    temp = temp.replace("DOCZONEREPLACE", escapeHtml(content.getDoctorZones().get(i).getZoneName()));
                    temp = temp.replace("DOCPATTERNREPLACE", escapeHtml(content.getDoctorZones().get(i).getShadeScaleName()));
                    table_patterns_doc = table_patterns_doc + temp;
                }
            } catch (Exception e) {

            }
        }
        // The doctor section heading goes in only when at least one doctor row exists.
        String doctorchooser = len==0?"":" <div class=\"div_maxw\">\n" +
                "                        <center><a2 >Doctor choice & decision</a2></center>\n" +
                "                    </div>";


        String imgs = "";
        for (int i = 0; i < content.getImages().size(); i++) {
            try {
                // The stored value is tried as a URL first; getBitmapFromURL returns null on any
                // IOException, including a malformed URL, and the same string is then decoded as a
                // local file path.
                Bitmap bitmap = getBitmapFromURL( content.getImages().get(i).getUrl());
                if (bitmap==null)
                    bitmap = BitmapFactory.decodeFile(content.getImages().get(i).getUrl());
                List<int[]> coordinates = new ArrayList<>();

                // Zones come as "[x|y|w|h]|[x|y|w|h]..."; parsing stops at the first malformed entry
                try {
                    // A null list, or a list with no entry at index i, leaves coordinates empty or
                    // partial, and the image is still drawn.
                    if (content.getImageZones()!=null) {
                        String xx=content.getImageZones().get(i);

                        // Worked example: "[10|20|30|40]|[50|60|70|80]" becomes
                        // "[10|20|30|40],[50|60|70|80]", splits on commas into two parts, loses
                        // its brackets and yields {10,20,30,40} and {50,60,70,80}. Doubled "[["
                        // and "]]" are collapsed first.
                        for (String yy: xx.replace("]|[","],[").replace("[[","[").replace("]]","]").split(",")){
                            try {

                                yy=yy.replace("]","").replace("[","");
                                try {
                                    String[] arr = yy.split("\\|");
                                    int[] coord = new int[]{Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Integer.parseInt(arr[2]), Integer.parseInt(arr[3])};
                                    coordinates.add(coord);
                                } catch (Exception e) {
                                    // The first entry without four integers ends parsing, keeping
                                    // only the rectangles read before it.
                                    break;
                                }
                            }catch (Exception e) {
                                break;
                            }
                        }
                    }
                } catch (Exception e) {

                }

                // DrawRect runs before rotation, so the rectangle coordinates refer to the
                // unrotated photo.
                bitmap = BtmUtil.DrawRect(bitmap, coordinates);

                // Rotation applies only when an angle exists for this index; a failure here keeps
                // the unrotated bitmap.
                if (content.getAngles().size() > i) {
                    try {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(content.getAngles().get(i));
                        // createBitmap with the matrix returns a new bitmap sized to the rotated
                        // bounds, with filtering on; e.g. a 4000x3000 photo rotated 90 degrees
                        // comes back 3000x4000.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    } catch (Exception e) {

                    }
                }

                if (bitmap != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();

                    // The JPEG at quality 60 is base64-encoded with DEFAULT flags, which wrap
                    // lines, and goes straight into an img data URI; on this path it is also kept
                    // in bitmapsBEFORE.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                    byte[] byteArray = stream.toByteArray();
                    String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);

                    bitmapsBEFORE.add(encoded);
                    String temp = "<img  class=\"image-block__image\" src=\"data:image/jpeg;base64, URLREPLACE  \"  alt=\"\">";
                    temp = temp.replace("URLREPLACE", encoded);
                    imgs = imgs + temp;
                }
            } catch (Exception e) {

            }
        }
        String result = "";


        // A missing patient row is replaced by a blank Patient, so the name and birthday
        // replacements receive empty strings instead of null.
        if (patient == null) {
            patient = new Patient();
            patient.setFirstName("");
            patient.setBirthday("");
            patient.setLastName("");
        }
        // Only the doctor's names are defaulted. Clinic name, birthday, procedure, diagnosis,
        // date, teeth and notes must be non-null, since escapeHtml passes null through and
        // String.replace throws NullPointerException on a null replacement.
        if (myCurrentInfos.getFirstName() == null)
            myCurrentInfos.setFirstName("");
        if (myCurrentInfos.getLastName() == null)
            myCurrentInfos.setLastName("");

        // The patient number is optional; without it the id after the "#" is empty.
        String idPatient ="";
        if (patient.getNumber() != null) {
            idPatient = patient.getNumber();
        }
        // Every occurrence of each marker is replaced; user values go through escapeHtml, while
        // the prebuilt tables, heading, footer and images are inserted as raw markup.
        result =  readTxt()
                .replace("PatientIDREPLACE", " Patient ID #" + escapeHtml(idPatient))
                .replace("PatientNameREPLACE", escapeHtml(patient.getFirstName() + " " + patient.getLastName())).replace("NameDoctorREPLACE", escapeHtml(myCurrentInfos.getFirstName() + " " + myCurrentInfos.getLastName())).replace("ClinicREPLACE", escapeHtml(myCurrentInfos.getClinicName())).replace("BirthREPLACE", escapeHtml(patient.getBirthday())).replace("ProcedureREPLACE", escapeHtml(content.getProcedureName())).replace("DiagnoREPLACE", escapeHtml(content.getDiagnosis())).replace("DateAnalysesREPLACE", escapeHtml(content.getCreatingDate()))
                .replace("Analyzed_TeethREPLACE", escapeHtml(content.getAnalyzedTeeth())).replace("doctorchooser",doctorchooser).replace("NotesREPLACE", escapeHtml(content.getNotes())).replace("TabDoclGnrtREPLACE", table_patterns_doc).replace("FooterREPLACE", "<div class=\"footer\">\n" +
                        "          <div class=\"info\">\n" +
                        "            <p class=\"info__secondary\">Made with</p>\n" +
                        "            <p class=\"info__primary\">Dental Color App</p>\n" +
                        "          </div>\n" +
                        "          <div class=\"info\">\n" +
                        "            <p class=\"info__secondary\">Details on the website</p>\n" +
                        "            <p class=\"info__primary\">www.colorguide.example</p>\n" +
                        "          </div>\n" +
                        "         <!-- <div class=\"tag\">\n" +
                        "            <p class=\"tag__text\">28 MAY 2022</p>\n" +
                        "          </div> -->\n" +
                        "        </div>").replace("TablGnrtREPLACE", table_patterns).replace("ImgREPLACE", imgs);
        String page = result;
        // WebView methods must run on its UI thread, so the load and the share re-enable are
        // posted from this worker thread.
        webview.post(() -> {
            webview.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
            findViewById(R.id.share).setEnabled(true);
        });

    }


    /**
     * Fetches and decodes an image with a GET that sends the app headers and a bearer token read
     * from Settings. It returns null on any IOException, and decodeStream itself yields null for
     * data it cannot decode.
     */
    public Bitmap getBitmapFromURL(String src) {

        try {
            // Allowing everything in the calling thread's StrictMode policy lets this request run
            // on the UI thread, where setDATA calls it; the relaxed policy stays on that thread
            // after return.
            StrictMode.ThreadPolicy policy =
                    new StrictMode.ThreadPolicy.Builder()
                            .permitAll()
                            .build();
            StrictMode.setThreadPolicy(policy);
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();

            connection.setRequestProperty("Accept", "application/json");

            connection.setRequestProperty("AppVersion", "2.944");
            connection.setRequestProperty("Authorization", "Bearer " + Settings.openAUTH(ctx, "token"));
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // The stream and connection are closed even if decoding throws.
            try {
                Bitmap myBitmap = BitmapFactory.decodeStream(input);

                return myBitmap;
            } finally {
                input.close();
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Builds the report from res_finish and the Singleton's current photo state on the UI thread.
     * The date shown is today's, formatted as day, month number and four-digit year separated by
     * spaces.
     */
    public void setDATA() {
        Patient patient = AppDB.getInstance().getDatabase().patientDAO().getById(Singleton.getInstance().getWhatIDO().getId_patient());
        MyCurrentInfos myCurrentInfos = BaseActivity.getMyiNfo();
        SimpleDateFormat dateformat = new SimpleDateFormat("dd MM yyyy");
        String date = dateformat.format(new Date());


        String table_patterns = "";
        for (int i = 0; i < res_finish.getData().size(); i++) {
            String temp = "   <tr class=\"info-container\">\n" +
                    "                  <th>\n" +
                    "                    <div class=\"info info_colored\">\n" +
                    "                      <p class=\"info__primary\">Defined Shade Code</p>\n" +
                    "                      <p class=\"info__secondary\">ZONEREPLACE</p>\n" +
                    "                    </div>\n" +
                    "                  </th>\n" +
                    "                  <th>\n" +
                    "                    <div class=\"info info_colored\">\n" +
                    "                      <p class=\"info__primary\">\n" +
                    "                        Used Shade Guide\n" +
                    "                      </p>\n" +
                    "                      <p class=\"info__secondary\">PATTERNREPLACE</p>\n" +
                    "                    </div>\n" +
                    "                  </td>\n" +
                    "                </tr>";
            // Each data entry must have at least two zones; their names are joined with " | " into
            // one shade code, and the entry's own name is the shade guide.
            temp = temp.replace("ZONEREPLACE", escapeHtml(res_finish.getData().get(i).getZones().get(0).getZone().getName() + " | " + res_finish.getData().get(i).getZones().get(1).getZone().getName()));
            temp = temp.replace("PATTERNREPLACE", escapeHtml(res_finish.getData().get(i).getName()));
            table_patterns = table_patterns + temp;
        }
        String table_patterns_doc = "";
        int len = 0;
        for (int i = 0; i < res_finish.getData().size(); i++) {
            // Doctor rows come only from entries flagged as a doctor choice and use the first
            // doctor zone's name; len counts them for the heading below.
            if (res_finish.getData().get(i).isIs_doc_choice()) {
                len++;
                String temp = "   <tr class=\"info-container\">\n" +
                        "                  <th>\n" +
                        "                    <div class=\"info info_colored\">\n" +
                        "                      <p class=\"info__primary\">Defined Shade Code</p>\n" +
                        "                      <p class=\"info__secondary\">DOCZONEREPLACE</p>\n" +
                        "                    </div>\n" +
                        "                  </th>\n" +
                        "                  <th>\n" +
                        "                    <div class=\"info info_colored\">\n" +
                        "                      <p class=\"info__primary\">\n" +
                        "                        Used Shade Guide\n" +
                        "                      </p>\n" +
                        "                      <p class=\"info__secondary\">DOCPATTERNREPLACE</p>\n" +
                        "                    </div>\n" +
                        "                  </td>\n" +
                        "                </tr>";
                temp = temp.replace("DOCZONEREPLACE", escapeHtml(res_finish.getData().get(i).getZones_doc().get(0).getZone().getName()));
                temp = temp.replace("DOCPATTERNREPLACE", escapeHtml(res_finish.getData().get(i).getName()));
                table_patterns_doc = table_patterns_doc + temp;

            }
        }
        String doctorchooser = len==0?"":" <div class=\"div_maxw\">\n" +
                "                        <center><a2 >Doctor choice & decision</a2></center>\n" +
                "                    </div>";


        String imgs = "";
        // Photos, zone rectangles and rotations are parallel Singleton lists indexed together; a
        // missing rectangle list for an index throws, and the catch skips that photo.
        for (int i = 0; i < Singleton.getInstance().getFilePaths().size(); i++) {
            try {
                Bitmap bitmap = getBitmapFromURL(Singleton.getInstance().getFilePaths().get(i));
                if (bitmap==null)
                    bitmap = BitmapFactory.decodeFile(Singleton.getInstance().getFilePaths().get(i));

                bitmap = BtmUtil.DrawRect(bitmap, Singleton.getInstance().getZoneCoordinates().get(i));

                if (Singleton.getInstance().getRotations().size() > i) {
                    try {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(Singleton.getInstance().getRotations().get(i));
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    } catch (Exception e) {

                    }
                }







                if (bitmap != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                    byte[] byteArray = stream.toByteArray();
                    String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    String temp = "<img  class=\"image-block__image\" src=\"data:image/jpeg;base64, URLREPLACE  \"  alt=\"\">";
                    temp = temp.replace("URLREPLACE", encoded);
                    imgs = imgs + temp;
                }
            } catch (Exception e) {

            }
        }
        String result = "";

        // The same blank-patient fallback and non-null rules as in setDATA2 apply here.
        if (patient == null) {
            patient = new Patient();
            patient.setFirstName("");
            patient.setBirthday("");
            patient.setLastName("");
        }
        if (myCurrentInfos.getFirstName() == null)
            myCurrentInfos.setFirstName("");
        if (myCurrentInfos.getLastName() == null)
            myCurrentInfos.setLastName("");
        String idPatient ="";
        if (patient.getNumber() != null) {
            idPatient = patient.getNumber();
        }
        // Unlike setDATA2, procedure, diagnosis, teeth and notes come from the constructor
        // strings, and the formatted date is inserted without escaping.
        result =  readTxt()
                .replace("PatientIDREPLACE", " Patient ID #" + escapeHtml(idPatient))
                .replace("PatientNameREPLACE", escapeHtml(patient.getFirstName() + " " + patient.getLastName())).replace("NameDoctorREPLACE", escapeHtml(myCurrentInfos.getFirstName() + " " + myCurrentInfos.getLastName())).replace("ClinicREPLACE", escapeHtml(myCurrentInfos.getClinicName())).replace("BirthREPLACE", escapeHtml(patient.getBirthday())).replace("ProcedureREPLACE", escapeHtml(name_proc)).replace("DiagnoREPLACE", escapeHtml(name_diag)).replace("DateAnalysesREPLACE", date)
                .replace("Analyzed_TeethREPLACE", escapeHtml(teethstr)).replace("doctorchooser",doctorchooser).replace("NotesREPLACE", escapeHtml(comnt)).replace("TablGnrtREPLACE", table_patterns).replace("TabDoclGnrtREPLACE", table_patterns_doc).replace("ImgREPLACE", imgs).replace("FooterREPLACE", "<div class=\"footer\">\n" +
                        "          <div class=\"info\">\n" +
                        "            <p class=\"info__secondary\">Made with</p>\n" +
                        "            <p class=\"info__primary\">Dental Color App</p>\n" +
                        "          </div>\n" +
                        "          <div class=\"info\">\n" +
                        "            <p class=\"info__secondary\">Details on the website</p>\n" +
                        "            <p class=\"info__primary\">www.colorguide.example</p>\n" +
                        "          </div>\n" +
                        "         <!-- <div class=\"tag\">\n" +
                        "            <p class=\"tag__text\">28 MAY 2022</p>\n" +
                        "          </div> -->\n" +
                        "        </div>");
        // Called on the UI thread, so the page loads directly; on this path sharing is never
        // disabled.
        webview.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
    }

    /**
     * Share button handler; the whole export then runs synchronously on the UI thread.
     */
    @OnClick(R.id.share)
    public void Send() {
        GeneratePdf();
    }

    public void GeneratePdf() {
        print();
    }


    /**
     * Renders the WebView, resized to its full content height, onto a single PDF page. Worked
     * example for a first export with a 1080x1920 view and 5200 px of content: the sentinel check
     * takes 1080x1920, the threshold becomes 1.0 and the minimum height 1920, and measuring at
     * exactly 1080 wide gives 5200, so the page is 1080x5200.
     */
    private void print() {

        // sizes of contents are easy to measured and stabilized...
        PdfDocument document = new PdfDocument();

        WebView webView = webview;

        // Only an instance's first export enters here; afterwards the fields hold the previous
        // page size, which then seeds the next measurement.
        if (this.pageWidthInPixel == AS_LIKE_XML_WIDTH
                && this.pageHeightInPixel == AS_LIKE_XML_HEIGHT) {
            this.pageHeightInPixel = webView.getHeight();
            this.pageWidthInPixel = webView.getWidth();

            // A view not yet laid out reports 0x0, so it is measured unconstrained instead; that
            // can still give 0 and lead to the error toast.
            if (this.pageHeightInPixel == 0 && this.pageWidthInPixel == 0) {
                if (webView.getMeasuredWidth() == 0 && webView.getMeasuredHeight() == 0) {
                    int specWidth = View.MeasureSpec.makeMeasureSpec(pageWidthInPixel, View.MeasureSpec.UNSPECIFIED);
                    int specHeight = View.MeasureSpec.makeMeasureSpec(pageHeightInPixel, View.MeasureSpec.UNSPECIFIED);
                    webView.measure(specWidth, specHeight);
                }


                this.pageHeightInPixel = webView.getMeasuredHeight();
                this.pageWidthInPixel = webView.getMeasuredWidth();
            }

            // Setting the shared threshold to 1.0 and the minimum height to the view height makes
            // the page at least one view-height tall.
            postScriptThreshold = 100.0 / 100;
            a4HeightInPostScript = this.pageHeightInPixel;
        }


        // Compound assignment narrows the double product back to int, so a threshold below 1
        // truncates, e.g. 1920 * 0.75 = 1440.
        this.pageHeightInPixel *= postScriptThreshold;
        this.pageWidthInPixel *= postScriptThreshold;

        // The width is fixed exactly and the height left unspecified, so getMeasuredHeight reports
        // the full content height rather than just the visible part.
        int specWidth = View.MeasureSpec.makeMeasureSpec(pageWidthInPixel, View.MeasureSpec.EXACTLY);
        int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        webView.measure(specWidth, specHeight);

        pageHeightInPixel = Math.max(webView.getMeasuredHeight(), a4HeightInPostScript);


        // A zero dimension cannot make a PDF page; the toast is posted through ctx as an Activity,
        // and the document is closed before returning.
        if (pageWidthInPixel == 0 || pageHeightInPixel == 0) {
            Activity a = (Activity) ctx;
            a.runOnUiThread(() -> {
                Toast.makeText(ctx,
                                "There were problems generating PDF!",
                                Toast.LENGTH_SHORT)
                        .show();
            });
            document.close();
            return;
        }



        PdfDocument.PageInfo pageInfo = new PdfDocument.
                PageInfo.Builder(pageWidthInPixel, pageHeightInPixel, 1).
                create();
        PdfDocument.Page page = document.startPage(pageInfo);
        // Laying the view out at page size before draw makes it paint the whole report; invalidate
        // and requestLayout afterwards let the dialog lay it out again at its own size.
        webView.layout(0, 0, pageWidthInPixel, pageHeightInPixel);
        webView.draw(page.getCanvas());
        document.finishPage(page);
        webView.invalidate();
        webView.requestLayout();



        // The PDF always goes to share.pdf in app-private storage, replacing the previous export.
        File pdf = new File(ctx.getFilesDir(), "share.pdf");
        try {

            try (FileOutputStream out = new FileOutputStream(pdf)) {
                document.writeTo(out);
            }
            // The listener is called only after the file is fully written and try-with-resources
            // has closed its stream.
            listenerPDF.finish(pdf.getAbsolutePath(),id_result, name_procedure,name_diagnosis,
                    notes);

        } catch (IOException err) {
            // Write failures surface as an unchecked exception, and finally still closes the
            // document.
            throw new RuntimeException(err);
        } finally {
            document.close();
        }
    }


}
