/*
 * Sends a PDF file, named by the "file_share" path extra, as an email attachment to a partner
 * chosen from a list or to an address typed into DialogShareEmail. onCreate fills the partner list
 * from the local partner table first and then asks the server for a fresh list. A successful reply
 * replaces the table and the patients field and rebuilds the adapter. Both send paths build the
 * same ACTION_SEND intent and add the clinic address as CC or BCC when the stored send_clinic
 * switch is on. Back navigation and the DialogExit choices each start another screen.
 */
package com.alvatra.toothcolor.activity.share_;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.partners.AdapterPartners;
import com.alvatra.toothcolor.activity.profile.ProfileActivity;
import com.alvatra.toothcolor.activity.res_view.ResultViewActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.activity.white_analise.full_res_wh.FullWHResultActivity;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.dialog.DialogExit;
import com.alvatra.toothcolor.net.query.QueryGetAllPartners;
import com.alvatra.toothcolor.tooth_class.partenrs.Partner;
import com.alvatra.toothcolor.tooth_class.partenrs.Partners;
import com.alvatra.toothcolor.tooth_class.resultload.Content;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity implements DialogShareEmail.Share, DialogExit.isExit {
    @BindView(R.id.pac_list)
    RecyclerView pac_list;
    @BindView(R.id.radio_lin)
    LinearLayout radio_lin;
    @BindView(R.id.imageView17)
    ImageView imageView17;
    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.cc)
    RadioButton radio_cc;
    @BindView(R.id.menu)
    ImageView menu;

    /**
     * Partners shown in the list. The field is set from the table on create and after each
     * successful refresh, and it is the fallback when a refresh fails.
     */
    List<Partner> patients;
    String filestr = "", ntes;
    File sharingFile;

    String id_, name_proc, name_diag;
    int id_from = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Read before binding so the first setAdapter call can show cached partners while
        // LoadPartners waits on the network.
        patients = AppDB.getInstance().getDatabase().partnerDAO().getAll();
        ButterKnife.bind(this);
        SetStyle();
        setAdapter();
        LoadPartners();

        Intent intent = getIntent();
        // The "file_share" extra must be present: new File rejects a null path, and every send
        // attaches sharingFile.
        filestr = intent.getStringExtra("file_share");
        id_ = intent.getStringExtra("id_analise");
        // Defaults to 1, which makes onBackPressed go to FullWHResultActivity.
        id_from = intent.getIntExtra("from_", 1);
        name_proc = Singleton.getInstance().getProcedureMainInfo().getProcedure();
        name_diag = Singleton.getInstance().getProcedureMainInfo().getDiagnosis();
        ntes = Singleton.getInstance().getProcedureMainInfo().getNotes();
        sharingFile = new File(filestr);

        // The switch starts from the value saved under "send_clinic" and writes back under the
        // same key on every change.
        switch1.setChecked(Settings.openSettingBoolean(this, "send_clinic"));
        switch1.setOnCheckedChangeListener((compoundButton, b) -> {
            Settings.saveSettingB(this, "send_clinic", b);
        });
    }

    public void SetStyle() {
        // The panel starts collapsed with the arrow at 90 degrees, the same pair botm uses for its
        // collapsed state.
        radio_lin.setVisibility(View.GONE);
        imageView17.setRotation(90);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.lin_bottom));
        if (IsRTL()) {
            menu.setRotation(0);
        }
    }

    @OnClick(R.id.back)
    public void back() {
        onBackPressed();
    }

    /**
     * Starts the matching result screen instead of calling super, so this activity is not finished
     * here. Any from_ value other than 1 goes to ResultViewActivity.
     */
    @Override
    public void onBackPressed() {
        if (id_from != 1) {
            Content ct = Singleton.getInstance().getcontent();

            Singleton.getInstance().setcontent(ct);
            startActivity(new Intent(ShareActivity.this, ResultViewActivity.class)
                    .putExtra("id_analise", id_)
                    .putExtra("from_analise", true));
        } else {
            startActivity(new Intent(ShareActivity.this, FullWHResultActivity.class)
                    .putExtra("id_analise", id_)
                    .putExtra("from_analise", true));
        }
    }

    /**
     * Refreshes the partner table from the server. onFailure does nothing, so the cached list
     * stays on screen.
     */
    public void LoadPartners() {
        new QueryGetAllPartners(ShareActivity.this).get(new QueryGetAllPartners.CustomCallback() {
            @Override
            public void onSucess(String value) {
                try {
                    Gson gson = new Gson();
                    Partners partners = gson.fromJson(value, Partners.class);
                    List<Partner> list = partners.getData();
                    // The table is cleared and refilled before patients is reassigned, so patients
                    // still holds the previous list if any step here throws.
                    AppDB.getInstance().getDatabase().partnerDAO().nukeTable();
                    for(Partner p : list) {
                        AppDB.getInstance().getDatabase().partnerDAO().insert(p);
                    }
                    patients = AppDB.getInstance().getDatabase().partnerDAO().getAll();
                    setAdapter();
                } catch (Exception e) {
                    Log.e("ShareActivity", "Loading partners failed", e);
                    // Put the cached partners back so the table matches the list on screen.
                    try {
                        // For example, if the third of five inserts throws, the table holds two
                        // new rows. Clearing it and reinserting patients restores the list the
                        // screen shows.
                        AppDB.getInstance().getDatabase().partnerDAO().nukeTable();
                        for (Partner p : patients) {
                            AppDB.getInstance().getDatabase().partnerDAO().insert(p);
                        }
                    } catch (Exception restoreError) {
                        Log.e("ShareActivity", "Restoring cached partners failed", restoreError);
                    }
                }
            }

            @Override
            public void onFailure(String ErrorValue) {

            }
        });
    }

    /**
     * Creates a new adapter and layout manager on each call. runOnUiThread lets the LoadPartners
     * callback call this from any thread, and it runs the code at once when already on the UI
     * thread.
     */
    public void setAdapter() {
        runOnUiThread(() -> {
            AdapterPartners patientAdapter = new AdapterPartners(ShareActivity.this, patients, false);
            LinearLayoutManager arrayLayoutManager = new LinearLayoutManager(ShareActivity.this);
            arrayLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            pac_list.setLayoutManager(arrayLayoutManager);
            pac_list.setAdapter(patientAdapter);

            patientAdapter.setOnItemClickListener(new AdapterPartners.OnItemClickListener() {
                @Override
                public void onItemClick(Partner patientDB) {
                    // The URI comes from FileProvider with the package name plus ".provider" as
                    // authority, and the call throws if no provider with that authority covers the
                    // file's path.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(
                                    Intent.EXTRA_STREAM,
                                    FileProvider.getUriForFile(ShareActivity.this, ShareActivity.this.getPackageName() + ".provider", sharingFile)
                            );

                    // The grant flags let the app picked in the chooser read the attached file
                    // through the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setType("application/pdf");
                    // With the switch off, only the partner's address is used. With it on, the
                    // clinic address from getMyiNfo is added as CC when radio_cc is checked,
                    // otherwise as BCC.
                    if (!switch1.isChecked()) {
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { patientDB.getEmail() });
                    } else {
                        MyCurrentInfos infos = getMyiNfo();
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { patientDB.getEmail() });
                        if (radio_cc.isChecked()) intent.putExtra(Intent.EXTRA_CC, new String[] { infos.getClinicEmail() });
                        else intent.putExtra(Intent.EXTRA_BCC, new String[] { infos.getClinicEmail() });
                    }
                    intent.putExtra(Intent.EXTRA_SUBJECT, "to " + patientDB.getFirstName() + " " + patientDB.getLastName());
                    startActivity(Intent.createChooser(intent, "Send email..."));
                }

                // Deleting, editing and multi-select do nothing on this screen; only a single tap
                // sends.
                @Override
                public void onDelete(Partner patientDB) {

                }

                @Override
                public void onEdit(Partner item) {

                }
                @Override
                public void onItemClick(ArrayList<AdapterPartners.SelectedItem> selectedItems) {

                }
            });
        });
    }

    @OnClick(R.id.share_new_emal)
    public void share_new_emal() {
        // This activity is the Share callback, so an accepted address comes back through send.
        new DialogShareEmail(ShareActivity.this, ShareActivity.this).show();
    }

    /**
     * Builds the same intent as a partner tap, but with the typed address, a fixed provider
     * authority string and a fixed subject.
     */
    @Override
    public void send(String email) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(ShareActivity.this, "com.alvatra.toothcolor.provider", sharingFile)
        );

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType("application/pdf");
        if (!switch1.isChecked()) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
        } else {
            MyCurrentInfos infos = getMyiNfo();
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
            if (radio_cc.isChecked()) intent.putExtra(Intent.EXTRA_CC, new String[] { infos.getClinicEmail() });
            else intent.putExtra(Intent.EXTRA_BCC, new String[] { infos.getClinicEmail() });
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share file ");
        startActivity(Intent.createChooser(intent, "Send email..."));
    }

    @OnClick(R.id.botm)
    public void botm() {
        // Toggles the options panel and turns the arrow between 90 degrees (collapsed) and 270
        // degrees (open).
        if(radio_lin.getVisibility() == View.VISIBLE) {
            radio_lin.setVisibility(View.GONE);
            imageView17.setRotation(90);
        } else {
            radio_lin.setVisibility(View.VISIBLE);
            imageView17.setRotation(270);
        }
    }

    @OnClick(R.id.edit2)
    public void Edit2() {
        // DialogExit reports the user's choice through exit or reanalise below.
        new DialogExit(ShareActivity.this, ShareActivity.this).show();
    }

    @Override
    public void exit() {
        startActivity(new Intent(ShareActivity.this, TypeAnaliseActivity.class));
    }

    @Override
    public void reanalise() {
        startActivity(new Intent(ShareActivity.this, ProfileActivity.class));
    }
}
