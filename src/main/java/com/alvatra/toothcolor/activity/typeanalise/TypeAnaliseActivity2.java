/*
 * Second entry point to the same two analysis modes, with no license gating, pay link or drawer,
 * leading to OrLongTypeAnlsActivity2 instead. Each mode click re-reads the user info, records the
 * mode in the shared Singleton WhatIDO object with chooseType false, and requires a dental
 * notation. It then runs the same sequence as TypeAnaliseActivity: an optional whitening notice, a
 * one-time calibration prompt and an active-pattern check. Both the back key and the backlin view
 * open PatientListResultActivity.
 */
package com.alvatra.toothcolor.activity.typeanalise;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.choose_pattern.ChsPatternActivity;
import com.alvatra.toothcolor.activity.choose_pattern.DialogFirstCalibrate;
import com.alvatra.toothcolor.activity.patien_list_res.PatientListResultActivity;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.db.bd_class.Zone;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.dialog.DialogActivatePattern;
import com.alvatra.toothcolor.dialog.DialogNoWHSH;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.util.Settings;

import java.util.List;

public class TypeAnaliseActivity2 extends BaseActivity implements DialogFirstCalibrate.LogOut, DialogActivatePattern.Listener, DialogNoWHSH.LogOut {

    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.wh_anls)
    LinearLayout wh_anls;
    @BindView(R.id.pr_anls)
    LinearLayout pr_anls;
    MyCurrentInfos myInfos;

    /**
     * Set when the calibration check first runs in goWH or pr_anls, and cleared only by cancelling
     * the calibration dialog, so otherwise the check runs at most once per instance.
     */
    boolean used = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_type_analise2);
        ButterKnife.bind(this);


        setStyle();
    }


    /**
     * In right-to-left layouts, img1 and img2 are rotated 180 degrees while img3 is explicitly set
     * to no rotation.
     */
    public void setStyle() {
        if (IsRTL()) {
            img2.setRotation(180f);
            img1.setRotation(180f);
            img3.setRotation(0);
        }

    }


    @OnClick(R.id.wh_anls)
    public void wh_anls() {
        // Re-reading the info on each click means a dental notation chosen elsewhere takes effect
        // without recreating this screen.
        myInfos = getMyiNfo();
        Singleton.getInstance().getWhatIDO().setWhAnalise(true);
        // chooseType is false here, whereas TypeAnaliseActivity sets it true for the same click.
        Singleton.getInstance().getWhatIDO().setChooseType(false);
        if (myInfos.getDentalNotation() == null) {
            new Dialog_Error(this, "Need choose Dental notation").show();
        } else {

            // true when any active in-use pattern has at least one whitening zone. The loop keeps
            // going after a match.
            boolean is = false;
            for (Pattern pattern : AppDB.getInstance().getDatabase().getDbpattern().getAllActive()) {
                if (pattern.isIs_use()) {
                    for (Zone zone : pattern.getZones()) {
                        if (zone.isWhitening()) {
                            is = true;
                        }
                    }

                }
            }
            if (!is && Singleton.getInstance().getWhatIDO().isWhAnalise()) {
                if (!Settings.openSettingBoolean(this, "is_dialog_nowhsh")) {
                    DialogNoWHSH dialogNoWHSH = new DialogNoWHSH(this, this, false);
                    // Cancelling the notice continues to goWH as well.
                    dialogNoWHSH.setOnCancelListener(dialog -> goWH());
                    dialogNoWHSH.show();
                } else {
                    goWH();
                }
            } else {
                goWH();
            }
        }

    }

    /**
     * Same steps as TypeAnaliseActivity.goWH, except that every exit to analysis opens
     * OrLongTypeAnlsActivity2.
     */
    public void goWH() {
        if (!Settings.openSettingBoolean(this, "is_dialog_clbrt") && !used) {
            used = true;
            // Offer calibration for the first used pattern that still has an uncalibrated zone
            Pattern pattern;
            List<Pattern> patternList = AppDB.getInstance().getDatabase().getDbpattern().getAll();
            boolean is = false;
            // The first in-use pattern in getAll order that has an uncalibrated zone gets the
            // dialog. The two breaks end both loops right after it is shown.
            for (int i = 0; i < patternList.size(); i++) {
                pattern = patternList.get(i);
                if (pattern.isIs_use()) {
                    for (Zone zone : pattern.getZones()) {
                        if (!zone.isCalibrate()) {
                            if (!is) {
                                DialogFirstCalibrate dialogFirstCalibrate = new DialogFirstCalibrate(this, this, pattern);
                                dialogFirstCalibrate.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Cancelling re-arms the calibration check for the next
                                        // click.
                                        used = false;
                                    }
                                });
                                dialogFirstCalibrate.show();
                                is = true;
                            }
                            break;
                        }
                    }
                    if (is) {
                        break;
                    }
                }
            }
            // When no dialog was shown, zero active patterns brings up the activation prompt;
            // otherwise the analysis screen opens.
            if (!is) {
                if (AppDB.getInstance().getDatabase().getDbpattern().getAllActive().size() == 0) {
                    new DialogActivatePattern(this, this).show();
                } else {
                    startActivity(new Intent(this, OrLongTypeAnlsActivity2.class));
                }
            }


        } else {
            if (AppDB.getInstance().getDatabase().getDbpattern().getAllActive().size() == 0) {
                new DialogActivatePattern(this, this).show();
            } else {
                startActivity(new Intent(this, OrLongTypeAnlsActivity2.class));
            }
        }
    }

    /**
     * This mode has no whitening scan. The calibration and activation steps below repeat goWH
     * inline, so an edit to one copy must also be made to the other.
     */
    @OnClick(R.id.pr_anls)
    public void pr_anls() {
        myInfos = getMyiNfo();
        Singleton.getInstance().getWhatIDO().setWhAnalise(false);
        Singleton.getInstance().getWhatIDO().setChooseType(false);
        if (myInfos.getDentalNotation() == null) {
            new Dialog_Error(this, "Need choose Dental notation").show();
        } else {
            if (!Settings.openSettingBoolean(this, "is_dialog_clbrt") && !used) {
                used = true;
                Pattern pattern;
                List<Pattern> patternList = AppDB.getInstance().getDatabase().getDbpattern().getAll();
                boolean is = false;
                for (int i = 0; i < patternList.size(); i++) {
                    pattern = patternList.get(i);
                    if (pattern.isIs_use()) {
                        for (Zone zone : pattern.getZones()) {
                            if (!zone.isCalibrate()) {
                                if (!is) {
                                    DialogFirstCalibrate dialogFirstCalibrate = new DialogFirstCalibrate(this, this, pattern);
                                    dialogFirstCalibrate.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            used = false;
                                        }
                                    });
                                    dialogFirstCalibrate.show();
                                    is = true;
                                }
                                break;
                            }
                        }
                        if (is) {
                            break;
                        }
                    }
                }
                if (!is) {

                    if (AppDB.getInstance().getDatabase().getDbpattern().getAllActive().size() == 0) {
                        new DialogActivatePattern(this, this).show();
                    } else {
                        startActivity(new Intent(this, OrLongTypeAnlsActivity2.class));
                    }
                }


            } else {
                if (AppDB.getInstance().getDatabase().getDbpattern().getAllActive().size() == 0) {
                    new DialogActivatePattern(this, this).show();
                } else {
                    startActivity(new Intent(this, OrLongTypeAnlsActivity2.class));
                }
            }
        }
    }

    @OnClick(R.id.backlin)
    public void backlin() {
        onBackPressed();
    }

    /**
     * Back does not call super. It opens the patient result list instead of finishing this screen.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(this, PatientListResultActivity.class));

    }

    @Override
    public void go(Pattern pattern) {
        Intent into = new Intent(this, ChsPatternActivity.class);
        Singleton.getInstance().setBaccek(2);

        startActivity(into);
    }

    /**
     * Skipping calibration goes straight to OrLongTypeAnlsActivity2, without the active-pattern
     * check.
     */
    @Override
    public void cancelCalibrate(Pattern pattern) {
        startActivity(new Intent(this, OrLongTypeAnlsActivity2.class));

    }

    @Override
    public void cancelopset() {

    }

    @Override
    public void okopset() {
        // Opens ChsPatternActivity after storing 2 through setBaccek, like go(Pattern) and
        // goPattern.
        Intent into = new Intent(this, ChsPatternActivity.class);
        Singleton.getInstance().setBaccek(2);
        startActivity(into);
    }

    @Override
    public void go() {
        // Resumes through goWH, with its calibration check if that has not yet run.
        goWH();
    }

    @Override
    public void goPattern() {
        Intent into = new Intent(this, ChsPatternActivity.class);
        Singleton.getInstance().setBaccek(2);
        startActivity(into);
    }
}
