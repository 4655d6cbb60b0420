/*
 * Picks the activity to open from the account held by BaseActivity and from a settings flag, and
 * picks the activity to return to after calibration from the baccek counter in Singleton.
 * whoIsStart tests its conditions in a fixed order and the first match wins. Along the way it can
 * set WhatIBUY flags or reset baccek, and later screens read those values.
 */
package com.alvatra.toothcolor;

import android.content.Context;
import android.content.Intent;

import com.alvatra.toothcolor.activity.choose_pattern.ChsPatternActivity;
import com.alvatra.toothcolor.activity.den_not_use.Chs_ToothStl_Activity;
import com.alvatra.toothcolor.activity.license.LicensePayActivity;
import com.alvatra.toothcolor.activity.newanalise.NewAnaliseActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity2;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.util.Settings;

public class StackStartIntent {


    /**
     * Order: missing license, then pending license, then missing dental notation, then first
     * pattern not yet chosen, then type analysis. Both license branches apply only to CLINIC or
     * PERSONAL accounts. Example: a CLINIC license with status "PENDING" goes to
     * LicensePayActivity as a repeat purchase, while "EXPIRED" or "BLOCKED" falls through to the
     * notation check.
     */
    public static Intent whoIsStart(Context c){

        Intent intent;
        MyCurrentInfos instanse =  BaseActivity.getMyiNfo();
        if (instanse.getCurrentLicense() == null && (instanse.getType().equals("CLINIC")||instanse.getType().equals("PERSONAL"))) {
            intent = new Intent(c, LicensePayActivity.class);
        } else if ((instanse.getCurrentLicense() != null&& !instanse.getCurrentLicense().getStatus().equals("ACTIVE"))&&
                (instanse.getType().equals("CLINIC") || instanse.getType().equals("PERSONAL"))&& !instanse.getCurrentLicense().getStatus().equals("BLOCKED")&& !instanse.getCurrentLicense().getStatus().equals("EXPIRED")) {

            // Marks the payment as a repeat license purchase that was not started from the license
            // list, for the payment screen to read.
            Singleton.getInstance().getWhatIBUY().setRepeatFromListLic(false);
            Singleton.getInstance().getWhatIBUY().setRepeatLic(true);
            intent = new Intent(c, LicensePayActivity.class);

        } else if (instanse.getDentalNotation() == null) {
            intent = new Intent(c, Chs_ToothStl_Activity.class);
        } else if (!Settings.openSettingBoolean(c,"is_chose_first_pattern")) {
            // Resetting baccek to 0 makes BackFromCalibrate return to TypeAnaliseActivity after
            // this first pattern choice.
            Singleton.getInstance().setBaccek(0);
            intent = new Intent(c, ChsPatternActivity.class);
        } else {
            intent = new Intent(c, TypeAnaliseActivity.class);
        }
        return intent;
    }

    /**
     * Mapping: 1 opens NewAnaliseActivity, 3 opens TypeAnaliseActivity2, and 0, 2 or any other
     * value opens TypeAnaliseActivity.
     */
    public static Intent BackFromCalibrate(Context c){
        Intent intent;
        int ckck = Singleton.getInstance().getBaccek();
        switch (ckck){
            case 0: intent = new Intent(c, TypeAnaliseActivity.class); break;
            case 1: intent = new Intent(c,NewAnaliseActivity.class); break;
            case 2: intent = new Intent(c,TypeAnaliseActivity.class); break;
            case 3: intent = new Intent(c,TypeAnaliseActivity2.class); break;
            default:  intent = new Intent(c, TypeAnaliseActivity.class);
        }
        return  intent;
    }
}
