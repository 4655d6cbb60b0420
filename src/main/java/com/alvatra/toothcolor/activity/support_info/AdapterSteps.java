/*
 * Pages through a list of steps, one per page. Each page shows the step's title, its text with
 * clickable links, and a remote image loaded by Glide with auth headers. A "n/total" counter sits
 * beside them. Each page also has a sliding panel (mainn): after layout, its height is stored per
 * position in list_heigth and the panel is shifted down so only its top 100sp shows. A global
 * layout listener caps its height, and a touch listener lets the user drag it, then snaps it open
 * or back down. The drag fields and the location buffer are shared by all pages.
 */
package com.alvatra.toothcolor.activity.support_info;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.support_info.classes.Steps;
import com.alvatra.toothcolor.util.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AdapterSteps extends PagerAdapter {
    Context context;
    LayoutInflater mLayoutInflater;
    Steps steps;
    /**
     * During a move this holds the panel's new top minus the height of mainh; the panel follows
     * the finger only while it is positive.
     */
    float acumulate;
    /**
     * Vertical distance (y2 - y1) since ACTION_DOWN, in the panel's own coordinates; its sign
     * picks the snap direction on release.
     */
    float deltaX;
    /**
     * dY is the offset between the panel's y and the raw finger Y at ACTION_DOWN, so the panel
     * follows the finger without jumping.
     */
    float dX,dY,y1,y2;
    /**
     * Indexed by page position; holds the last measured panel height for that page and is padded
     * with zeros for positions not yet laid out.
     */
    List<Integer> list_heigth=new ArrayList<>();
    int y;
    /**
     * Reused buffer for getLocationOnScreen, so no array is allocated per layout or touch event.
     */
    int[] location;
    public AdapterSteps(Context context, Steps steps) {
        this.context = context;
        this.steps=steps;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        deltaX=0;
        acumulate=0;
        location = new int[2];
        first_h=0;
    }

    @Override
    public int getCount() {
        // The page count follows the steps' data list, so a change to that list needs
        // notifyDataSetChanged before the pager sees it.
        return steps.getData().size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the inflated root, cast to FrameLayout here and
        // in destroyItem, so item_step_info's root must be a FrameLayout.
        return view == ((FrameLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.item_step_info, container, false);

        ImageView foto=itemView.findViewById(R.id.foto);
        TextView main=itemView.findViewById(R.id.main);
        TextView fulltxt=itemView.findViewById(R.id.fulltxt);
        fulltxt.setMovementMethod(LinkMovementMethod.getInstance());
        main.setText(steps.getData().get(position).getTitle());
        fulltxt.setText(steps.getData().get(position).getText());
        // Every image request sends an Accept header, an AppVersion header and a bearer token read
        // from Settings under "token".
        GlideUrl glideUrl = new GlideUrl(steps.getData().get(position).getImage(), new LazyHeaders.Builder()
                .addHeader("Accept", "application/json")
                .addHeader("AppVersion", "2.944")
                .addHeader("Authorization", "Bearer "+ Settings.openAUTH(context,"token"))
                .build());
        Glide.with(context).load(glideUrl).into(foto);
        TextView page=itemView.findViewById(R.id.page);
        // The label is 1-based: position 0 of five steps shows "1" next to "/5".
        page.setText(position+1+"");
        TextView size_txt=itemView.findViewById(R.id.size_txt);
        size_txt.setText("/"+steps.getData().size());
        FrameLayout mainn=itemView.findViewById(R.id.mainnn);
      FrameLayout mainh=itemView.findViewById(R.id.mainh);
        LinearLayout fulllin=itemView.findViewById(R.id.fulllin);

       // Remember the panel height per page and push it down so only its top part stays visible
       mainn.addOnLayoutChangeListener((view, i, i1, i2, i3, i4, i5, i6, i7) -> {
           mainn.getLocationOnScreen(location);
               y=location[1];

               // Grows the list until index position exists; for example, an empty list and
               // position 2 gets three zeros.
               while (position>=list_heigth.size()){
                   list_heigth.add(0);
               }
               list_heigth.set(position,mainn.getHeight());
               // Example: if 100sp converts to 300 px and the panel is 800 px tall, it moves down
               // 500 px instantly (duration 0), leaving 300 px visible.
               float pixelsToScroll=list_heigth.get(position)-spToPx(100,context);
               if (list_heigth.get(position)>spToPx(100,context))
                    mainn.animate().translationY((int) pixelsToScroll).setDuration(0).start();

       });
       // Keeps the panel at least 100sp shorter than fulllin by rewriting its layout height. For
       // example, fulllin at 1200 px with 100sp = 300 px caps it at 900 px. It runs on every
       // global layout pass.
       ViewTreeObserver.OnGlobalLayoutListener capListener = () -> {

           if (mainn.getHeight()>fulllin.getHeight()-spToPx(100,context)){
               mainn.getLayoutParams().height = fulllin.getHeight()-spToPx(100,context);
           }

       };
       mainn.getViewTreeObserver().addOnGlobalLayoutListener(capListener);
       // Removing before adding on attach stops the same listener from being registered twice, and
       // removing on detach ends callbacks once the page leaves the window.
       mainn.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
           @Override
           public void onViewAttachedToWindow(View v) {
               v.getViewTreeObserver().removeOnGlobalLayoutListener(capListener);
               v.getViewTreeObserver().addOnGlobalLayoutListener(capListener);
           }

           @Override
           public void onViewDetachedFromWindow(View v) {
               v.getViewTreeObserver().removeOnGlobalLayoutListener(capListener);
           }
       });
       // Drag the panel vertically; on release it snaps open or back down depending on the drag direction
       mainn.setOnTouchListener((v, event) -> {
           // Dragging only works when the stored height is above 100sp. Otherwise the switch is
           // skipped, yet the listener still returns true and consumes the event.
           if (list_heigth.get(position)>spToPx(100,context))
          switch (event.getActionMasked()) {

              case MotionEvent.ACTION_DOWN:

                  // Resets the drag direction and records the finger's start in raw and in local
                  // coordinates.
                  deltaX=0;
                  dY = v.getY() - event.getRawY();
                  y1 = event.getY();
                  break;
              case MotionEvent.ACTION_MOVE:
                  // The panel's would-be top (raw finger Y plus dY) minus the height of mainh;
                  // moves that would bring the top to mainh's height or above are ignored.
                  acumulate=event.getRawY() + dY-mainh.getHeight();
                   y2 = event.getY();
                  deltaX=y2-y1;
                  if (acumulate>0)
                  v.animate()
                          .y(event.getRawY() + dY)
                          .setDuration(0)
                          .start();
                  break;
              case MotionEvent.ACTION_UP:
                  v.getLocationOnScreen(location);
                  // A non-positive drag (upward or none) opens the panel fully (translationY 0)
                  // over 500 ms. A downward drag returns it to the collapsed offset of height
                  // minus 100sp.
                  if (deltaX<=0) {
                      v.animate().translationY(0)
                              .setDuration(500)
                              .start();
                  }else {
                      if (list_heigth.get(position)>spToPx(100,context)) {
                          float pixelsToScroll = list_heigth.get(position) - spToPx(100,context);
                          v.animate().translationY((int) pixelsToScroll)
                                  .setDuration(500)
                                  .start();
                      }
                  }
                  break;
              // Other actions, such as cancel, are reported unhandled.
              default:
                  return false;
          }

           return true;
       });
        // PagerAdapter requires the page to be added to the container before it is returned as the
        // key.
        Objects.requireNonNull(container).addView(itemView);

        return itemView;
    }
    int first_h;
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The list_heigth entry for this position is kept and gets overwritten when the page is
        // laid out again.
        container.removeView((FrameLayout) object);
    }



    /**
     * Uses the display metrics, so the result follows screen density and the user's font scale;
     * the fraction is dropped by the int cast.
     */
    public static int spToPx(float sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
