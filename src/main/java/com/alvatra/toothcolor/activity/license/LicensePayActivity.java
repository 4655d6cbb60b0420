/*
 * Shows the order summary for buying or renewing licences and colour masters, lets the user change
 * both counts with plus and minus buttons, and keeps a running price in the total view. State
 * comes from the WhatIBUY object held by Singleton. Its flags (pay-all, buy-more, repeat) decide
 * which views show, the lower bounds of the counters and which total formula applies. onCreate
 * lays out the screen, then InitData loads the counts and the first total, and each counter click
 * recomputes the total with the same formulas. next writes the counts back into WhatIBUY and moves
 * on, while back navigation picks a screen from the same flags.
 */
package com.alvatra.toothcolor.activity.license;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.liclist.LicenseListActivity;
import com.alvatra.toothcolor.activity.liclist.classs.Licenses;
import com.alvatra.toothcolor.activity.profile.EmplLicActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.db.bd_class.WhatIBUY;
import com.alvatra.toothcolor.util.Settings;

public class LicensePayActivity extends BaseActivity {
    Licenses licenses;

    @BindView(R.id.add_suma)
    TextView add_suma;
    @BindView(R.id.add_lin_license)
    LinearLayout add_lin_license;

    @BindView(R.id.clr_summa)
    TextView clr_summa;

    @BindView(R.id.lin_all)
    ScrollView lin_all;

    @BindView(R.id.lic_list)
    RecyclerView lic_list;

    @BindView(R.id.next)
    Button next;

    @BindView(R.id.add_license_summa)
    TextView tex6tView17;

    @BindView(R.id.textVie6w16)
    TextView textVie6w16;

    @BindView(R.id.txttxtx)
    TextView txttxtx;


    @BindView(R.id.tex6tView17)
    TextView tex6t17;

    @BindView(R.id.backlin)
    LinearLayout backlin;

    @BindView(R.id.clr_mstrs_summ)
    TextView textView22;

    @BindView(R.id.total)
    TextView textView51;

    @BindView(R.id.textView20)
    TextView textView20;

    @BindView(R.id.textView21)
    TextView textView21;

    @BindView(R.id.wh_anls)
    LinearLayout wh_anls;

    @BindView(R.id.txtlicrenew)
    TextView txtlicrenew;

    /**
     * Price shown in the total view. It is recomputed in full after every counter change rather
     * than adjusted, so it follows the current counts and flags.
     */
    double totalsum = 0;

    /**
     * Counters for extra licences and colour masters. InitData replaces them from WhatIBUY, so the
     * initial 1 only matters for code run before it, such as the colour-master price set in
     * onCreate.
     */
    int addsum = 1;
    int colorsum = 1;
    /**
     * Lower bounds kept by the minus buttons. Colour masters start at 1 and extra licences at 0.
     * Repeat, buy-more and pay-all modes lower colour masters to 0, and buy-more and pay-all raise
     * extra licences to 1.
     */
    int min_colorsum = 1;

    int min_add = 0;
    WhatIBUY whatIBUY = new WhatIBUY();

    /**
     * Number of licences renewed in pay-all mode: the size of the licence list from Singleton plus
     * one. It stays 0 otherwise.
     */
    int count_renew_all = 0;

    @BindView(R.id.textView36)
    TextView textView36;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_pay);
        ButterKnife.bind(this);
        textView21.setText(Settings.openSettingStr(this, "incl_pieces"));
        // Replaces the field's default instance, so later reads and the writes in next go to the
        // object held by Singleton.
        whatIBUY = Singleton.getInstance().getWhatIBUY();
        // Stores the current time in milliseconds under "time_info_update". Nothing in this class
        // reads it back.
        Settings.saveINT(this, "time_info_update", System.currentTimeMillis());

         // Personal accounts do not see the extra-licence row or its heading.
         if (getMyiNfo().getType().equals("PERSONAL"))
        {
            textView20.setVisibility(View.GONE);
             add_lin_license.setVisibility(View.GONE);
        }
        // The first matching mode sets the layout. Repeat mode is checked separately afterwards
        // and can override views set here.
        if (whatIBUY.isIspayAllLicenses() == true) {
            lin_all.setVisibility(View.VISIBLE);
            textView36.setVisibility(View.VISIBLE);
            lic_list.setVisibility(View.GONE);
            textView20.setVisibility(View.GONE);
            add_lin_license.setVisibility(View.GONE);
            textView36.setVisibility(View.GONE);
            // The count must be set before GetAllLiCENSE, which prints it.
            count_renew_all = Singleton.getInstance().getLicenses().getData().getContent().size() + 1;
            GetAllLiCENSE();
       }
        else  if (whatIBUY.isBuyMore() ){
            wh_anls.setVisibility(View.GONE);
            textView36.setVisibility(View.GONE);
            textView20.setText( getString(R.string.renew2));
        }
        else
        {
            backlin.setVisibility(View.GONE);
        }
        if (whatIBUY.isIspayAllLicenses()) {
            // Interim total. InitData at the end of onCreate overwrites it with the same licence
            // cost plus colour masters.
            totalsum = Singleton.getInstance().getPriceLic() * count_renew_all;
            textView51.setText(getString(R.string.curency) + totalsum);
        }

        if (whatIBUY.isRepeatLic()) {
            lin_all.setVisibility(View.VISIBLE);
            textView36.setVisibility(View.VISIBLE);
            lic_list.setVisibility(View.GONE);
            textView20.setVisibility(View.GONE);
            add_lin_license.setVisibility(View.GONE);
            textView36.setVisibility(View.GONE);
            // GetAllLiCENSE prints count_renew_all, which is 0 here unless pay-all is also set.
            // The next lines replace the heading and, when a current licence exists, replace the
            // count with that licence's number.
            GetAllLiCENSE();
            txttxtx.setText(getString(R.string.license));

            if (getMyiNfo().getCurrentLicense() != null) {
                textVie6w16.setText(getMyiNfo().getCurrentLicense().getLicenseNumber());
            }

            txtlicrenew.setText(getString(R.string.renew2));
            txtlicrenew.setVisibility(View.VISIBLE);
            backlin.setVisibility(View.VISIBLE);
            textView51.setText(getString(R.string.curency) + totalsum);
            // Lets a renewal go through with no colour masters.
            min_colorsum = 0;


        }
        if (whatIBUY.isBuy_license()) {
            tex6t17.setText(Singleton.getInstance().getPriceLic() + getString(R.string.curency));
        }
        if (whatIBUY.isBut_color_master()) {
            // Runs before InitData, so colorsum is still 1 and this shows the single unit price.
            // InitData rewrites it in buy-more and pay-all modes.
            textView22.setText((Singleton.getInstance().getPrice() * colorsum) + getString(R.string.curency));
        }
        InitData();
    }


    /**
     * Fills the summary rows for a renewal of several licences: the heading, the renew label, the
     * count as "N pcs" and the unit licence price. It reads count_renew_all, so callers set that
     * first.
     */
    public void GetAllLiCENSE() {
        txttxtx.setText(getString(R.string.licenses));
        licenses = Singleton.getInstance().getLicenses();
        textView20.setText(getString(R.string.renew2));
        textVie6w16.setText(count_renew_all + " pcs");
        tex6t17.setText(Singleton.getInstance().getPriceLic() + getString(R.string.curency));


    }

    /**
     * Loads both counts from WhatIBUY and computes the first total. The default formula charges
     * one base licence plus extra licences and colour masters. Buy-more drops the base licence,
     * and pay-all ignores addsum and charges count_renew_all licences plus colour masters. Example
     * with licence price 10, colour-master price 5, addsum 2 and colorsum 1: default 20+5+10=35,
     * buy-more 25, and pay-all with count 3 gives 30+5=35.
     */
    public void InitData() {
        addsum = whatIBUY.getBuy_add_license();
        colorsum = whatIBUY.getBuy_colormasters();

        if (whatIBUY.isBuyMore()) {
            addsum = whatIBUY.getBuy_add_license();
            colorsum = whatIBUY.getBuy_colormasters();
            min_colorsum = 0;
            min_add = 1;
            add_suma.setText("" + Math.round(addsum));

        } else {
            add_suma.setText("" + whatIBUY.getBuy_add_license());
        }

        clr_summa.setText("" + whatIBUY.getBuy_colormasters());

        tex6tView17.setText((Singleton.getInstance().getPriceLic() * addsum) + getString(R.string.curency));
        totalsum = (Singleton.getInstance().getPriceLic() * addsum) + (Singleton.getInstance().getPrice() * colorsum) + Singleton.getInstance().getPriceLic();

        if (whatIBUY.isBuyMore()) {
            totalsum = totalsum - Singleton.getInstance().getPriceLic();
            textView22.setText((Singleton.getInstance().getPrice() * colorsum) + getString(R.string.curency));
        }

        if (whatIBUY.isIspayAllLicenses() == true) {
            min_colorsum = 0;
            textView22.setText("0" + getString(R.string.curency));
            min_add = 1;
            totalsum = (count_renew_all * Singleton.getInstance().getPriceLic()) + (Singleton.getInstance().getPrice() * colorsum);
        }

        if (whatIBUY.isRepeatLic()) {
            tex6t17.setText(Singleton.getInstance().getPriceLic() + getString(R.string.curency));
        }
        textView51.setText(getString(R.string.curency) + totalsum);
    }

    /**
     * Decrements extra licences only while above min_add, then recomputes the total with the
     * InitData formulas. In pay-all mode the total does not depend on addsum, so only the shown
     * count and line price change.
     */
    @OnClick(R.id.img_minus)
    public void img_minus() {
        if (addsum > min_add) {
            addsum--;
        }
        add_suma.setText("" + Math.round(addsum));
        tex6tView17.setText((Singleton.getInstance().getPriceLic() * addsum) + getString(R.string.curency));
        textView22.setText((Singleton.getInstance().getPrice() * colorsum) + getString(R.string.curency));
        totalsum = (Singleton.getInstance().getPriceLic() * addsum) + (Singleton.getInstance().getPrice() * colorsum) + Singleton.getInstance().getPriceLic();
        if (whatIBUY.isBuyMore()) {
            totalsum = totalsum - Singleton.getInstance().getPriceLic();
        }

        if (whatIBUY.isIspayAllLicenses() == true) {
            totalsum = (count_renew_all * Singleton.getInstance().getPriceLic()) + (Singleton.getInstance().getPrice() * colorsum);
        }

        textView51.setText(getString(R.string.curency) + totalsum);

    }

    @OnClick(R.id.img_plus)
    public void img_plus() {
        // No upper bound. Outside pay-all mode, each click adds one licence price to the total.
        addsum++;
        add_suma.setText("" + Math.round(addsum));
        tex6tView17.setText((Singleton.getInstance().getPriceLic() * addsum) + getString(R.string.curency));
        totalsum = (Singleton.getInstance().getPriceLic() * addsum) + (Singleton.getInstance().getPrice() * colorsum) + Singleton.getInstance().getPriceLic();
        if (whatIBUY.isBuyMore()) {
            totalsum = totalsum - Singleton.getInstance().getPriceLic();
        }
        if (whatIBUY.isIspayAllLicenses() == true) {
            totalsum = (count_renew_all * Singleton.getInstance().getPriceLic()) + (Singleton.getInstance().getPrice() * colorsum);
        }
        textView51.setText(getString(R.string.curency) + totalsum);
    }

    @OnClick(R.id.clr_minus)
    public void clr_minus() {

        // Bounded by min_colorsum. For example, with colorsum 1 and the default bound 1 the count
        // stays 1, while repeat, buy-more and pay-all let it reach 0.
        if (colorsum > min_colorsum) {
            colorsum--;
        }
        clr_summa.setText("" + colorsum);
        totalsum = (Singleton.getInstance().getPriceLic() * addsum) + (Singleton.getInstance().getPrice() * colorsum) + Singleton.getInstance().getPriceLic();
        textView22.setText((Singleton.getInstance().getPrice() * colorsum) + getString(R.string.curency));
        if (whatIBUY.isBuyMore()) {
            totalsum = totalsum - Singleton.getInstance().getPriceLic();
        }
        if (whatIBUY.isIspayAllLicenses() == true) {
            totalsum = (count_renew_all * Singleton.getInstance().getPriceLic()) + (Singleton.getInstance().getPrice() * colorsum);
        }
        textView51.setText(getString(R.string.curency) + totalsum);
    }

    @OnClick(R.id.clr_plus)
    public void clr_plus() {
        colorsum++;
        clr_summa.setText("" + colorsum);
        totalsum = (Singleton.getInstance().getPriceLic() * addsum) + (Singleton.getInstance().getPrice() * colorsum) + Singleton.getInstance().getPriceLic();
        textView22.setText((Singleton.getInstance().getPrice() * colorsum) + getString(R.string.curency));
        if (whatIBUY.isBuyMore()) {
            totalsum = totalsum - Singleton.getInstance().getPriceLic();
        }
        if (whatIBUY.isIspayAllLicenses() == true) {
            totalsum = (count_renew_all * Singleton.getInstance().getPriceLic()) + (Singleton.getInstance().getPrice() * colorsum);
        }
        textView51.setText(getString(R.string.curency) + totalsum);
    }

    /**
     * Saves the order into WhatIBUY: the licence part of the cost in pay-all mode, then both buy
     * flags and the two counts. Orders with at least one colour master go to
     * DeveloreAdressActivity, and orders with none go straight to CheckActivity.
     */
    @OnClick(R.id.next)
    public void next() {
        if (whatIBUY.isIspayAllLicenses() == true) {
            whatIBUY.setIspayAllLicensesTotal(Singleton.getInstance().getPriceLic() * count_renew_all);
        }

        whatIBUY.setBuy_license(true);
        whatIBUY.setBut_color_master(true);
        whatIBUY.setBuy_add_license(addsum);
        whatIBUY.setBuy_colormasters(colorsum);
        if (whatIBUY.getBuy_colormasters() > 0) {
            startActivity(new Intent(this, DeveloreAdressActivity.class));


        } else {
            startActivity(new Intent(this, CheckActivity.class));
        }


    }

    @OnClick(R.id.backlin)
    public void backlin() {
        onBackPressed();
    }

    /**
     * Does not call super, so this screen is not finished here. Back instead starts a screen
     * chosen from WhatIBUY flags, checked in this order: repeat (then its source: main, licence
     * list or the employee licence screen), one renewal, pay-all, buy-more, else
     * TypeAnaliseActivity.
     */
    @Override
    public void onBackPressed() {
        if (whatIBUY.isRepeatLic() == true) {
            if (whatIBUY.isRepeatFromMain() == true) {
                startActivity(new Intent(this, TypeAnaliseActivity.class));

            } else if (whatIBUY.isRepeatFromListLic() == true) {
                startActivity(new Intent(this, LicenseListActivity.class));

            } else {
                startActivity(new Intent(this, EmplLicActivity.class));
            }
        } else if (whatIBUY.isOneRenew() == true) {
            startActivity(new Intent(this, LicenseListActivity.class));
        } else if (whatIBUY.isIspayAllLicenses() == true) {
            startActivity(new Intent(this, LicenseListActivity.class));
        } else if (whatIBUY.isBuyMore()) {
            startActivity(new Intent(this, LicenseListActivity.class));
        } else {
            startActivity(new Intent(this, TypeAnaliseActivity.class));
        }

    }
}
