/*
 * Bottom dialog that lets the user pick a shade guide, view its zone results and name the zone to
 * report for the tested colour. onCreate lists active patterns that have zones, shows the tested
 * colour's Lab values and calls UpdList(0), and each pattern tap calls UpdList again to rebuild
 * the draggable results for that index of result.getData(). Typing in zonname stores the name on
 * the current entry and previews the matching zone. The result button checks the name, writes it
 * into chosen entries and sends the Result through Update; close calls CanRslt instead.
 */
package com.alvatra.toothcolor.activity.white_analise.resdialog;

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
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.define_analise.adapter.AdapterNamePattrn;
import com.alvatra.toothcolor.activity.define_analise.helper.OnStartDragListener;
import com.alvatra.toothcolor.activity.define_analise.helper.SimpleItemTouchHelperCallback;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.dialog.DialogA;
import com.alvatra.toothcolor.tooth_class.result.Datum;
import com.alvatra.toothcolor.tooth_class.result.Result;
import com.alvatra.toothcolor.tooth_class.result.ZoneResult;
import com.alvatra.toothcolor.util.Settings;
import com.vdx.designertoast.DesignerToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DialogWhResukt extends DialogA implements OnStartDragListener, AdapterWhResult.onUpdateListener {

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
  @BindView(R.id.teeth_lin)
  LinearLayout teeth_lin;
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
  Window window;
  WindowManager.LayoutParams wlp;

  /**
   * Active patterns with at least one zone; a tapped pattern's list index is also used as the
   * index into result.getData().
   */
  ArrayList<Pattern> patterns = new ArrayList<>();
  /**
   * Index of the data entry whose zones are on screen; the text watcher writes to this entry.
   */
  int posres = 0;
  Result result;
  int colorTest;
  private ItemTouchHelper mItemTouchHelper;
  Update update;

  public DialogWhResukt(Context context, Result res, int color,Update mesupflict) {
    super(context, R.style.FullWidth_Dialog);
    ctx = context;
    result = res;
    colorTest = color;
    update = mesupflict;
  }

  @Override
  public void update(int pos, List<ZoneResult> nspis){
    update.updateResult(pos,nspis);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.time_choose_dialog);
    ButterKnife.bind(this);
    // With the empty onBackPressed, the dialog can only be left through the close or result
    // buttons.
    setCanceledOnTouchOutside(false);

    window = this.getWindow();
    wlp = window.getAttributes();

    teeth_lin.setVisibility(View.GONE);

    for (Pattern pattern : AppDB.getInstance()
        .getDatabase()
        .getDbpattern()
        .getAllActive()) {
      if (pattern.getZones().size() > 0) {
        patterns.add(pattern);
      }
    }

    AdapterNamePattrn adapter =
        new AdapterNamePattrn(ctx, patterns);

    LinearLayoutManager llm = new LinearLayoutManager(ctx);
    llm.setOrientation(LinearLayoutManager.HORIZONTAL);


    list_min.setLayoutManager(llm);
    list_min.setHasFixedSize(false);
    list_min.setAdapter(adapter);
    // A pattern tap highlights it, rebuilds the result list for the same index and tells the owner
    // which index was picked.
    adapter.setOnItemClickListener(pos -> {
      adapter.setUpdate(pos);
      UpdList(pos);
      update.updateChList(pos);

    });

    double lab[] = new double[3];
    ColorUtils.RGBToLAB(Color.red(colorTest), Color.green(colorTest), Color.blue(colorTest),
        lab);


    String acc = Settings.openSTR(ctx, "acc_str");

    l_text.setText(new DecimalFormat(acc).format(lab[0]));
    a_text.setText(new DecimalFormat(acc).format(lab[1]));
    b_text.setText(new DecimalFormat(acc).format(lab[2]));
    // No zone is named yet, so delta and swatch start empty until the text watcher finds a match.
    delta.setText("-");
    color_zone.setBackground(null);
    // Shows guide 0 first; result.getData() must hold at least one entry or get(0) throws.
    UpdList(0);


    setStyle();

    zonname.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
       // The raw text is kept on the current entry for setresult; the preview lookup below trims
       // it and ignores case.
       result.getData().get(posres).setZoneText(s.toString());
        ( (Activity) ctx).runOnUiThread(() -> {
          ZoneResult zone =  getZone(s.toString(),result.getData().get(posres));
          if (zone != null){
            int color = ColorUtils.LABToColor(zone.getZone().getL(),
                zone.getZone().getA(),
                zone.getZone().getB());
            color_zone.setBackgroundColor(color);
            String acc = Settings.openSTR(ctx, "acc_str");
              delta.setText(new DecimalFormat(acc).format(zone.getResult()));
           }else{
              color_zone.setBackground(null);
              delta.setText("-");
          }
        });
      }
    });


  }

  /**
   * Anchors the window to the bottom at full width, colours the navigation bar, and on API 23+
   * adds the light status bar flag so status icons are drawn dark.
   */
  public void setStyle() {
    Window window = this.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.gravity = Gravity.BOTTOM;
    window.setLayout(
        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    window.setAttributes(params);
    getWindow().setNavigationBarColor(ctx.getResources()
        .getColor(R.color.main_bckg));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      int flags = getWindow().getDecorView()
          .getSystemUiVisibility();
      flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      getWindow().getDecorView()
          .setSystemUiVisibility(flags);
    }
  }

  /**
   * A fresh adapter is built per pick so its currentList equals pos, and drag updates report the
   * guide that is on screen.
   */
  public void UpdList(int pos) {
    posres = pos;
    AdapterWhResult adapter =
        new AdapterWhResult(ctx, colorTest,  this, pos, this,result.getData()
            .get(pos)
            .getZones());

    LinearLayoutManager llm = new LinearLayoutManager(ctx);
    llm.setOrientation(LinearLayoutManager.VERTICAL);

    reslist.setLayoutManager(llm);
    reslist.setAdapter(adapter);

    ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
    // Detaching the old helper first keeps a single ItemTouchHelper on reslist, bound to the
    // current adapter.
    if (mItemTouchHelper != null) {
      mItemTouchHelper.attachToRecyclerView(null);
    }
    mItemTouchHelper = new ItemTouchHelper(callback);
    mItemTouchHelper.attachToRecyclerView(reslist);
    // Only entry pos gets is_doc_choice set to true; every other entry is cleared.
    for (int i = 0; i < result.getData().size(); i++) {
      result.getData().get(i).setIs_doc_choice(i == pos);
    }
    // Carries a zone name already typed over to the newly picked guide.
    result.getData().get(pos).setZoneText(zonname.getText().toString());
    data.setVisibility(View.VISIBLE);
  }

  @Override
  public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
    mItemTouchHelper.startDrag(viewHolder);
  }

  @OnClick(R.id.close)
  public void setClose() {
      update.CanRslt();
    dismiss();
  }

  @OnClick(R.id.result)
  public void setresult() {
    // First pass: every chosen entry must contain a zone with the typed name; each one that does
    // not shows a warning and blocks the result.
    boolean bb = true;
    for (int i = 0; i < result.getData().size(); i++) {
      if (result.getData().get(i).isIs_doc_choice()) {
        if (!isHaveZone(zonname.getText().toString(),result.getData().get(i))) {
          bb = false;
          DesignerToast.Warning(ctx,
              "Shade guide "
                  + result.getData()
                  .get(i)
                  .getName()
                  .toUpperCase()
                  + " not have "
                  + zonname.getText()
                  .toString()
                  + " zone", Gravity.BOTTOM, Toast.LENGTH_SHORT);
        }
      }
    }
    if (bb){

      for (int i = 0; i < result.getData().size(); i++) {
        if (result.getData().get(i).isIs_doc_choice()) {
          // Writes the stored zone name and its id into the first zones_doc entry; getId matches
          // names the same way isHaveZone does.
          result.getData().get(i).getZones_doc().get(0).getZone().setName(result.getData().get(i).getZoneText());
          result.getData().get(i).getZones_doc().get(0).getZone().setId(getId(result.getData().get(i).getZoneText(),result.getData().get(i)));

        }}

      update.getResult(result);
      dismiss();
    }
  }

  /**
   * Returns the id of the first zone whose name matches after trimming and lower-casing, e.g. "
   * Incisal " matches "incisal"; returns -1 when nothing matches.
   */
  public int getId(String name, Datum datum){
    for (int i =0; i< datum.getZones().size(); i++){
      if (name.toLowerCase().trim().equals(datum.getZones().get(i).getZone().getName().toLowerCase().trim())){
        return  datum.getZones().get(i).getZone().getId();
      }
    }
    return -1;
  }

  /**
   * Same matching as getId but returns the ZoneResult itself, or null when nothing matches.
   */
  public ZoneResult getZone(String zonename, Datum datum){
    ZoneResult zoner = null;
    for (int i =0; i< datum.getZones().size(); i++){
      if (zonename.toLowerCase().trim().equals(datum.getZones().get(i).getZone().getName().toLowerCase().trim())){
        zoner = datum.getZones().get(i);
        return zoner;
      }
    }
    return zoner;
  }

  /**
   * True when some zone of datum has the name under the same trimmed, case-insensitive match.
   */
  public boolean isHaveZone(String zonename, Datum datum){
    boolean flgt = false;
    for (int i =0; i< datum.getZones().size(); i++){
      if (zonename.toLowerCase().trim().equals(datum.getZones().get(i).getZone().getName().toLowerCase().trim())){
        flgt = true;
        return flgt;
      }
    }
    return flgt;
  }

  /**
   * Callbacks to the owner: updateResult after a drag reorder, updateChList after a guide is
   * picked, getResult with the finished Result, CanRslt on close.
   */
  public interface Update {
    void updateResult(int pos,List<ZoneResult> nspis);
    void updateChList(int pos);
    void getResult(Result results);
    void CanRslt();

  }

  /**
   * Left empty so the back key does not close the dialog.
   */
  @Override
  public void onBackPressed() {
  }

}
