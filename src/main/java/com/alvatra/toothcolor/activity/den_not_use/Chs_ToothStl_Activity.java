/*
 * Lets the user pick the dental numbering system the app uses from a list fetched from the server,
 * and open, edit or delete those systems. On create it requests the list, and once the list is
 * parsed setAdapter builds the RecyclerView. The chosen id lives in pos; it is copied into the
 * local dental table and sent to the server by updateNotation, which puts the earlier choice back
 * through prevDental if the server refuses. Deleting goes through dialog callbacks that end in
 * delete, which reloads the list on success. The next button stores pos as a setting and moves on
 * to the pattern or analysis screen.
 */
package com.alvatra.toothcolor.activity.den_not_use;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.add_dental_notatio.Add_Notation_Activity;
import com.alvatra.toothcolor.activity.choose_pattern.ChsPatternActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.db.bd_class.DentalNotation;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyInfo;
import com.alvatra.toothcolor.dialog.DialogDelete;
import com.alvatra.toothcolor.dialog.DialogInfoNotation;
import com.alvatra.toothcolor.dialog.DialogOnlyDelete;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.net.query.DeleteDenNotation;
import com.alvatra.toothcolor.net.query.DeleteZoneId;
import com.alvatra.toothcolor.net.query.GetDenatlNotation;
import com.alvatra.toothcolor.net.query.GetMyInfo;
import com.alvatra.toothcolor.net.query.GetShScaleQuery;
import com.alvatra.toothcolor.net.query.PutDenNotation;
import com.alvatra.toothcolor.tooth_class.dental_notation.Datum;
import com.alvatra.toothcolor.tooth_class.dental_notation.DenNotParse;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the dialog callbacks itself, so each dialog it creates is given this as its listener.
 */
public class Chs_ToothStl_Activity extends BaseActivity implements DialogOnlyDelete.Chooser, DialogDelete.isDelete {

    @BindView(R.id.list_nottn)
    RecyclerView list_nottn;

    @BindView(R.id.info)
    ImageView info;
    @BindView(R.id.menu)
    ImageView menu;

    @BindView(R.id.textView31)
    TextView textView31;

    /**
     * Notations shown in the list, refilled by LoadDenatlNotation; setAdapter and the click and
     * dialog handlers look items up in it by id.
     */
    List<DentalNotation> dentalNotations = new ArrayList<>();
    @BindView(R.id.add_new)
    Button add_new;
    /**
     * pos holds a notation id, not a list index; it is the one highlighted and cached. pos_delete
     * holds the id whose delete action was tapped and is read later by the dialog callbacks.
     */
    int pos = 0;
    int pos_delete = 0;

    /**
     * Id selected when the screen opened and id last tapped; SetToothNumeric compares them to
     * decide whether to report the choice.
     */
    int startDental = 0;
    int endDental = 0;
    // The choice before the last tap, put back when the server refuses the new one.
    int prevDental = 0;

    Boolean  ISFIRST = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chs_tooth_stl);
        ButterKnife.bind(this);
        SetStyle();
        LoadDenatlNotation();

        MyCurrentInfos myiNfo = getMyiNfo();


        // The flag is read before true is saved, so ISFIRST reflects earlier visits and not this
        // one.
        ISFIRST =  Settings.openSettingBoolean(this,"is_chose_first_dennumeric");
        Settings.saveSettingB(this,"is_chose_first_dennumeric",true);


        // The starting id is the notation's default id when it has one, else its own id: a
        // notation with id "7" and default id "2" starts at 2. With no notation both stay 0.
        // parseInt throws on a non-numeric id.
        if (myiNfo.getDentalNotation() != null) {
            if (myiNfo.getDentalNotation().getDefaultDentalNotationId() == null) {
                pos = Integer.parseInt(myiNfo.getDentalNotation().getId());
                startDental = Integer.parseInt(myiNfo.getDentalNotation().getId());
            } else {
                pos = Integer.parseInt(myiNfo.getDentalNotation().getDefaultDentalNotationId());
                startDental = Integer.parseInt(myiNfo.getDentalNotation().getDefaultDentalNotationId());
            }
        } else {
            pos = 0;
            startDental = 0;
        }

        // Only CLINIC and PERSONAL accounts keep the add button; any other type hides it.
        if (!getMyiNfo().getType().equals("CLINIC") && !getMyiNfo().getType().equals("PERSONAL")) {
            add_new.setVisibility(View.GONE);
        }
    }

    public void SetStyle() {
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));
        if (IsRTL()) {
            menu.setRotation(0);
        }
    }


    /**
     * Back does not call super, so the default finish is skipped; like the three click handlers
     * below, it starts the analysis screen instead.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, TypeAnaliseActivity.class));
    }

    @OnClick(R.id.menu)
    public void Onmenu() {
        startActivity(new Intent(this, TypeAnaliseActivity.class));
    }

    @OnClick(R.id.textView31)
    public void OntextView31() {
        startActivity(new Intent(this, TypeAnaliseActivity.class));
    }

    @OnClick(R.id.lback)
    public void lback() {
        startActivity(new Intent(this, TypeAnaliseActivity.class));
    }

    /**
     * Sends the chosen id to the server. On success it fetches the user info again and replaces
     * the cached row and the singleton with it, so the local copy matches the server; a failed
     * refetch leaves the cache as it was.
     */
    public void updateNotation(int id) {
        PutDenNotation getMyInfoQuery = new PutDenNotation(this, id);
        getMyInfoQuery.get(new PutDenNotation.CustomCallback() {
            @Override
            public void onSucess(String value) {

                GetMyInfo getMyInfo = new GetMyInfo(Chs_ToothStl_Activity.this, 0);
                getMyInfo.get(new GetMyInfo.CustomCallback() {
                    @Override
                    public void onSucess(String value) {

                        MyInfo myInfo = new Gson().fromJson(value, MyInfo.class);
                        MyCurrentInfos myiNfo = myInfo.getData();
                        // A refused request carries no info: the cached one stays.
                        if (myiNfo == null) return;
                        AppDB.getInstance().getDatabase().myInfoDAO().nukeTable();
                        AppDB.getInstance().getDatabase().myInfoDAO().insert(myiNfo);
                        Singleton.getInstance().setMyInstanceInfo(myiNfo);

                    }

                    @Override
                    public void onFailure(String ErrorValue) {
                    }
                });

            }

            @Override
            public void onFailure(String ErrorValue) {
                // Runs on the UI thread because it redraws the list. Example: with 2 chosen,
                // tapping 5 sets prevDental to 2 and pos to 5; a refusal puts pos and endDental
                // back to 2 and redraws with 2 highlighted.
                runOnUiThread(() -> {
                    pos = endDental = prevDental;
                    setAdapter();
                    Dialog_Error dialog_error = new Dialog_Error(Chs_ToothStl_Activity.this, ErrorValue, true);
                    dialog_error.show();
                });
            }
        });
    }

    @OnClick(R.id.info)
    public void info() {
        DialogInfoNotation settingDialogInfo = new DialogInfoNotation(this);
        settingDialogInfo.show();

    }

    /**
     * Rebuilds the list from dentalNotations with pos highlighted. It first replaces the local
     * dental table's contents with the notation whose id equals pos; if none matches, the table is
     * left as it was. A new adapter and layout manager are made on every call.
     */
    public void setAdapter() {
        AppDB.getInstance().getDatabase().dentalDAO().getAll().clear();
        for (DentalNotation notation : dentalNotations) {
            if (notation.getId()==pos) {
                AppDB.getInstance().getDatabase().dentalDAO().nukeTable();
                AppDB.getInstance().getDatabase().dentalDAO().insert(notation);
            }
        }

        LinearLayoutManager llm = new LinearLayoutManager(Chs_ToothStl_Activity.this);
        AdapterNumSys adapterNamePattrn = new AdapterNumSys(Chs_ToothStl_Activity.this, dentalNotations, pos, llm);

        llm.setOrientation(RecyclerView.VERTICAL);
        list_nottn.setLayoutManager(llm);
        list_nottn.setAdapter(adapterNamePattrn);
        adapterNamePattrn.setOnItemClickListener(new AdapterNumSys.OnItemClickListener() {
            @Override
            public void onItemClick(int posi) {
                for (DentalNotation notation : dentalNotations) {
                    if (notation.getId() == posi) {
                        adapterNamePattrn.UpdateId(notation.getId());
                        prevDental = pos;
                        pos = posi;
                        endDental = posi;
                        AppDB.getInstance().getDatabase().dentalDAO().nukeTable();
                        AppDB.getInstance().getDatabase().dentalDAO().insert(notation);
                        updateNotation(notation.getId());
                    }

                }
            }

            @Override
            public void onDelete(int posi) {
                pos_delete = posi;
                DialogOnlyDelete dialogDelete_chs_notation = new DialogOnlyDelete(Chs_ToothStl_Activity.this, Chs_ToothStl_Activity.this);
                dialogDelete_chs_notation.show();
            }

        });
    }

    @OnClick(R.id.add_new)
    public void add_new() {
        // Clears the singleton's notation so the editor opened next finds none there, unlike
        // edit_, which puts the chosen one there.
        Singleton.getInstance().setDentalNotation1(null);
        startActivity(new Intent(this, Add_Notation_Activity.class));
    }

    public TextView getTextView31() {
        return textView31;
    }

    /**
     * Empty hook, called with the chosen id when SetToothNumeric decides the choice should be
     * reported.
     */
    public void StatisticChoose(int choose){}

    @OnClick(R.id.next)
    public void SetToothNumeric() {


        // Reports when ISFIRST is false, or when the final id differs from the starting one: start
        // 3 and tap 5 reports 5; start 3 and tap 3 again on a later visit reports nothing.
        if (endDental!=startDental || !ISFIRST) {
            StatisticChoose(endDental);
        }

        Settings.saveSetting(Chs_ToothStl_Activity.this, "tooth_numeric", pos);

        // The pattern screen comes next unless the stored flag says a pattern was chosen before.
        if (Settings.openSettingBoolean(Chs_ToothStl_Activity.this, "is_chose_first_pattern")) {
            startActivity(new Intent(this, TypeAnaliseActivity.class));
        } else {
            startActivity(new Intent(this, ChsPatternActivity.class));
        }
    }

    /**
     * Fetches the notations and rebuilds dentalNotations from scratch. Only entries with no
     * default id are kept. Each becomes a DentalNotation whose top and bottom number lists are
     * parsed as integers, and a non-numeric entry throws. A kept entry is written into the dental
     * table only while that table is empty, so an existing choice there is not overwritten.
     */
    public void LoadDenatlNotation() {
        GetDenatlNotation getDenatlNotation = new GetDenatlNotation(Chs_ToothStl_Activity.this);
        getDenatlNotation.get(new GetShScaleQuery.CustomCallback() {
            @Override
            public void onSucess(String value) {
                DenNotParse tasksDTO = new Gson().fromJson(value, DenNotParse.class);
                dentalNotations.clear();
                for (Datum datum : tasksDTO.getData()) {
                    if (datum.getDefaultDentalNotationId() == null) {
                        DentalNotation dentalNotation = new DentalNotation();
                        dentalNotation.setId(Integer.parseInt(datum.getId()));
                        dentalNotation.setName(datum.getName());
                        dentalNotation.setDefaults(datum.getDefault());
                        dentalNotation.setDefaultDentalNotationId(datum.getDefaultDentalNotationId());

                        dentalNotation.setFoto_src(datum.getImageInfo().getUrl());

                        dentalNotation.getMdiTopNum().clear();
                        for (int j = 0; j < datum.getMdiTOPNUM().size(); j++) {
                            dentalNotation.getMdiTopNum().add(Integer.valueOf(datum.getMdiTOPNUM().get(j)));
                        }

                        dentalNotation.getMdiBottomNum().clear();
                        for (int j = 0; j < datum.getMdiBOTTOMNUM().size(); j++) {
                            dentalNotation.getMdiBottomNum().add(Integer.valueOf(datum.getMdiBOTTOMNUM().get(j)));
                        }

                        dentalNotations.add(dentalNotation);





                        if ( AppDB.getInstance().getDatabase().dentalDAO().getAll().size()==0){
                            AppDB.getInstance().getDatabase().dentalDAO().nukeTable();
                            AppDB.getInstance().getDatabase().dentalDAO().insert(dentalNotation);
                        }
                    }


                }

                // The list is rebuilt on the UI thread, so this works even when the callback
                // arrives on another thread.
                runOnUiThread(() -> setAdapter());

            }

            @Override
            public void onFailure(String ErrorValue) {
                runOnUiThread(() -> new Dialog_Error(Chs_ToothStl_Activity.this, "Error:" + ErrorValue).show());
            }
        });

    }


    @Override
    public void delete_() {

        DialogDelete dialogDelete = new DialogDelete(Chs_ToothStl_Activity.this, this, "Warning!", "\u0421urrent Dental Notations will be deleted");
        dialogDelete.show();
    }


    /**
     * Refuses to delete the notation in the first row of the dental table, the one cached as
     * current, and shows an error instead. Any other id is deleted on the server, and the list is
     * reloaded on success.
     */
    @Override
    public void delete() {
        if (AppDB.getInstance().getDatabase().dentalDAO().getAll().get(0).getId()!=pos_delete) {

            DeleteDenNotation deleteDenNotation = new DeleteDenNotation(this, pos_delete);
            deleteDenNotation.get(new DeleteZoneId.CustomCallback() {
                @Override
                public void onSucess(String value) {
                    LoadDenatlNotation();

                }

                @Override
                public void onFailure(String ErrorValue) {
                    runOnUiThread(() -> new Dialog_Error(Chs_ToothStl_Activity.this, "Error:" + ErrorValue).show());
                }
            });

        } else {

            Chs_ToothStl_Activity.this.runOnUiThread(() -> {

                Dialog_Error dialog_save = new Dialog_Error(this, getString(R.string.dontdelnot), true);

                dialog_save.show();
            });

        }
    }

    /**
     * Opens the editor with the notation whose id is pos_delete; if ids repeat, the editor is
     * started once per match.
     */
    @Override
    public void edit_() {


        for (DentalNotation notation : dentalNotations) {
            if (notation.getId() == pos_delete) {
                Singleton.getInstance().setDentalNotation1(notation);
                startActivity(new Intent(this, Add_Notation_Activity.class));

            }

        }

    }

    /**
     * Nothing to undo: pos_delete is simply overwritten on the next delete tap.
     */
    @Override
    public void cancel_delete() {

    }
}
