/*
 * Shows the steps stored in Singleton in a ViewPager through AdapterSteps, titled with the "name"
 * extra. A page change listener keeps currentPage and switches the next button to "finish" on the
 * last page. The next and back buttons move one page at a time. Leaving past the last page (next)
 * or the first page (back) opens Inf_Support and finishes this activity. The Singleton must hold
 * steps before this screen starts.
 */
package com.alvatra.toothcolor.activity.support_info;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.activity.support_info.classes.Steps;

public class DetailInfoSupport extends BaseActivity {
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.next)
    Button next;
    Steps steps;
    @BindView(R.id.img_bk)
    ImageView img_bk;
    /**
     * Starts at 0 and changes only in onPageSelected; nexT and onBackPressed both read it.
     */
    int currentPage;
    @BindView(R.id.textView31)
    TextView textView31;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_info_support);
        ButterKnife.bind(this);
        // Inf_Support stores these steps in the Singleton just before it starts this activity.
        steps=Singleton.getInstance().getSteps();
        String name=getIntent().getStringExtra("name");
        if (name!=null){
            textView31.setText(name);
        }else {
          textView31.setText("");
        }
        AdapterSteps adapterSteps=new AdapterSteps(DetailInfoSupport.this,steps);
        pager.setAdapter(adapterSteps);
        // onPageSelected does not fire for the first page shown, so page 0 keeps the button text
        // from the layout.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                currentPage=position;
                // Example: with 4 steps, selecting position 3 shows finish and any other position
                // shows next_step.
                if (currentPage==steps.getData().size()-1){
                    next.setText(getString(R.string.finish));
                }else {
                    next.setText(getString(R.string.next_step));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (IsRTL()){
            img_bk.setRotation(0);
        }
    }

    @OnClick(R.id.next)
    public void nexT(){
        // On the last page this leaves for Inf_Support; otherwise it advances one page, for
        // example from 1 to 2.
        if (currentPage==steps.getData().size()-1){
            startActivity(new Intent(DetailInfoSupport.this,Inf_Support.class));
            finish();
        }else {
            pager.setCurrentItem(currentPage + 1);
        }
    }
    /**
     * Delegates to onBackPressed so the button and the system back key share the same page logic.
     */
    @OnClick(R.id.back)
    public void backlin(){
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        // On the first page back opens Inf_Support and finishes this screen. Otherwise it goes one
        // page back.
        if (currentPage<=0){
            startActivity(new Intent(DetailInfoSupport.this,Inf_Support.class));
            finish();
        }else
        pager.setCurrentItem(currentPage-1);
    }
}
