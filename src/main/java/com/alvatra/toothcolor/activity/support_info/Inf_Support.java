/*
 * Lists support sections from the server and opens a chosen section's steps. onCreate requests all
 * sections through GetAllInstruction. On success the JSON is parsed into AnswerInf and shown, on
 * the UI thread, through an AdapterMainInf in a vertical RecyclerView. Tapping an item fetches
 * that section's steps, stores them in Singleton, and starts DetailInfoSupport with the section
 * name when there is at least one step. The shop button is hidden for user types other than CLINIC
 * and PERSONAL.
 */
package com.alvatra.toothcolor.activity.support_info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.shop_menu.MenuShop;
import com.alvatra.toothcolor.activity.support.AdapterMainInf;
import com.alvatra.toothcolor.activity.support_info.classes.Steps;
import com.alvatra.toothcolor.activity.typeanalise.TypeAnaliseActivity;
import com.alvatra.toothcolor.db.bd_class.myinfo.MyCurrentInfos;
import com.alvatra.toothcolor.net.GetAllInstruction;
import com.alvatra.toothcolor.net.GetAllStepsInf;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Inf_Support extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Null until the first successful response arrives.
     */
    AnswerInf answerInf;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.pay2)
    Button pay2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inf_support);
        ButterKnife.bind(this);
        GetAllSection();
        if (IsRTL()){
            img3.setRotation(0);
        }

        MyCurrentInfos myCurrentInfos=getMyiNfo();
        if (myCurrentInfos!=null){
            // Hides pay2 unless the type is CLINIC or PERSONAL; when there is no stored info, the
            // button stays visible.
            if (!myCurrentInfos.getType().equals("CLINIC") && !myCurrentInfos.getType().equals("PERSONAL")){
                pay2.setVisibility(View.GONE);
            }
        }
    }
    public void GetAllSection(){

        GetAllInstruction getAllInstruction=new GetAllInstruction(Inf_Support.this);
        getAllInstruction.get(new GetAllInstruction.CustomCallback() {
            @Override
            public void onSucess(String Value) {
                answerInf=new Gson().fromJson(Value, AnswerInf.class);
                // Adapter setup is posted with runOnUiThread because it changes views from the
                // network callback.
                runOnUiThread(() -> setAdapter(answerInf));
            }

            // A failed request is ignored, so the list stays empty.
            @Override
            public void onFailure(String ErrorValue) {

            }
        });
    }
    public void getSectionInfo(int section_id,String name){
        GetAllStepsInf getAllStepsInf=new GetAllStepsInf(Inf_Support.this,section_id);
        getAllStepsInf.get(new GetAllStepsInf.CustomCallback() {
            @Override
            public void onSucess(String Value) {
                // The parsed steps replace whatever the Singleton held, even when the list is
                // empty; the detail screen opens only for a non-empty list.
                Steps steps=new Gson().fromJson(Value,Steps.class);
                Singleton.getInstance().setSteps(steps);
                if (steps.getData().size()>0){
                    startActivity(new Intent(Inf_Support.this,DetailInfoSupport.class).putExtra("name",name));
                }
            }

            @Override
            public void onFailure(String ErrorValue) {

            }
        });
    }
    /**
     * Mirrors the section-list JSON: an error flag, an untyped errorMessage and the data list of
     * sections.
     */
    public class AnswerInf{
        @SerializedName("error")
        @Expose
        private Boolean error;
        @SerializedName("errorMessage")
        @Expose
        private Object errorMessage;
        @SerializedName("data")
        @Expose
        private List<Datum> data = null;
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
        public List<Datum> getData() {
            return data;
        }
        public void setData(List<Datum> data) {
            this.data = data;
        }
    }
    public class Datum{
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        public Integer getId() {
            return id;
        }
        public void setId(Integer id) {
            this.id = id;
        }
        public String getName() {
            // A section with a null name shows "Empty" instead of failing.
            return name==null?"Empty":name;
        }
        public void setName(String name) {
            this.name = name;
        }
    }
    public void setAdapter(AnswerInf answerInf){
        AdapterMainInf adapterMainInf=new AdapterMainInf(Inf_Support.this,answerInf);
        LinearLayoutManager textAdapterManager = new LinearLayoutManager(Inf_Support.this);
        textAdapterManager.setOrientation(RecyclerView.VERTICAL);
        list.setLayoutManager(textAdapterManager);
        list.setAdapter(adapterMainInf);
        // The listener gets the tapped Datum (named position) and its name; the Datum's id selects
        // which section's steps to fetch.
        adapterMainInf.setOnItemClickListener((position, name) -> getSectionInfo(position.getId(),name));
    }
    @OnClick(R.id.pay2)
    public void pay2(){
        startActivity(new Intent(Inf_Support.this, MenuShop.class));
    }
    @OnClick(R.id.backlin)
    public void backlin(){
        onBackPressed();
    }
    /**
     * Does not call super or finish, so this screen stays on the back stack beneath
     * TypeAnaliseActivity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Inf_Support.this, TypeAnaliseActivity.class));
    }
}
