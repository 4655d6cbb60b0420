/*
 * Home screen for choosing between two analysis modes, wh_anls and pr_anls, both of which end at
 * OrLongTypeAnlsActivity, with a license pay link and a navigation drawer. onCreate loads the user
 * info once and greys out and disables both mode rows unless a license exists and its status is
 * "ACTIVE". A mode click stores the choice in the shared Singleton WhatIDO object and requires a
 * dental notation. It may then stop on a dialog: a notice when no in-use active pattern has a
 * whitening zone, a calibration prompt, or an activation prompt when no pattern is active. The
 * dialog callbacks at the end resume the flow from there.
 */
package com.alvatra.toothcolor.activity.typeanalise;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.choose_pattern.ChsPatternActivity;
import com.alvatra.toothcolor.activity.choose_pattern.DialogFirstCalibrate;
import com.alvatra.toothcolor.activity.license.LicensePayActivity;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.db.bd_class.WhatIBuySetter;
import com.alvatra.toothcolor.db.bd_class.Zone;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.dialog.DialogActivatePattern;
import com.alvatra.toothcolor.dialog.DialogNoWHSH;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.util.Settings;

import java.util.List;

public class TypeAnaliseActivity extends BaseActivity implements DialogFirstCalibrate.LogOut, DialogActivatePattern.Listener, DialogNoWHSH.LogOut {

    @BindView(R.id.img1)
    ImageView img1;
    /**
     * Filled from the view with id img22, not img2.
     */
    @BindView(R.id.img22)
    ImageView img2;
    @BindView(R.id.wh_anls)
    LinearLayout wh_anls;
    @BindView(R.id.pr_anls)
    LinearLayout pr_anls;
    /**
     * Read only in onCreate, so the click handlers check dental notation and license against this
     * snapshot and do not see changes made on other screens until onCreate runs again.
     */
    MyCurrentInfos myInfos;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.textView19)
    TextView textView19;
    /**
     * Set when the calibration check first runs in goWH or pr_anls, so that check happens at most
     * once per instance. Only cancelling the calibration dialog clears it, which lets the next
     * click check again.
     */
    boolean used = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_analise);
        ButterKnife.bind(this);
        // Clears the shared WhatIDO object before the mode handlers below write their flags into
        // it.
        Singleton.getInstance().clearWhatIDO();
        myInfos = getMyiNfo();
        initNavigation();
        // With no license, both rows are disabled and drawn at half opacity, while the pay text
        // stays visible.
        if (myInfos.getCurrentLicense() == null) {
            wh_anls.setEnabled(false);
            wh_anls.setClickable(false);
            pr_anls.setEnabled(false);
            pr_anls.setClickable(false);
            wh_anls.setAlpha(0.5f);
            pr_anls.setAlpha(0.5f);
        } else if (myInfos.getCurrentLicense() != null) {
            // Any status other than ACTIVE, such as BLOCKED or EXPIRED, disables the rows just as
            // a missing license does. A null status would throw here.
            if (!myInfos.getCurrentLicense().getStatus().equals("ACTIVE")) {

                wh_anls.setEnabled(false);
                wh_anls.setClickable(false);
                pr_anls.setEnabled(false);
                pr_anls.setClickable(false);
                wh_anls.setAlpha(0.5f);
                pr_anls.setAlpha(0.5f);
            } else {
                // Only an active license hides the pay prompt and its label.
                textView19.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
            }
        } else {
            textView19.setVisibility(View.GONE);
            pay.setVisibility(View.GONE);
        }
        // Account types other than CLINIC and PERSONAL never see the pay prompt, whatever the
        // license state. A null type would throw here.
        if (!myInfos.getType().equals("CLINIC") && !myInfos.getType().equals("PERSONAL")) {

            textView19.setVisibility(View.GONE);
            pay.setVisibility(View.GONE);
        }
        setStyle();
    }


    /**
     * In right-to-left layouts, rotates both images by 180 degrees to match the mirrored layout.
     */
    public void setStyle() {
        if (IsRTL()) {
            img2.setRotation(180f);
            img1.setRotation(180f);

        }

    }

    /**
     * Fills the shared purchase state through WhatIBuySetter, then opens LicensePayActivity. For a
     * BLOCKED or EXPIRED license it sets repeatLic and clears repeatFromListLic. repeatFromMain is
     * set on every call.
     */
    @OnClick(R.id.pay)
    public void pay() {

        Intent intic = new Intent(this, LicensePayActivity.class);
        WhatIBuySetter.set(myInfos, true, true, 0, 1);
        if (myInfos.getCurrentLicense() != null) {
            if (myInfos.getCurrentLicense().getStatus().equals("BLOCKED") || myInfos.getCurrentLicense().getStatus().equals("EXPIRED")) {
                Singleton.getInstance().getWhatIBUY().setRepeatFromListLic(false);
                Singleton.getInstance().getWhatIBUY().setRepeatLic(true);
            }
        }
        Singleton.getInstance().getWhatIBUY().setRepeatFromMain(true);

        startActivity(intic);

    }

    /**
     * whAnalise and chooseType are set true before the dental-notation check, so they stay set
     * even when the error dialog stops the flow.
     */
    @OnClick(R.id.wh_anls)
    public void wh_anls() {
        Singleton.getInstance().getWhatIDO().setWhAnalise(true);
        Singleton.getInstance().getWhatIDO().setChooseType(true);
        if (myInfos.getDentalNotation() == null) {
            new Dialog_Error(this, "Need choose Dental notation").show();
        } else {
            // is ends true when at least one active pattern marked in use has a whitening zone.
            // For example, in-use patterns A with no whitening zone and B with one give true. The
            // loop keeps scanning after a match.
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
            // isWhAnalise was set true just above, so this test reduces to "no whitening zone
            // found".
            if (!is && Singleton.getInstance().getWhatIDO().isWhAnalise()) {
                // When the saved flag is_dialog_nowhsh is set, the notice is skipped and the flow
                // goes straight on.
                if (!Settings.openSettingBoolean(this, "is_dialog_nowhsh")) {
                    DialogNoWHSH dialogNoWHSH = new DialogNoWHSH(this, this, false);
                    // Cancelling the notice still continues to goWH, so dismissing it does not end
                    // the flow.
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
     * Continues either mode toward the analysis screen. When is_dialog_clbrt is unset and this
     * instance has not yet run the check, it scans every pattern, active or not. If no calibration
     * dialog results, or the check is skipped, it shows the activation dialog when no pattern is
     * active and otherwise opens OrLongTypeAnlsActivity.
     */
    public void goWH() {
        if (!Settings.openSettingBoolean(this, "is_dialog_clbrt") && !used) {
            used = true;
            // Offer calibration for the first used pattern that still has an uncalibrated zone
            Pattern pattern;
            List<Pattern> patternList = AppDB.getInstance().getDatabase().getDbpattern().getAll();
            boolean is = false;
            // Patterns are visited in getAll order. With A in use and fully calibrated, B in use
            // with one uncalibrated zone, and C after them, the dialog names B and C is never
            // examined.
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
                                        // Cancelling the calibration dialog re-arms the check for
                                        // the next click.
                                        used = false;
                                    }
                                });
                                dialogFirstCalibrate.show();
                                is = true;
                            }
                            // Stops at the first uncalibrated zone. The outer break below then
                            // ends the pattern loop once a dialog is showing.
                            break;
                        }
                    }
                    if (is) {
                        break;
                    }
                }
            }
            // Reached only when no dialog was shown. This step counts active patterns, whereas the
            // scan above looked at all patterns.
            if (!is) {

                if (AppDB.getInstance().getDatabase().getDbpattern().getAllActive().size() == 0) {
                    new DialogActivatePattern(this, this).show();
                } else {
                    startActivity(new Intent(this, OrLongTypeAnlsActivity.class));
                }
            }


        } else {
            // With the check disabled or already run, only the active-pattern count decides
            // between the activation dialog and the analysis screen.
            if (AppDB.getInstance().getDatabase().getDbpattern().getAllActive().size() == 0) {
                new DialogActivatePattern(this, this).show();
            } else {
                startActivity(new Intent(this, OrLongTypeAnlsActivity.class));
            }
        }
    }

    /**
     * Second mode: whAnalise is false, chooseType is true, and there is no whitening-zone check.
     * The calibration and activation steps below repeat goWH inline with the same target screen,
     * so a change to one copy must be made to the other.
     */
    @OnClick(R.id.pr_anls)
    public void pr_anls() {

        Singleton.getInstance().getWhatIDO().setWhAnalise(false);
        Singleton.getInstance().getWhatIDO().setChooseType(true);
        if (myInfos.getDentalNotation() == null) {
            new Dialog_Error(this, "Need choose Dental notation").show();
        } else {
            // Shares used with goWH, so across both modes the calibration check runs at most once
            // until its dialog is cancelled.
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
                        startActivity(new Intent(this, OrLongTypeAnlsActivity.class));
                    }
                }


            } else {
                if (AppDB.getInstance().getDatabase().getDbpattern().getAllActive().size() == 0) {
                    new DialogActivatePattern(this, this).show();
                } else {
                    startActivity(new Intent(this, OrLongTypeAnlsActivity.class));
                }
            }
        }

    }

    /**
     * Toggles the navigation drawer from the menu view. Before opening it, it hides the soft
     * keyboard tied to the drawer's window so the keyboard does not cover the drawer.
     */
    @OnClick(R.id.menu)
    public void backlin() {
        DrawerLayout drawer = findViewById(R.id.drawer);
        if (drawer.isOpen()) {
            drawer.close();
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(drawer.getWindowToken(), 0);
            drawer.open();
        }
    }

    /**
     * Back does not call super. Instead it starts a new TypeAnaliseActivity and then brings up the
     * home screen in a new task, so this screen is not finished.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(this, TypeAnaliseActivity.class));

        Intent in = new Intent(Intent.ACTION_MAIN);
        in.addCategory(Intent.CATEGORY_HOME);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);

    }

    /**
     * Opens ChsPatternActivity after storing 2 through setBaccek on the Singleton.
     */
    @Override
    public void go(Pattern pattern) {
        Intent into = new Intent(this, ChsPatternActivity.class);
        Singleton.getInstance().setBaccek(2);

        startActivity(into);
    }

    /**
     * Skips calibration and opens the analysis screen directly, without the active-pattern check
     * that goWH makes.
     */
    @Override
    public void cancelCalibrate(Pattern pattern) {
        startActivity(new Intent(this, OrLongTypeAnlsActivity.class));

    }

    /**
     * Opens the analysis screen, the same target as cancelCalibrate.
     */
    @Override
    public void cancelopset() {
        startActivity(new Intent(this, OrLongTypeAnlsActivity.class));

    }

    @Override
    public void okopset() {
        Intent into = new Intent(this, ChsPatternActivity.class);
        Singleton.getInstance().setBaccek(2);
        startActivity(into);
    }

    /**
     * Resumes the mode flow through goWH, including its calibration check if that has not yet run.
     */
    @Override
    public void go() {
        goWH();
    }

    /**
     * Opens the pattern chooser in the same way as go(Pattern) and okopset.
     */
    @Override
    public void goPattern() {
        Intent into = new Intent(this, ChsPatternActivity.class);
        Singleton.getInstance().setBaccek(2);
        startActivity(into);
    }
}
