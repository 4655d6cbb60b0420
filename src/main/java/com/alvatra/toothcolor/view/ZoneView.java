/*
 * Shows a rectangular zone on a RelativeLayout parent that can be dragged and resized by touch.
 * The zone's position and size live in one shared RelativeLayout.LayoutParams, and both touch
 * handlers and the setters rewrite it. Dragging the body moves the zone by its left and top
 * margins, kept inside the screen width and above a bottom band. A double tap calls
 * OnEditListener. Dragging the scale handle resizes the zone within minimum and maximum limits.
 * Each gesture calls MoveListener.StartEditView on touch down and Finish_Move plus RetEditView on
 * touch up, reinit then restores the frame image, and setFreeze(true) turns both gestures off.
 */
package com.alvatra.toothcolor.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;

public class ZoneView  extends RelativeLayout {


    /**
     * During a body drag these hold the finger's raw position minus the margins at touch down;
     * during a resize they hold the raw touch position at touch down.
     */
    public int basey;
    public int basex;

    /**
     * Zone width and height measured when a resize starts, used as the base that the drag offset
     * is added to.
     */
    public int basew;
    public int baseh;
    int id_view = 0;
    boolean freeze= false;
    ImageView image;
    public int pivx;
    public int pivy;
    /**
     * Shared by the drag and resize handlers and all setters; the resize handler and getH/getW
     * replace it with the view's current params before use.
     */
    RelativeLayout.LayoutParams layoutParams;
    public LayoutInflater mInflater;
    boolean isFixed = true;
    MoveListener moveListener;
    int type_color = 0;
    TextView text;
    boolean iscbrt =true;
    TextView text1,text2,text3;
    ImageView is_clbrt;

    boolean isMaxSize = false;
    /**
     * A 50sp band in pixels at the bottom of the screen that dragging and resizing never let the
     * zone enter.
     */
    int h_bottons = 0;
    public int margl;
    public int margt;
    OnEditListener editListener;
    int screen_w;
    int screen_hh =0;
    RelativeLayout layBg;
    ImageButton btnscl;
    Context cntx;
    RelativeLayout layGroup;
    /**
     * Starting caps of one sixth of the screen height and one fifth of its width; every handle
     * touch replaces them with a quarter of the height and the full width unless isMaxSize is
     * true. Example: a screen height of 1920 gives 320, then 480 after the first handle touch.
     */
    int maxHZone = Singleton.getInstance().getScreenH()/6 ;
    int maxWZone =  Singleton.getInstance().getScreenW()/5 ;
    boolean  isBlue = false;

    public interface MoveListener {
        void Finish_Move();
        void RetEditView( int id);
        void StartEditView( int id);
    }

    public interface OnDeleteListener {
        void onDelete(int id);
    }

    /**
     * screen_w and screen_h bound the drag clamping; the zone starts at 100x130 px with margins of
     * 100,100.
     */
    public ZoneView(int idview, Context context, MoveListener moveListener , int screen_w, int screen_h, int type_color) {
        super(context);
        screen_hh = screen_h;
        id_view= idview;
        this.moveListener = moveListener;
        cntx=context; layGroup = this; basex=0; basey=0; pivx=0; pivy=0; this.screen_w = screen_w; this.type_color = type_color;

        h_bottons = spToPx(50, context);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.clipart, this,true);

        btnscl = (ImageButton) findViewById(R.id.sacle);
        image = (ImageView) findViewById(R.id.clipart);
        text = (TextView) findViewById(R.id.text);
        is_clbrt =  (ImageView) findViewById(R.id.is_clbrt);
        text1 = (TextView) findViewById(R.id.text1);text2 = (TextView) findViewById(R.id.text2);text3 = (TextView) findViewById(R.id.text3);
        text1.setVisibility(GONE);   text2.setVisibility(GONE);         text3.setVisibility(GONE);
        // Must come after the findViewById calls because reinit sets images on image and is_clbrt.
        reinit();
        layoutParams= new RelativeLayout.LayoutParams(100, 130);

        layoutParams.setMargins(100,100,0,0);
        layGroup.setLayoutParams(layoutParams);
        layGroup.setPadding(0,0,0,0);

        // Dragging the zone moves it inside the parent; a double tap requests editing
        layGroup.setOnTouchListener(new OnTouchListener() {

            // Gets every event at the end of onTouch so it can detect a double tap.
            private final GestureDetector gestureDetector =
                new GestureDetector(cntx, new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        Log.d("Test", "DOUBLE TAP");
                        if (editListener != null) {
                            editListener.onEdit();
                        }
                        return false;

                    }
                });

            // Returns true even when frozen, so touches are always consumed and a frozen zone
            // simply ignores them.
            public boolean onTouch(View v, MotionEvent event) {
                if (!freeze) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            layGroup.performClick();
                            // Stores the finger offset from the zone's corner so later moves keep
                            // that offset. Example: rawX 400 with leftMargin 100 gives basex 300,
                            // and moving to 450 sets the margin to 150.
                            basex = (int) (event.getRawX() - layoutParams.leftMargin);
                            basey = (int) (event.getRawY() - layoutParams.topMargin);
                            moveListener.StartEditView(id_view);
                            image.setImageResource(R.drawable.edit_rect);

                            break;

                        case MotionEvent.ACTION_MOVE:
                            int raw_x = (int) event.getRawX();
                            int raw_y = (int) event.getRawY();
                            layBg = (RelativeLayout) getParent();
                            // The margin changes only while the candidate left edge is above minus
                            // the zone width and below the parent width minus half the zone width;
                            // otherwise it keeps its last value. Clamping then keeps it at 0 or
                            // more and keeps the right edge below screen_w. Example: width 200,
                            // screen_w 1080 and candidate 950 give 879.
                            if ((raw_x - basex) > -layGroup.getWidth() * 2 / 2f && ((raw_x - basex) < (layBg.getWidth() - layGroup.getWidth() / 2f))) {

                                int eventx = raw_x - basex < 0 ? 0 : raw_x - basex;
                                int event_x = eventx + layoutParams.width >= screen_w ? screen_w - layoutParams.width - 1 : eventx;
                                layoutParams.leftMargin = event_x;
                            }


                            if ((raw_y - basey) > -layGroup.getHeight() * 2 / 2f && ((raw_y - basey) < (layBg.getHeight() - layGroup.getHeight() / 2f))) {

                                int eventy = raw_y - basey < 0 ? 0 : raw_y - basey;
                                // Same rule vertically, with the bottom band also excluded.
                                // Example: screen_hh 1920, height 130, h_bottons 150 and candidate
                                // 1700 give 1639.
                                int event_y = eventy + layoutParams.height + h_bottons >= screen_hh ? screen_hh - layoutParams.height - h_bottons - 1 : eventy;

                                layoutParams.topMargin = event_y;
                            }
                            // Right and bottom margins are zeroed so that only the left and top
                            // margins position the zone.
                            layoutParams.rightMargin = 0;
                            layoutParams.bottomMargin = 0;
                            layGroup.setLayoutParams(layoutParams);

                            break;
                        case MotionEvent.ACTION_UP:
                            reinit();
                            moveListener.Finish_Move();
                            moveListener.RetEditView(id_view);

                            break;
                        default:
                            // Other actions, such as a cancel, also restore the normal frame
                            // image.
                            reinit();
                    }
                    gestureDetector.onTouchEvent(event);
                }
                return true;
            }

        });


        // Dragging the scale handle resizes the zone within the allowed bounds
        btnscl.setOnTouchListener((View.OnTouchListener) (v,event) -> {

            if (!freeze) {
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();

                layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();

               // isMaxSize true keeps whatever caps are already set.
               if(!isMaxSize) { maxHZone = Singleton.getInstance().getScreenH() / 4; maxWZone = Singleton.getInstance().getScreenW();  }

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        layGroup.invalidate();
                        basex = rawX;
                        basey = rawY;

                        // Base size and margins are captured here so that each move is computed
                        // from the gesture start and not added up step by step.
                        basew = layGroup.getWidth();
                        baseh = layGroup.getHeight();
                        int[] location = new int[2];
                        layGroup.getLocationOnScreen(location);
                        margl = layoutParams.leftMargin;
                        margt = layoutParams.topMargin;
                        moveListener.StartEditView(id_view);

                        image.setImageResource(R.drawable.edit_rect);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Direction of the drag from the touch-down point, normalised to 0..360
                        // degrees so the zone's rotation can be subtracted.
                        float angle = (float) java.lang.Math.toDegrees(java.lang.Math.atan2(rawY - basey, rawX - basex));
                        if (angle < 0) angle += 360;

                        int dx = (rawX - basex);
                        int dy = (rawY - basey);

                        // drag offset projected onto the zone's rotated axes
                        int offsetX = (int) (java.lang.Math.sqrt((dx * dx) + (dy * dy)) * java.lang.Math.cos(java.lang.Math.toRadians(angle - layGroup.getRotation())));
                        // Scales by the sine of the same rotation-relative angle to get the second
                        // axis offset.
                        int offsetY = (int) (java.lang.Math.sqrt((offsetX * offsetX) + (dy * dy)) * java.lang.Math.sin(java.lang.Math.toRadians(angle - layGroup.getRotation())));

                        // newH becomes the width and newW the height; each grows by twice the
                        // offset. Example: basew 200 with no rotation and a 30 px drag right gives
                        // angle 0, offsetX 30, offsetY 0, width 260, and height equal to baseh.
                        int newH = offsetX * 2 + basew;
                        int newW = offsetY * 2 + baseh;
                        // The bottom edge the new height would give; the whole resize step is
                        // skipped if it reaches into the bottom band (within 2 px of it).
                        int h_screen = layoutParams.topMargin + newW;


                        if ((screen_hh - h_bottons - 2) >= h_screen) {

                            // A candidate below 100 wide or 70 high leaves that dimension
                            // unchanged instead of shrinking it.
                            if (newH >= 100) layoutParams.width = newH;
                            if (newW >= 70) layoutParams.height = newW;

                            if (layoutParams.leftMargin < 1) layoutParams.leftMargin = 1;
                            if (layoutParams.topMargin < 1) layoutParams.topMargin = 1;

                            // Caps apply only when above 50. Example: maxHZone 480 with a
                            // candidate height of 600 gives 480.
                            if (maxHZone > 50) {
                                if (layoutParams.height > maxHZone)
                                    layoutParams.height = maxHZone;
                            }
                            if (maxWZone > 50) {
                                if (layoutParams.width > maxWZone)
                                    layoutParams.width = maxWZone;
                            }

                            if (layoutParams.height < 50) layoutParams.height = 50;
                            if (layoutParams.width < 50) layoutParams.width = 50;
                        }

                        layGroup.setLayoutParams(layoutParams);

                        break;
                    case MotionEvent.ACTION_UP:
                        // Margins are kept at 1 or more before the final size is applied and
                        // listeners are told.
                        if (layoutParams.leftMargin < 1) layoutParams.leftMargin = 1;
                        if (layoutParams.topMargin < 1) layoutParams.topMargin = 1;
                        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                        layGroup.setLayoutParams(layoutParams);
                        moveListener.RetEditView(id_view);

                        moveListener.Finish_Move();
                        reinit();
                        break;
                }

                return true;
            }
            // Reached only when frozen, so this returns true and the event is still consumed.
            return  freeze;
        });

    }


    public interface OnEditListener {
        public void onEdit();
    }

    public void setCustomEventListener(OnEditListener eventListener) {
        this.editListener = eventListener;
    }



    /**
     * Moves the zone without the clamping the drag handler applies.
     */
    public void setMARGIN(int x,int y){

        layoutParams.setMargins(x,y,layoutParams.rightMargin,layoutParams.bottomMargin);
        layoutParams.leftMargin = x;  layoutParams.topMargin = y;
        layGroup.setLayoutParams(layoutParams);

    }
    public int getMrdgLeft(){   return layoutParams.leftMargin; }
    public int getTopLeft(){   return layoutParams.topMargin; }
    /**
     * Re-reads the params from the view, which also replaces the shared layoutParams field.
     */
    public int getH(){layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();  return layoutParams.height; }
    public int getW(){layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();  return layoutParams.width; }
    /**
     * Applies the size directly, without the minimum and maximum limits used when resizing.
     */
    public void setSIZE(int W ,int H){layoutParams.height = H; layoutParams.width =W ; layGroup.setLayoutParams(layoutParams);}
    public void setFixed(boolean val) {  isFixed = val; }

    /**
     * Makes the label visible whatever val is.
     */
    public void setVisibl(boolean val) {  text.setVisibility(View.VISIBLE); }

    public void setVisText(int vsbl) {  text.setVisibility(vsbl); }
    public void setTextZone(String t) {  text.setText(t); }
    public int get_IdView() {  return id_view; }
    public void set_IdView(int id) {   id_view = id; }

    /**
     * The flag is read by reinit on each later touch up. is_clbrt is hidden in both cases, and the
     * frame turns yellow when calibrated and red when not.
     */
    public void setClbrt(boolean is) {iscbrt = is;
        if(is) { is_clbrt.setVisibility(View.GONE);     image.setImageResource(R.drawable.yellow_rect);}
        else  {  is_clbrt.setVisibility(View.GONE);     image.setImageResource(R.drawable.red_rect); }
    }

  public void setBlue() {
        isBlue = true;
    }

    public void setIsUseMax(boolean is) {   isMaxSize = is; }

    /**
     * Clicks the parent and then removes this zone from it; the zone must be attached to a
     * RelativeLayout parent.
     */
    public void Del(){
        layBg = (RelativeLayout) getParent();
        layBg.performClick();
        layBg.removeView(layGroup);

    }
    public void setType(int type) {   type_color = type; }

    /**
     * Sends the same notifications as the end of a gesture, without any touch.
     */
    public void  UptZone() {
        if (moveListener != null) {
            moveListener.Finish_Move(); moveListener.RetEditView( id_view );
        }
    }

    public void  UptZoneH(int Hmove) {
        if (moveListener != null) {
            moveListener.Finish_Move(); moveListener.RetEditView( id_view );

        }
    }

    /**
     * An empty string hides the line and any other string shows it; a null value throws from
     * equals. setText2 and setText3 follow the same rule.
     */
    public void setText1(String val){
        if(val.equals("")){text1.setVisibility(GONE);}else{ text1.setVisibility(VISIBLE); text1.setText(val);}
    }
    public void setText2(String val){
        if(val.equals("")){text2.setVisibility(GONE);}else{ text2.setText(val);text2.setVisibility(VISIBLE);}
    }
    public void setText3(String val){
        if(val.equals("")){text3.setVisibility(GONE);}else{ text3.setText(val);text3.setVisibility(VISIBLE);}
    }




    /**
     * Converts scaled pixels to pixels using the font scale and truncates the result. The
     * constructor uses it for the bottom band.
     */
    public static int spToPx(float sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }




    /**
     * The context must be an AppCompatActivity. Inches come from pixels divided by the physical
     * dpi. Example: 1080x1920 at 440 dpi is about 2.45 by 4.36 inches, a diagonal of about 5.0, so
     * the result is false.
     */
    private boolean checkIsTablet(Context mContext) {
        Display display = ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float widthInches = metrics.widthPixels / metrics.xdpi;
        float heightInches = metrics.heightPixels / metrics.ydpi;
        // screen diagonal of at least 7 inches counts as a tablet
        return Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2)) >= 7.0;
    }

    /**
     * Picks yellow for type 0 and the initial frame otherwise; a zone that isn't calibrated then
     * overrides this with red, so the order of these two lines matters.
     */
    public void reinit(){
        if(type_color==0){image.setImageResource(R.drawable.yellow_rect);}else{ image.setImageResource(R.drawable.init_rect);}
        if(!iscbrt){is_clbrt.setVisibility(View.GONE);image.setImageResource(R.drawable.red_rect);}

    }




    /**
     * Direct image changes like these last only until the next reinit, which runs on every touch
     * up.
     */
    public void setRed(){
        image.setImageResource(R.drawable.red_rect);
    }
    public void setNotRed(){  image.setImageResource(R.drawable.yellow_rect); }


    public ImageView getImageView(){   return image; }

    /**
     * Both touch handlers check this flag before doing anything.
     */
    public void setFreeze(boolean paramBoolean)
    {
        this.freeze = paramBoolean;
    }


}
