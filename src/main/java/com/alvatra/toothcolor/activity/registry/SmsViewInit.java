/*
 * Drives a six-box SMS code entry: it sizes the boxes to fill their container and moves focus
 * between them as digits are typed or deleted. init wires everything, but the sizing and the
 * TextWatchers of ChngEd wait for the first global layout of sms_linear, while the focus and key
 * listeners are attached at once. All listeners share the six box fields, and the key listeners
 * also share the time field as a 200 ms debounce. The soft keyboard is hidden once every box holds
 * text, and NumNotNull flags empty boxes through ViewUtil.ViewErrorEdtxt.
 */
package com.alvatra.toothcolor.activity.registry;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.util.ViewUtil;

public class SmsViewInit {
    /**
     * Time in milliseconds of the last key event keyListener acted on; it starts at 0, so the
     * first key is always handled.
     */
    long time = 0;
    /**
     * Must be an Activity, because full_H_smsCode casts it to one in order to call runOnUiThread.
     */
    Context ctx;
    EditText number_1, number_2, number_3, number_4, number_5, number_6;
    LinearLayout sms_linear;

    public SmsViewInit(Context ctx, LinearLayout sms_linear, EditText number_1, EditText number_2, EditText number_3, EditText number_4, EditText number_5, EditText number_6) {
        this.number_1 = number_1;
        this.number_2 = number_2;
        this.number_3 = number_3;
        this.number_4 = number_4;
        this.number_5 = number_5;
        this.number_6 = number_6;
        this.sms_linear = sms_linear;
        this.ctx = ctx;

    }


    public void init() {
        // Only registers a layout listener here; the boxes are resized and get their TextWatchers
        // after the first layout pass, once sms_linear has a width.
        full_H_smsCode();
        inputFocus(number_1);
        inputFocus(number_2);
        inputFocus(number_3);
        inputFocus(number_4);
        inputFocus(number_5);
        inputFocus(number_6);
        keyListener(number_1);
        keyListener(number_2);
        keyListener(number_3);
        keyListener(number_4);
        keyListener(number_5);
        keyListener(number_6);
    }

    /**
     * 根据容器宽度 ,适配输入框大小
     */
    public void full_H_smsCode() {

        // A usable width is only known after layout, so the sizing work waits for the global
        // layout callback.
        sms_linear.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                ((Activity) ctx).runOnUiThread(() -> {
                    // Splits the container width into six equal squares after five gaps of
                    // ViewUtil.SpTOpx(7, ctx) pixels each. For example, a width of 1000 with gaps
                    // of 21 gives (1000 - 105) / 6 = 149 by integer division, and the remainder is
                    // left unused.
                    int ed_width = (sms_linear.getWidth() - (ViewUtil.SpTOpx(7, ctx) * 5)) / 6;
                    setNewParEdt(number_1, ed_width);
                    // ChngEd adds a new TextWatcher on every call, so it is tied to this one-time
                    // callback to keep exactly one watcher per box.
                    ChngEd(number_1);
                    setNewParEdt(number_2, ed_width);
                    ChngEd(number_2);
                    setNewParEdt(number_3, ed_width);
                    ChngEd(number_3);
                    setNewParEdt(number_4, ed_width);
                    ChngEd(number_4);
                    setNewParEdt(number_5, ed_width);
                    ChngEd(number_5);
                    setNewParEdt(number_6, ed_width);
                    ChngEd(number_6);
                });

                // Removing the listener after the first pass keeps later layout passes from
                // resizing the boxes again and stacking more TextWatchers on them.
                sms_linear.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
            }
        });

    }

    /**
     * @param view //焦点改变 ,背景变化
     */
    public void inputFocus(EditText view) {


        // On any focus change of this box, gained or lost, all six boxes are reset to the editext
        // background, replacing whatever background any of them had.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                number_1.setBackgroundResource(R.drawable.editext);
                number_2.setBackgroundResource(R.drawable.editext);
                number_3.setBackgroundResource(R.drawable.editext);
                number_4.setBackgroundResource(R.drawable.editext);
                number_5.setBackgroundResource(R.drawable.editext);
                number_6.setBackgroundResource(R.drawable.editext);


            }
        });


    }


    /**
     * 设置 高宽
     */
    public void setNewParEdt(EditText edt, int ed_width) {

        // The cast assumes the box sits directly in a LinearLayout; under another parent type it
        // throws ClassCastException. Width and height are set equal, so each box is square.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) edt.getLayoutParams();
        layoutParams.height = ed_width;
        layoutParams.width = ed_width;
        edt.setLayoutParams(layoutParams);

    }

    /**
     * Checks every box rather than stopping at the first empty one, so all empty boxes are flagged
     * at once. Nothing is returned, so callers learn nothing here about whether all six boxes were
     * filled.
     */
    public void NumNotNull() {
        if (number_1.getText().length() == 0) {
            ViewUtil.ViewErrorEdtxt(number_1);
        }
        if (number_2.getText().length() == 0) {
            ViewUtil.ViewErrorEdtxt(number_2);
        }
        if (number_3.getText().length() == 0) {
            ViewUtil.ViewErrorEdtxt(number_3);
        }
        if (number_4.getText().length() == 0) {
            ViewUtil.ViewErrorEdtxt(number_4);
        }
        if (number_5.getText().length() == 0) {
            ViewUtil.ViewErrorEdtxt(number_5);
        }
        if (number_6.getText().length() == 0) {
            ViewUtil.ViewErrorEdtxt(number_6);
        }
    }

    /**
     * 输入框 变化切换焦点 ,输满后隐藏软键盘
     */
    public void ChngEd(EditText v) {
        {
            v.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count is the number of characters just inserted, so deletions, which report
                    // zero, never move focus. A typed character in boxes 1 to 5 sends focus to the
                    // next box.
                    if (count > 0) {
                        switch (v.getId()) {
                            case R.id.number_1:
                                number_2.requestFocus();
                                break;
                            case R.id.number_2:
                                number_3.requestFocus();
                                break;
                            case R.id.number_3:
                                number_4.requestFocus();
                                break;
                            case R.id.number_4:
                                number_5.requestFocus();
                                break;
                            case R.id.number_5:
                                number_6.requestFocus();
                                break;
                            case R.id.number_6:
                                // The keyboard is hidden only when the last box changes and all
                                // six boxes have text; a gap left earlier keeps it open.
                                if (number_1.getText().length() > 0 && number_2.getText().length() > 0 && number_3.getText().length() > 0 && number_4.getText().length() > 0 && number_5.getText().length() > 0 && number_6.getText().length() > 0) {
                                    InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                                }

                                break;
                            default:
                                break;
                        }

                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }

    }

    /**
     * 输入keyCode,  删除键  与按键
     */
    public void keyListener(EditText editText) {

        // Each box gets its own listener, but all of them share the time field, so a key in any
        // box within 200 ms of the last handled one is ignored. The key action is not checked, so
        // both the down and the up event of a key arrive here, and an up event that comes within
        // 200 ms of its down is skipped.
        editText.setOnKeyListener((view, keyCode, event) -> {
            if (System.currentTimeMillis() - time > 200) {

                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // A box holding one character is cleared and focus steps back one box;
                    // number_1 keeps focus because no box precedes it.
                    if (editText.getText().length() == 1) {

                        switch (view.getId()) {

                            case R.id.number_1:
                                number_1.setText("");
                                number_1.requestFocus();
                                break;
                            case R.id.number_2:
                                number_2.setText("");
                                number_1.requestFocus();
                                break;
                            case R.id.number_3:
                                number_3.setText("");
                                number_2.requestFocus();
                                break;
                            case R.id.number_4:
                                number_4.setText("");
                                number_3.requestFocus();
                                break;
                            case R.id.number_5:
                                number_5.setText("");
                                number_4.requestFocus();
                                break;
                            case R.id.number_6:
                                number_6.setText("");
                                number_5.requestFocus();
                                break;
                            default:
                                break;
                        }
                    } else {

                        // When this box is empty, or holds more than one character, the previous
                        // box is cleared and focused instead. For example, DEL on an empty
                        // number_4 clears number_3 and moves there, and number_1 and number_2 both
                        // clear number_1.
                        switch (view.getId()) {
                            case R.id.number_1:
                            case R.id.number_2:
                                number_1.setText("");
                                number_1.requestFocus();
                                break;
                            case R.id.number_3:
                                number_2.setText("");
                                number_2.requestFocus();
                                break;
                            case R.id.number_4:
                                number_3.setText("");
                                number_3.requestFocus();
                                break;
                            case R.id.number_5:
                                number_4.setText("");
                                number_4.requestFocus();
                                break;
                            case R.id.number_6:
                                number_5.setText("");
                                number_5.requestFocus();
                                break;
                            default:
                                break;
                        }

                    }

                } else {
                    // A key pressed on a filled box carries over to the next box. Focus moves
                    // there and, if that box is empty and the key is a digit, it gets the key
                    // code name without its prefix, e.g. KEYCODE_5 becomes "5".
                    if (editText.getText().toString().length() == 1) {
                        switch (view.getId()) {

                            case R.id.number_1:
                                number_2.requestFocus();
                                if (number_2.getText().toString().length() == 0 && keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                                    number_2.setText(KeyEvent.keyCodeToString(keyCode).replace("KEYCODE_", ""));
                                }

                                break;
                            case R.id.number_2:
                                number_3.requestFocus();
                                if (number_3.getText().toString().length() == 0 && keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                                    number_3.setText(KeyEvent.keyCodeToString(keyCode).replace("KEYCODE_", ""));
                                }
                                break;
                            case R.id.number_3:
                                number_4.requestFocus();
                                if (number_4.getText().toString().length() == 0 && keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                                    number_4.setText(KeyEvent.keyCodeToString(keyCode).replace("KEYCODE_", ""));
                                }
                                break;
                            case R.id.number_4:
                                number_5.requestFocus();
                                if (number_5.getText().toString().length() == 0 && keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                                    number_5.setText(KeyEvent.keyCodeToString(keyCode).replace("KEYCODE_", ""));
                                }
                                break;
                            case R.id.number_5:
                                number_6.requestFocus();
                                if (number_6.getText().toString().length() == 0 && keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                                    number_6.setText(KeyEvent.keyCodeToString(keyCode).replace("KEYCODE_", ""));
                                }
                                break;

                            case R.id.number_6:
                                if (number_1.getText().length() > 0 && number_2.getText().length() > 0 && number_3.getText().length() > 0 && number_4.getText().length() > 0 && number_5.getText().length() > 0 && number_6.getText().length() > 0) {
                                    InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                                }
                                break;
                            default:
                                break;

                        }
                    }
                }
                // Updated only when an event passes the 200 ms check, so a steady stream of
                // skipped events does not push the window forward.
                time = System.currentTimeMillis();
            }

            // Returning false leaves the event unconsumed, so the box still applies its own
            // handling of the key after this listener runs.
            return false;
        });


    }


}
