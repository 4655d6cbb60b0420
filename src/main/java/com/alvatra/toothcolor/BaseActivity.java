/*
 * Abstract base for the app's screens. Before the framework's onCreate runs, it reads the cached
 * profile and refreshes it from the server when the last refresh is older than the interval. It
 * then applies the profile's language and a fixed font scale to the resources. Session and
 * connectivity callbacks either clear the stored credentials and route to the login screen, or
 * show and dismiss a single no-internet dialog. initNavigation needs the subclass layout already
 * set, since it looks up the drawer views by id to wire the menu, language picker and navigation
 * entries. Profile state is shared through the local database table, a singleton and the lang_main
 * field.
 */
package com.alvatra.toothcolor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alvatra.toothcolor.activity.choose_pattern.ChsPatternActivity;
import com.alvatra.toothcolor.activity.den_not_use.Chs_ToothStl_Activity;
import com.alvatra.toothcolor.activity.his_pay.HistoryPayActivity;
import com.alvatra.toothcolor.activity.login.LoginActivity;
import com.alvatra.toothcolor.activity.partners.PartnersActivity;
import com.alvatra.toothcolor.activity.patient.MainPatientActivity;
import com.alvatra.toothcolor.activity.profile.ProfileActivity;
import com.alvatra.toothcolor.activity.settings.LanguageActivity;
import com.alvatra.toothcolor.activity.settings.SettingsActivity;
import com.alvatra.toothcolor.activity.shop_menu.MenuShop;
import com.alvatra.toothcolor.activity.support.SupportActivity;
import com.alvatra.toothcolor.activity.support_info.Inf_Support;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyInfo;
import com.alvatra.toothcolor.dialog.Dialog_Error_Lstr;
import com.alvatra.toothcolor.dialog.Dialog_NoInternet;
import com.alvatra.toothcolor.net.OkClient;
import com.alvatra.toothcolor.net.query.GetMyInfo;
import com.alvatra.toothcolor.net.query.GetShadeScale;
import com.alvatra.toothcolor.net.query.PutLang;
import com.alvatra.toothcolor.net.query.PutMyInfo;
import com.alvatra.toothcolor.net.query.UpdatePattternDB;
import com.alvatra.toothcolor.tooth_class.pattern_parse.AnswPatQuery;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class BaseActivity extends AppCompatActivity implements LogoutListener , Dialog_Error_Lstr.Listener {

    /**
     * Server-side language name of the current profile, set in onCreate and defaulting to ENGLISH;
     * initNavigation compares it against five names to decide which radio button is checked and
     * which stay visible.
     */
    String lang_main = "ENGLISH";
    /**
     * Whether the drawer's language list is expanded; flipped at the end of every tap on the
     * language row.
     */
    boolean list_vis = false;
    /**
     * The single no-internet dialog; NoInternet creates a new one only when none is showing, and
     * onResume, onPause, onDestroy and YesInternet dismiss it.
     */
    Dialog_NoInternet dialog_noInternet;
    /**
     * Timer thread of NotMultiTouch; non-null while a re-enable is pending, so further calls join
     * the same batch instead of starting another thread.
     */
    Thread thread;
    /**
     * Ids of buttons disabled by NotMultiTouch; it is only changed inside runOnUiThread blocks and
     * is emptied when the timer re-enables the buttons.
     */
    private final List<Integer> guardedButts = new ArrayList<>();



    @Override
    public void onResume() {
        super.onResume();
        // A no-internet dialog still open from an earlier state is closed when the screen comes
        // back to the front.
        if (dialog_noInternet!=null && dialog_noInternet.isShowing()){
            dialog_noInternet.dismiss();
        }
        // Registration is repeated on every resume, so this activity is the one passed to AppDB
        // for session callbacks such as onSessionLogout.
        AppDB.registerSessionListener(this);


    }

    /**
     * HTTP client with connection retry turned off and 30-second connect, write and read timeouts;
     * each activity instance builds its own.
     */
    public  OkHttpClient client = new OkHttpClient.Builder().retryOnConnectionFailure(false)
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS).build();

    /**
     * Profile read from the local table in onCreate; it stays null when the table is empty or the
     * read throws, and the language then falls back to English.
     */
    MyCurrentInfos myInfos = null;



    /**
     * Minimum age in seconds of the last profile refresh before onCreate fetches again: 60*5 = 300
     * s, five minutes.
     */
    int Supdate_interval = 60*5;


    /**
     * Fetches the profile from the server and replaces both the single cached row and the
     * singleton copy. It then raises an error dialog, with this activity as listener, when the
     * account status is BLOCKED or the device id bound on the server differs from this device's.
     * Every exception inside the success callback is swallowed, and failures are ignored, so a bad
     * reply leaves the old cache untouched.
     */
    public void UpdateMyInfo(){
         GetMyInfo getMyInfo = new GetMyInfo(BaseActivity.this,0);
         getMyInfo.setRefresh(false);
         getMyInfo.get(new GetMyInfo.CustomCallback() {
             @Override
             public void onSucess(String value) {
                 try {
                     Thread.sleep(2000);
                     // The timestamp is saved before parsing, so even a refused or unparseable
                     // reply counts as a refresh, and the next fetch waits another full interval.
                     Settings.saveINT(BaseActivity.this,"time_info_update",System.currentTimeMillis());
                     MyInfo myInfo = new Gson().fromJson(value, MyInfo.class);
                     MyCurrentInfos myCurrentInfos = myInfo.getData();
                     // A refused request (no or an expired token) carries no profile: the cached one stays.
                     if (myCurrentInfos == null) return;

                     // Clearing the table before the insert leaves exactly this one row, which is
                     // the row getMyiNfo returns first.
                     AppDB.getInstance().getDatabase().myInfoDAO().nukeTable();
                     AppDB.getInstance().getDatabase().myInfoDAO().insert(myCurrentInfos);
                     Singleton.getInstance().setMyInstanceInfo(myCurrentInfos);
                     // A null status throws here; the catch swallows it, and the device check
                     // below is skipped.
                     if (myCurrentInfos.getStatus().equals("BLOCKED")){
                         runOnUiThread(()-> new Dialog_Error_Lstr(BaseActivity.this,"User is disabled!",BaseActivity.this).show());

                     }
                     // The device id bound on the server is compared with ANDROID_ID from
                     // getMacAddress. A null or blank bound id skips the check, so an account with
                     // no binding is never flagged.
                     if (myCurrentInfos.getMacAddress()!=null &&
                             !myCurrentInfos.getMacAddress().trim().equals("")&&
                             !myCurrentInfos.getMacAddress().equals(getMacAddress())){
                         runOnUiThread(()-> new Dialog_Error_Lstr(BaseActivity.this,"Signed in on another device!",BaseActivity.this).show());
                     }
                 }catch (Exception ex){

                 }
             }

             @Override
             public void onFailure(String ErrorValue) {

             }
         });
        
    }

    /**
     * Downloads the shade scales, parses them into AnswPatQuery and hands them to
     * UpdatePattternDB.UpdateDB. Parse errors, update errors and request failures are all
     * swallowed without any report to the caller.
     */
    public void LoadPattern(){
        GetShadeScale getShadeScale = new GetShadeScale(this);
        getShadeScale.get(new GetShadeScale.CustomCallback() {
            @Override
            public void onSucess(String value) {
                try {
                    Gson gson = new Gson();
                    AnswPatQuery answPatQuery =  gson.fromJson(value, AnswPatQuery.class);

                    UpdatePattternDB.UpdateDB(answPatQuery);

                }catch (Exception ex){

                }
            }

            @Override
            public void onFailure(String ErrorValue) {

            }
        });
    }

    /**
     * Sets the locale of the context's resource configuration in place. lang must be a language
     * code such as "ru", not a server name such as "RUSSIAN".
     */
    public static void changeLocale(Context context, String lang)
    {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = new Locale(lang);
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
    }


    /**
     * Shows a warning dialog with the foto_not_in_anls2 text; both buttons only dismiss it, and no
     * result goes back to the caller.
     */
    public void AnaliseFail(){
        new AlertDialog.Builder(BaseActivity.this)
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.foto_not_in_anls2))
                .setIcon(R.drawable.ic_danger)
                .setPositiveButton("Ok", (di, i) -> {
                    di.dismiss();
                }).setNegativeButton("cancel", (di, i) -> {
                    di.dismiss();
                }).create().show();
    }



    /**
     * Returns the first row of the cached profile table, or the singleton's in-memory copy when
     * the table is empty; the table is queried twice on the non-empty path.
     */
    public static MyCurrentInfos getMyiNfo(){

        if (AppDB.getInstance().getDatabase().myInfoDAO().getAll().size()>0)
            return AppDB.getInstance().getDatabase().myInfoDAO().getAll().get(0);
        else
            return Singleton.getInstance().getMyInstanceInfo();

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The cached profile is read first because both the refresh decision and the locale depend
        // on it; any read error just leaves myInfos null.
        try {
            if (AppDB.getInstance().getDatabase().myInfoDAO().getAll().size()>0)
                myInfos = getMyiNfo();
        }catch (Exception ex){

        }

        // Age of the last refresh in seconds. Example: saved at 1,000,000 ms and now 1,400,000 ms
        // gives 400,000 ms, then 400 s, which exceeds 300 s and triggers UpdateMyInfo.
        long ctime = System.currentTimeMillis();
        long otime = Settings.opINT(BaseActivity.this,"time_info_update");
        ctime = ctime - otime;
        ctime = ctime / 1000;

        // Screens listed here, matched by the simple class name of the task's top activity, never
        // trigger the refresh. On every other screen it runs when the cache is stale or no profile
        // row exists.
        if (!getCurretActivty().equals("DefineColorAnlsActivity") &&
                !getCurretActivty().equals("WhiteningLongActivity") &&
                !getCurretActivty().equals("Chs_ToothStl_Activity") &&
                !getCurretActivty().equals("DeveloreAdressActivity") &&
                !getCurretActivty().equals("EditClinicActivity") &&
                !getCurretActivty().equals("EditFullNameActivity") &&
                !getCurretActivty().equals("LanguageActivity") &&
                !getCurretActivty().equals("ShareActivity")){
            if (ctime>Supdate_interval || AppDB.getInstance().getDatabase().myInfoDAO().getAll().size() == 0 ){
                UpdateMyInfo();
            }
        }


        // Server names map to language codes. SPANISH and ESPANOL both give "es", while names not
        // listed, such as UKRAINE, keep the default "en".
        this.lang_main = "ENGLISH";
        if (myInfos!=null && myInfos.getLanguage()!=null){
            lang_main = myInfos.getLanguage();
        }


        String language = "en";
        switch (lang_main){
            case "RUSSIAN" :
                language = "ru";
                break;
            case "ITALIAN" :
                language = "it";
                break;
            case "SPANISH" :
            case "ESPANOL" :
                language = "es";
                break;
            case "ARABIC" :
                language = "ar";
                break;
            case "DEUTCH" :
                language = "de";
                break;
            case "HEBREW" :
                language = "iw";
                break;
        }

        if (language.equals("_")) {
            language = Resources.getSystem().getConfiguration().locale.getLanguage();
        }

        changeLocale(this,language);


        // Through setLocale the same configuration also gets its layout direction from the locale,
        // which IsRTL reads later; "ar" or "iw" make it right-to-left.
        Resources res = getResources();
// Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(language));
        res.updateConfiguration(conf, dm);




        // The JVM default locale and the application context's resources get the same language, so
        // formatting and strings loaded outside this activity follow it too.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getApplicationContext().getResources().updateConfiguration(config, getApplicationContext().getResources().getDisplayMetrics());



        // A fixed scale of 1.0 overrides the system font-size setting for this activity's
        // resources.
        adjustFontScale(getResources().getConfiguration(),1.f);


        // The framework's onCreate runs last, so the locale and font scale are already in place
        // when the subclass inflates its layout after it.
        super.onCreate(savedInstanceState);
    }


    /**
     * Returns the simple class name of the top activity in the most recent task. The full class
     * name is split on dots and the last piece is kept, e.g. "a.b.LoginActivity" becomes
     * "LoginActivity".
     */
    public String getCurretActivty(){
        ActivityManager activityManager = (ActivityManager) this.getSystemService(this.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> info;
        info = activityManager.getRunningTasks(1);

        ComponentName componentName = info.get(0).topActivity;
        String packageName = componentName.getPackageName();
        String str = info.get(0).topActivity.getClassName().toString();
        String[] strArr = str.split("\\.");
        return strArr[strArr.length-1];
    }

    @Override
    protected void onDestroy() {
        if (dialog_noInternet!=null && dialog_noInternet.isShowing()){
            dialog_noInternet.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (dialog_noInternet!=null && dialog_noInternet.isShowing()){
            dialog_noInternet.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every key, touch or trackball event reaches AppDB.resetSession, so any use of the screen
        // counts as session activity.
        AppDB.resetSession();
    }

    @Override
    public void onSessionLogout() {

        // When the top screen is neither LoginActivity nor AppActivity, the stored password and
        // tokens are overwritten with "-". Login then starts in a cleared new task, so Back cannot
        // return to the signed-in screens.
        if (!this.getCurretActivty().equals("LoginActivity") &&
                !this.getCurretActivty().equals("AppActivity")){
            Settings.saveAUTH(this,"password","-");
            Settings.saveAUTH(this,"token","-");
            Settings.saveAUTH(this,"refresh_token","-");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        }

    }

    @Override
    public void NoInternet() {
       // Nothing is shown while the activity is finishing. A dismissed old dialog is replaced by a
       // new instance rather than reshown, and a showing one is left alone, so repeated calls
       // never stack dialogs.
       if (!this.isFinishing()){
           if (dialog_noInternet==null){
               dialog_noInternet = new Dialog_NoInternet(this);
               dialog_noInternet.show();
           }else if (!dialog_noInternet.isShowing()){
               dialog_noInternet = new Dialog_NoInternet(this);
               dialog_noInternet.show();
           }
       }
    }

    @Override
    public void YesInternet() {
        if (dialog_noInternet!=null && dialog_noInternet.isShowing()){
            dialog_noInternet.dismiss();
        }
    }

    /**
     * Sets fontScale and derives scaledDensity as fontScale times density, after refreshing the
     * metrics from the default display. Example: density 2.0 with val 1.0 gives scaledDensity 2.0,
     * so 14sp text is drawn at 28 px. The result is applied to the base context's resources.
     */
    public void adjustFontScale(Configuration configuration, float val) { //Пример: 0.75f
        configuration.fontScale = (float) val;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //System service
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;

        this.getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }



    /**
     * Every view looked up here is dereferenced without a check except text_lan and the RTL arrow
     * icons, so a layout missing the others throws. The steps run in order: drawer toggle,
     * language picker, profile name, navigation entries, language label, RTL arrows.
     */
    public void initNavigation(){


        DrawerLayout view23 = findViewById(R.id.drawer);
        ImageView menu = findViewById(R.id.menu);



        // The menu icon toggles the drawer, and the soft keyboard is hidden just before the drawer
        // opens so that it does not cover the drawer.
        menu.setOnClickListener(it
                -> {



            if (view23.isOpen())
                view23.close();
            else {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hide the keyboard
                imm.hideSoftInputFromWindow(view23.getWindowToken(), 0);
                view23.open();
            }

        });


        // The order must match both the radio group's child order and setLang's indexes: 1
        // English, 2 Deutch, 3 Hebrew, 4 Russian, 5 Ukraine.
        List<RadioButton> list = new ArrayList<>();
        list.add(findViewById(R.id.eng_lang));
        list.add(findViewById(R.id.deut_lang));
        list.add(findViewById(R.id.iw_lang));
        list.add(findViewById(R.id.ru_lang));
        list.add(findViewById(R.id.ua_lang));


        RadioGroup rg = findViewById(R.id.radio_lang);
        ImageView imageView23 = findViewById(R.id.imageView23);

        LinearLayout layout0 = findViewById(R.id.langgg);

        // Expanding shows all five buttons and marks the current language. Collapsing hides every
        // button except the current one, and the arrow turns -90 or 90 degrees accordingly.
        layout0.setOnClickListener(v ->{
            if (!list_vis){
                imageView23.setRotation(-90);

                if (lang_main.equals("ENGLISH")){
                    ((RadioButton)rg.getChildAt(0)).setChecked(true);
                    ((RadioButton)rg.getChildAt(0)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
                }

                if (lang_main.equals("DEUTCH")){
                    ((RadioButton)rg.getChildAt(1)).setChecked(true);
                    ((RadioButton)rg.getChildAt(1)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
                }

                if (lang_main.equals("HEBREW")){
                    ((RadioButton)rg.getChildAt(2)).setChecked(true);
                    ((RadioButton)rg.getChildAt(2)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
                }
                if (lang_main.equals("RUSSIAN")){
                    ((RadioButton)rg.getChildAt(3)).setChecked(true);
                    ((RadioButton)rg.getChildAt(3)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
                }

                if (lang_main.equals("UKRAINE")){
                    ((RadioButton)rg.getChildAt(4)).setChecked(true);
                    ((RadioButton)rg.getChildAt(4)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
                }
                ((RadioButton)rg.getChildAt(0)).setVisibility(View.VISIBLE);
                ((RadioButton)rg.getChildAt(1)).setVisibility(View.VISIBLE);
                ((RadioButton)rg.getChildAt(2)).setVisibility(View.VISIBLE);
                ((RadioButton)rg.getChildAt(3)).setVisibility(View.VISIBLE);
                ((RadioButton)rg.getChildAt(4)).setVisibility(View.VISIBLE);
            }else {
                imageView23.setRotation(90);

                if (lang_main.equals("ENGLISH")){
                    ((RadioButton)rg.getChildAt(0)).setChecked(true);
                    ((RadioButton)rg.getChildAt(0)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
                }else {
                    ((RadioButton)rg.getChildAt(0)).setVisibility(View.GONE);
                }

                if (lang_main.equals("DEUTCH")){
                    ((RadioButton)rg.getChildAt(1)).setChecked(true);
                    ((RadioButton)rg.getChildAt(1)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
                }else {
                    ((RadioButton)rg.getChildAt(1)).setVisibility(View.GONE);
                }

                if (lang_main.equals("HEBREW")){
                    ((RadioButton)rg.getChildAt(2)).setChecked(true);
                    ((RadioButton)rg.getChildAt(2)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
                }else {
                    ((RadioButton)rg.getChildAt(2)).setVisibility(View.GONE);
                }

                if (lang_main.equals("RUSSIAN")){
                    ((RadioButton)rg.getChildAt(3)).setChecked(true);
                    ((RadioButton)rg.getChildAt(3)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
                }else {
                    ((RadioButton)rg.getChildAt(3)).setVisibility(View.GONE);
                }

                if (lang_main.equals("UKRAINE")){
                    ((RadioButton)rg.getChildAt(4)).setChecked(true);
                    ((RadioButton)rg.getChildAt(4)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
                }else {
                    ((RadioButton)rg.getChildAt(4)).setVisibility(View.GONE);
                }
            }
            list_vis = !list_vis;

        });

        // The list starts collapsed, with only the current language visible. A name outside the
        // five, such as ITALIAN, hides all five buttons.
        if (lang_main.equals("ENGLISH")){
            ((RadioButton)rg.getChildAt(0)).setChecked(true);
            ((RadioButton)rg.getChildAt(0)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
        }else {
            ((RadioButton)rg.getChildAt(0)).setVisibility(View.GONE);
        }

        if (lang_main.equals("DEUTCH")){
            ((RadioButton)rg.getChildAt(1)).setChecked(true);
            ((RadioButton)rg.getChildAt(1)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
        }else {
            ((RadioButton)rg.getChildAt(1)).setVisibility(View.GONE);
        }

        if (lang_main.equals("HEBREW")){
            ((RadioButton)rg.getChildAt(2)).setChecked(true);
            ((RadioButton)rg.getChildAt(2)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
        }else {
            ((RadioButton)rg.getChildAt(2)).setVisibility(View.GONE);
        }

        if (lang_main.equals("RUSSIAN")){
            ((RadioButton)rg.getChildAt(3)).setChecked(true);
            ((RadioButton)rg.getChildAt(3)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
        }else {
            ((RadioButton)rg.getChildAt(3)).setVisibility(View.GONE);
        }

        if (lang_main.equals("UKRAINE")){
            ((RadioButton)rg.getChildAt(4)).setChecked(true);
            ((RadioButton)rg.getChildAt(4)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
        }else {
            ((RadioButton)rg.getChildAt(4)).setVisibility(View.GONE);
        }

        // These initial setChecked calls run before this listener is attached, so marking the
        // current language does not send setLang. i counts from 1; tapping ru_lang, the fourth
        // button, calls setLang(4), which selects RUSSIAN, and every other button loses its
        // highlight background.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            int i = 0;
            for (RadioButton rb : list) {
                i++;
                if (rb.getId() == checkedId) {
                    setLang(i);

                } else {
                    rb.setBackground(null);
                }
            }
        });



        TextView namefull = findViewById(R.id.namefull);
        MyCurrentInfos myInfo = getMyiNfo();

        // Shows the first and last name when a first name exists; otherwise it shows the clinic
        // name.
        if (myInfo.getFirstName()!=null)
            namefull.setText(myInfo.getFirstName()+" "+myInfo.getLastName());
        else
            namefull.setText(myInfo.getClinicName());

        LinearLayout profile = findViewById(R.id.profile);
        profile.setOnClickListener(v ->{
            Intent intent = new Intent(this, ProfileActivity.class);
            startActivity(intent);
        });
        LinearLayout patient = findViewById(R.id.patient);
        patient.setOnClickListener(v ->{
            Intent intent = new Intent(this, MainPatientActivity.class);
            startActivity(intent);
        });
        LinearLayout partners = findViewById(R.id.partners);
        partners.setOnClickListener(v ->{
            Intent intent = new Intent(this, PartnersActivity.class);
            startActivity(intent);
        });
        LinearLayout den_not_use = findViewById(R.id.den_not);
        den_not_use.setOnClickListener(v-> {
            Intent intent = new Intent(this, Chs_ToothStl_Activity.class);
            startActivity(intent);
        });
        LinearLayout sh_scales = findViewById(R.id.sh_scales);
        sh_scales.setOnClickListener(v-> {
            Intent intent = new Intent(this, ChsPatternActivity.class);
            Singleton.getInstance().setBaccek(0);
            startActivity(intent);
        });
        LinearLayout support = findViewById(R.id.support);
        support.setOnClickListener(v-> {
            Intent intent = new Intent(this, SupportActivity.class);
            startActivity(intent);
        });
        LinearLayout information = findViewById(R.id.information);
        information.setOnClickListener(v-> {
            Intent intent = new Intent(this, Inf_Support.class);
            startActivity(intent);
        });
        LinearLayout shop = findViewById(R.id.shop);

        // The shop entry is hidden unless the account type is CLINIC or PERSONAL, and its click
        // listener is attached either way.
        if (myInfo!=null) {
            if (!myInfo.getType().equals("CLINIC") && !myInfo.getType().equals("PERSONAL")) {

                shop.setVisibility(View.GONE);
            }
        }

        shop.setOnClickListener(v-> {
            Intent intent = new Intent(this, MenuShop.class);
            startActivity(intent);
        });
        TextView textView17 = findViewById(R.id.textView17);
        textView17.setText(getText(R.string.version)+" 2.944");



        if (!myInfo.getType().equals("CLINIC") && !myInfo.getType().equals("PERSONAL")) {
            shop.setVisibility(View.GONE);
        }

        LinearLayout settings = findViewById(R.id.settings);
        settings.setOnClickListener(v-> {
            Intent intent = new Intent(this, LanguageActivity.class);
            startActivity(intent);
        });

        LinearLayout history_payment = findViewById(R.id.history_payment);
        history_payment.setOnClickListener(v-> {
            Intent intent = new Intent(this, HistoryPayActivity.class);
            startActivity(intent);
        });
        // The payment history entry is wired but always hidden.
        history_payment.setVisibility(View.GONE);

        LinearLayout settings2 = findViewById(R.id.settings2);
        settings2.setOnClickListener(v-> {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        });

        TextView text_lan = findViewById(R.id.text_lan);

        // The label shows the first three letters of the profile language, e.g. "RUSSIAN" gives
        // "Rus"; names of three characters or fewer leave the label unchanged.
        if (AppDB.getInstance().getDatabase().myInfoDAO().getAll().size()>0){

            if (text_lan!=null){
                String lang = getMyiNfo().getLanguage();
                if (lang!=null && lang.length()>2)
                    text_lan.setText(String.valueOf(lang.charAt(0)).toUpperCase()+""+
                            String.valueOf(lang.charAt(1)).toLowerCase()+""+
                            String.valueOf(lang.charAt(2)).toLowerCase());
            }
        }


        // In right-to-left layouts the entry arrows are turned 180 degrees so they point the other
        // way; each icon is optional and is null-checked.
        if (IsRTL()){


            ImageView img11 = findViewById(R.id.img11);
            if (img11!=null)img11.setRotation(180);
            ImageView img222 = findViewById(R.id.img222);
            if (img222!=null)img222.setRotation(180);
            ImageView img33 = findViewById(R.id.img33);
            if (img33!=null)img33.setRotation(180);
            ImageView img44 = findViewById(R.id.img44);
            if (img44!=null)img44.setRotation(180);
            ImageView img55 = findViewById(R.id.img55);
            if (img55!=null)img55.setRotation(180);
            ImageView img66 = findViewById(R.id.img66);
            if (img66!=null)img66.setRotation(180);
            ImageView img555 = findViewById(R.id.img555);
            if (img555!=null)img555.setRotation(180);
            ImageView img556 = findViewById(R.id.img556);
            if (img556!=null)img556.setRotation(180);
        }
    }


    /**
     * Maps a 1-based picker index to a server language name, with 1 or any unknown index giving
     * ENGLISH. It sends the name with PutLang, and on success refetches the profile and replaces
     * the cache. It then restarts this activity so that onCreate applies the new locale. Any
     * failure leaves the screen as it was.
     */
    public void setLang(int ind){

        String lng = "ENGLISH";

        switch (ind){
            case 2:
                lng = "DEUTCH";
                break;
            case 3:
                lng = "HEBREW";
                break;
            case 4:
                lng = "RUSSIAN";
                break;
            case 5:
                lng = "UKRAINE";
                break;
        }

        PutLang putLang = new PutLang(this,lng,0);
        putLang.get(new PutMyInfo.CustomCallback() {
            @Override
            public void onSucess(String value) {

                GetMyInfo getMyInfo = new GetMyInfo(BaseActivity.this,0);
                getMyInfo.get(new GetMyInfo.CustomCallback() {
                    @Override
                    public void onSucess(String value) {
                        try {

                            MyInfo myInfo = new Gson().fromJson(value,MyInfo.class);
                            MyCurrentInfos myCurrentInfos = myInfo.getData();
                            // A refused request carries no profile: the cached one stays.
                            if (myCurrentInfos == null) return;

                            AppDB.getInstance().getDatabase().myInfoDAO().nukeTable();
                            AppDB.getInstance().getDatabase().myInfoDAO().insert(myCurrentInfos);
                            Singleton.getInstance().setMyInstanceInfo(myCurrentInfos);

                            // The activity is restarted with its own intent so that onCreate runs
                            // again and reads the new language from the cache.
                            Intent intent = getIntent();
                            finish();
                            startActivity(intent);

                        }catch (Exception ex){

                        }
                    }

                    @Override
                    public void onFailure(String ErrorValue) {

                    }
                });
            }

            @Override
            public void onFailure(String ErrorValue) {

            }
        });

    }


    /**
     * Reads the layout direction of the current resource configuration, which the locale set in
     * onCreate determines.
     */
    public boolean IsRTL(){
        return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }




    /**
     * Slides the view up from one view height below its place over 200 ms. Fill-after keeps it at
     * the final position, and it is made visible only when the animation ends. A view that has not
     * been laid out yet has height 0 and does not move.
     */
    public void slideUp(View view){
        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                view.getHeight(),  // fromYDelta
                0);                // toYDelta
        animate.setDuration(200);
        animate.setFillAfter(true);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animate);
    }


    /**
     * Clears the stored credentials the same way onSessionLogout does, but without checking the
     * top screen and without clearing the task, so other activities stay on the back stack.
     */
    @Override
    public void exitToLogin() {

        Settings.saveAUTH(this,"password","-");
        Settings.saveAUTH(this,"token","-");
        Settings.saveAUTH(this,"refresh_token","-");
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * Disables the button and adds it to the pending batch; the first call of a batch starts a
     * thread that re-enables the whole batch after seconds. Buttons added later are released with
     * that same timer, so their lock can be shorter. Example: A at t=0 and B at t=2 with 3 s are
     * both re-enabled at t=3. Ids are looked up in this activity's views, not in ctx.
     */
    public void NotMultiTouch(Context ctx,int id_butt,int seconds){

        if (thread == null){

            thread = new Thread(()->{
                // An interrupted sleep is caught and the loop sleeps the full time again; after a
                // completed sleep the re-enable is posted and the thread returns.
                while (true){
                    try {
                        Thread.sleep(seconds*1000);
                        ((Activity)ctx).runOnUiThread(()->{
                            for (int b : guardedButts){
                                findViewById(b).setEnabled(true);
                                findViewById(b).setClickable(true);
                            }
                            guardedButts.clear();
                            // thread is cleared on the UI thread, together with emptying the
                            // batch, so a new batch can only start after the re-enable has run.
                            thread = null;
                        });

                        return;
                    }catch (Exception ex){}
                }
            });
            thread.start();
        }

        ((Activity)ctx).runOnUiThread(()->{
            findViewById(id_butt).setEnabled(false);
            findViewById(id_butt).setClickable(false);
            guardedButts.add(id_butt);
        });

    }


    /**
     * Returns the ANDROID_ID setting, which UpdateMyInfo compares with the device id bound on the
     * server.
     */
    public String getMacAddress() {
        return android.provider.Settings.Secure.getString(this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }


    /**
     * Deletes depth-first, removing children before their parent because File.delete cannot remove
     * a non-empty directory; failed deletions are ignored.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }



}
