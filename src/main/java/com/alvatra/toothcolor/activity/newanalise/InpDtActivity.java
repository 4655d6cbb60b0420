/*
 * Form screen for the procedure, diagnosis and notes held in the shared ProcedureMainInfo object
 * of Singleton. onCreate fills the three fields from it; next writes the edited text back and
 * opens NewAnaliseActivity, so the values travel onward through the singleton, not the intent.
 * Back goes to TypeAnaliseActivity in fast mode and to MainPatientActivity otherwise.
 */
package com.alvatra.toothcolor.activity.newanalise;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.patient.MainPatientActivity;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;

public class InpDtActivity extends BaseActivity {

    @BindView(R.id.name_procedure)
    EditText name_procedure;
    @BindView(R.id.name_diagnosis)
    EditText name_diagnosis;
    @BindView(R.id.notes)
    EditText notes;
    @BindView(R.id.img_bk)
    ImageView img_bk;
    /**
     * Copies taken in onCreate only to prefill the fields; next reads the EditTexts, not these.
     */
    String name_procedure2,name_diagnosis2,notes2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtiput);
        ButterKnife.bind(this);
        setStyle();
        // Every creation of this form resets this singleton value to -1.
        Singleton.getInstance().setIdWhAnls(-1);
        name_procedure2=Singleton.getInstance().getProcedureMainInfo().getProcedure();
        name_diagnosis2=Singleton.getInstance().getProcedureMainInfo().getDiagnosis();
        notes2=Singleton.getInstance().getProcedureMainInfo().getNotes();
        name_procedure.setText(name_procedure2);
        name_diagnosis.setText(name_diagnosis2);
        notes.setText(notes2);

    }
    public void setStyle(){
        getWindow().setNavigationBarColor(getResources().getColor(R.color.main_bckg));
        // In right-to-left layouts the back image gets rotation 0, overriding any rotation from
        // the layout.
        if (IsRTL()){
            img_bk.setRotation(0);
        }

    }

    @Override
    public void onBackPressed() {
        if (Singleton.getInstance().getWhatIDO().isFast()){
            startActivity(new Intent(InpDtActivity.this, TypeAnaliseActivity.class));
        }else {
            startActivity(new Intent(InpDtActivity.this, MainPatientActivity.class));
        }

    }
    @OnClick(R.id.next)
    public void next(){
        // Whatever is typed, empty text included, replaces the stored values.
        Singleton.getInstance().getProcedureMainInfo().setProcedure(name_procedure.getText().toString());
        Singleton.getInstance().getProcedureMainInfo().setDiagnosis(name_diagnosis.getText().toString());
        Singleton.getInstance().getProcedureMainInfo().setNotes(notes.getText().toString());
        startActivity(new Intent(InpDtActivity.this, NewAnaliseActivity.class));

    }
    @OnClick(R.id.back)
    public void back(){
        onBackPressed();

    }
}
