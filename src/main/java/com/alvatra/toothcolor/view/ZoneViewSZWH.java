/*
 * Lets the user adjust a ZoneView inside a RelativeLayout through a panel of plus and minus
 * buttons, changing its width, height, left margin and top margin by one pixel per tap or
 * repeatedly while a button is held. A constructor looks up every control in the hosting
 * activity's layout, init wires the two collapsible section headers, and setZoneView binds the
 * buttons to a given ZoneView. setZoneView must run before any header or button is used, because
 * all those listeners dereference zoneView. Each change is written into the ZoneView's
 * RelativeLayout.LayoutParams, shown in the matching text field, and followed by UptZone, which a
 * held button defers until release.
 */
package com.alvatra.toothcolor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.calibrate.AllCalibrateActivity;
import com.alvatra.toothcolor.activity.define_analise.DefineColorAnlsActivity;
import com.alvatra.toothcolor.activity.white_analise.WhiteningLongActivity;
import com.alvatra.toothcolor.activity.xpress_clbrt.ExpressCalbrtActivity;

public class ZoneViewSZWH {

    /**
     * Passed, together with normal_interval, as the first two arguments to every RepeatListener
     * created in setZoneView, so changing either value changes all eight held-button behaviours at
     * once.
     */
    int speed = 400;
    int normal_interval = 100;
    /**
     * Container of the zone; only plus_y reads it, to use its measured height as the lower limit
     * for the zone's top margin.
     */
    RelativeLayout dragParent;
    /**
     * Cast to Activity in init to reach runOnUiThread, so it must be an Activity instance or the
     * header clicks throw ClassCastException.
     */
    Context context;
    LinearLayout lin_size,lin_xy;
    LinearLayout zonewh,zonexy;
    TextView zonesizetxt,zonexytext;
    ImageView img_arrow,img_arrow2;

    FrameLayout plus_width,minus_width;
    TextView width_text;

    FrameLayout plus_heigth,minus_heigth;
    TextView heigth_text;

    FrameLayout plus_x,plus_y,minus_x,minus_y;
    TextView x_text,y_text;

    /**
     * Stays null until setZoneView is called; every header and button listener uses it.
     */
    ZoneView zoneView;

    LinearLayout mainxywh;

    /**
     * Each of the four constructors does the same lookups and differs only in the activity type it
     * accepts. findViewById returns null for an id missing from that activity's layout, and the
     * failure then appears later as a NullPointerException when init or setZoneView touches that
     * field.
     */
    public ZoneViewSZWH(ExpressCalbrtActivity view, Context context, RelativeLayout dragParent) {
        this.dragParent = dragParent;
        this.context = context;

        lin_size = view.findViewById(R.id.lin_size);
        lin_xy = view.findViewById(R.id.lin_xy);
        zonewh = view.findViewById(R.id.zonewh);
        zonexy = view.findViewById(R.id.zonexy);
        zonesizetxt = view.findViewById(R.id.zonesizetxt);
        zonexytext = view.findViewById(R.id.zonexytext);
        img_arrow = view.findViewById(R.id.img_arrow);
        img_arrow2 = view.findViewById(R.id.img_arrow2);
        plus_width = view.findViewById(R.id.plus_width);
        minus_width = view.findViewById(R.id.minus_width);
        width_text = view.findViewById(R.id.width_text);
        plus_heigth = view.findViewById(R.id.plus_heigth);
        minus_heigth = view.findViewById(R.id.minus_heigth);
        heigth_text = view.findViewById(R.id.heigth_text);

        plus_x = view.findViewById(R.id.plus_x);
        plus_y = view.findViewById(R.id.plus_y);
        minus_x = view.findViewById(R.id.minus_x);
        minus_y = view.findViewById(R.id.minus_y);
        x_text = view.findViewById(R.id.x_text);
        y_text = view.findViewById(R.id.y_text);

        mainxywh = view.findViewById(R.id.mainxywh);
    }
    /**
     * Same lookups as the other constructors, taken from this activity's layout; every listed id
     * must exist there.
     */
    public ZoneViewSZWH(DefineColorAnlsActivity view, Context context, RelativeLayout dragParent) {
        this.dragParent = dragParent;
        this.context = context;

        lin_size = view.findViewById(R.id.lin_size);
        lin_xy = view.findViewById(R.id.lin_xy);
        zonewh = view.findViewById(R.id.zonewh);
        zonexy = view.findViewById(R.id.zonexy);
        zonesizetxt = view.findViewById(R.id.zonesizetxt);
        zonexytext = view.findViewById(R.id.zonexytext);
        img_arrow = view.findViewById(R.id.img_arrow);
        img_arrow2 = view.findViewById(R.id.img_arrow2);
        plus_width = view.findViewById(R.id.plus_width);
        minus_width = view.findViewById(R.id.minus_width);
        width_text = view.findViewById(R.id.width_text);
        plus_heigth = view.findViewById(R.id.plus_heigth);
        minus_heigth = view.findViewById(R.id.minus_heigth);
        heigth_text = view.findViewById(R.id.heigth_text);

        plus_x = view.findViewById(R.id.plus_x);
        plus_y = view.findViewById(R.id.plus_y);
        minus_x = view.findViewById(R.id.minus_x);
        minus_y = view.findViewById(R.id.minus_y);
        x_text = view.findViewById(R.id.x_text);
        y_text = view.findViewById(R.id.y_text);

        mainxywh = view.findViewById(R.id.mainxywh);
    }
    /**
     * Same lookups as the other constructors; the given dragParent must be the RelativeLayout that
     * holds the zone, or the plus_y limit is computed against the wrong height.
     */
    public ZoneViewSZWH(WhiteningLongActivity view, Context context, RelativeLayout dragParent) {
        this.dragParent = dragParent;
        this.context = context;

        lin_size = view.findViewById(R.id.lin_size);
        lin_xy = view.findViewById(R.id.lin_xy);
        zonewh = view.findViewById(R.id.zonewh);
        zonexy = view.findViewById(R.id.zonexy);
        zonesizetxt = view.findViewById(R.id.zonesizetxt);
        zonexytext = view.findViewById(R.id.zonexytext);
        img_arrow = view.findViewById(R.id.img_arrow);
        img_arrow2 = view.findViewById(R.id.img_arrow2);
        plus_width = view.findViewById(R.id.plus_width);
        minus_width = view.findViewById(R.id.minus_width);
        width_text = view.findViewById(R.id.width_text);
        plus_heigth = view.findViewById(R.id.plus_heigth);
        minus_heigth = view.findViewById(R.id.minus_heigth);
        heigth_text = view.findViewById(R.id.heigth_text);

        plus_x = view.findViewById(R.id.plus_x);
        plus_y = view.findViewById(R.id.plus_y);
        minus_x = view.findViewById(R.id.minus_x);
        minus_y = view.findViewById(R.id.minus_y);
        x_text = view.findViewById(R.id.x_text);
        y_text = view.findViewById(R.id.y_text);

        mainxywh = view.findViewById(R.id.mainxywh);
    }
    /**
     * Same lookups as the other constructors; context and view are stored separately, so the
     * context passed in must still be an Activity for init to work.
     */
    public ZoneViewSZWH(AllCalibrateActivity view, Context context, RelativeLayout dragParent) {
        this.dragParent = dragParent;
        this.context = context;

        lin_size = view.findViewById(R.id.lin_size);
        lin_xy = view.findViewById(R.id.lin_xy);
        zonewh = view.findViewById(R.id.zonewh);
        zonexy = view.findViewById(R.id.zonexy);
        zonesizetxt = view.findViewById(R.id.zonesizetxt);
        zonexytext = view.findViewById(R.id.zonexytext);
        img_arrow = view.findViewById(R.id.img_arrow);
        img_arrow2 = view.findViewById(R.id.img_arrow2);
        plus_width = view.findViewById(R.id.plus_width);
        minus_width = view.findViewById(R.id.minus_width);
        width_text = view.findViewById(R.id.width_text);
        plus_heigth = view.findViewById(R.id.plus_heigth);
        minus_heigth = view.findViewById(R.id.minus_heigth);
        heigth_text = view.findViewById(R.id.heigth_text);

        plus_x = view.findViewById(R.id.plus_x);
        plus_y = view.findViewById(R.id.plus_y);
        minus_x = view.findViewById(R.id.minus_x);
        minus_y = view.findViewById(R.id.minus_y);
        x_text = view.findViewById(R.id.x_text);
        y_text = view.findViewById(R.id.y_text);

        mainxywh = view.findViewById(R.id.mainxywh);
    }


    /**
     * Makes the size and position headers act as an accordion: opening one section always closes
     * the other, and clicking an open header closes it. Call it once, after the constructor and
     * before the first header click.
     */
    public void init() {
        // Registering a listener, even an empty one, makes the panel clickable, so taps on its
        // area are consumed by the panel instead of passing to views underneath.
        mainxywh.setOnClickListener(v->{

        });
        // Closes the position section without checking its state, so at most one section is
        // visible after the click, then toggles the size section and its header styling.
        lin_size.setOnClickListener(v->{
            zonexy.setVisibility(View.GONE);
            zonexytext.setTextColor(Color.WHITE);
            img_arrow2.setBackgroundResource(R.drawable.ic_arrow_on);
            lin_xy.setBackgroundResource(R.drawable.button_cancel_out);
            // The current visibility decides the branch: visible means collapse and restore white
            // text and the on arrow, anything else means expand with the highlighted colour and
            // the off arrow.
            if (zonewh.getVisibility()==View.VISIBLE) {
                zonewh.setVisibility(View.GONE);
                zonesizetxt.setTextColor(Color.WHITE);
                img_arrow.setBackgroundResource(R.drawable.ic_arrow_on);
                lin_size.setBackgroundResource(R.drawable.button_cancel_out);
            }else {
                zonewh.setVisibility(View.VISIBLE);
                zonesizetxt.setTextColor(context.getResources().getColor(R.color.edit_text_color));
                img_arrow.setBackgroundResource(R.drawable.ic_arrow_off);
                lin_size.setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
            }
            // UptZone must wait until the visibility change has been laid out, so it is queued for
            // the next global layout of the panel rather than called directly.
            mainxywh.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ((Activity)context).runOnUiThread(()->{
                                zoneView.UptZone();
                            });
                            // Removing the listener inside its own callback makes it fire once;
                            // without this, every later layout would call UptZone again and each
                            // header click would add one more permanent listener.
                            mainxywh.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        });

        // Mirror of the size header: always closes the size section, then toggles the position
        // section.
        lin_xy.setOnClickListener(v->{
            zonewh.setVisibility(View.GONE);
            zonesizetxt.setTextColor(Color.WHITE);
            img_arrow.setBackgroundResource(R.drawable.ic_arrow_on);
            lin_size.setBackgroundResource(R.drawable.button_cancel_out);
            if (zonexy.getVisibility()==View.VISIBLE) {
                zonexy.setVisibility(View.GONE);
                zonexytext.setTextColor(Color.WHITE);
                img_arrow2.setBackgroundResource(R.drawable.ic_arrow_on);
                lin_xy.setBackgroundResource(R.drawable.button_cancel_out);
            }else {
                zonexy.setVisibility(View.VISIBLE);
                zonexytext.setTextColor(context.getResources().getColor(R.color.edit_text_color));
                img_arrow2.setBackgroundResource(R.drawable.ic_arrow_off);
                lin_xy.setBackgroundResource(R.drawable.border_item_tht_nott_mainbk);
            }
            mainxywh.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ((Activity)context).runOnUiThread(()->{
                                // Runs after the panel has been laid out with the new section
                                // state, like the size header's callback.
                                zoneView.UptZone();
                            });
                            mainxywh.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        });
    }

    /**
     * Stores the zone and fills the four text fields from its current layout params, then attaches
     * click and touch listeners to all eight buttons. The cast requires the zone to be a direct
     * child of a RelativeLayout; otherwise it throws ClassCastException.
     */
    public void setZoneView(ZoneView zoneV){
        this.zoneView = zoneV;

        RelativeLayout.LayoutParams paramsPic = (RelativeLayout.LayoutParams) zoneV.getLayoutParams();
        // Raw params values are shown, so a width set to MATCH_PARENT or WRAP_CONTENT appears as
        // -1 or -2 until the first button press replaces it with a pixel value.
        width_text.setText(paramsPic.width+"");
        heigth_text.setText(paramsPic.height+"");

        x_text.setText(paramsPic.leftMargin+"");
        y_text.setText(paramsPic.topMargin+"");

        //обработчики событий View

        plus_width.setOnClickListener(v->{
            RelativeLayout.LayoutParams paramsZoneView = (RelativeLayout.LayoutParams) zoneView.getLayoutParams();
            int width = paramsZoneView.width;
            width = width + 1;
            width = width <= 10 ? 10 : width;

            // The modified params object must be passed back through setLayoutParams so the zone
            // is re-laid out with the new size.
            paramsZoneView.width = width;
            zoneView.setLayoutParams(paramsZoneView);

            width_text.setText(width+"");
            zoneView.UptZone();
        });

        // Holding the button repeats the same step through RepeatListener; startMove changes only
        // the params and the text, and the UptZone call is deferred to stopMove so it runs once on
        // release instead of on every step.
        plus_width.setOnTouchListener(new RepeatListener(speed, normal_interval, new RepeatListener.MoveZone() {
            @Override
            public void startMove() {
                RelativeLayout.LayoutParams paramsZoneView = (RelativeLayout.LayoutParams) zoneView.getLayoutParams();
                int width = paramsZoneView.width;
                width = width + 1;
                width = width <= 10 ? 10 : width;

                paramsZoneView.width = width;
                zoneView.setLayoutParams(paramsZoneView);

                width_text.setText(width+"");
            }

            @Override
            public void stopMove() {
                zoneView.UptZone();
            }
        }));

        // A tap shrinks the width by one, floored at 10: 12 becomes 11, while 10 becomes 9 and is
        // raised back to 10, so the width never drops below 10.
        minus_width.setOnClickListener(v->{
            RelativeLayout.LayoutParams paramsZoneView = (RelativeLayout.LayoutParams) zoneView.getLayoutParams();
            int width = paramsZoneView.width;
            width = width - 1;
            width = width <= 10 ? 10 : width;

            paramsZoneView.width = width;
            zoneView.setLayoutParams(paramsZoneView);

            width_text.setText(width+"");
            zoneView.UptZone();
        });

        // Held shrinking uses the same floor of 10 as the tap, with UptZone called only from
        // stopMove.
        minus_width.setOnTouchListener(new RepeatListener(speed, normal_interval, new RepeatListener.MoveZone() {
            @Override
            public void startMove() {
                RelativeLayout.LayoutParams paramsZoneView = (RelativeLayout.LayoutParams) zoneView.getLayoutParams();
                int width = paramsZoneView.width;
                width = width - 1;
                width = width <= 10 ? 10 : width;

                paramsZoneView.width = width;
                zoneView.setLayoutParams(paramsZoneView);

                width_text.setText(width+"");
            }

            @Override
            public void stopMove() {
                zoneView.UptZone();
            }
        }));

        // Height uses the same rules as width: one pixel per tap, a minimum of 10 and no upper
        // limit, with the new value mirrored in heigth_text.
        plus_heigth.setOnClickListener(v->{
            RelativeLayout.LayoutParams paramsZoneView = (RelativeLayout.LayoutParams) zoneView.getLayoutParams();
            int heigth = paramsZoneView.height;
            heigth = heigth + 1;
            heigth = heigth <= 10 ? 10 : heigth;

            paramsZoneView.height = heigth;
            zoneView.setLayoutParams(paramsZoneView);
            heigth_text.setText(heigth+"");
            zoneView.UptZone();
        });

        // Held growth of the height, deferring UptZone to release like the width buttons.
        plus_heigth.setOnTouchListener(new RepeatListener(speed, normal_interval, new RepeatListener.MoveZone() {
            @Override
            public void startMove() {
                RelativeLayout.LayoutParams paramsZoneView = (RelativeLayout.LayoutParams) zoneView.getLayoutParams();
                int heigth = paramsZoneView.height;
                heigth = heigth + 1;
                heigth = heigth <= 10 ? 10 : heigth;

                paramsZoneView.height = heigth;
                zoneView.setLayoutParams(paramsZoneView);
                heigth_text.setText(heigth+"");
            }

            @Override
            public void stopMove() {
                zoneView.UptZone();
            }
        }));

        // A tap lowers the height by one; at 10 the result 9 is raised back to 10.
        minus_heigth.setOnClickListener(v->{
            RelativeLayout.LayoutParams paramsZoneView = (RelativeLayout.LayoutParams) zoneView.getLayoutParams();
            int heigth = paramsZoneView.height;
            heigth = heigth - 1;
            heigth = heigth <= 10 ? 10 : heigth;

            paramsZoneView.height = heigth;
            zoneView.setLayoutParams(paramsZoneView);
            heigth_text.setText(heigth+"");
            zoneView.UptZone();
        });

        // Held shrinking of the height with the same floor of 10.
        minus_heigth.setOnTouchListener(new RepeatListener(speed, normal_interval, new RepeatListener.MoveZone() {
            @Override
            public void startMove() {
                RelativeLayout.LayoutParams paramsZoneView = (RelativeLayout.LayoutParams) zoneView.getLayoutParams();
                int heigth = paramsZoneView.height;
                heigth = heigth - 1;
                heigth = heigth <= 10 ? 10 : heigth;

                paramsZoneView.height = heigth;
                zoneView.setLayoutParams(paramsZoneView);
                heigth_text.setText(heigth+"");
            }

            @Override
            public void stopMove() {
                zoneView.UptZone();
            }
        }));

        // Moves the zone one pixel left by lowering leftMargin, with a floor of 1: a margin of 1
        // becomes 0 and is set back to 1, so the zone never reaches the parent's left edge.
        minus_x.setOnClickListener(v->{
            RelativeLayout.LayoutParams paramsZoneView = (RelativeLayout.LayoutParams) zoneView.getLayoutParams();
            int leftMargin = paramsZoneView.leftMargin;
            leftMargin = leftMargin - 1;
            leftMargin = leftMargin > 0 ? leftMargin : 1;

            paramsZoneView.leftMargin = leftMargin;
            zoneView.setLayoutParams(paramsZoneView);
            x_text.setText(paramsZoneView.leftMargin+"");
            zoneView.UptZone();
        });

        // Held leftward movement with the same floor of 1, calling UptZone only when the hold
        // ends.
        minus_x.setOnTouchListener(new RepeatListener(speed, normal_interval, new RepeatListener.MoveZone() {
            @Override
            public void startMove() {
                RelativeLayout.LayoutParams paramsZoneView = (RelativeLayout.LayoutParams) zoneView.getLayoutParams();
                int leftMargin = paramsZoneView.leftMargin;
                leftMargin = leftMargin - 1;
                leftMargin = leftMargin > 0 ? leftMargin : 1;

                paramsZoneView.leftMargin = leftMargin;
                zoneView.setLayoutParams(paramsZoneView);
                x_text.setText(paramsZoneView.leftMargin+"");
            }

            @Override
            public void stopMove() {
                zoneView.UptZone();
            }
        }));

        // Moves the zone one pixel right; the clamp only stops the margin from falling below 1, so
        // there is no right-hand limit here.
        plus_x.setOnClickListener(v->{
            RelativeLayout.LayoutParams paramsZoneView = (RelativeLayout.LayoutParams) zoneView.getLayoutParams();
            int leftMargin = paramsZoneView.leftMargin;
            leftMargin = leftMargin + 1;
            leftMargin = leftMargin > 0 ? leftMargin : 1;

            paramsZoneView.leftMargin = leftMargin;
            zoneView.setLayoutParams(paramsZoneView);
            x_text.setText(paramsZoneView.leftMargin+"");
            zoneView.UptZone();
        });

        // Held rightward movement, stepping leftMargin by one per repeat and updating x_text on
        // each step.
        plus_x.setOnTouchListener(new RepeatListener(speed, normal_interval, new RepeatListener.MoveZone() {
            @Override
            public void startMove() {
                RelativeLayout.LayoutParams paramsZoneView = (RelativeLayout.LayoutParams) zoneView.getLayoutParams();
                int leftMargin = paramsZoneView.leftMargin;
                leftMargin = leftMargin + 1;
                leftMargin = leftMargin > 0 ? leftMargin : 1;

                paramsZoneView.leftMargin = leftMargin;
                zoneView.setLayoutParams(paramsZoneView);
                x_text.setText(paramsZoneView.leftMargin+"");
            }

            @Override
            public void stopMove() {
                zoneView.UptZone();
            }
        }));

        // Moves the zone down one pixel, limited by the parent's measured height. With a parent of
        // 1000 and a zone of 200, a margin of 799 becomes 800, and since 800 + 200 >= 1000 it is
        // set to 1000 - 200 - 1 = 799, keeping a one-pixel gap at the bottom.
        plus_y.setOnClickListener(v->{
            RelativeLayout.LayoutParams paramsZoneView = (RelativeLayout.LayoutParams) zoneView.getLayoutParams();
            int topMargin = paramsZoneView.topMargin;
            topMargin = topMargin + 1;
            // getHeight returns sizes from the last completed layout, so the limit uses the zone's
            // measured height, not the height value just stored in the params.
            topMargin = (topMargin + zoneView.getHeight() >= (dragParent.getHeight()) ? dragParent.getHeight()-zoneView.getHeight()-1 : topMargin);

            paramsZoneView.topMargin = topMargin;
            zoneView.setLayoutParams(paramsZoneView);
            y_text.setText(paramsZoneView.topMargin+"");
            zoneView.UptZone();
        });

        // Held downward movement with the same bottom limit as the tap.
        plus_y.setOnTouchListener(new RepeatListener(speed, normal_interval, new RepeatListener.MoveZone() {
            @Override
            public void startMove() {
                RelativeLayout.LayoutParams paramsZoneView = (RelativeLayout.LayoutParams) zoneView.getLayoutParams();
                int topMargin = paramsZoneView.topMargin;
                topMargin = topMargin + 1;
                topMargin = (topMargin + zoneView.getHeight() >= dragParent.getHeight()) ? (dragParent.getHeight()-zoneView.getHeight()-1) : topMargin;

                paramsZoneView.topMargin = topMargin;
                zoneView.setLayoutParams(paramsZoneView);
                y_text.setText(paramsZoneView.topMargin+"");
            }

            @Override
            public void stopMove() {
                zoneView.UptZone();
            }
        }));

        // Moves the zone up one pixel with a floor of 1, matching the left margin rule: 1 becomes
        // 0 and is set back to 1.
        minus_y.setOnClickListener(v->{
            RelativeLayout.LayoutParams paramsZoneView = (RelativeLayout.LayoutParams) zoneView.getLayoutParams();
            int topMargin = paramsZoneView.topMargin;
            topMargin = topMargin - 1;
            topMargin = topMargin > 0 ? topMargin : 1;

            paramsZoneView.topMargin = topMargin;
            zoneView.setLayoutParams(paramsZoneView);
            y_text.setText(topMargin+"");
            zoneView.UptZone();
        });

        // Held upward movement with the same floor of 1, deferring UptZone to release.
        minus_y.setOnTouchListener(new RepeatListener(speed, normal_interval, new RepeatListener.MoveZone() {
            @Override
            public void startMove() {
                RelativeLayout.LayoutParams paramsZoneView = (RelativeLayout.LayoutParams) zoneView.getLayoutParams();
                int topMargin = paramsZoneView.topMargin;
                topMargin = topMargin - 1;
                topMargin = topMargin > 0 ? topMargin : 1;

                paramsZoneView.topMargin = topMargin;
                zoneView.setLayoutParams(paramsZoneView);
                y_text.setText(topMargin+"");
            }

            @Override
            public void stopMove() {
                zoneView.UptZone();
            }
        }));
    }

    /**
     * Copies the zone's current top margin, left margin, height and width into the four text
     * fields, keeping them in step with the params; it does not call UptZone and requires
     * setZoneView to have run first.
     */
    public void update() {
        RelativeLayout.LayoutParams paramsZoneView = (RelativeLayout.LayoutParams) zoneView.getLayoutParams();
        int topMargin = paramsZoneView.topMargin;
        y_text.setText(topMargin+"");

        x_text.setText(paramsZoneView.leftMargin+"");

        int heigth = paramsZoneView.height;
        heigth_text.setText(heigth+"");

        int width = paramsZoneView.width;
        width_text.setText(width+"");
    }
}
