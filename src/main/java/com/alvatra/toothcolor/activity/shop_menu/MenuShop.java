/*
 * Lets the user pick how many colormasters to buy, starting at one, and shows the quantity with
 * two price totals computed as count times Singleton's getPrice(). The minus and plus handlers
 * change the count and redraw all three views the same way onCreate does, so the totals always
 * match the count. The next handler refuses a zero count with an error dialog. Otherwise it
 * records the count and a from-menu flag on the Singleton's WhatIBUY object and opens
 * DeveloreAdressActivity. The back arrow and the system back button both open TypeAnaliseActivity,
 * and the license row opens HistoryPayActivity.
 */
package com.alvatra.toothcolor.activity.shop_menu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.his_pay.HistoryPayActivity;
import com.alvatra.toothcolor.activity.license.DeveloreAdressActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.db.bd_class.WhatIBuySetter;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.util.Settings;

public class MenuShop extends BaseActivity {

    @BindView(R.id.imgn)
    ImageView imgn;
    @BindView(R.id.imageView7)
    ImageView imageView7;
    @BindView(R.id.clr_summa)
    TextView clr_summa;
    @BindView(R.id.clr_mstrs_summ)
    TextView textView22;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.textView21)
    TextView textView21;
    /**
     * Quantity shared by every handler; it starts at 1 and clr_minus keeps it from going below 0.
     */
    int total_clr = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_shop);
        ButterKnife.bind(this);


        // Both totals use count times price, but total puts the currency string first and
        // textView22 puts it last: with a price of 5 and a count of 2, total reads the currency
        // then 10 and textView22 reads 10 then the currency.
        total.setText(getString(R.string.curency) + total_clr * Singleton.getInstance().getPrice());
        clr_summa.setText(total_clr + "");
        textView22.setText(total_clr * Singleton.getInstance().getPrice() + getString(R.string.curency));
        textView21.setText(Settings.openSettingStr(this, "incl_pieces"));
        // In right-to-left layouts the two images get fixed rotations of 180 and 0 degrees.
        if (IsRTL()) {
            imageView7.setRotation(180);
            imgn.setRotation(0);
        }

    }


    @OnClick(R.id.clr_minus)
    public void clr_minus() {

        // The guard stops at zero, so a press while the count is 0 changes nothing.
        if (total_clr > 0) {
            --total_clr;
            clr_summa.setText(total_clr + "");
            total.setText(getString(R.string.curency) + total_clr * Singleton.getInstance().getPrice());
            textView22.setText(total_clr * Singleton.getInstance().getPrice() + getString(R.string.curency));
        }
    }

    @OnClick(R.id.clr_plus)
    public void clr_plus() {
        ++total_clr;
        clr_summa.setText(total_clr + "");
        total.setText(getString(R.string.curency) + total_clr * Singleton.getInstance().getPrice());
        textView22.setText(total_clr * Singleton.getInstance().getPrice() + getString(R.string.curency));
    }


    @OnClick(R.id.add_lin_license)
    public void add_lin_license() {
        startActivity(new Intent(this, HistoryPayActivity.class));
    }


    @OnClick(R.id.next)
    public void next() {

        // A count brought down to zero by clr_minus is rejected here instead of being stored.
        if (total_clr == 0) {
            runOnUiThread(() -> {
                new Dialog_Error(this, "Total colormaster is empty", true).show();
            });
        } else {
            WhatIBuySetter.set(getMyiNfo(), false, true, 0, 1);
            // These values are written to the shared Singleton before DeveloreAdressActivity
            // starts, so they are in place when that screen opens.
            Singleton.getInstance().getWhatIBUY().setBuy_colormasters(total_clr);
            Singleton.getInstance().getWhatIBUY().setFromMenu(true);
            startActivity(new Intent(this, DeveloreAdressActivity.class));
        }

    }

    @OnClick(R.id.img_bk)
    public void img_bk() {
        startActivity(new Intent(this, TypeAnaliseActivity.class));
    }


    @Override
    public void onBackPressed() {
        // Opens TypeAnaliseActivity instead of calling super, the same as the img_bk handler.
        startActivity(new Intent(this, TypeAnaliseActivity.class));

    }
}
