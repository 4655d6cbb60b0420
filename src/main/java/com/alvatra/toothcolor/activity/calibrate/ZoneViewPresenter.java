/*
 * Holds a context, the parent layout that zone views are dragged in and a pattern, together with a
 * list of calibration zone views. init registers a global layout listener on the parent and
 * returns the list at once.
 */
package com.alvatra.toothcolor.activity.calibrate;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.view.CalbrtZnView;

import java.util.ArrayList;
import java.util.List;

public class ZoneViewPresenter {
    Context context;
    RelativeLayout dragParent;
    Pattern pattern;
    List<CalbrtZnView> calbrtZnViewList = new ArrayList<>();

    public ZoneViewPresenter(Context context, RelativeLayout dragParent, Pattern pattern) {
        this.context = context;
        this.dragParent = dragParent;
        this.pattern = pattern;
    }
    public List<CalbrtZnView> init(){
        ViewTreeObserver observer = dragParent.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so it runs only on the first
                // layout pass after init, which is after init has already returned.
                dragParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);





            }
        });
        return calbrtZnViewList;
    }
    public void addZone(){



    }
}
