/*
 * Lets the user pick the app language from a fixed list of seven and saves the choice to the
 * server. onCreate reads the language name from the cached profile and maps it to a short code
 * kept in cur_lng, which tells the adapter which row is selected. Tapping a row or the choose
 * button goes through setLang. setLang maps the code back to the server name and sends it with
 * PutLang. It then refetches the profile with GetMyInfo, replaces the local profile table and the
 * Singleton copy, and opens TypeAnaliseActivity. The name-to-code switch in onCreate, the
 * code-to-name switch in setLang and the codes in initListLang must stay in step.
 */
package com.alvatra.toothcolor.activity.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.settings.adapters.AdapterLang;
import com.alvatra.toothcolor.activity.settings.adapters.LngClass;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyInfo;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.query.GetMyInfo;
import com.alvatra.toothcolor.net.query.PutLang;
import com.alvatra.toothcolor.net.query.PutMyInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends BaseActivity {
    @BindView(R.id.langlist)
    RecyclerView langlist;
    SharedPreferences prefs;
    @BindView(R.id.img_bk)
    ImageView img_bk;
    /**
     * Filled once by initListLang and handed to the adapter, so rows appear in the order they are
     * added there.
     */
    List<LngClass> lngClassList = new ArrayList<>();
    /**
     * Stays null when the local profile table is empty, which makes onCreate fall back to English.
     */
    MyCurrentInfos myInfos = null;
    /**
     * Short language code shared by the adapter selection, the row click listener and setLang.
     */
    String cur_lng = "";
    /**
     * Server-side language name, set by setLang just before it is sent.
     */
    String lang_saver = "_";
    String lang_main = "ENGLISH";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang);
        ButterKnife.bind(this);

        // Must run before the adapter is built below, because the adapter gets this list.
        initListLang();
        // getMyiNfo is called only when at least one cached profile row exists.
        if(AppDB.getInstance().getDatabase().myInfoDAO().getAll().size() > 0){
            myInfos = getMyiNfo();
        }

        lang_main =  "ENGLISH";
        if(myInfos != null && myInfos.getLanguage() != null){
            lang_main =  myInfos.getLanguage();
        }

        // Example: a stored "HEBREW" becomes "iw", the code given to the Hebrew row in
        // initListLang, so the adapter starts with that row selected. A missing or unknown name
        // falls back to "en".
        switch (lang_main){
            case "ENGLISH":
                cur_lng = "en";
                break;
            case "DEUTCH":
                cur_lng = "de";
                break;
            case "ITALIAN":
                cur_lng = "it";
                break;
            case "RUSSIAN":
                cur_lng= "ru";
                break;
            case "SPANISH":
                cur_lng = "es";
                break;
            case "HEBREW":
                cur_lng = "iw";
                break;
            case "ARABIC":
                cur_lng = "ar";
                break;
            default:
             cur_lng= "en";
             break;
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        langlist.setLayoutManager(manager);
        AdapterLang lang = new AdapterLang(this,lngClassList,cur_lng);
        langlist.setAdapter(lang);
        // The listener gets a language code, despite its name. It updates the selection, redraws
        // the list and calls setLang straight away, so a tap sends the choice without the choose
        // button.
        lang.setOnItemClickListener(position -> {
            cur_lng = position;
           lang.setLng(position);
            lang.notifyDataSetChanged();
            setLang();
        });

        if(IsRTL()){
            img_bk.setRotation(0);
        }

    }

    @OnClick(R.id.choose)
    public void choose(){

        // Disabled before sending so repeated taps don't queue several PutLang requests. Only a
        // failed save enables it again.
        findViewById(R.id.choose).setEnabled(false);
        findViewById(R.id.choose).setClickable(false);
        setLang();
    }


    public void initListLang(){
        // Each row's last argument is its language code. Flags are looked up by drawable name at
        // runtime, and getIdentifier returns 0 when no drawable has that name.
        lngClassList.add(new LngClass("English", getResources().getIdentifier("gb_flag", "drawable", getPackageName()),false,"en"));
        lngClassList.add(new LngClass("Deutsch", getResources().getIdentifier("de_flag", "drawable", getPackageName()),false,"de"));
        lngClassList.add(new LngClass("Italian", getResources().getIdentifier("it_flag", "drawable", getPackageName()),false,"it"));
        lngClassList.add(new LngClass("Spanish", getResources().getIdentifier("es_flag", "drawable", getPackageName()),false,"es"));
        lngClassList.add(new LngClass("Русский", getResources().getIdentifier("ru_flag", "drawable", getPackageName()),false,"ru"));
        lngClassList.add(new LngClass("עִבְרִית", getResources().getIdentifier("il_flag", "drawable", getPackageName()),false,"iw"));
        lngClassList.add(new LngClass("عربي", getResources().getIdentifier("ye_flag", "drawable", getPackageName()),false,"ar"));
    }

    public void setLang(){
        // Reverse of the mapping in onCreate, using the same spellings (for example "de" becomes
        // "DEUTCH"), so a value saved here is recognised the next time the screen opens. Any
        // unknown code is sent as "ENGLISH".
        switch (cur_lng){
            case "en":
                lang_saver = "ENGLISH";
                break;
            case "de":
                lang_saver = "DEUTCH";
                break;
            case "it":
                lang_saver = "ITALIAN";
                break;
            case "ru":
                lang_saver = "RUSSIAN";
                break;
            case "es":
                lang_saver = "SPANISH";
                break;
            case "iw":
                lang_saver = "HEBREW";
                break;
            case "ar":
                lang_saver = "ARABIC";
                break;
            default:
                lang_saver = "ENGLISH";
                break;
        }

        new PutLang(this, lang_saver, 0).get(new PutMyInfo.CustomCallback() {
            @Override
            public void onSucess(String value) {
                  // After the server accepts the language, the profile is fetched again so the
                  // local cache holds the updated data.
                  new GetMyInfo(LanguageActivity.this,0).get(new GetMyInfo.CustomCallback() {
                      @Override
                      public void onSucess(String value) {
                          try{
                              MyInfo myInfo = new Gson().fromJson(value,MyInfo.class);
                              MyCurrentInfos infos = myInfo.getData();
                              // A refused request carries no profile: the cached one stays.
                              if (infos == null) return;
                              // The table is emptied before the insert, so exactly one cached
                              // profile remains. The Singleton is updated too, so other screens
                              // see the new profile without reading the database.
                              AppDB.getInstance().getDatabase().myInfoDAO().nukeTable();
                              AppDB.getInstance().getDatabase().myInfoDAO().insert(infos);
                              Singleton.getInstance().setMyInstanceInfo(infos);
                              startActivity(new Intent(LanguageActivity.this, TypeAnaliseActivity.class));
                          }catch (Exception ignored){

                          }
                      }

                      @Override
                      public void onFailure(String ErrorValue) {
                          // The language is already saved at this point, so a failed profile
                          // refresh still leaves this screen, with the old cached profile kept.
                          startActivity(new Intent(LanguageActivity.this, TypeAnaliseActivity.class));
                      }
                  });
            }

            @Override
            public void onFailure(String ErrorValue) {
                // The button is re-enabled and the error shown inside runOnUiThread, because view
                // changes must happen on the UI thread. This undoes the disabling done in
                // choose().
                runOnUiThread(() -> {
                    findViewById(R.id.choose).setEnabled(true);
                    findViewById(R.id.choose).setClickable(true);
                    new Dialog_Error(LanguageActivity.this, "Error:" + ErrorValue).show();
                });
            }
        });
    }

    @OnClick(R.id.back)
    public void backlin(){
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
         startActivity(new Intent(LanguageActivity.this, TypeAnaliseActivity.class));
    }
}
