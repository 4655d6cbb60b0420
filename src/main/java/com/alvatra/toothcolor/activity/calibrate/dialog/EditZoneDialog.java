/*
 * Dialog for adding a zone to a pattern or editing one: an id_zone of -1 means a new zone, any
 * other value loads that zone's name, L, a, b and whitening flag into the form. Saving requires a
 * name and three Lab fields that parse as doubles, calls PatternUtil.delZone on the zone list
 * before adding the form's zone, writes the whole pattern with insert, reports through
 * Update.addNew or Update.update and closes. Text watchers on the three Lab fields keep each field
 * number-like while typing.
 */
package com.alvatra.toothcolor.activity.calibrate.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.db.bd_class.Zone;
import com.alvatra.toothcolor.dialog.DialogA;
import com.alvatra.toothcolor.utils_math.PatternUtil;

import java.util.ArrayList;
import java.util.List;

public class EditZoneDialog extends DialogA {
    Context ctx;
    boolean isWhitenin = false;
    List<Zone> zones = new ArrayList<>();
    /**
     * addNew is called after creating a zone, update after editing one, with the zone id and the
     * whitening radio state; both calls here pass false for isParamText.
     */
    public interface Update {
        void update(int id_pattern, String name, boolean isParamText, double l, double a, double b, int pointer, boolean isWhiting);
        void addNew(int id_pattern,String name,boolean isParamText,double l,double a,double b);

       }

    Update update;


    @BindView(R.id.name_pattern_zone)
    TextView name_pattern_zone;
    @BindView(R.id.zonename)
    EditText zonename;
    @BindView(R.id.edit_l)
    EditText edit_l;
    @BindView(R.id.edit_a)
    EditText edit_a;
    @BindView(R.id.edit_b)
    EditText edit_b;
    @BindView(R.id.chooser_dfn)
    RadioButton chooser_dfn;
    @BindView(R.id.chooser_wh)
    RadioButton chooser_wh;


    Pattern pattern;
    Zone zone;
    int id_zone;

    /**
     * The pattern is changed in place when saving; id_zone -1 selects add mode.
     */
    public EditZoneDialog(Context context, Pattern pattern1, Update update1,int id_zone1) {
        super(context);
        ctx = context;
        pattern = pattern1;
        update = update1;
        id_zone = id_zone1;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editzone_dialog);
        ButterKnife.bind(this);
        onStartSize(100);
        // A blank zone gives add mode an object to fill; edit mode replaces it below.
        zone = new Zone();
        zones = pattern.getZones();
        name_pattern_zone.setText(pattern.getName());

        // The watchers are attached before the edit-mode setText calls, so those calls also pass
        // through them.
        inputDataListnr();


        if(id_zone!=-1) {
            zone = PatternUtil.getZone(id_zone, pattern.getZones());
            // Doubles are shown with Double.toString, e.g. 50 appears as "50.0".
            edit_l.setText(zone.getL()+"");
            edit_a.setText(zone.getA()+"");
            edit_b.setText(zone.getB()+"");
            zonename.setText(zone.getName());
            name_pattern_zone.setText(pattern.getName()+" : "+zone.getName());
            if(zone.isWhitening()){
                chooser_dfn.setChecked(false);
                chooser_wh.setChecked(true);
            }else {
                chooser_dfn.setChecked(true);
                chooser_wh.setChecked(false);
            }


        }



    }

    @OnClick(R.id.save)
    public void OnCreatePasp(View view) {


        if (!zonename.getText().toString().trim().equals("")) {

            // The name is stored untrimmed; trimming is only used for the emptiness check.
            zone.setName(zonename.getText().toString());
                if (!edit_l.getText().toString().trim().equals("") &&
                        !edit_a.getText().toString().trim().equals("") &&
                            !edit_b.getText().toString().trim().equals("")
                      ) {

                    // A value such as "-" fails to parse and returns after a toast, but setName
                    // and any earlier setL or setA have already changed zone.
                    try {
                        zone.setL(Double.parseDouble(edit_l.getText().toString()));
                        zone.setA(Double.parseDouble(edit_a.getText().toString()));
                        zone.setB(Double.parseDouble(edit_b.getText().toString()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(ctx, "LAB " + ctx.getString(R.string.not_correct),
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    // number is the list size plus one, e.g. 4 zones give 5, and this runs in both
                    // add and edit mode.
                    zone.setNumber(pattern.getZones().size()+1);

                    if(id_zone==-1) {
                        zone.setId(0);

                              // A new id is one more than the largest zone id, e.g. largest id 7
                              // gives 8, or 0 for an empty pattern.
                              for (Zone z : pattern.getZones()) {
                                  if (z.getId() >= zone.getId()) {
                                      zone.setId(z.getId() + 1);
                                  }
                              }


                        PatternUtil.delZone(zone,zones);

                        zones.add(zone);
                        pattern.setZones(zones);

                        // insert receives the whole pattern, so the zone list is stored with it.
                        AppDB.getInstance().getDatabase().getDbpattern().insert(pattern);
                        update.addNew(pattern.getId(), zone.getName(),
                                false, zone.getL(), zone.getA(), zone.getB());
                        dismiss();
                    }else{
                                  PatternUtil.delZone(zone,zones);

                                  zones.add(zone);
                        pattern.setZones(zones);

                        AppDB.getInstance().getDatabase().getDbpattern().insert(pattern);
                        // The whitening value sent is the radio button's state, not the flag
                        // stored on the zone.
                        update.update(pattern.getId(), zone.getName(),
                                false, zone.getL(), zone.getA(), zone.getB(),zone.getId(),chooser_wh.isChecked());
                        dismiss();
                    }

            }else {
                    Toast.makeText(ctx, "LAB " + ctx.getString(R.string.not_correct),
                            Toast.LENGTH_LONG).show();

                }
        } else {
            Toast.makeText(ctx, ctx.getText(R.string.empty_name_zone),
                    Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Text and cursor position captured just before a change; all three watchers share these two
     * fields and overwrite them on each change to their own field.
     */
    String before;
    int before_position=0;
    public void inputDataListnr(){

        edit_l.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                before=charSequence.toString();
                before_position=edit_l.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String after=editable.toString();

                // An emptied field is set to "0"; that setText re-enters this watcher with "0",
                // which passes every later check.
                if(after.length()==0){
                    edit_l.setText("0");
                }

                // A minus sign is kept only in first place, e.g. "1-2" becomes "12" and "-3-"
                // becomes "-3".
                if(after.length()>1 && after.substring(1).contains("-")){
                    after=after.substring(0,1)+after.substring(1).replace("-","");
                    // setText re-enters this watcher with the cleaned text before the checks below
                    // run on the local copy.
                    edit_l.setText(after);

                }

                // A leading dot is dropped, e.g. ".5" becomes "5"; a lone "." is left as it is.
                if(after.length()>1 && after.substring(0,1).equals(".")){
                    after=after.substring(1);
                    edit_l.setText(after);

                }


                // Dots are counted by length difference; a second dot restores the text from
                // before the keystroke and puts the cursor one place left of where it was, e.g. at
                // 2 if it was at 3.
                if((after.length()-after.replace(".","").length())>1){
                    edit_l.setText(before);
                    if(before_position>0 ){
                        edit_l.setSelection(before_position-1);
                    }
                }
            }
        });

        // Applies the same rules as the L watcher to the a field.
        edit_a.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                before=charSequence.toString();
                before_position=edit_a.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String after=editable.toString();
              if(after.length()==0){
                    edit_a.setText("0");
             }
                if(after.length()>1 && after.substring(1).contains("-")){
                     after=after.substring(0,1)+after.substring(1).replace("-","");
                    edit_a.setText(after);

                }

                if(after.length()>1 && after.substring(0,1).equals(".")){
                    after=after.substring(1);
                    edit_a.setText(after);

                }



                if((after.length()-after.replace(".","").length())>1){
                    edit_a.setText(before);
                    if(before_position>0 ){
                        edit_a.setSelection(before_position-1);
                    }
                }
            }
        });


        // Applies the same rules as the L watcher to the b field.
        edit_b.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                before=charSequence.toString();
                before_position=edit_b.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String after=editable.toString();
                if(after.length()==0){
                    edit_b.setText("0");
                }


                if(after.length()>1 && after.substring(1).contains("-")){
                    after=after.substring(0,1)+after.substring(1).replace("-","");
                    edit_b.setText(after);

                }

                if(after.length()>1 && after.substring(0,1).equals(".")){
                    after=after.substring(1);
                    edit_b.setText(after);

                }

                if((after.length()-after.replace(".","").length())>1){
                    edit_b.setText(before);
                    if(before_position>0 ){
                        edit_b.setSelection(before_position-1);
                    }
                }

            }
        });


    }


    /**
     * Closes without saving, leaving the pattern and its zones unchanged.
     */
    @OnClick(R.id.cancel)
    public void OnCancel(View view) {
        dismiss();
    }


}
