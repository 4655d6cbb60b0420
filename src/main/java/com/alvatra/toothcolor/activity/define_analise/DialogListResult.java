/*
 * Shows a bottom-anchored dialog where the user picks one shade pattern from a horizontal list,
 * browses that pattern's result rows in a draggable vertical list, and types a zone name whose
 * stored color and difference value appear as they type. The tested color is converted to L*a*b*
 * once in onCreate for the top readout. The shared Result is edited in place: onCreate flags its
 * first Datum, and the text watcher stores the typed zone into it. setresult checks the typed name
 * against every flagged Datum, writes zone name and id into each, and hands the Result to the
 * Update callback. Pattern taps, row edits and closing are also reported through Update.
 */
package com.alvatra.toothcolor.activity.define_analise;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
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
import com.alvatra.toothcolor.activity.define_analise.adapter.AdapterNamePattrn;
import com.alvatra.toothcolor.activity.define_analise.adapter.Rs_Adapter;
import com.alvatra.toothcolor.activity.define_analise.helper.OnStartDragListener;
import com.alvatra.toothcolor.activity.define_analise.helper.SimpleItemTouchHelperCallback;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.dialog.DialogA;
import com.alvatra.toothcolor.tooth_class.NumChooser;
import com.alvatra.toothcolor.tooth_class.result.Datum;
import com.alvatra.toothcolor.tooth_class.result.Result;
import com.alvatra.toothcolor.tooth_class.result.ZoneResult;
import com.alvatra.toothcolor.util.Settings;
import com.vdx.designertoast.DesignerToast;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DialogListResult extends DialogA implements OnStartDragListener, Rs_Adapter.onUpdateListener {


    /**
     * Called by Rs_Adapter rows, which receive this dialog as listener; forwards pos and the
     * edited Datum unchanged to the owner's callback.
     */
    @Override
    public void update(int pos, Datum res) {
        update.updateResult(pos, res);
    }


    /**
     * Empty body with no super call, so the back key does nothing; the dialog closes only through
     * setClose or a successful setresult.
     */
    @Override
    public void onBackPressed() {

    }


    /**
     * Callbacks the creator supplies: getResult receives the finished Result, CanRslt signals
     * closing without a result, updateChList gets the newly picked pattern index, and updateResult
     * gets an edited row.
     */
    public interface Update {
        void getResult(Result res);

        void CanRslt();

        void updateChList(int newpos);

        void updateResult(int pos, Datum res);
    }

    @BindView(R.id.list_min)
    RecyclerView list_min;

    @BindView(R.id.reslist)
    RecyclerView reslist;

    @BindView(R.id.close)
    Button close;

    @BindView(R.id.main)
    LinearLayout main;


    @BindView(R.id.name_pattern)
    TextView name_pattern;

    @BindView(R.id.teethtext)
    TextView teethtext;




    @BindView(R.id.zonname)
    EditText zonname;


    @BindView(R.id.data)
    LinearLayout data;

    @BindView(R.id.color_zone)
    FrameLayout color_zone;
    @BindView(R.id.l_text)
    TextView l_text;
    @BindView(R.id.a_text)
    TextView a_text;
    @BindView(R.id.b_text)
    TextView b_text;
    @BindView(R.id.delta)
    TextView delta;

    Context ctx;

    Result result;
    Update update;
    /**
     * Replaced in onCreate by the list held by Singleton; only entries with ischose set are shown.
     */
    ArrayList<NumChooser> numChoosers = new ArrayList<>();
    Rs_Adapter rs_adapter;
    /**
     * ARGB color int whose red, green and blue channels are converted to L*a*b* for the readout;
     * it is also passed to each Rs_Adapter.
     */
    int colorTest;

    Window window;

    /**
     * Index into result.getData() of the pattern whose rows are listed, set by UpdList.
     */
    int posres = 0;

    WindowManager.LayoutParams wlp;

    public DialogListResult(Context context, Result result, Update update, int colorTest) {
        super(context, R.style.FullWidth_Dialog);
        this.ctx = context;
        this.result = result;
        this.update = update;

        this.colorTest = colorTest;


    }

    /**
     * Recreated on each UpdList so drags act on the current adapter; onStartDrag needs it
     * non-null, which holds once onCreate has run UpdList(0).
     */
    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_choose_dialog);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);


        window = getWindow();
        wlp = window.getAttributes();

        double[] lab = new double[3];
        // RGBToLAB fills lab with L (0 to 100), a and b; pure white gives L near 100 with a and b
        // near 0.
        ColorUtils.RGBToLAB(Color.red(colorTest), Color.green(colorTest), Color.blue(colorTest), lab);

        // The stored "acc_str" value is used as a DecimalFormat pattern; with a pattern such as
        // "0.00", an L of 71.236 shows as "71.24".
        String str = Settings.openSTR(ctx, "acc_str");
        l_text.setText(new DecimalFormat(str).format(lab[0]));
        a_text.setText(new DecimalFormat(str).format(lab[1]));
        b_text.setText(new DecimalFormat(str).format(lab[2]));
        // Until a zone name matches, the difference reads "-" and the swatch has no background.
        delta.setText("-");
        color_zone.setBackground(null);
        String name = BaseActivity.getMyiNfo().getDentalNotation().getName();
        name_pattern.setText(name);



        // Builds one line per chosen entry: an entry with numeric_id 11 adds "11.", its name, ";"
        // and a newline. A null list leaves the text empty.
        numChoosers = Singleton.getInstance().getNumChoosers();
        String numberText = "";
        if (numChoosers!=null) {
            for (int i = 0; i < numChoosers.size(); i++) {
                if (numChoosers.get(i).ischose) {
                    numberText += numChoosers.get(i).numeric_id + "." + numChoosers.get(i).getName() + ";\n";
                }
            }
        }

        teethtext.setText(numberText);


        ArrayList<Pattern> patterns = new ArrayList<>();
        // When isExpressClbrt() is true, only the single pattern from getWhatIDO() is offered;
        // otherwise every active stored pattern with at least one zone is offered.
        if (Singleton.getInstance().isExpressClbrt()) {
            patterns.add(Singleton.getInstance().getWhatIDO().getPatternExprs());


        } else {
            for (Pattern p : AppDB.getInstance().getDatabase().getDbpattern().getAllActive()) {
                if (p.getZones().size() > 0) {
                    patterns.add(p);

                }
            }
        }


        AdapterNamePattrn adapter_pt = new AdapterNamePattrn(ctx, patterns);
        LinearLayoutManager layoutManager_two = new LinearLayoutManager(ctx);
        layoutManager_two.setOrientation(RecyclerView.HORIZONTAL);
        list_min.setLayoutManager(layoutManager_two);
        list_min.setHasFixedSize(false);
        list_min.setAdapter(adapter_pt);

        // The tapped position is used directly as an index into result.getData(), so the pattern
        // list and the result data must match in order and length.
        adapter_pt.setOnItemClickListener(pos -> {
            adapter_pt.setUpdate(pos);
            UpdList(pos);
            update.updateChList(pos);
        });


        // Shows the first pattern's rows on opening; result.getData() must not be empty, or this
        // call and the lines below throw.
        UpdList(0);


        setStyle();

        zonname.setSelection(0);


        // Flagged before the watcher is attached, so typed text is saved as the first Datum's zone
        // text from the first keystroke.
        result.getData().get(0).setIs_doc_choice(true);

        zonname.addTextChangedListener(new TextWatcher() {


            @Override
            public void afterTextChanged(Editable s) {


                // Only the first Datum is read and written here, whichever pattern is currently
                // listed.
                if (result.getData().get(0).isIs_doc_choice()) {
                    result.getData().get(0).setZoneText(s.toString());
                }

                ((Activity) ctx).runOnUiThread(() -> {

                    // Runs through runOnUiThread on the context cast to Activity, so the dialog
                    // must be created with an Activity context. Matching ignores case and outer
                    // spaces, as in getZone.
                    ZoneResult zoneResult = getZone(s.toString(), result.getData().get(0));

                    if (zoneResult != null) {
                        // The matched zone's stored L, a and b become the swatch color, and its
                        // result value is shown with the same "acc_str" pattern.
                        int color = ColorUtils.LABToColor(zoneResult.getZone().getL(), zoneResult.getZone().getA(), zoneResult.getZone().getB());
                        color_zone.setBackgroundColor(color);
                        String str_n = Settings.openSTR(ctx, "acc_str");
                        delta.setText(new DecimalFormat(str_n).format(zoneResult.getResult()));

                    } else {
                        color_zone.setBackground(null);
                        delta.setText("-");
                    }

                });


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });



    }

    /**
     * Anchors the window to the bottom at full screen width, with height fitting the content; the
     * light status bar flag is set only from API 23, the level that defines it.
     */
    public void setStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(windowParams);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));

        if (Build.VERSION.SDK_INT >= 23) {
            int flags = getWindow().getDecorView().getSystemUiVisibility(); // get current flag
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;   // add LIGHT_STATUS_BAR to flag
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }

    }


    /**
     * Rebuilds the row adapter for result.getData().get(pos), passing this dialog twice as
     * listener. The previous ItemTouchHelper is detached first; otherwise it would keep handling
     * drags and swipes on reslist with the old adapter's callback alongside the new one.
     */
    public void UpdList(int pos) {
        posres = pos;
        rs_adapter = new Rs_Adapter(ctx, result.getData().get(pos), colorTest, this, pos, this);
        LinearLayoutManager layoutManager_two = new LinearLayoutManager(ctx);
        layoutManager_two.setOrientation(RecyclerView.VERTICAL);
        reslist.setLayoutManager(layoutManager_two);
        reslist.setAdapter(rs_adapter);

        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(rs_adapter);
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
        }
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(reslist);

        data.setVisibility(View.VISIBLE);
    }




    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }


    /**
     * Tells the owner that no result was chosen, then closes.
     */
    @OnClick(R.id.close)
    public void setClose() {
        update.CanRslt();
        dismiss();

    }


    /**
     * Works in two passes. The first checks every Datum flagged by isIs_doc_choice for a zone
     * matching the typed name, showing one warning toast per miss with no early exit. Only if none
     * fail does the second pass write the zone text and its id into each flagged Datum; the Result
     * then goes to getResult and the dialog closes.
     */
    @OnClick(R.id.result)
    public void setresult() {

        boolean success = true;
        for (int i = 0; i < result.getData().size(); i++) {

            if (result.getData().get(i).isIs_doc_choice()) {
                if (!isHaveZone(zonname.getText().toString(), result.getData().get(i))) {
                    DesignerToast.Warning(ctx, "Shade guide " + result.getData().get(i).getName().toUpperCase() + " not have " + zonname.getText().toString() + " zone", Gravity.BOTTOM, 0);
                    success = false;
                }
            }
        }

        if (success) {
            for (int i = 0; i < result.getData().size(); i++) {
                if (result.getData().get(i).isIs_doc_choice()) {
                    // getZones_doc() must hold at least one entry for every flagged Datum.
                    result.getData().get(i).getZones_doc().get(0).getZone().setName(result.getData().get(i).getZoneText());
                    // getId receives the Datum's stored zone text, not the field text, and returns
                    // -1 when that text matches no zone.
                    result.getData().get(i).getZones_doc().get(0).getZone().setId(getId(result.getData().get(i).getZoneText(), result.getData().get(i)));


                }
            }
            update.getResult(result);
            dismiss();
        }

    }


    /**
     * Linear search comparing names lowercased and trimmed, so " Zone A " matches "zone a". The
     * first match wins, so duplicate names resolve to the earliest zone; it returns -1 when
     * nothing matches or the zone list is empty.
     */
    public int getId(String name, Datum datum) {
        for (int i = 0; i < datum.getZones().size(); i++) {
            if (name.toLowerCase().trim().equals(datum.getZones().get(i).getZone().getName().toLowerCase().trim())) {
                return datum.getZones().get(i).getZone().getId();

            }
        }

        return -1;
    }

    /**
     * Uses the same comparison as getId but only answers whether a match exists; returns false for
     * an empty zone list.
     */
    public boolean isHaveZone(String name, Datum datum) {
        for (int i = 0; i < datum.getZones().size(); i++) {
            if (name.toLowerCase().trim().equals(datum.getZones().get(i).getZone().getName().toLowerCase().trim())) {
                return true;

            }
        }

        return false;
    }


    /**
     * Uses the same comparison again and returns the whole ZoneResult of the first match, or null
     * when none matches.
     */
    public ZoneResult getZone(String name, Datum datum) {
        for (int i = 0; i < datum.getZones().size(); i++) {
            if (name.toLowerCase().trim().equals(datum.getZones().get(i).getZone().getName().toLowerCase().trim())) {
                return datum.getZones().get(i);

            }
        }

        return null;
    }


}
