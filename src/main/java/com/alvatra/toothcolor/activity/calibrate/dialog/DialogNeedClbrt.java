/*
 * Dialog that lets the user keep or reject a calibration: the exit button reports CalbrtIsOk and
 * the logout button reports CalbrtIsNoOk to the IsRepeatClbrt listener, and both then close the
 * dialog. The listener runs before dismiss, while the dialog is still showing.
 */
package com.alvatra.toothcolor.activity.calibrate.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.db.bd_class.Zone;
import com.alvatra.toothcolor.dialog.DialogA;

import java.util.ArrayList;
import java.util.List;

public class DialogNeedClbrt extends DialogA {
    Context ctx;


    IsRepeatClbrt isRepeatClbrt;

    List<Zone> zones = new ArrayList<>();
    EditZoneDialog.Update update;

    int id_zone;
    Zone zone;

    Pattern pattern;

    public DialogNeedClbrt(Context context, IsRepeatClbrt isRepeatClbrt1) {
        super(context);
        ctx = context;
        isRepeatClbrt = isRepeatClbrt1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_need_cl);
        ButterKnife.bind(this);

        onStartSize(100);


    }


    @OnClick(R.id.logout)
    public void RepeatClr(View view) {
        isRepeatClbrt.CalbrtIsNoOk();
        dismiss();
    }

    @OnClick(R.id.exit)
    public void Ingnore(View view) {
        isRepeatClbrt.CalbrtIsOk();
        dismiss();
    }


    /**
     * Each button tap calls exactly one of these two methods, once.
     */
    public interface IsRepeatClbrt {
        void CalbrtIsOk();
        void CalbrtIsNoOk();
    }
}
