/*
 * Shows the checkout summary for an order, computes its displayed totals, and posts the chosen
 * order to the server. onCreate loads the shared WhatIBUY and payment content from Singleton, then
 * calls UpdatePay. UpdatePay fills the address and price fields, picks a mode (one renewal, renew
 * all, buy more, or a plain or repeat purchase), hides the views that mode does not use, and calls
 * calc to write the totals. The plus and minus handlers change the counters, store them back into
 * whatIBUY and rerun calc. next() saves the counters to Singleton and calls one of six request
 * methods, each of which opens WebViewDialog with the url returned by the server.
 */
package com.alvatra.toothcolor.activity.license;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.his_pay.HistoryPayActivity;
import com.alvatra.toothcolor.activity.liclist.LicenseListActivity;
import com.alvatra.toothcolor.activity.liclist.classs.Content;
import com.alvatra.toothcolor.activity.liclist.classs.Licenses;
import com.alvatra.toothcolor.activity.webview.WebViewDialog;
import com.alvatra.toothcolor.db.bd_class.WhatIBUY;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.AsyncPost;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vdx.designertoast.DesignerToast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view field below is filled by ButterKnife.bind in onCreate, so none of them may be touched
 * before that call. IsRTL() comes from BaseActivity.
 */
public class CheckActivity extends BaseActivity {
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.txttxtx)
    TextView txttxtx;
    @BindView(R.id.ord1txt)
    TextView ord1txt;

    @BindView(R.id.am_total)
    TextView am_total;
    @BindView(R.id.textView21)
    TextView textView21;
    @BindView(R.id.wh_anls)
    LinearLayout wh_anls;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.green_text)
    FrameLayout green_text;
    @BindView(R.id.editframe)
    FrameLayout editframe;
    @BindView(R.id.lin_license)
    LinearLayout lin_license;
    @BindView(R.id.full_lic)
    LinearLayout full_lic;
    @BindView(R.id.textView57)
    TextView textView57;
    @BindView(R.id.easy)
    FrameLayout easy;
    @BindView(R.id.add_lin_license)
    LinearLayout add_lin_license;
    @BindView(R.id.add_suma)
    TextView add_suma;
    @BindView(R.id.add_license_summa)
    TextView add_license_summa;
    @BindView(R.id.clr_summa)
    TextView clr_summa;
    @BindView(R.id.clr_mstrs_summ)
    TextView clr_mstrs_summ;
    @BindView(R.id.ship_price)
    TextView ship_price;
    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.address1)
    TextView address1;
    @BindView(R.id.address2)
    TextView address2;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.fullname)
    TextView fullname;
    @BindView(R.id.zipp)
    TextView zipp;
    @BindView(R.id.textVie6w16)
    TextView textVie6w16;
    @BindView(R.id.tex6tView17)
    TextView tex6t17;
    @BindView(R.id.textView20)
    TextView textView20;

    @BindView(R.id.next)
    Button next;

    /**
     * The default instance is replaced in onCreate by Singleton.getInstance().getWhatIBUY(). The
     * counters below are written into whatever object this field holds, and next() and
     * onBackPressed hand that object back to Singleton.setWhatIBUY.
     */
    WhatIBUY whatIBUY = new WhatIBUY();

    /**
     * Number of additional licenses. UpdatePay loads it from whatIBUY. img_minus keeps it at or
     * above min_add; img_plus has no upper limit.
     */
    int count_add_lic = 0;

    /**
     * Number of items ordered, priced with Singleton.getPrice(). It starts at 1, and clr_minus
     * never takes it below min_colorsum.
     */
    int count_clms = 1;

    /**
     * Floor for count_clms. It is 1 by default and is lowered to 0 in the one-renew, buy-more and
     * repeat-license modes and by calc's pay-all block, so a renewal can be ordered with no items.
     */
    int min_colorsum = 1;
    /**
     * Floor for count_add_lic. It is 0 by default; buy-more mode and calc's pay-all block raise it
     * to 1.
     */
    int min_add = 0;
    boolean isRepeatPAY = false;
    /**
     * Multiplier for the renew-all license price. The pay-all branch of UpdatePay assigns it as
     * one plus the number of listed licenses.
     */
    int count_renew_all = 0;
    /**
     * Payment record from Singleton.getContent(). The repeat-pay branch reads its quantity, and
     * next() checks its id to choose between BuyRepeat and BuyColorMaster.
     */
    com.alvatra.toothcolor.activity.his_pay.classs.Content contentPay;
    /**
     * Assigned only in the one-renew branch of UpdatePay. next() passes its id to BuyOneRenew in
     * that same mode.
     */
    Content content;
    /**
     * Assigned only in the pay-all branch. The size of its content list sets count_renew_all.
     */
    Licenses licenses;
    @BindView(R.id.promolin)
    LinearLayout promolin;

    @BindView(R.id.promocode)
    EditText promocode;
/**
 * Holds the code the server accepted in promo(), and null otherwise. Every order body puts it as
 * promoCode. Putting null into an org.json object removes the key, so bodies carry no promoCode
 * until a code has been accepted.
 */
String promoText = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        ButterKnife.bind(this);
        // Saves the time this screen opened, in milliseconds, under the settings key
        // time_info_update.
        Settings.saveINT(this, "time_info_update", System.currentTimeMillis());

        // Both shared objects must be loaded before UpdatePay runs, because it reads them right
        // away.
        contentPay = Singleton.getInstance().getContent();
        whatIBUY = Singleton.getInstance().getWhatIBUY();
        textView21.setText(Settings.openSettingStr(this, "incl_pieces"));
        // Must follow ButterKnife.bind and the Singleton reads above, since UpdatePay writes to
        // bound views and reads whatIBUY and contentPay.
        UpdatePay();
    }

    /**
     * Redraws the whole screen from whatIBUY. onCreate calls it, and promo() calls it again so
     * every price switches between promo and list prices. The mode branches are exclusive and
     * tested in this order: isOneRenew, isIspayAllLicenses, isBuyMore, then the default. The
     * repeat-license, from-menu and promo-row checks at the end apply on top of whichever branch
     * ran.
     */
    public void UpdatePay() {
        isRepeatPAY = whatIBUY.isRepeatPAY();
        count_add_lic =whatIBUY.getBuy_add_license();
        add_suma.setText("" + whatIBUY.getBuy_add_license());
        // Additional-license sum is count times getPriceLic(). For example, 2 licenses at 50 give
        // "100".
        add_license_summa.setText("" + whatIBUY.getBuy_add_license() * Singleton.getInstance().getPriceLic());
        if (whatIBUY.getIsuse_promo()){
            // With a promo, the discounted sum is shown with "##.##", which keeps at most two
            // decimals and drops trailing zeros. Below it, on a new line, the list sum appears
            // struck through in red. For example, 2 licenses at a promo price of 39.5 show "79",
            // with "100" struck through.
            Spanned sp =  Html.fromHtml(new DecimalFormat("##.##").format(whatIBUY.getBuy_add_license() * whatIBUY.getPrice_promo())+getString(R.string.curency)+"<br> (<strike style=\"color:#FF0000\">"+whatIBUY.getBuy_add_license() * Singleton.getInstance().getPriceLic()+getString(R.string.curency)+"</strike>)", Html.FROM_HTML_MODE_LEGACY);
            add_license_summa.setText(sp);
        }
        clr_summa.setText("" + whatIBUY.getBuy_colormasters());
        clr_mstrs_summ.setText(whatIBUY.getBuy_colormasters() * Singleton.getInstance().getPrice() + getString(R.string.curency));

        // Shipping is kept in cents and divided as a double. For example, 1250 shows as 12.5.
        ship_price.setText(((double) whatIBUY.getPrice_sipping() / 100) + getString(R.string.curency));

        count_add_lic = whatIBUY.getBuy_add_license();
        count_clms = whatIBUY.getBuy_colormasters();


        country.setText(whatIBUY.getCountry());
        city.setText(whatIBUY.getCity());
        state.setText(whatIBUY.getState());
        zipp.setText(whatIBUY.getZip());

        address1.setText(whatIBUY.getAdress1());
        address2.setText(whatIBUY.getAdress2());
        phone.setText(whatIBUY.getPhone());
        fullname.setText(whatIBUY.getName_full());


        // The main license line shows the list price. With a promo, it shows the promo price
        // followed by the struck-through list price.
        if (whatIBUY.isBuy_license()) {
            tex6t17.setText(Singleton.getInstance().getPriceLic() + getString(R.string.curency));
            if (whatIBUY.getIsuse_promo()){
                Spanned sp =  Html.fromHtml( new DecimalFormat("##.##").format(whatIBUY.getPrice_promo())+getString(R.string.curency)+" (<strike style=\"color:#FF0000\">"+Singleton.getInstance().getPriceLic()+getString(R.string.curency)+"</strike>)", Html.FROM_HTML_MODE_LEGACY);
                tex6t17.setText(sp);
            }
        }

        // One-renew mode. The order line shows getIspayAllLicensesTotal() and ft adds shipping to
        // it. The calc() call at the end of this branch then rewrites order, am_total and next
        // from its own isOneRenew block, so those texts here are replaced.
        if (whatIBUY.isOneRenew()){
            content = Singleton.getInstance().getCntytst();
            Double ft = whatIBUY.getIspayAllLicensesTotal() + ((double) whatIBUY.getPrice_sipping() / 100);
            order.setText(whatIBUY.getIspayAllLicensesTotal()+getString(R.string.curency));
            if (whatIBUY.getIsuse_promo()){
                Spanned sp =  Html.fromHtml(new DecimalFormat("##.##").format(whatIBUY.getPrice_promo()*count_renew_all) +getString(R.string.curency)+" (<strike style=\"color:#FF0000\">"+whatIBUY.getIspayAllLicensesTotal()+getString(R.string.curency)+"</strike>)", Html.FROM_HTML_MODE_LEGACY);
                order.setText(sp);
                ft = whatIBUY.getPrice_promo()*count_renew_all + ((double) whatIBUY.getPrice_sipping() / 100);
            }
            am_total.setText(new DecimalFormat("##.##").format(ft)+getString(R.string.curency));
            next.setText(getString(R.string.pay)+" "+new DecimalFormat("##.##").format(whatIBUY.getIspayAllLicensesTotal())+getString(R.string.curency));
            wh_anls.setVisibility(View.GONE);
            add_lin_license.setVisibility(View.GONE);
            ord1txt.setVisibility(View.GONE);
            // With a floor of 0, the user can remove every item and pay only for the renewal.
            min_colorsum  = 0;
            editframe.setVisibility(View.GONE);
            green_text.setVisibility(View.GONE);
            textView20.setVisibility(View.GONE);
            calc();
        }else if (whatIBUY.isIspayAllLicenses()) {
            Double ft= whatIBUY.getIspayAllLicensesTotal() + ((double) whatIBUY.getPrice_sipping() / 100);
            order.setText(whatIBUY.getIspayAllLicensesTotal()+getString(R.string.curency));
            if (whatIBUY.getIsuse_promo()){
                Spanned sp =  Html.fromHtml(new DecimalFormat("##.##").format(whatIBUY.getPrice_promo()*count_renew_all) +getString(R.string.curency)+" (<strike style=\"color:#FF0000\">"+whatIBUY.getIspayAllLicensesTotal()+getString(R.string.curency)+"</strike>)", Html.FROM_HTML_MODE_LEGACY);
                order.setText(sp);
                ft = whatIBUY.getPrice_promo()*count_renew_all + ((double) whatIBUY.getPrice_sipping() / 100);
            }
            am_total.setText(new DecimalFormat("##.##").format(ft)+getString(R.string.curency));
            next.setText(getString(R.string.pay)+" "+new DecimalFormat("##.##").format(whatIBUY.getIspayAllLicensesTotal())+getString(R.string.curency));

            add_lin_license.setVisibility(View.GONE);

            easy.setVisibility(View.VISIBLE);
            editframe.setVisibility(View.GONE);
            green_text.setVisibility(View.GONE);
            textView20.setVisibility(View.GONE);
            add_lin_license.setVisibility(View.GONE);


            licenses = Singleton.getInstance().getLicenses();
            txttxtx.setText(R.string.licenses);
            licenses = Singleton.getInstance().getLicenses();

            textView20.setText(getString(R.string.renew2));
            // Requires Singleton's licenses, its data and its content list to be non-null. For
            // example, a list of 3 gives count_renew_all = 4.
            count_renew_all = 1+licenses.getData().getContent().size();
            textVie6w16.setText(count_renew_all+" pcs");
            // Here the currency string comes before the amount. For example, 4 licenses at 50 give
            // the currency followed by "200".
            tex6t17.setText(getString(R.string.curency)+count_renew_all*Singleton.getInstance().getPriceLic());
            if (whatIBUY.getIsuse_promo()){
                Spanned sp =  Html.fromHtml(getString(R.string.curency)+new DecimalFormat("##.##").format(count_renew_all*whatIBUY.getPrice_promo()) +" (<strike style=\"color:#FF0000\">"+getString(R.string.curency)+count_renew_all*Singleton.getInstance().getPriceLic()+getString(R.string.curency)+"</strike>)", Html.FROM_HTML_MODE_LEGACY);
                tex6t17.setText(sp);
            }
            calc();
        } else if (whatIBUY.isBuyMore()) {
            wh_anls.setVisibility(View.GONE);
            ord1txt.setVisibility(View.GONE);
            min_colorsum = 0;
            min_add = 1;
            calc();

        } else {
            // Plain purchase without a license. The heading changes to order1 and the license
            // section is hidden, which also hides the promo row at the end of this method.
            if (!whatIBUY.isBuy_license()) {
                textView57.setText(getString(R.string.order1));
                lin_license.setVisibility(View.GONE);
                green_text.setVisibility(View.GONE);
            }
            // equals is called on getType_user(), so the type must be non-null here. PERSONAL
            // users get no additional-license controls.
            if (whatIBUY.getType_user().equals("PERSONAL")) {
                textView20.setVisibility(View.GONE);
                add_lin_license.setVisibility(View.GONE);
            }
            // calc runs first so the repeat-pay block below can overwrite its totals with the
            // previous order's quantity.
            calc();
            // Requires contentPay to be set whenever isRepeatPAY is true. A stored quantity below
            // 1 is raised to 1.
            if (isRepeatPAY) {
                count_clms = contentPay.getQuantity();
                lin_license.setVisibility(View.GONE);
                full_lic.setVisibility(View.GONE);
                if (count_clms<1){
                    count_clms=1;
                }
                // For example, a price of 30 with 2 items and 1250 cents of shipping gives 60 +
                // 12.5 = 72.5. That total is used both for am_total and for the pay button.
                double ft = Singleton.getInstance().getPrice() * count_clms + (((double)whatIBUY.getPrice_sipping())/100);

                order.setText(Singleton.getInstance().getPrice() * count_clms+getString(R.string.curency));
                am_total.setText(new DecimalFormat("##.##").format(ft) + getString(R.string.curency));
                next.setText(getString(R.string.pay)+" "+new DecimalFormat("##.##").format(ft) + getString(R.string.curency));


            }
            if (IsRTL()) {
                img3.setRotation(0);
            }

        }
        // Applies after any branch. It swaps the heading to order2 and allows zero items.
        if (whatIBUY.isRepeatLic()) {
            textView57.setText(getString(R.string.order2));
            min_colorsum =  0;
        }
        if (whatIBUY.isFromMenu()){
            next.setVisibility(View.VISIBLE);
        }
        // Must come after every branch, since those branches decide whether lin_license is hidden.
        // The promo code can only be entered when the license section shows.
        if (lin_license.getVisibility()==View.GONE){
            promolin.setVisibility(View.GONE);
        }
    }

    /**
     * Writes order, am_total and the pay button from the counters and the Singleton prices. First,
     * exactly one of buy-more, buy-license or items-only runs. Then the one-renew and pay-all
     * blocks, when their flags are set, overwrite those three views. Each block swaps the list
     * license price for getPrice_promo() when the promo flag is set, strikes through the
     * undiscounted sum, and adds shipping only at the end.
     */
    public void calc() {
        // Puts the accepted code back in green whenever the screen is redrawn, for example after
        // UpdatePay reruns from promo().
        if (whatIBUY.getPromotext()!=null && whatIBUY.getIsuse_promo()) {
            runOnUiThread(() -> promocode.setTextColor(Color.GREEN));
            runOnUiThread(() -> promocode.setText(whatIBUY.getPromotext()));
        }
        if (whatIBUY.isBuyMore()) {
            // For example, 2 additional licenses at 50 plus 3 items at 30 give 190. With a promo
            // price of 40, the sum is 170, and 1250 cents of shipping then make it 182.5.
            double ft = (Singleton.getInstance().getPriceLic() * count_add_lic) + Singleton.getInstance().getPrice() * count_clms;
            order.setText(ft+getString(R.string.curency));
            if (whatIBUY.getIsuse_promo()){
                Spanned sp =  Html.fromHtml(new DecimalFormat("##.##").format((whatIBUY.getPrice_promo()*count_add_lic)+Singleton.getInstance().getPrice() * count_clms) +getString(R.string.curency)+" (<strike style=\"color:#FF0000\">"+ft+getString(R.string.curency)+"</strike>)", Html.FROM_HTML_MODE_LEGACY);
                order.setText(sp);
                ft =  (whatIBUY.getPrice_promo()*count_add_lic)+Singleton.getInstance().getPrice() * count_clms ;
            }
            ft = ft + (((double)whatIBUY.getPrice_sipping())/100);
            am_total.setText(new DecimalFormat("##.##").format(ft)+getString(R.string.curency));
            next.setText(getString(R.string.pay)+" "+new DecimalFormat("##.##").format(ft)+getString(R.string.curency));
        } else if (whatIBUY.isBuy_license()) {
            // One main license, plus the additional ones, plus the items. For example, 50 + 50×1 +
            // 30×1 gives 130.
            double ft = Singleton.getInstance().getPriceLic() +(Singleton.getInstance().getPriceLic() * count_add_lic) + Singleton.getInstance().getPrice() * count_clms;
            order.setText(ft+getString(R.string.curency));
            if (whatIBUY.getIsuse_promo()){
                // getPrice_promo() returns a boxed Double, so it must be non-null whenever the
                // promo flag is true. promo() sets the flag and the price together on each
                // response.
                Spanned sp =  Html.fromHtml(new DecimalFormat("##.##").format(whatIBUY.getPrice_promo().doubleValue()+(whatIBUY.getPrice_promo().doubleValue()*count_add_lic) + Singleton.getInstance().getPrice() * count_clms)+getString(R.string.curency)+" (<strike style=\"color:#FF0000\">"+ft+getString(R.string.curency)+"</strike>)", Html.FROM_HTML_MODE_LEGACY);
                order.setText(sp);
                ft =  whatIBUY.getPrice_promo()+(whatIBUY.getPrice_promo()*count_add_lic)+ Singleton.getInstance().getPrice() * count_clms ;
            }
            ft = ft + (((double)whatIBUY.getPrice_sipping())/100);
            am_total.setText(new DecimalFormat("##.##").format(ft)+getString(R.string.curency));
            next.setText(getString(R.string.pay)+" "+new DecimalFormat("##.##").format(ft)+getString(R.string.curency));

        } else {
            // Items only. For example, 2 × 30 = 60, and 1250 cents of shipping bring it to 72.5.
            double ft = Singleton.getInstance().getPrice() * count_clms;
            order.setText(ft+getString(R.string.curency));
            ft = ft + (((double)whatIBUY.getPrice_sipping())/100);
            am_total.setText(new DecimalFormat("##.##").format(ft)+getString(R.string.curency));
            next.setText(getString(R.string.pay)+" "+new DecimalFormat("##.##").format(ft)+getString(R.string.curency));
        }
        // Overwrites the chain above for a single renewal: one license plus the items. For
        // example, 50 + 30×1 = 80 before shipping.
        if (whatIBUY.isOneRenew()) {
            double ft = Singleton.getInstance().getPriceLic()  + Singleton.getInstance().getPrice() * count_clms;
            order.setText( Singleton.getInstance().getPriceLic() + Singleton.getInstance().getPrice() * count_clms+getString(R.string.curency));
            if (whatIBUY.getIsuse_promo()){
                Spanned sp =  Html.fromHtml(new DecimalFormat("##.##").format(whatIBUY.getPrice_promo().doubleValue()+(Singleton.getInstance().getPrice() * count_clms))+getString(R.string.curency)+" (<strike style=\"color:#FF0000\">"+ft+getString(R.string.curency)+"</strike>)", Html.FROM_HTML_MODE_LEGACY);
                order.setText(sp);
                ft =  whatIBUY.getPrice_promo()+( Singleton.getInstance().getPrice() * count_clms);
            }
            ft = ft + (((double)whatIBUY.getPrice_sipping())/100);
            am_total.setText(new DecimalFormat("##.##").format(ft)+getString(R.string.curency));
            next.setText(getString(R.string.pay)+" "+new DecimalFormat("##.##").format(ft)+getString(R.string.curency));
        }
        // Also resets both floors, so any later minus press in renew-all mode keeps at least one
        // additional license. For example, 4 licenses at 50 plus 0 items give 200 before shipping.
        if (whatIBUY.isIspayAllLicenses()) {
            min_colorsum =  0;
            min_add =  1;
            double ft =( Singleton.getInstance().getPriceLic() * count_renew_all) + Singleton.getInstance().getPrice() * count_clms;
            order.setText(ft+getString(R.string.curency));
            if (whatIBUY.getIsuse_promo()){
                Spanned sp = Html.fromHtml(new DecimalFormat("##.##").format((whatIBUY.getPrice_promo()*count_renew_all)+(Singleton.getInstance().getPrice() * count_clms))+getString(R.string.curency)+" (<strike style=\"color:#FF0000\">"+ft+getString(R.string.curency)+"</strike>)", Html.FROM_HTML_MODE_LEGACY);
                order.setText(sp);
                ft = (whatIBUY.getPrice_promo()*count_renew_all)+( Singleton.getInstance().getPrice() * count_clms);
            }
            ft = ft + (((double)whatIBUY.getPrice_sipping())/100);
            am_total.setText(new DecimalFormat("##.##").format(ft)+getString(R.string.curency));
            next.setText(getString(R.string.pay)+" "+new DecimalFormat("##.##").format(ft)+getString(R.string.curency));

        }
    }

    /**
     * Lowers the additional-license count down to min_add, never below it. Storing the count in
     * whatIBUY keeps it intact when promo() makes UpdatePay reload the counters.
     */
    @OnClick(R.id.img_minus)
    public void img_minus() {
        if (count_add_lic > min_add) {
            count_add_lic--;
        }
        add_suma.setText("" + Math.round(count_add_lic));
        add_license_summa.setText("" + Singleton.getInstance().getPriceLic() * count_add_lic+getString(R.string.curency));
        whatIBUY.setBuy_add_license(count_add_lic);
        if (whatIBUY.getIsuse_promo()){
            Spanned sp =  Html.fromHtml(new DecimalFormat("##.##").format(whatIBUY.getPrice_promo()*count_add_lic)+getString(R.string.curency)+"<br> (<strike style=\"color:#FF0000\">"+Singleton.getInstance().getPriceLic()* count_add_lic+getString(R.string.curency)+"</strike>)", Html.FROM_HTML_MODE_LEGACY);
            add_license_summa.setText(sp);
        }
        calc();
    }

    /**
     * Raises the additional-license count with no upper limit, then updates the sum line and the
     * totals the same way img_minus does.
     */
    @OnClick(R.id.img_plus)
    public void img_plus() {
        count_add_lic++;
        add_suma.setText("" + Math.round(count_add_lic));
        add_license_summa.setText("" + Singleton.getInstance().getPriceLic() * count_add_lic+getString(R.string.curency));
        whatIBUY.setBuy_add_license(count_add_lic);
        if (whatIBUY.getIsuse_promo()){
            Spanned sp =  Html.fromHtml(new DecimalFormat("##.##").format(whatIBUY.getPrice_promo()*count_add_lic)+getString(R.string.curency)+"<br> (<strike style=\"color:#FF0000\">"+Singleton.getInstance().getPriceLic()*count_add_lic+getString(R.string.curency)+"</strike>)", Html.FROM_HTML_MODE_LEGACY);
            add_license_summa.setText(sp);
        }
        calc();

    }

    /**
     * Lowers the item count down to min_colorsum and stores it in whatIBUY before calc redraws the
     * totals.
     */
    @OnClick(R.id.clr_minus)
    public void clr_minus() {
        if (count_clms > min_colorsum) {
            count_clms--;
        }
        whatIBUY.setBuy_colormasters(count_clms);

        clr_summa.setText("" + (count_clms));
        clr_mstrs_summ.setText(count_clms * Singleton.getInstance().getPrice() + getString(R.string.curency));
        calc();
    }

    /**
     * Raises the item count with no upper limit and redraws the totals.
     */
    @OnClick(R.id.clr_plus)
    public void clr_plus() {
        count_clms++;
        clr_summa.setText("" + (count_clms));
        whatIBUY.setBuy_colormasters(count_clms);
        clr_mstrs_summ.setText(count_clms * Singleton.getInstance().getPrice() + getString(R.string.curency));
        calc();

    }


    /**
     * Saves both counters to Singleton, then sends one order request. Mode checks run in this
     * order: one renewal, buy more, renew all, repeat pay, then a license or items-only purchase.
     * A repeat payment goes through BuyRepeat only when contentPay has an id; otherwise it goes
     * through BuyColorMaster.
     */
    @OnClick(R.id.next)
    public void next() {

        whatIBUY.setBuy_colormasters(count_clms);
        whatIBUY.setBuy_add_license(count_add_lic);
        Singleton.getInstance().setWhatIBUY(whatIBUY);
        if (whatIBUY.isOneRenew()){
            // content is assigned only by UpdatePay's one-renew branch, which runs under the same
            // isOneRenew flag.
            BuyOneRenew(content.getId());
        }else if (whatIBUY.isBuyMore()) {
            BuyColorMasterAndAddLic();
        } else if (whatIBUY.isIspayAllLicenses()) {
            BuyAllRenew();
        } else if (isRepeatPAY) {
            if (contentPay!=null) {
                if (contentPay.getId() != null) {
                    BuyRepeat();
                } else {
                    BuyColorMaster();
                }
            }else{
                BuyColorMaster();
            }
        }else{
            if (whatIBUY.isBuy_license()) {
                BuyLicense();
            } else {
                BuyColorMaster();
            }
        }
    }
    /**
     * Goes through onBackPressed so the counters are saved before leaving.
     */
    @OnClick(R.id.editframe)
    public void editframe(){
        onBackPressed();
    }
    /**
     * Saves the counters to Singleton, then opens the screen that fits the mode instead of calling
     * super. finish() is not called, so this activity stays on the back stack beneath the screen
     * it opens.
     */
    @Override
    public void onBackPressed() {
        whatIBUY.setBuy_colormasters(count_clms);
        whatIBUY.setBuy_add_license(count_add_lic);
        Singleton.getInstance().setWhatIBUY(whatIBUY);

        if (whatIBUY.isOneRenew()){
            startActivity(new Intent(this, LicenseListActivity.class));
        }else if (whatIBUY.isIspayAllLicenses()){
            startActivity(new Intent(this, LicenseListActivity.class));
        }else if (whatIBUY.isBuyMore()){
            startActivity(new Intent(this, LicensePayActivity.class));
        }else if(isRepeatPAY){
            startActivity(new Intent(this, HistoryPayActivity.class));
        }else{
            startActivity(new Intent(this, DeveloreAdressActivity.class));
        }
    }



    /**
     * Same path as the hardware back button, so the counters are saved.
     */
    @OnClick(R.id.backlin)
    public void backlin() {
        onBackPressed();

    }
    /**
     * Sends the typed code to order/check-promo-code. Any response runs UpdatePay, so every price
     * redraws with or without the discount. A transport failure only shows an error dialog and
     * leaves the promo state as it was.
     */
    @OnClick(R.id.promo)
    public void promo() {
        final String requestUrl = String.format(String.format("%s/order/check-promo-code", getString(R.string.query_main)));

        final JSONObject req = new JSONObject();
        try {
            req.put("promoCode", promocode.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final AsyncPost post = new AsyncPost(requestUrl, this);
        post.addBodyString(req.toString());
        post.NoTpken(false);
        post.setView(R.id.next);
        post.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(final String succes, int code) {

                try {
                    if (code == 200) {

                            // A null data object or a null discountLicensePrice throws inside this
                            // try. Control then goes to the catch, which shows the error dialog;
                            // UpdatePay still runs afterwards.
                            PromoPrice promoPrice = new Gson().fromJson(succes, PromoPrice.class);
// The code is read from the field when the response arrives, not when the request was sent.
promoText=promocode.getText().toString();
                            runOnUiThread(() -> DesignerToast.Success(CheckActivity.this,
                                    "Promo apply succesful", Gravity.BOTTOM, Toast.LENGTH_LONG));
                            runOnUiThread(() -> promocode.setTextColor(Color.GREEN));
                        whatIBUY.setIsuse_promo(true);
                        whatIBUY.setPromotext(promocode.getText().toString());
                        // server sends the discounted price in cents
                        whatIBUY.setPrice_promo(promoPrice.data.discountLicensePrice/100.0);

                    }else{
                        // Any status other than 200 clears the promo. The price is reset to 0.0,
                        // not null, so the boxed reads in calc stay valid.
                        promoText = null;
                        runOnUiThread(() -> DesignerToast.Error(CheckActivity.this,
                                "Promo code not correct", Gravity.BOTTOM, Toast.LENGTH_LONG));
                        runOnUiThread(() -> promocode.setTextColor(Color.RED));
                        whatIBUY.setIsuse_promo(false);
                        whatIBUY.setPromotext(null);
                        whatIBUY.setPrice_promo(0.0);

                    }


                } catch (Exception e) {
                    runOnUiThread(() -> new Dialog_Error(CheckActivity.this, "Failed paymant system").show());
                }
                // Runs after both outcomes and after the catch.
                runOnUiThread(() -> UpdatePay());

            }

            @Override
            public void onFailure(final String error) {
                runOnUiThread(() -> new Dialog_Error(CheckActivity.this, "Error:" + error).show());

            }

        });

    }
    /**
     * Posts a renewal for one license to /order, with toCurrent false and the shipping fields
     * nested in paymentInfoForm. The status code is not checked: any body that parses into an
     * Answer opens WebViewDialog with its data as the url, and a parse error shows the error
     * dialog.
     */
    public void BuyOneRenew(int licenseId) {

        String requestUrl;
        requestUrl = String.format(String.format("%s/order", getString(R.string.query_main)));


        final JSONObject req = new JSONObject();
        try {


            // The zone is set to GMT so that the literal 'Z' in the pattern matches the time it
            // prints.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            req.put("dateTime", dateFormat.format(new Date()));
            req.put("colormasterQuantity", whatIBUY.getBuy_colormasters());

            req.put("licenseId", licenseId);

            req.put("toCurrent", false);

            JSONObject prop = new JSONObject();


            prop.put("shippingAddressCity", whatIBUY.getCity());
            prop.put("shippingAddressLine1", whatIBUY.getAdress1());
            prop.put("shippingAddressLine2", whatIBUY.getAdress2());
            prop.put("shippingAddressState", whatIBUY.getState());
            prop.put("shippingAddressZipCode", whatIBUY.getZip());
            prop.put("promoCode", promoText);
            prop.put("shippingCountryCode", whatIBUY.getCountry_code());
            prop.put("recipientFullName", whatIBUY.getName_full());
            prop.put("phone", whatIBUY.getPhone());
            prop.put("shippingCountryName", whatIBUY.getCountry());
            req.put("paymentInfoForm", prop);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final AsyncPost post = new AsyncPost(requestUrl, this);
        post.addBodyString(req.toString());
        post.NoTpken(false);
        post.setView(R.id.next);
        post.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(final String succes, int code) {

                try {

                    Answer answer = new Gson().fromJson(succes, Answer.class);
                    startActivity(new Intent(CheckActivity.this, WebViewDialog.class)
                            .putExtra("url", answer.getData())
                            .putExtra("succes_text", "License created & set on application"));

                } catch (Exception e) {
                    runOnUiThread(() -> new Dialog_Error(CheckActivity.this, "Failed paymant system").show());
                }

            }

            @Override
            public void onFailure(final String error) {
                runOnUiThread(() -> new Dialog_Error(CheckActivity.this, "Error:" + error).show());

            }

        });
    }
    /**
     * Posts to order/renew-all-licenses with the item count and shipping form, but without a
     * license id or toCurrent. On success it opens WebViewDialog with no success text.
     */
    public void BuyAllRenew() {

        String requestUrl;
        requestUrl = String.format(String.format("%s/order/renew-all-licenses", getString(R.string.query_main)));


        final JSONObject req = new JSONObject();
        try {


            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            req.put("dateTime", dateFormat.format(new Date()));
            req.put("colormasterQuantity", whatIBUY.getBuy_colormasters());


            JSONObject prop = new JSONObject();


            prop.put("shippingAddressCity", whatIBUY.getCity());
            prop.put("shippingAddressLine1", whatIBUY.getAdress1());
            prop.put("shippingAddressLine2", whatIBUY.getAdress2());
            prop.put("shippingAddressState", whatIBUY.getState());
            prop.put("shippingAddressZipCode", whatIBUY.getZip());

            prop.put("recipientFullName", whatIBUY.getName_full());
            prop.put("phone", whatIBUY.getPhone());
            prop.put("promoCode", promoText);
            prop.put("shippingCountryName", whatIBUY.getCountry());
            prop.put("shippingCountryCode", whatIBUY.getCountry_code());

            req.put("paymentInfoForm", prop);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final AsyncPost post = new AsyncPost(requestUrl, this);
        post.addBodyString(req.toString());
        post.NoTpken(false);
        post.setView(R.id.next);
        post.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(final String succes, int code) {



                try {
                    Answer answer = new Gson().fromJson(succes, Answer.class);
                    startActivity(new Intent(CheckActivity.this, WebViewDialog.class)
                            .putExtra("url", answer.getData()));
                } catch (Exception e) {
                    runOnUiThread(() -> new Dialog_Error(CheckActivity.this, "Failed paymant system").show());
                }


            }

            @Override
            public void onFailure(final String error) {
                runOnUiThread(() -> new Dialog_Error(CheckActivity.this, "Error:" + error).show());

            }

        });
    }
    /**
     * Buy-more order to /order. It carries both the additional-license count and the item count,
     * with toCurrent false.
     */
    public void BuyColorMasterAndAddLic() {

        String requestUrl;


        requestUrl = String.format(String.format("%s/order", getString(R.string.query_main)));

        final JSONObject req = new JSONObject();
        try {


            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            req.put("dateTime", dateFormat.format(new Date()));
            req.put("countOfAdditionalLicenses", whatIBUY.getBuy_add_license());
            req.put("colormasterQuantity", whatIBUY.getBuy_colormasters());
            req.put("toCurrent", false);

            JSONObject prop = new JSONObject();


            prop.put("shippingAddressCity", whatIBUY.getCity());
            prop.put("shippingAddressLine1", whatIBUY.getAdress1());
            prop.put("shippingAddressLine2", whatIBUY.getAdress2());
            prop.put("shippingAddressState", whatIBUY.getState());
            prop.put("shippingAddressZipCode", whatIBUY.getZip());

            prop.put("recipientFullName", whatIBUY.getName_full());
            prop.put("phone", whatIBUY.getPhone());
            prop.put("shippingCountryName", whatIBUY.getCountry());
            prop.put("shippingCountryCode", whatIBUY.getCountry_code());
            prop.put("promoCode", promoText);
            req.put("paymentInfoForm", prop);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final AsyncPost post = new AsyncPost(requestUrl, this);
        post.addBodyString(req.toString());
        post.NoTpken(false);
        post.setView(R.id.next);
        post.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(final String succes, int code) {


                try {
                    Answer answer = new Gson().fromJson(succes, Answer.class);
                    startActivity(new Intent(CheckActivity.this, WebViewDialog.class)
                            .putExtra("succes_text","License created & set on application\nColor Master set is sending by DHL\n")
                            .putExtra("url", answer.getData()));
                } catch (Exception e) {
                    runOnUiThread(() -> new Dialog_Error(CheckActivity.this, "Failed paymant system").show());
                }


            }

            @Override
            public void onFailure(final String error) {
                runOnUiThread(() -> new Dialog_Error(CheckActivity.this, "Error:" + error).show());

            }

        });
    }

    /**
     * Items-only order. Besides dateTime, it sends only colormasterQuantity and the shipping form,
     * with no toCurrent key.
     */
    public void BuyColorMaster() {

        String requestUrl;


        requestUrl = String.format(String.format("%s/order", getString(R.string.query_main)));

        final JSONObject req = new JSONObject();
        try {


            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            req.put("dateTime", dateFormat.format(new Date()));
            req.put("colormasterQuantity", whatIBUY.getBuy_colormasters());

            JSONObject prop = new JSONObject();


            prop.put("shippingAddressCity", whatIBUY.getCity());
            prop.put("shippingAddressLine1", whatIBUY.getAdress1());
            prop.put("shippingAddressLine2", whatIBUY.getAdress2());
            prop.put("shippingAddressState", whatIBUY.getState());
            prop.put("shippingAddressZipCode", whatIBUY.getZip());

            prop.put("recipientFullName", whatIBUY.getName_full());
            prop.put("phone", whatIBUY.getPhone());
            prop.put("shippingCountryName", whatIBUY.getCountry());
            prop.put("shippingCountryCode", whatIBUY.getCountry_code());
            prop.put("promoCode", promoText);
            req.put("paymentInfoForm", prop);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final AsyncPost post = new AsyncPost(requestUrl, this);
        post.addBodyString(req.toString());
        post.NoTpken(false);
        post.setView(R.id.next);
        post.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(final String succes, int code) {


                try {
                    Answer answer = new Gson().fromJson(succes, Answer.class);
                    startActivity(new Intent(CheckActivity.this, WebViewDialog.class)
                            .putExtra("succes_text", "Color Master set is sending by DHL")
                            .putExtra("url", answer.getData()));
                } catch (Exception e) {
                    runOnUiThread(() -> new Dialog_Error(CheckActivity.this, "Failed paymant system").show());
                }


            }

            @Override
            public void onFailure(final String error) {
                runOnUiThread(() -> new Dialog_Error(CheckActivity.this, "Error:" + error).show());

            }

        });
    }

    /**
     * Buys the main license with toCurrent true. CLINIC users also send their additional-license
     * count. PERSONAL users get a null count, which org.json removes, so the key is absent. Any
     * other type sends neither.
     */
    public void BuyLicense() {

        String requestUrl;


        requestUrl = String.format(String.format("%s/order", getString(R.string.query_main)));

        final JSONObject req = new JSONObject();
        try {


            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            req.put("dateTime", dateFormat.format(new Date()));
            // equals is called on getType_user(), so the type must be non-null.
            if (whatIBUY.getType_user().equals("CLINIC")) {
                req.put("countOfAdditionalLicenses", whatIBUY.getBuy_add_license());
            }
            req.put("colormasterQuantity", whatIBUY.getBuy_colormasters());

            if (whatIBUY.getType_user().equals("PERSONAL")) {
                req.put("countOfAdditionalLicenses", null);
            }
            req.put("toCurrent", true);

            JSONObject prop = new JSONObject();


            prop.put("shippingAddressCity", whatIBUY.getCity());
            prop.put("shippingAddressLine1", whatIBUY.getAdress1());
            prop.put("shippingAddressLine2", whatIBUY.getAdress2());
            prop.put("shippingAddressState", whatIBUY.getState());
            prop.put("shippingAddressZipCode", whatIBUY.getZip());
            prop.put("shippingCountryCode", whatIBUY.getCountry_code());
            prop.put("promoCode", promoText);

            prop.put("recipientFullName", whatIBUY.getName_full());
            prop.put("phone", whatIBUY.getPhone());
            prop.put("shippingCountryName", whatIBUY.getCountry());

            req.put("paymentInfoForm", prop);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final AsyncPost post = new AsyncPost(requestUrl, this);
        post.addBodyString(req.toString());
        post.NoTpken(false);
        post.setView(R.id.next);
        post.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(final String succes, int code) {

                try {

                    Answer answer = new Gson().fromJson(succes, Answer.class);
                    startActivity(new Intent(CheckActivity.this, WebViewDialog.class)
                            .putExtra("succes_text", "License created & set on application")
                            .putExtra("url", answer.getData()));

                } catch (Exception e) {
                    runOnUiThread(() -> new Dialog_Error(CheckActivity.this, "Failed paymant system").show());
                }

            }

            @Override
            public void onFailure(final String error) {
                runOnUiThread(() -> new Dialog_Error(CheckActivity.this, "Error:" + error).show());

            }

        });
    }

    /**
     * Pays an existing order by its id in the query string. The body holds the shipping fields at
     * top level, with no paymentInfoForm wrapper or dateTime. A failed request shows a toast, not
     * a dialog.
     */
    public void BuyRepeat() {


        String requestUrl;


        // contentPay and its id must be non-null; next() calls this method only in that case.
        requestUrl = String.format(String.format("%s/order/pay?orderId="+contentPay.getId(), getString(R.string.query_main)));

        final JSONObject req = new JSONObject();
        try {

            req.put("shippingAddressCity", whatIBUY.getCity());
            req.put("shippingAddressLine1", whatIBUY.getAdress1());
            req.put("shippingAddressLine2", whatIBUY.getAdress2());
            req.put("shippingAddressState", whatIBUY.getState());
            req.put("shippingAddressZipCode", whatIBUY.getZip());
            req.put("shippingCountryCode", whatIBUY.getCountry_code());
            req.put("recipientFullName", whatIBUY.getName_full());
            req.put("phone", whatIBUY.getPhone());
            req.put("shippingCountryName", whatIBUY.getCountry());
            req.put("promoCode", promoText);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final AsyncPost post = new AsyncPost(requestUrl, this);
        post.addBodyString(req.toString());
        post.NoTpken(false);
        post.setView(R.id.next);
        post.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(final String succes, int code) {


                try {
                    Answer answer = new Gson().fromJson(succes, Answer.class);
                    startActivity(new Intent(CheckActivity.this, WebViewDialog.class)
                            .putExtra("succes_text", "License created & set on application")
                            .putExtra("url", answer.getData()));
                } catch (Exception e) {
                    runOnUiThread(() -> new Dialog_Error(CheckActivity.this, "Failed paymant system").show());
                }


            }

            @Override
            public void onFailure(final String error) {
                runOnUiThread(() -> DesignerToast.Error(CheckActivity.this,
                        "Error:" + error, Gravity.BOTTOM, Toast.LENGTH_LONG));

            }

        });

    }

    /**
     * Gson target for order responses. Each request method reads only getData() from it and uses
     * it as the url for WebViewDialog.
     */
    public class Answer {


        @SerializedName("errorMessage")
        @Expose
        private Object errorMessage;
        @SerializedName("data")
        @Expose
        private String data;
        @SerializedName("error")
        @Expose
        private Boolean error;

        public Boolean getError() {
            return error;
        }

        public void setError(Boolean error) {
            this.error = error;
        }

        public Object getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(Object errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

    }

    /**
     * Gson target for the promo check, wrapping the price figures in Dataa.
     */
    public class PromoPrice {
        @SerializedName("error")
        @Expose
        private Boolean error;
        @SerializedName("errorMessage")
        @Expose
        private Object errorMessage;
        @SerializedName("data")
        @Expose
        private Dataa data;

        public Boolean getError() {
            return error;
        }

        public void setError(Boolean error) {
            this.error = error;
        }

        public Object getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(Object errorMessage) {
            this.errorMessage = errorMessage;
        }

        public Dataa getData() {
            return data;
        }

        public void setData(Dataa data) {
            this.data = data;
        }

    }
    /**
     * Price figures from the promo check. All fields are boxed Doubles, so a missing key leaves
     * them null. promo() reads only discountLicensePrice and divides it by 100 to store the promo
     * price.
     */
    public class Dataa {
        @SerializedName("colorMasterPrice")
        @Expose
        private Double colorMasterPrice;
        @SerializedName("colorMasterUnitsNumber")
        @Expose
        private Double colorMasterUnitsNumber;
        @SerializedName("licensePrice")
        @Expose
        private Double licensePrice;
        @SerializedName("discountLicensePrice")
        @Expose
        private Double discountLicensePrice;
        @SerializedName("discountPercent")
        @Expose
        private Double discountPercent;

        public Double getColorMasterPrice() {
            return colorMasterPrice;
        }

        public void setColorMasterPrice(Double colorMasterPrice) {
            this.colorMasterPrice = colorMasterPrice;
        }

        public Double getColorMasterUnitsNumber() {
            return colorMasterUnitsNumber;
        }

        public void setColorMasterUnitsNumber(Double colorMasterUnitsNumber) {
            this.colorMasterUnitsNumber = colorMasterUnitsNumber;
        }

        public Double getLicensePrice() {
            return licensePrice;
        }

        public void setLicensePrice(Double licensePrice) {
            this.licensePrice = licensePrice;
        }

        public Double getDiscountLicensePrice() {
            return discountLicensePrice;
        }

        public void setDiscountLicensePrice(Double discountLicensePrice) {
            this.discountLicensePrice = discountLicensePrice;
        }

        public Double getDiscountPercent() {
            return discountPercent;
        }

        public void setDiscountPercent(Double discountPercent) {
            this.discountPercent = discountPercent;
        }
    }

}
