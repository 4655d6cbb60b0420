/*
 * Shows the partner list, reading it first from the local partnerDAO table and then replacing that
 * table with the server's list from QueryGetAllPartners. Each time patients is replaced,
 * setAdapter is called, which builds a fresh adapter on the UI thread and keeps the list it shows
 * so that selection positions keep pointing at the right rows. Row menus and the trash button both
 * open DialogDelete, whose delete() callback sends one DELETE request per partner through
 * onDelete. k_thread counts the requests still running, and the answer that brings it to zero
 * reloads the list. A search bar filters the local table on each edit, and closefind restores the
 * full list.
 */
package com.alvatra.toothcolor.activity.partners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.dialog.DialogDelete;
import com.alvatra.toothcolor.dialog.DialogMenu;

import com.alvatra.toothcolor.net.query.QueryGetAllPartners;
import com.alvatra.toothcolor.tooth_class.partenrs.Partner;
import com.alvatra.toothcolor.tooth_class.partenrs.Partners;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PartnersActivity extends BaseActivity implements DialogDelete.isDelete, DialogMenu.Chooser {
    @BindView(R.id.imggif)
    ImageView imggif;
    @BindView(R.id.lin_no_patient)
    FrameLayout lin_no_patient;
    @BindView(R.id.lin_patient)
    FrameLayout lin_patient;
    @BindView(R.id.pac_list)
    RecyclerView pac_list;
    @BindView(R.id.img_add_button)
    ImageView img_add_button;
    @BindView(R.id.trash)
    ImageView trash;
    @BindView(R.id.textView31)
    TextView textView31;
    @BindView(R.id.add_patt)
    Button add_patt;
    @BindView(R.id.menu)
    ImageView menu;

    /**
     * List handed to the next adapter; it is replaced by the first database read, by each search,
     * by each server reload and by closefind.
     */
    List<Partner> patients;
    /**
     * Partner id for a single delete, copied from partner_ by delete_; it stays -1 until the first
     * delete from a row menu.
     */
    int id_partner = -1;
    /**
     * Picks the branch in delete(): true after delete_ from a row menu, false after the trash
     * button.
     */
    boolean one_delete = false;
    /**
     * Last selection reported by the adapter. delete() uses each item's getId() as a position in
     * the list shown, not as a partner id.
     */
    ArrayList<AdapterPartners.SelectedItem> selected = new ArrayList<>();
    // list that the positions in selected refer to
    List<Partner> selected_partners;
    // number of delete requests still running
    int k_thread = 0;
    @BindView(R.id.findlinear)
    FrameLayout findlinear;
    @BindView(R.id.results)
    TextView results;
    @BindView(R.id.find)
    ImageView find;
    @BindView(R.id.closefind)
    FrameLayout closefind;
    @BindView(R.id.find_edit)
    EditText find_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partners);
        // Stored partners are read before binding, so the first setAdapter call has a list before
        // the server answers.
        patients = AppDB.getInstance().getDatabase().partnerDAO().getAll();
        ButterKnife.bind(this);
        SetStyle();
        // Both the list panel and the empty panel stay hidden until LoadPartners reports success
        // or failure.
        lin_no_patient.setVisibility(View.GONE);
        lin_patient.setVisibility(View.GONE);
        setAdapter();
        LoadPartners();
        find_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Spaces are stripped and the text is wrapped in %, so typing "an na" queries find
                // with "%anna%", and an empty field gives "%%".
                patients = AppDB.getInstance().getDatabase().partnerDAO().find("%" + editable.toString().replace(" ", "") + "%");
                setAdapter();
            }
        });

        // Only the account types CLINIC and PERSONAL keep the two add buttons; any other type
        // hides both.
        if (!getMyiNfo().getType().equals("CLINIC") && !getMyiNfo().getType().equals("PERSONAL")) {
            add_patt.setVisibility(View.GONE);
            img_add_button.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.back)
    public void back() {
        // The back arrow and the system back key both open TypeAnaliseActivity.
        startActivity(new Intent(this, TypeAnaliseActivity.class));
    }

    /**
     * Puts the header in its no-selection state: trash hidden, search shown and the partners
     * title. The same three settings come back after an empty selection and after each delete
     * answer.
     */
    public void SetStyle() {
        trash.setVisibility(View.GONE);
        find.setVisibility(View.VISIBLE);
        textView31.setText(getString(R.string.partners));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));
        Glide.with(this).load(R.raw.partners).centerCrop().into(imggif);
        // In right-to-left layouts the menu icon's rotation is reset to 0.
        if (IsRTL()) {
            menu.setRotation(0);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, TypeAnaliseActivity.class));
    }

    public void LoadPartners() {
        new QueryGetAllPartners(this).get(new QueryGetAllPartners.CustomCallback() {
            @Override
            public void onSucess(String value) {
                Gson gson = new Gson();
                Partners roots = gson.fromJson(value, Partners.class);
                List<Partner> data = roots.getData();
                // A reply without a list keeps the stored partners.
                if (data == null) return;
                // Panel visibility depends only on the server's count, so an empty reply shows the
                // no-partner panel.
                runOnUiThread(() -> {
                    if (data.size() > 0) {
                        lin_no_patient.setVisibility(View.GONE);
                        lin_patient.setVisibility(View.VISIBLE);
                    } else {
                        lin_no_patient.setVisibility(View.VISIBLE);
                        lin_patient.setVisibility(View.GONE);
                    }
                });
                // The table is emptied and refilled, so partners removed on the server also
                // disappear locally. patients is then read back from the table, not taken from
                // data, which drops any search filter in force.
                AppDB.getInstance().getDatabase().partnerDAO().nukeTable();
                for (Partner r : data) {
                    AppDB.getInstance().getDatabase().partnerDAO().insert(r);
                }
                patients = AppDB.getInstance().getDatabase().partnerDAO().getAll();
                setAdapter();
            }

            @Override
            public void onFailure(String ErrorValue) {
                runOnUiThread(() -> {
                    lin_no_patient.setVisibility(View.VISIBLE);
                    lin_patient.setVisibility(View.GONE);
                });
            }
        });
    }

    @OnClick(R.id.img_add_button)
    public void AddPartner() {
        startActivity(new Intent(this, NewPartnerActivity.class));
    }

    @OnClick(R.id.add_patt)
    public void add_patt() {
        startActivity(new Intent(this, NewPartnerActivity.class));
    }

    public void setAdapter() {
        runOnUiThread(() -> {
            // shown holds patients as it is now, so a later search or reload assigns a new list
            // without changing the rows this adapter's positions refer to.
            List<Partner> shown = patients;
            // Each call builds a new adapter and layout manager, so the earlier adapter's
            // selection leaves the screen while selected still holds the last one reported.
            AdapterPartners adapterNamePattrn = new AdapterPartners(PartnersActivity.this, shown, true);
            LinearLayoutManager lLayout = new LinearLayoutManager(PartnersActivity.this);
            lLayout.setOrientation(LinearLayoutManager.VERTICAL);

            pac_list.setLayoutManager(lLayout);

            pac_list.setAdapter(adapterNamePattrn);
            adapterNamePattrn.setOnItemClickListener(new AdapterPartners.OnItemClickListener() {
                @Override
                public void onItemClick(ArrayList<AdapterPartners.SelectedItem> selectedd) {
                    // Each selection change stores the whole selection and the list it indexes.
                    // The header then shows the count, so three chosen rows give the selected
                    // string followed by " 3".
                    selected = selectedd;
                    selected_partners = shown;
                    if (adapterNamePattrn.getSelSize() == 0) {
                        trash.setVisibility(View.GONE);
                        find.setVisibility(View.VISIBLE);
                        textView31.setText(getString(R.string.partners));

                    } else {
                        trash.setVisibility(View.VISIBLE);
                        find.setVisibility(View.GONE);
                        textView31.setText(getString(R.string.selected) + " " + adapterNamePattrn.getSelSize());
                    }
                }

                @Override
                public void onItemClick(Partner selectedd) {

                }

                @Override
                public void onEdit(Partner p) {
                    // partner_ is kept for the menu's edit_ and delete_ callbacks, which run after
                    // this method returns.
                    partner_ = p;
                    new DialogMenu(PartnersActivity.this, PartnersActivity.this).show();
                }

                @Override
                public void onDelete(Partner d) {

                }

            });
        });
    }

    Partner partner_;

    @Override
    public void edit_() {
        // The editor gets the partner's id under the "id_partner" extra.
        startActivity(new Intent(this, NewPartnerActivity.class).putExtra("id_partner", partner_.getId()));
    }

    @Override
    public void delete_() {
        // The id is copied now because delete() runs only after the dialog is confirmed.
        id_partner = partner_.getId();
        one_delete = true;
        new DialogDelete(this, this, getString(R.string.del_partner), getString(R.string.is_del_partner) + " \n" + getString(R.string.this_action)).show();
    }

    @OnClick(R.id.trash)
    public void trash() {
        // Bulk mode: delete() will use selected and selected_partners instead of id_partner.
        one_delete = false;
        new DialogDelete(PartnersActivity.this, PartnersActivity.this, "Delete partner", "Are you want to delete this partner? \nThis action").show();
    }

    @Override
    public void cancel_delete() {

    }

    @Override
    public void delete() {
        if (one_delete) {
            synchronized (this) { k_thread++; }
            onDelete(id_partner);
        } else {
            // Selection positions index the list shown when the rows were picked, which may be a
            // search result. Each chosen row is removed locally at once, and a DELETE is sent for
            // its server id.
            List<Partner> patients = selected_partners;
            // Rows with isSelect false are skipped. For positions 0 and 2 in a five-row list, two
            // DELETEs are sent, k_thread rises by 2 and two rows leave the table.
            for (AdapterPartners.SelectedItem i : selected) {
                if (i.isSelect) {
                    synchronized (this) { k_thread++; }
                    onDelete(patients.get(i.getId()).getId());
                    AppDB.getInstance().getDatabase().partnerDAO().delete(patients.get(i.getId()));
                }
            }
            // This reload starts at once without waiting for the DELETE answers; onResponse may
            // reload again when the counter reaches zero.
            LoadPartners();
        }
    }

    public void onDelete(int id) {

        // A new client is built for each request.
        OkHttpClient client = new OkHttpClient.Builder().build();

        String domain = getString(R.string.query_main);
        // The id is appended to the path, so id 17 gives the query_main string followed by
        // "/partner/17".
        String format = String.format("%s/partner/" + id, domain);

        Request request = new Request.Builder()
                .url(format)
                .header("Accept", "application/json")
                .header("AppVersion","2.944")
                .header("Authorization", "Bearer " + Settings.openAUTH(PartnersActivity.this, "token"))
                .delete()
                .build();

        // enqueue returns at once and OkHttp calls back on a background thread, so view changes go
        // through runOnUiThread and the counter changes under the activity's lock.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is taken off the count and the header is reset, but no reload
                // follows.
                synchronized (PartnersActivity.this) { k_thread--; }
                runOnUiThread(() -> {
                    trash.setVisibility(View.GONE);
                    find.setVisibility(View.VISIBLE);
                    textView31.setText(getString(R.string.partners));

                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP answer arrives here, error statuses included; closing the response
                // frees its connection.
                response.close();
                boolean last;
                // The decrement and the zero test happen under one lock, so only the request that
                // brings the count to zero sees last as true.
                synchronized (PartnersActivity.this) { last = --k_thread == 0; }
                runOnUiThread(() -> {
                    trash.setVisibility(View.GONE);
                    find.setVisibility(View.VISIBLE);
                    textView31.setText(getString(R.string.partners));

                });
                // reload once the last pending delete has finished
                if (last) {
                    LoadPartners();
                }


            }
        });
    }

    @OnClick(R.id.find)
    public void find() {
        // Opens the search bar, focuses the field and asks for the soft keyboard.
        find.setVisibility(View.GONE);
        findlinear.setVisibility(View.VISIBLE);
        results.setVisibility(View.VISIBLE);
        find_edit.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(find_edit, InputMethodManager.SHOW_IMPLICIT);
    }

    @OnClick(R.id.closefind)
    public void closefind() {
        // Closing search reads the whole table again, while the typed text stays in find_edit.
        patients = AppDB.getInstance().getDatabase().partnerDAO().getAll();
        setAdapter();
        find.setVisibility(View.VISIBLE);
        findlinear.setVisibility(View.GONE);
        results.setVisibility(View.GONE);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(find_edit.getWindowToken(), 0);
    }


}
