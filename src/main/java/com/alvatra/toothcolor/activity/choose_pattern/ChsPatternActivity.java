/*
 * Shows the user's shade guides fetched from the server in a list, mirrors them into the local
 * pattern table, and routes to the activation, calibration, edit, delete and add flows. onCreate
 * binds the views and calls LoadPattern_. Its success callback parses the JSON with Gson, rewrites
 * the database through UpdateDB, fills chooserPatterns and then posts setAdapter to the UI thread.
 * The activity implements the callback interfaces of the first-calibration, delete, menu and
 * guide-selection dialogs, so those dialogs report back into its methods. chooserPattern_menu and
 * id_deleted carry the item picked in the menu over to edit_, delete_ and delete, so delete_ must
 * run before delete.
 */
package com.alvatra.toothcolor.activity.choose_pattern;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.StackStartIntent;
import com.alvatra.toothcolor.activity.calibrate.CalibrateListZoneActivity;
import com.alvatra.toothcolor.activity.choose_pattern.adapters.AdapteCHPrn;
import com.alvatra.toothcolor.activity.choose_pattern.classes2.ChooserPattern;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.db.bd_class.Line_Color;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.db.bd_class.Zone;
import com.alvatra.toothcolor.dialog.DialogDelete;
import com.alvatra.toothcolor.dialog.DialogMenu;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.dialog.Dialog_select_sgguide;
import com.alvatra.toothcolor.net.query.GetShadeScale;
import com.alvatra.toothcolor.net.query.PutchPatternActive;
import com.alvatra.toothcolor.tooth_class.pattern_parse.AnswPatQuery;
import com.alvatra.toothcolor.tooth_class.pattern_parse.ColorMaster;
import com.alvatra.toothcolor.tooth_class.pattern_parse.Content;
import com.alvatra.toothcolor.tooth_class.pattern_parse.ZoneQry;
import com.alvatra.toothcolor.util.Settings;
import com.alvatra.toothcolor.utils_math.PatternUtil;
import com.alvatra.toothcolor.view.NonscrollRecylerview;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChsPatternActivity extends BaseActivity implements DialogFirstCalibrate.LogOut, DialogDelete.isDelete, DialogMenu.Chooser, Dialog_select_sgguide.Select_Chooser {

    @BindView(R.id.list_patt)
    NonscrollRecylerview list_patt;
    /**
     * Null until setAdapter first runs, which is why OnNext checks for null before using it.
     */
    AdapteCHPrn adapteCHPrn;
    @BindView(R.id.textView30)
    TextView textView30;
    @BindView(R.id.menu)
    ImageView menu;
    /**
     * Rows for the list, handed to the adapter in setAdapter; LoadPattern_ and OnNext clear it
     * before each fetch.
     */
    ArrayList<ChooserPattern> chooserPatterns = new ArrayList<>();
    @BindView(R.id.textView31)
    TextView textView31;
    /**
     * Set to false once an activation request succeeds.
     */
    boolean is_first=true;
    /**
     * -1 until delete_ records the id of the item chosen in the menu; delete sends the DELETE
     * request for this id.
     */
    int id_deleted=-1;
    /**
     * Width of the list in pixels, taken on the first layout pass and passed to the adapter; if
     * setAdapter runs before that pass, the adapter gets 0.
     */
    int wlist=0;

    /**
     * Item whose menu was opened; set in onEdit and read by edit_ and delete_.
     */
    ChooserPattern chooserPattern_menu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_chs_pattern);
        ButterKnife.bind(this);
        // Kept hidden until setAdapter finds at least one guide.
        menu.setVisibility(View.INVISIBLE);

        SetStyle();

        LoadPattern_();

        // Reads the list width once it has been laid out, then removes itself so that only the
        // first layout pass updates wlist.
        list_patt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                wlist =list_patt.getWidth();

                list_patt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        if (IsRTL())
        {
            menu.setRotation(0);

        }
    }

    @OnClick(R.id.menu)
    public void Onmenu() {
        onBackPressed();
    }

    @OnClick(R.id.lback)
    public void lback() {
        onBackPressed();
    }

    @OnClick(R.id.textView31)
    public void textView31() {

        onBackPressed();
    }

    public void OntextView31() {
        onBackPressed();
    }

    /**
     * Back, like the menu, lback and textView31 clicks, starts the activity built by
     * StackStartIntent.BackFromCalibrate instead of finishing this one.
     */
    @Override
    public void onBackPressed() {
        LoadPattern();

        startActivity(StackStartIntent.BackFromCalibrate(ChsPatternActivity.this));
    }

    public void SetStyle() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));



    }

    /**
     * Builds a new adapter on every load and wires the item callbacks. When the list is empty it
     * opens AddPattActivity automatically. Otherwise, if the first-run flag is not yet set, it
     * scans the stored patterns and offers calibration once.
     */
    public void setAdapter() {
        adapteCHPrn = new AdapteCHPrn(this, chooserPatterns,wlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        list_patt.setLayoutManager(linearLayoutManager);
        adapteCHPrn.setOnItemClickListener(new AdapteCHPrn.OnItemClickListener() {
            @Override
            public void onItemClick(ChooserPattern chooserPattern) {
                // Passes the item's current is_use value; OnPatternQuery stores that same value
                // locally on success.
                OnPatternQuery(chooserPattern.getId(),chooserPattern.isIs_use());

            }

            @Override
            public void onDelete(ChooserPattern chooserPattern) {

            }

            @Override
            public void onEdit(ChooserPattern chooserPattern) {
                chooserPattern_menu= chooserPattern;
                DialogMenu dialogMenu =new DialogMenu(ChsPatternActivity.this,ChsPatternActivity.this);
                dialogMenu.show();


            }

            @Override
            public void onCalibrate(ChooserPattern chooserPattern) {
                // Only active guides may be calibrated; inactive ones get an error dialog instead.
                if(chooserPattern.isIs_use()) {
                    Intent intent = new Intent(ChsPatternActivity.this, CalibrateListZoneActivity.class);
                    intent.putExtra("id_pattern", chooserPattern.getId());


                    startActivity(intent);
                }else
                {

                      runOnUiThread(() -> new Dialog_Error(ChsPatternActivity.this, "Please On current shade guide!").show());
                }

            }

        });
        list_patt.setAdapter(adapteCHPrn);
        if (chooserPatterns.size() > 0) {
            if(!Settings.openSettingBoolean(this,"is_chose_first_pattern")) {
                // Offer calibration once for the first active pattern that still has an uncalibrated zone
                boolean[] is_calibr_dl = new boolean[1];
                // Reads the table that UpdateDB rewrote in the same success callback before this
                // method was posted.
                List<Pattern> patterns = AppDB.getInstance().getDatabase().getDbpattern().getAll();
                for (int i = 0; i < patterns.size(); i++) {
                    if (patterns.get(i).isIs_use()) {
                        for (Zone z : patterns.get(i).getZones()) {
                            // Calibrated zones are skipped, and the first uncalibrated zone ends
                            // the zone loop at the break below. Example: pattern A is inactive,
                            // and pattern B is active with zones [calibrated, uncalibrated]; the
                            // dialog is shown for B and the outer loop stops.
                            if (z.isCalibrate()) {
                                continue;
                            } else {
                                if (!is_calibr_dl[0]) {
                                    Pattern pattern=patterns.get(i);
                                    // setAdapter already runs on the UI thread, so runOnUiThread
                                    // runs this lambda at once and the flag is true by the time
                                    // the outer check reads it; the one-element array lets the
                                    // lambda write it.
                                    runOnUiThread(() -> {

                                        DialogFirstCalibrate dialogFirstCalibrate = new DialogFirstCalibrate(this, ChsPatternActivity.this, pattern);
                                        dialogFirstCalibrate.show();
                                        is_calibr_dl[0] = true;


                                    });

                                }
                                break;
                            }
                        }
                        if (is_calibr_dl[0]) {
                            break;
                        }

                    }
                }
            }
            // Saved even when no dialog was shown, so the scan only happens on the first load that
            // has guides.
            Settings.saveSettingB(this,"is_chose_first_pattern",true);
            menu.setVisibility(View.VISIBLE);

            textView30.setText(getString(R.string.ch_s_use));

        } else {
            // With no guides the add screen opens by itself; is_auto true marks this automatic
            // opening.
            startActivity(new Intent(this, AddPattActivity.class).putExtra("is_auto", true));

            textView30.setText(getString(R.string.click_ad_sh_sc));

            menu.setVisibility(View.INVISIBLE);

        }


    }


    /**
     * Clears the list before the response arrives. Entries flagged deleted are skipped. Any
     * exception while parsing or mapping shows an error dialog, and the adapter is then not
     * rebuilt.
     */
    public void LoadPattern_() {
        chooserPatterns.clear();
        GetShadeScale getShadeScale=new GetShadeScale(this);
        getShadeScale.get(new GetShadeScale.CustomCallback() {
            @Override
            public void onSucess(String value) {


                try {
                    Gson gson = new Gson();

                    AnswPatQuery answPatQuery = gson.fromJson(value, AnswPatQuery.class);

                    // The database is updated before the rows are built, so setAdapter's
                    // calibration scan sees the server's current zones.
                    UpdateDB(answPatQuery);
                    for (Content c : answPatQuery.getData().getContent()) {
                        if(!c.getDeleted()) {
                            ChooserPattern chooserPattern = new ChooserPattern();
                            chooserPattern.setId(c.getId());
                            chooserPattern.setIs_use(c.getActive());
                            chooserPattern.setName(c.getName());
                            chooserPattern.setAngle(c.getAngle());

                            chooserPattern.setImg_drawable(c.getImage().getUrl());

                            // True if any zone has whitening; for example, zones [false, true,
                            // false] give true.
                            boolean is_whitening = false;
                            for (int i = 0; i < c.getZones().size(); i++) {
                                if (c.getZones().get(i).getWhitening()) {
                                    is_whitening = true;
                                }
                            }
                            chooserPattern.setIs_wh(is_whitening);

                            chooserPatterns.add(chooserPattern);
                        }
                    }
                    runOnUiThread(()-> setAdapter());

                }catch (Exception e){
                    runOnUiThread(() -> new Dialog_Error(ChsPatternActivity.this, "Could not load shade guides").show());
                }
            }

            @Override
            public void onFailure(String ErrorValue) {
                runOnUiThread(() -> new Dialog_Error(ChsPatternActivity.this, "Error:" + ErrorValue).show());
            }
        });
    }

    /**
     * Each server entry reuses the stored row with the same id, or a new row if none matches, and
     * its fields, colours and zones are overwritten from the server. The table is then emptied and
     * refilled with the non-deleted entries, so rows whose id is absent from the response are
     * dropped. A null content list leaves the table empty.
     */
    public void UpdateDB(AnswPatQuery answPatQuery)
    {
        List<Pattern> DBPatterns = AppDB.getInstance().getDatabase().getDbpattern().getAll();
        // The new rows are built first, so a failure while mapping leaves the table as it was.
        List<Pattern> newPatterns = new ArrayList<>();
        if(answPatQuery.getData().getContent()!=null) {
            for (Content c : answPatQuery.getData().getContent()) {
                Pattern _p = null;
                // If several stored rows share the id, the last one wins.
                for (Pattern pd : DBPatterns) {

                    if (pd.getId() == c.getId()) {
                        _p = pd;
                    }

                }

                if (_p == null) {
                    _p = new Pattern();
                }

                _p.setId(c.getId());




                    _p.setIs_use(c.getActive());
                    _p.setName(c.getName());
                    _p.setUrl_img(c.getImage().getUrl());
                    _p.setImg_clbrt(c.getLastCalibrationPhotoPath());
                    _p.setImg_clbrt_angle(c.getAngle());

                    List<Line_Color> line_colors = new ArrayList<>();


                    for (ColorMaster lineColor : c.getColorMaster()) {
                        Line_Color dblinec = new Line_Color();
                        dblinec.setName(lineColor.getName());
                        dblinec.setId(lineColor.getId());
                        dblinec.setL(lineColor.getL());
                        dblinec.setA(lineColor.getA());
                        dblinec.setB(lineColor.getB());
                        line_colors.add(dblinec);
                    }

                    _p.setLincolors(line_colors);
                    List<Zone> _z = new ArrayList<>();


                    for (ZoneQry zoneQry : c.getZones()) {
                        // Reuses the stored zone with the same id, so any zone fields not set
                        // below keep their stored values.
                        Zone zone_ = PatternUtil.getZone(zoneQry.getId(), _p.getZones());

                        if (zone_ == null) {
                            zone_ = new Zone();
                        }
                        zone_.setId(zoneQry.getId());

                            zone_.setL(zoneQry.getL());
                            zone_.setA(zoneQry.getA());
                            zone_.setB(zoneQry.getB());
                            zone_.setName(zoneQry.getName());
                            zone_.setCalibrate(zoneQry.getCalibrate());
                            zone_.setWhitening(zoneQry.getWhitening());
                            zone_.setNumber(zoneQry.getNumber());


                        _z.add(zone_);
                    }
                    _p.setZones(_z);


                // Deleted entries are still mapped but never inserted, so they disappear from the
                // table.
                if (!c.getDeleted()) {
                    newPatterns.add(_p);
                }

            }

        }
        AppDB.getInstance().getDatabase().getDbpattern().nukeTable();
        for (Pattern p : newPatterns) {
            AppDB.getInstance().getDatabase().getDbpattern().insert(p);
        }

    }


    /**
     * Only proceeds when the adapter exists and checkAllSize() is positive; it then refetches,
     * rewrites the database and navigates away. Otherwise it shows the ch_sc_main_text error.
     */
    @OnClick(R.id.next)
    public void OnNext() {
        if (adapteCHPrn != null && adapteCHPrn.checkAllSize() > 0) {

            // The list is cleared here but not rebuilt, because this path leaves the screen.
            chooserPatterns.clear();
            GetShadeScale getShadeScale=new GetShadeScale(this);
            getShadeScale.get(new GetShadeScale.CustomCallback() {
                @Override
                public void onSucess(String value) {


                    Gson gson = new Gson();
                    AnswPatQuery answPatQuery = gson.fromJson(value, AnswPatQuery.class);
                    UpdateDB(answPatQuery);


                    startActivity(StackStartIntent.BackFromCalibrate(ChsPatternActivity.this));

                }

                @Override
                public void onFailure(String ErrorValue) {
                    runOnUiThread(() -> new Dialog_Error(ChsPatternActivity.this, "Error:" + ErrorValue).show());
                }
            });

        } else {

            runOnUiThread(() -> new Dialog_Error(this, getString(R.string.ch_sc_main_text), true).show());

        }
    }


    /**
     * The close button of the first-calibration dialog leads here, to TypeAnaliseActivity.
     */
    @Override
    public void cancelCalibrate(Pattern brt) {
        startActivity(new Intent(this, TypeAnaliseActivity.class));

    }

    /**
     * Sends an authenticated DELETE for one guide and reloads the list after any HTTP response,
     * whatever its status; a network failure is ignored.
     */
    public void QueryDeletePattern(int id_)
    {
        OkHttpClient okClient = new OkHttpClient();



        // The query_main string fills %s and the id is appended; id 12 gives
        // "<query_main>/shade-scale/12".
        String url = String.format("%s/shade-scale/"+id_ ,getString(R.string.query_main));

        Request request = new Request.Builder()
                .url(url)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer "+ Settings.openAUTH(this, "token"))
                .delete()
                .build();

        okClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp responses must be closed to release the connection, even when the body is
                // not read.
                response.close();

                LoadPattern_();


            }
        });


    }


    /**
     * The selection dialog answers through choose_presents_pattern or create_new_one.
     */
    @OnClick(R.id.addsh_scale)
    public void addsh_scale() {
        Dialog_select_sgguide dialog_select_sgguide=new Dialog_select_sgguide(this,ChsPatternActivity.this);
        dialog_select_sgguide.show();
    }

    @Override
    public void choose_presents_pattern() {
        // is_auto false distinguishes this user-chosen opening from the automatic one in
        // setAdapter.
        startActivity(new Intent(this, AddPattActivity.class).putExtra("is_auto",false));
    }

    @Override
    public void create_new_one() {
        // The Singleton flag is set before NewPattern starts; -1 is passed where edit_ passes the
        // chosen guide's id.
        Singleton.getInstance().setI_need_empty(true);

        startActivity(new Intent(this, NewPattern.class).putExtra("id_pattern",-1));
    }

    public void OnPatternQuery(int id_pattern,boolean active)
    {
        // Sends the item's current is_use value for this id; on success the stored guide keeps it.
        PutchPatternActive putchPatternActive=new PutchPatternActive(this,id_pattern,active);
        putchPatternActive.get(new PutchPatternActive.CustomCallback() {
            @Override
            public void onSucess(String value) {
                // The local row is updated only on success, so a failed request leaves the
                // database unchanged.
                is_first=false;
                Pattern stored = AppDB.getInstance().getDatabase().getDbpattern().getById(id_pattern);
                if (stored != null) {
                    stored.setIs_use(active);
                    AppDB.getInstance().getDatabase().getDbpattern().update(stored);
                }
            }

            @Override
            public void onFailure(String ErrorValue) {

            }
        });
    }

    /**
     * Called when DialogDelete is confirmed, and uses the id that delete_ recorded.
     */
    @Override
    public void delete() {
        QueryDeletePattern(id_deleted);
    }

    @Override
    public void edit_() {
        Singleton.getInstance().setI_need_empty(true);
        startActivity(new Intent(this, NewPattern.class).putExtra("id_pattern",chooserPattern_menu.getId()));
    }

    @Override
    public void delete_() {
        DialogDelete dialogDelete=new DialogDelete(this,ChsPatternActivity.this,getString(R.string.del_pattern),getString(R.string.del_pattern)+": "+chooserPattern_menu.getName()+"?");
        dialogDelete.show();
        // The id is stored after show(), but confirmation needs a later tap, so it is set by the
        // time delete runs.
        id_deleted=chooserPattern_menu.getId();
    }

    @Override
    public void cancel_delete() {
    }

    /**
     * Empty, so the dialog's logout button only dismisses the dialog.
     */
    @Override
    public void go(Pattern brt) {
    }
}
