/*
 * Lists the default shade scales fetched from the server, lets the user mark some, and posts the
 * marked ids to the shade-scale default endpoint. LoadPattern requests the scales, maps each
 * response Content to a ChooserPattern, and fills the RecyclerView through setAdapter. The
 * adapter's click callback hands back its list and reveals the add button once any item is marked.
 * addsh_scale collects the marked ids into intlist and Recovery posts them. On success Recovery
 * calls onBackPressed, whose navigation depends on the is_auto extra and on intlist.
 */
package com.alvatra.toothcolor.activity.choose_pattern;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.choose_pattern.adapters.AdapteCHPrn2;
import com.alvatra.toothcolor.activity.choose_pattern.classes2.AnswPat2Query;
import com.alvatra.toothcolor.activity.choose_pattern.classes2.ChooserPattern;
import com.alvatra.toothcolor.activity.choose_pattern.classes2.Content;
import com.alvatra.toothcolor.activity.choose_pattern.classes2.Zone;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.AsyncPost;
import com.alvatra.toothcolor.net.query.GetShadeScaleDefault;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

public class AddPattActivity extends BaseActivity {
    @BindView(R.id.list_patt)
    RecyclerView list_patt;
    @BindView(R.id.addsh_scale)
    Button addsh_scale;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.create_sc)
    Button create_sc;
    AdapteCHPrn2 adapteCHPrn;
    /**
     * Backing list for the adapter. It is cleared at the start of LoadPattern and replaced by the
     * adapter's list on each item click.
     */
    ArrayList<ChooserPattern> chooserPatterns = new ArrayList<>();
    /**
     * Ids sent by the last add request; a non-empty list lets back navigation proceed in is_auto
     * mode.
     */
    List<Integer> intlist = new ArrayList<>();
    int sizeQuery = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chsr_ptrn_const);
        ButterKnife.bind(this);
        SetStyle();
        LoadPattern();
        // In is_auto mode the back control is made invisible.
        if (getIntent().getBooleanExtra("is_auto", false)) {
            findViewById(R.id.backlin).setVisibility(View.INVISIBLE);
        }
    }

    public void SetStyle() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));

        // In right-to-left layouts, img3's rotation is reset to 0.
        if (IsRTL()) {
            img3.setRotation(0);
        }

    }

    @OnClick(R.id.backlin)
    public void backlin() {
        onBackPressed();
    }

    /**
     * super is never called, so Back does not close this screen by itself. It opens
     * ChsPatternActivity with returns=-1 unless is_auto is set and nothing has been sent yet.
     * Example: with is_auto true and intlist empty nothing happens; after two ids are sent, it
     * navigates.
     */
    @Override
    public void onBackPressed() {

        if (!getIntent().getBooleanExtra("is_auto", false) || intlist.size() > 0) {
            startActivity(new Intent(AddPattActivity.this, ChsPatternActivity.class)
                    .putExtra("returns", "-1"));
        }
    }


    public void setAdapter() {
        adapteCHPrn = new AdapteCHPrn2(this, chooserPatterns);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddPattActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        list_patt.setLayoutManager(linearLayoutManager);

        // The adapter passes back its full list. Replacing the field keeps sizeChose and
        // addsh_scale reading the current marks. The add button is shown here and is never hidden
        // again in this class.
        adapteCHPrn.setOnItemClickListener((chooserPatterns, selected) -> {
            this.chooserPatterns = chooserPatterns;

            if (sizeChose() > 0) {
                addsh_scale.setVisibility(View.VISIBLE);
            }
        });
        list_patt.setAdapter(adapteCHPrn);


    }


    @Override
    public void LoadPattern() {
        // Clearing first keeps a repeated load from duplicating entries; the adapter is rebuilt
        // only when the response arrives.
        chooserPatterns.clear();
        new GetShadeScaleDefault(AddPattActivity.this)
                .get(new GetShadeScaleDefault.CustomCallback() {
                    @Override
                    public void onSucess(String Value) {

                        // The response is read as AnswPat2Query, then data, then the content list.
                        // Each entry becomes one ChooserPattern, with the image URL stored as its
                        // drawable.
                        List<Content> contents = new Gson().fromJson(Value, AnswPat2Query.class).getData().getContent();
                        ChooserPattern chooserPattern;
                        for (Content t : contents) {
                            chooserPattern = new ChooserPattern();
                            chooserPattern.setId(t.getId());
                            chooserPattern.setIs_use(t.getActive());
                            chooserPattern.setName(t.getName());
                            chooserPattern.setImg_drawable(t.getImage().getUrl());
                            // is_wh is true when any zone has whitening: zones [false, true] give
                            // true, and an empty zone list gives false.
                            boolean b = false;
                            for (int i = 0; i < t.getZones().size(); i++) {
                                if (((Zone) t.getZones().get(i)).getWhitening()) {
                                    b = true;
                                }
                            }
                            chooserPattern.setIs_wh(b);

                            chooserPatterns.add(chooserPattern);
                        }
                        // Adapter setup touches views, so it is posted to the UI thread.
                        runOnUiThread(AddPattActivity.this::setAdapter);
                    }

                    // On failure an error dialog is shown and the list stays empty.
                    @Override
                    public void onFailure(String ErrorValue) {
                        runOnUiThread(() -> new Dialog_Error(AddPattActivity.this, "Error:" + ErrorValue).show());
                    }
                });
    }

    /**
     * Counts entries whose isIs_deleted flag is set, which are the entries addsh_scale sends;
     * three items with two flagged give 2.
     */
    public int sizeChose() {
        int size = 0;
        for (ChooserPattern t : chooserPatterns) {
            if (t.isIs_deleted()) {
                size++;
            }
        }
        return size;
    }

    public void Recovery(List<Integer> shadeIds) {
        // The target is query_main followed by /shade-scale/default.
        String url = String.format(String.format("%s/shade-scale/default", getString(R.string.query_main)));

        // The body is a bare JSON array of ids, for example [3,7].
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < shadeIds.size(); i++)
            jsonArray.add(shadeIds.get(i));

        AsyncPost post = new AsyncPost(url, this);
        post.addBodyString(jsonArray.toString());
        post.setView(R.id.addsh_scale);
        post.doRequest(new AsyncPost.CustomCallback() {
                    @Override
                    public void onSucess(String Value, int code) {
                        // Success goes through onBackPressed; with intlist filled, it opens
                        // ChsPatternActivity even in is_auto mode.
                        onBackPressed();
                    }

                    @Override
                    public void onFailure(final String s) {
                        runOnUiThread(() -> new Dialog_Error(AddPattActivity.this, "Error:" + s).show());
                    }
                });
    }


    @OnClick(R.id.addsh_scale)
    public void addsh_scale() {
        sizeQuery = sizeChose();
        intlist.clear();
        // intlist is rebuilt from scratch, so a repeated tap does not send the same ids twice.
        for (ChooserPattern t : chooserPatterns) {
            if (t.isIs_deleted()) {
                intlist.add((Integer) t.getId());
            }
        }
        Recovery(intlist);
    }

    @OnClick(R.id.create_sc)
    public void create_ssc() {
        startActivity(new Intent(AddPattActivity.this, NewPattern.class));
    }

}
