/*
 * Shows one order taken from the Singleton: its status badge, full order date, quantity, amounts
 * and the shipping address and recipient. Amounts are in hundredths and are divided by 100 for
 * display, with the total formed as shipping plus value. Tapping the copy icon puts the order
 * header text on the clipboard. Both the header back button and system back open
 * HistoryPayActivity and close this screen.
 */
package com.alvatra.toothcolor.activity.his_pay;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.his_pay.classs.Content;
import com.alvatra.toothcolor.util.Settings;
import com.vdx.designertoast.DesignerToast;

public class DetailHistoryActivity extends BaseActivity {
    @BindView(R.id.copytext)
    ImageView copytext;
    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.zipp)
    TextView zipp;
    @BindView(R.id.address1)
    TextView address1;
    @BindView(R.id.address2)
    TextView address2;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.fullname)
    TextView fullname;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.am_total)
    TextView am_total;
    @BindView(R.id.phn)
    TextView phn;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.counts)
    TextView counts;
    @BindView(R.id.summ)
    TextView summ;
    @BindView(R.id.brandName)
    TextView brandName;
    @BindView(R.id.ship_cost)
    TextView ship_cost;
    @BindView(R.id.textView21)
    TextView textView21;
    /**
     * Read once in onCreate; InitView assumes it and its shipping data are non-null.
     */
    Content content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_history);
        ButterKnife.bind(this);
        textView21.setText(Settings.openSettingStr(DetailHistoryActivity.this,"incl_pieces"));
        // Must come before InitView, which fills every view from this object.
        content = Singleton.getInstance().getContent();
        InitView();
    }
    public void InitView(){
        // Only five statuses get a label and colour here, so others such as SENT or CM_PACKED keep
        // the layout's default badge.
        switch (content.getStatus()) {
            case "UNPAID":
                phn.setText(getString(R.string.unpaid));
                phn.setBackgroundColor(Color.parseColor("#E31C1C"));
                break;
            case "IN_PROCESSING":
                phn.setText(getString(R.string.in_processing));
                phn.setBackgroundColor(Color.parseColor("#2F80ED"));
                break;
            case "NEW":
                phn.setText(getString(R.string.new_));
                phn.setBackgroundColor(Color.parseColor("#3A9C51"));
                break;
            case "CANCELED":
                phn.setText(getString(R.string.сanceled));
                phn.setBackgroundColor(Color.parseColor("#343434"));
                break;
            case "COMPLETED":
                phn.setText(getString(R.string.completed));
                phn.setBackgroundColor(Color.parseColor("#F1DDBE"));
                break;
        }
        // Shows the whole timestamp with T replaced by a space, while the list keeps only the
        // date.
        date.setText(content.getOrderDate().replace("T"," "));
        counts.setText(content.getQuantity()+" pcs");
        // The value is in hundredths, and the currency string follows with no space.
        summ.setText(content.getValue()/100 + getString(R.string.curency));
        // This header text is what the copy icon puts on the clipboard.
        brandName.setText(getString(R.string.order)+" №"+content.getId());
        order.setText(content.getValue()/100 + getString(R.string.curency));
        country.setText(content.getShippingDto().getShippingCountryName());
        city.setText(content.getShippingDto().getShippingAddressCity());
        state.setText(content.getShippingDto().getShippingAddressState());
        zipp.setText(content.getShippingDto().getShippingAddressZipCode());
        address1.setText(content.getShippingDto().getShippingAddressLine1());
        address2.setText(content.getShippingDto().getShippingAddressLine2());
        phone.setText(content.getShippingDto().getRecipientPhone());
        fullname.setText(content.getShippingDto().getRecipientFullName());
        ship_cost.setText(content.getShippingDto().getShippingCost()/100 + getString(R.string.curency));
        // Shipping and value are added in hundredths and then divided once as a double, so
        // shipping 500 and value 1500 give 2000, shown as 20.0.
        double sum = content.getShippingDto().getShippingCost() + content.getValue();
        am_total.setText(sum/100+getString(R.string.curency));
    }
    @OnClick(R.id.copytext)
    public void copytext() {
        // A blank header shows a warning and copies nothing.
        if (brandName.getText().toString().trim().equals("")) {
            DesignerToast.Warning(this, "Copied is empty", Gravity.BOTTOM, 0);
        } else {
            copytext.setVisibility(View.VISIBLE);
            // The icon switches to a success drawable and keeps it for the rest of this screen's
            // life.
            copytext.setBackgroundResource(R.drawable.ic_copy_success);
            // Below HONEYCOMB the older text clipboard API is used. Newer versions get a
            // plain-text clip labelled with the copy_text string.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager)   getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(brandName.getText().toString());
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.copy_text), brandName.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
        }
    }

    @OnClick(R.id.backlin)
    public void backlin(){
        // The header back button and system back both end in onBackPressed.
        onBackPressed();
    }

    /**
     * This does not call super. Back opens the history screen, clearing screens above an existing
     * one, and closes this screen.
     */
    @Override
    public void onBackPressed() {
        // With a standard launch mode, CLEAR_TOP alone also recreates an existing history screen,
        // so its onCreate runs again and fetches the list anew.
        startActivity(new Intent(DetailHistoryActivity.this,HistoryPayActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
