/*
 * Keeps two three-way choices in persistent settings through Settings. "alg_preprocessing" stores
 * the index of the checked button in the first radio group. "acc_int" stores the index in the
 * second group, and "acc_str" stores a matching pattern: "#", "#.#" or "#.##". onCreate checks the
 * button for each saved index, and each group's listener saves the index of the newly checked
 * button, found by its position in a parallel list. Both the back control and system back open
 * TypeAnaliseActivity.
 */
package com.alvatra.toothcolor.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.util.Settings;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.img3)
    ImageView img3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);


        // The saved index is the button's position in this list, while onCreate checks buttons by
        // group child position. The list order must therefore match the children's order in the
        // layout.
        List<RadioButton> radioButtons = new ArrayList<>();
        radioButtons.add(findViewById(R.id.eng_lang));
        radioButtons.add(findViewById(R.id.deut_lang));
        radioButtons.add(findViewById(R.id.iw_lang));
        RadioGroup radioGroup = findViewById(R.id.radio_lang);
        ((RadioButton)radioGroup.getChildAt(0)).setVisibility(View.VISIBLE);
        ((RadioButton)radioGroup.getChildAt(1)).setVisibility(View.VISIBLE);
        ((RadioButton)radioGroup.getChildAt(2)).setVisibility(View.VISIBLE);

        // A missing setting reads as 0, so the first button is checked by default. Only the
        // checked button gets the highlight background, and a saved value outside 0 to 2 checks
        // nothing.
        if(Settings.openSettingInt(this,"alg_preprocessing",0) == 0){
            ((RadioButton)radioGroup.getChildAt(0)).setChecked(true);
            ((RadioButton)radioGroup.getChildAt(0)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
        }
        if(Settings.openSettingInt(this,"alg_preprocessing",0) == 1){
            ((RadioButton)radioGroup.getChildAt(1)).setChecked(true);
            ((RadioButton)radioGroup.getChildAt(1)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
        }
        if(Settings.openSettingInt(this,"alg_preprocessing",0) == 2){
            ((RadioButton)radioGroup.getChildAt(2)).setChecked(true);
            ((RadioButton)radioGroup.getChildAt(2)).setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
        }

        // Example: checking the second button (deut_lang) saves 1 at cnt 1. The loop clears the
        // background of the other two buttons.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            int cnt = -1;
            for (RadioButton radioButton: radioButtons) {
                cnt++;
                if(radioButton.getId() == i){
                    Settings.saveSetting(this,"alg_preprocessing",cnt);
                }else {
                    radioButton.setBackground(null);
                }
            }
        });
        if(IsRTL()){
            img3.setRotation(0);
        }


        List<RadioButton> radioButtonsAcc = new ArrayList<>();
        radioButtonsAcc.add(findViewById(R.id.acc_0));
        radioButtonsAcc.add(findViewById(R.id.acc_1));
        radioButtonsAcc.add(findViewById(R.id.acc_2));
        RadioGroup radioGroupAcc = findViewById(R.id.radio_acc);

        // Opening the screen also rewrites "acc_str" from the saved index, so for indices 0 to 2
        // the pattern always matches "acc_int" afterwards.
        if(Settings.openSettingInt(this,"acc_int",0) == 0){
            ((RadioButton)radioGroupAcc.getChildAt(0)).setChecked(true);
            Settings.saveSTR(this,"acc_str","#");
            Settings.saveSetting(this,"acc_int",0);
        }
        if(Settings.openSettingInt(this,"acc_int",0) == 1){
            ((RadioButton)radioGroupAcc.getChildAt(1)).setChecked(true);
            Settings.saveSTR(this,"acc_str","#.#");
            Settings.saveSetting(this,"acc_int",1);
        }
        if(Settings.openSettingInt(this,"acc_int",0) == 2){
            ((RadioButton)radioGroupAcc.getChildAt(2)).setChecked(true);
            Settings.saveSTR(this,"acc_str","#.##");
            Settings.saveSetting(this,"acc_int",2);
        }
        // Example: checking acc_2 gives cnt 2, which stores "#.##" and sets "acc_int" to 2. The
        // other two buttons lose their background.
        radioGroupAcc.setOnCheckedChangeListener((radioGroup1, i) -> {
            int cnt = -1;
            for (RadioButton radioButton: radioButtonsAcc) {
                cnt++;
                if(radioButton.getId() == i){
                    Settings.saveSetting(this,"acc_int",cnt);
                    switch (cnt){
                        case 0:
                            Settings.saveSTR(this,"acc_str","#");
                            Settings.saveSetting(this,"acc_int",0);
                            break;
                        case 1:
                            Settings.saveSTR(this,"acc_str","#.#");
                            Settings.saveSetting(this,"acc_int",1);
                            break;
                        case 2:
                            Settings.saveSTR(this,"acc_str","#.##");
                            Settings.saveSetting(this,"acc_int",2);
                            break;
                    }
                }else {
                    radioButton.setBackground(null);

                }
            }
        });

    }

    /**
     * Bound by a literal resource id rather than an R field. Like system back, it opens
     * TypeAnaliseActivity.
     */
    @OnClick(2131296448)
    public void backlin(){
        startActivity(new Intent(SettingsActivity.this, TypeAnaliseActivity.class));
    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(SettingsActivity.this, TypeAnaliseActivity.class));
    }
}
