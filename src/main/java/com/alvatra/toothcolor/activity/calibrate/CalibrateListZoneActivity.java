/*
 * Lists the zones of one shade pattern, loaded from the local database by the "id_pattern" intent
 * extra, in a RecyclerView whose rows can be dragged. Tapping edit on a row stores the zone and
 * opens a menu dialog, whose callbacks open either the zone edit dialog or a delete confirmation.
 * Adding, updating and deleting a zone each send a request to the server and, on success, call
 * GetShScales. GetShScales re-fetches the whole pattern, rebuilds it, saves it locally and
 * rebuilds the list. A finished drag sends the new order as zone numbers without reloading. Next
 * opens the all-zone calibration screen only when the pattern has zones.
 */
package com.alvatra.toothcolor.activity.calibrate;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.calibrate.adapters.ZoneListAdapter;
import com.alvatra.toothcolor.activity.calibrate.dialog.DialogNameClrMaster;
import com.alvatra.toothcolor.activity.calibrate.dialog.EditZoneDialog;
import com.alvatra.toothcolor.activity.choose_pattern.ChsPatternActivity;
import com.alvatra.toothcolor.activity.define_analise.helper.OnStartDragListener;
import com.alvatra.toothcolor.activity.define_analise.helper.SimpleItemTouchHelperCallback;
import com.alvatra.toothcolor.db.bd_class.Line_Color;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.db.bd_class.Zone;
import com.alvatra.toothcolor.dialog.DialogDelete;
import com.alvatra.toothcolor.dialog.DialogMenu;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.AsyncPost;
import com.alvatra.toothcolor.net.OkClient;
import com.alvatra.toothcolor.net.query.DeleteZoneId;
import com.alvatra.toothcolor.net.query.GetShadeScalesID;
import com.alvatra.toothcolor.net.query.PutZoneUpdate;
import com.alvatra.toothcolor.tooth_class.answer_id_pattern.ColorMaster;
import com.alvatra.toothcolor.tooth_class.answer_id_pattern.QueryPatternId;
import com.alvatra.toothcolor.tooth_class.answer_id_pattern.ZoneQry;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalibrateListZoneActivity extends BaseActivity implements EditZoneDialog.Update, DialogDelete.isDelete, DialogMenu.Chooser, ZoneListAdapter.onUpdateListener, OnStartDragListener, DialogNameClrMaster.TryColorMaster {
    @BindView(R.id.listzone)
    RecyclerView listzone ;
    /**
     * The pattern shown; every request takes its id from here, and GetShScales replaces it after
     * each reload.
     */
    Pattern cur_pattern;
    /**
     * Holds -1 when the intent has no id_pattern extra; AddZone re-reads the pattern from the
     * database by this id.
     */
    int id_pat;
    @BindView(R.id.name_pattern)
    TextView name_pattern ;
    @BindView(R.id.img_bk)
    ImageView img_bk ;

    /**
     * zones feeds the list adapter; zones_update holds the order that UpdateNumbersZones sends to
     * the server.
     */
    List<Zone>zones = new ArrayList<>();
    List<Zone>zones_update = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calibrate_list_zone);
        ButterKnife.bind(this);
        id_pat = getIntent().getIntExtra("id_pattern",-1);
        cur_pattern = AppDB.getInstance().getDatabase().getDbpattern().getById(id_pat);

        // With no stored pattern, super.onBackPressed is called directly because this class's
        // onBackPressed reads cur_pattern.getId() and would fail on null.
        if(cur_pattern ==null){
            super.onBackPressed();


        }else {
            name_pattern.setText(cur_pattern.getName());
            zones = cur_pattern.getZones();
            zones_update = cur_pattern.getZones();
            setAdapters();
        }
    SetStyle();

    }


    public void SetStyle() {
        this.getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));
        if(IsRTL()){
            img_bk.setRotation(0);
        }



    }
    public void setAdapters(){
        // Runs on the UI thread because GetShScales calls it from a network callback; a new
        // adapter and drag helper are built on every call.
        runOnUiThread(()->{

            ZoneListAdapter adapter = new ZoneListAdapter(CalibrateListZoneActivity.this,zones,this,this);
            LinearLayoutManager llm = new LinearLayoutManager(CalibrateListZoneActivity.this);
            llm.setOrientation(RecyclerView.VERTICAL);
            listzone.setLayoutManager(llm);
            listzone.setAdapter(adapter);
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
            // Detaches the helper from the previous call so only one drag helper stays attached to
            // listzone.
            if(mItemTouchHelper!=null){
                mItemTouchHelper.attachToRecyclerView(null);
            }
            mItemTouchHelper= new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(listzone);

            adapter.setOnItemClickListener(new ZoneListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Zone zone) {

                }

                @Override
                public void onDelete(Zone zone) {


                }
                @Override
                public void onEdit(Zone zone) {
                    // zone_ must be set before the menu opens, since edit_ and delete_ read it
                    // when the menu answers.
                    zone_ = zone;
                   new DialogMenu(CalibrateListZoneActivity.this,CalibrateListZoneActivity.this).show();
                }
            });
        });
    }
    /**
     * Captured in delete_ so the chosen zone's id is still known when the confirmation dialog
     * calls delete.
     */
    int id_delete;
    private ItemTouchHelper mItemTouchHelper;
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Depends on setAdapters having created mItemTouchHelper first.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void update(List<Zone> zones) {

        // Receives the list order from the adapter callback and sends it as new zone numbers; the
        // list is not reloaded afterwards.
        zones_update = zones;
        UpdateNumbersZones();

    }
    public void UpdateNumbersZones(){
        String url = String.format(
                "%s/shade-scale/zone-numbers",
                getString(R.string.query_main));
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();

        // Numbers run from 1 to the list size, so position i gets number i+1. For zones with ids
        // 17, 4 and 9 in that order, numbers is [1,2,3] and ids is [17,4,9].
        for(int i =1; i<zones_update.size()+1; i++){
            array.put(i);
        }

        JSONArray array_2 = new JSONArray();
        for(int i =0; i<zones_update.size(); i++){
            array_2.put(zones_update.get(i).getId());
        }
        try {
            // numbers and ids are parallel arrays that the request pairs by index, with
            // shadeGuideId naming the pattern.
            jsonObject.put("shadeGuideId", cur_pattern.getId());
            jsonObject.put("numbers",array );
            jsonObject.put("ids",array_2 );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final OkHttpClient client = new OkHttpClient.Builder().build();

        // The body is sent with PATCH to /shade-scale/zone-numbers under the query_main base URL,
        // with the stored token as a Bearer header.
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), PutZoneUpdate.JSON);

        Request request = new Request.Builder()
                .url(url)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(CalibrateListZoneActivity.this, "token"))
                .patch(body)
                .build();

        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp calls back on a background thread, so the error dialog is posted
                        // to the UI thread.
                        runOnUiThread(()->{
                            new Dialog_Error(CalibrateListZoneActivity.this,"Error:"+ e.getMessage()).show();
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                       String value= response.body().string();




                    }
                });



    }

    Zone zone_;
    @Override
    public void edit_() {
        // Opens the edit dialog for the zone chosen in the menu; its answer arrives through update
        // with that zone's id.
        new EditZoneDialog(CalibrateListZoneActivity.this,cur_pattern,this,zone_.getId()).show();
    }

    @Override
    public void delete_() {
        // Stores the id before asking for confirmation; nothing is deleted until DialogDelete
        // calls delete.
        id_delete = zone_.getId();
        new DialogDelete(CalibrateListZoneActivity.this,this,getString(R.string.delete),
                getString(R.string.delete_zone)+":"+zone_.getName()+"?")
                .show();
    }

    @OnClick(R.id.lin_back)
    public void onLinBack() {
        onBackPressed();
    }

    @Override
    public void addNew(int pattern_id, String name, boolean clbrt, double l, double a, double b) {
        addZone(pattern_id,name,clbrt,l,a,b);
    }
    @Override
    public void update(int pattern_id, String name, boolean clbrt, double l, double a, double b, int id_zone,boolean isWhitenin){

        // Targets /shade-scale/{pattern_id}/zone/{id_zone} under the query_main base URL with a
        // PUT.
        String url = String.format(
                "%s" + "/shade-scale/" + pattern_id + "/zone/" + id_zone,
                getString(R.string.query_main));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("calibrate", "true");
            jsonObject.put("l", l);
            jsonObject.put("a", a);
            jsonObject.put("b", b);
            jsonObject.put("isWhitening",isWhitenin);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final OkHttpClient client = new OkHttpClient.Builder().build();

        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), PutZoneUpdate.JSON);

        Request request = new Request.Builder()
                .url(url)
                .header("Accept", "application/json")
                .header("AppVersion", "2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(CalibrateListZoneActivity.this, "token"))
                .put(body)
                .build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(()->{
                            new Dialog_Error(CalibrateListZoneActivity.this,"Error:"+ e.getMessage()).show();
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Closes the body without reading it and reloads for any HTTP status,
                        // since OkHttp calls onResponse for error codes too.
                        response.close();
                        GetShScales();


                    }
                });




    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @OnClick(R.id.addzone)
    public void AddZone() {
        // Re-reads the pattern from the database before opening the dialog, so the dialog sees the
        // last saved state.
        cur_pattern = AppDB.getInstance().getDatabase().getDbpattern().getById(id_pat);
        // Passes -1 where edit_ passes the chosen zone's id.
        new EditZoneDialog(CalibrateListZoneActivity.this,cur_pattern,this,-1).show();
    }
    @OnClick(R.id.all_calbtr)
    public void AllCalbrt(){




        // The dialog gets this activity as its callback.
        new DialogNameClrMaster(CalibrateListZoneActivity.this,this).show();
    }

    @Override
    public void Next() {
        // Counts the zones of cur_pattern, not the adapter's list; with none, an error dialog is
        // shown instead of opening the calibration screen.
        if(cur_pattern.getZones().size()>0) {
            Singleton.getInstance().setStart(false);
            startActivity(new Intent(CalibrateListZoneActivity.this, AllCalibrateActivity.class).putExtra("id_pattern", cur_pattern.getId()));
        }else{
            runOnUiThread(()->{
                new Dialog_Error(CalibrateListZoneActivity.this, getString(R.string.pat_empty_zone), true).show();

            });

        }

    }

    @Override
    public void onBackPressed() {
        // Starts the pattern chooser with the current pattern's id instead of only finishing this
        // screen.
        startActivity(new Intent(CalibrateListZoneActivity.this,ChsPatternActivity.class).putExtra("id_pattern",cur_pattern.getId()));
    }

    @OnClick(R.id.name_pattern)
    public void name_pattern() {
        onBackPressed();
    }

    public void addZone(int pattern_id,String name,boolean clbrt,double l,double a,double b){
        // POSTs the new zone's name, calibrate flag and L, a, b values to
        // /shade-scale/{pattern_id}/zone through AsyncPost.
        String url = String.format(
                String.format("%s" + "/shade-scale/" + pattern_id + "/zone",
                        getString(R.string.query_main)));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("calibrate", "true");
            jsonObject.put("l", l);
            jsonObject.put("a", a);
            jsonObject.put("b", b);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsyncPost post = new AsyncPost(url, CalibrateListZoneActivity.this);
        post.addBodyString(jsonObject.toString());
        post.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(String value, int code) {
                // A successful add reloads the pattern so the new zone shows with its server id.
                GetShScales();

            }

            @Override
            public void onFailure(String ErrorValue) {
                runOnUiThread(()->{
                    new Dialog_Error(CalibrateListZoneActivity.this,"Error:"+ErrorValue).show();
                });
            }
        });
    }
    public void GetShScales() {
        // Fetches the pattern by id and rebuilds a Pattern with its colour-master lines and zones
        // from the Gson-parsed answer.
        new GetShadeScalesID(CalibrateListZoneActivity.this, cur_pattern.getId()).get(new GetShadeScalesID.CustomCallback() {
            @Override
            public void onSucess(String value) {
                QueryPatternId pat = new Gson().fromJson(value, QueryPatternId.class);
                Pattern pattern_ = new Pattern();
                pattern_.setId(pat.getData().getId());
                pattern_.setIs_use(pat.getData().getActive());
                pattern_.setName(pat.getData().getName());
                pattern_.setUrl_img(pat.getData().getImage().getUrl());
                pattern_.setImg_clbrt(pat.getData().getLastCalibrationPhotoPath());
                pattern_.setImg_clbrt_angle(pat.getData().getAngle());
                List<Line_Color> lin = new ArrayList<>();
                for (ColorMaster tms_l : pat.getData().getColorMaster()) {
                    Line_Color lincolor = new Line_Color();
                    lincolor.setName(tms_l.getName());
                    lincolor.setId(tms_l.getId());
                    lincolor.setL(tms_l.getL());
                    lincolor.setA(tms_l.getA());
                    lincolor.setB(tms_l.getB());



                    lin.add(lincolor);
                }
                pattern_.setLincolors(lin);
                List<Zone> zones = new ArrayList<>();
                for (ZoneQry zn_ : pat.getData().getZones()) {
                    Zone zone = new Zone();
                    zone.setId(zn_.getId());
                    zone.setL(zn_.getL());
                    zone.setA(zn_.getA());
                    zone.setB(zn_.getB());
                    zone.setName(zn_.getName());
                    zone.setWhitening(zn_.getWhitening());
                    zone.setCalibrate(zn_.getCalibrate());
                    zone.setNumber(zn_.getNumber());
                    // The last_h, last_w, last_x and last_y values are copied from the local zone
                    // with the same id, so they survive the reload; zones with no local match get
                    // none copied.
                    for(Zone zn : cur_pattern.getZones()){
                        if(zone.getId() == zn.getId()){



                            zone.setLast_h(zn.getLast_h());
                            zone.setLast_w(zn.getLast_w());
                            zone.setLast_x(zn.getLast_x());
                            zone.setLast_y(zn.getLast_y());
                        }
                    }
                    zones.add(zone);
                }
                pattern_.setZones(zones);



                // The rebuilt pattern is saved through the pattern DAO before the screen uses it.
                AppDB.getInstance().getDatabase().getDbpattern().insert(pattern_);

                // cur_pattern is replaced before the list field, so later requests and Next see
                // the reloaded pattern.
                cur_pattern = pattern_;
                CalibrateListZoneActivity.this.zones = cur_pattern.getZones();
                setAdapters();

            }

            @Override
            public void onFailure(String ErrorValue) {

            }
        });
    }
    public void QueryDelete(int id){
        // Sends the delete for the given zone of the current pattern; on success the pattern is
        // reloaded so the row disappears.
        new DeleteZoneId(CalibrateListZoneActivity.this, cur_pattern.getId(), id).get(new DeleteZoneId.CustomCallback() {
            @Override
            public void onSucess(String value) {
                GetShScales();
            }

            @Override
            public void onFailure(String ErrorValue) {
                runOnUiThread(()->{
                    new Dialog_Error(CalibrateListZoneActivity.this,"Error:"+ErrorValue).show();
                });
            }
        });
    }

    @Override
    public void delete() {
        QueryDelete(id_delete);
    }



    @Override
    public void cancel_delete() {

    }
}
