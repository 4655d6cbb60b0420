/*
 * Lets the user pick one of the active patterns from the database in a bottom-pinned list dialog
 * and reports the choice through a ChoosePattern callback. The constructor loads all active
 * patterns and the one at the starting position. onCreate fills a vertical RecyclerView with them,
 * passing that position to the adapter. Tapping a row reports that row and dismisses, the logout
 * button reports the current selection, and the close button dismisses without reporting.
 */
package com.alvatra.toothcolor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.db.bd_class.Pattern;

import java.util.List;

public class Dialog_Choose_Pattern extends DialogA {

    Pattern pattern_current;
    ChoosePattern choosePattern;
    /**
     * Index into the active-pattern list of the chosen pattern. It starts at the position passed
     * in and changes when a row is tapped.
     */
    int choose = 0;
    public Dialog_Choose_Pattern(Context context, ChoosePattern choosePattern, int position) {
        super(context,  R.style.FullWidth_Dialog);
        ctx = context;
        this.choosePattern = choosePattern;
        this.choose = position;
        // The active patterns are queried twice, once for the adapter list and once to fetch the
        // current one. position must be a valid index, 0 to size-1, or get throws
        // IndexOutOfBoundsException and the dialog is never built.
        patterns = AppDB.getInstance().getDatabase().getDbpattern().getAllActive();
        pattern_current = AppDB.getInstance().getDatabase().getDbpattern().getAllActive().get(position);
    }




    Context ctx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_ch_pattern);
        ButterKnife.bind(this);
        // раскладка всего окна
        setStyle();

        // разрешить закрытие по нажатию вне диалога
        setCanceledOnTouchOutside(true);

        AdapterChPat adapterChPat  = new AdapterChPat(context, patterns, choose);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(adapterChPat);
        // The tapped index is resolved against a fresh query of active patterns, not the list
        // shown. The reported Pattern is whatever sits at that index in the current result; for
        // example, tapping row 2 reports getAllActive().get(2) with pos 2.
        adapterChPat.setOnItemClickListener((item, choose) -> {
            this.choose =choose;
            pattern_current = AppDB.getInstance().getDatabase().getDbpattern().getAllActive().get(this.choose);
            choosePattern.choosen(pattern_current, this.choose);
            dismiss();
        });

    }
    @BindView(R.id.list)
    RecyclerView list;

    List<Pattern> patterns;
    public void setStyle() {
        // раскладка всего окна
        Window window = getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(wlp);
        getWindow().setNavigationBarColor(ctx.getResources().getColor(R.color.main_bckg));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }




    @OnClick(R.id.close)
    public void Onok_button(View view) {
        dismiss();
    }


    @OnClick(R.id.logout)
    public void setLogOut(View view) {

        // Reports pattern_current and choose as they stand, which confirms the starting selection.
        choosePattern.choosen(pattern_current, choose);
        dismiss();
    }

    public interface ChoosePattern{
        void choosen(Pattern pattern, int pos);
    }
}
