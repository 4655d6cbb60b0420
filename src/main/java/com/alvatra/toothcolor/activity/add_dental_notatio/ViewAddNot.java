/*
 * Binds 32 numbered tooth input fields and their hint labels from an activity layout. It fills
 * them from a DentalNotation's two integer lists, checks that none is left empty, and reads them
 * back into lists of the same shape. init must run first, because every other method uses the view
 * fields and the context it stores. setData and the two generate methods share one index layout:
 * the top list runs 18 down to 11, then 21 up to 28, and the bottom list runs 48 down to 41, then
 * 31 up to 38. initError should pass before either generate method runs, since an empty field
 * makes Integer.parseInt throw NumberFormatException.
 */
package com.alvatra.toothcolor.activity.add_dental_notatio;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.db.bd_class.DentalNotation;
import com.alvatra.toothcolor.util.ViewUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Holds only view references and a context, all package-private and null until init assigns them,
 * so calling any other method first fails with a NullPointerException.
 */
public class ViewAddNot {
    /**
     * Stored by init and read only by initHint, which hands it to ViewUtil.EdTxt_VisRightHint for
     * each field.
     */
    Context context;

    /**
     * Each tooth has an editable field named teethNN and a TextView named teethNN_hint, and
     * initHint links the two. Numbers 11–18 feed the second quarter of the top list in reverse
     * order, index 7 down to 0.
     */
    EditText teeth11;
    TextView teeth11_hint;

    EditText teeth12;
    TextView teeth12_hint;

    EditText teeth13;
    TextView teeth13_hint;

    EditText teeth14;
    TextView teeth14_hint;

    EditText teeth15;
    TextView teeth15_hint;

    EditText teeth16;
    TextView teeth16_hint;

    EditText teeth17;
    TextView teeth17_hint;

    EditText teeth18;
    TextView teeth18_hint;

    /**
     * Numbers 21–28 fill top-list indices 8 to 15 in ascending order, so 21 sits at index 8 and 28
     * at index 15.
     */
    EditText teeth21;
    TextView teeth21_hint;


    EditText teeth22;
    TextView teeth22_hint;


    EditText teeth23;
    TextView teeth23_hint;


    EditText teeth24;
    TextView teeth24_hint;

    EditText teeth25;
    TextView teeth25_hint;


    EditText teeth26;
    TextView teeth26_hint;


    EditText teeth27;
    TextView teeth27_hint;

    EditText teeth28;
    TextView teeth28_hint;

    /**
     * Numbers 31–38 fill bottom-list indices 8 to 15 in ascending order, in the same pattern as
     * 21–28 in the top list.
     */
    EditText teeth31;
    TextView teeth31_hint;


    EditText teeth32;
    TextView teeth32_hint;


    EditText teeth33;
    TextView teeth33_hint;


    EditText teeth34;
    TextView teeth34_hint;


    EditText teeth35;
    TextView teeth35_hint;


    EditText teeth36;
    TextView teeth36_hint;


    EditText teeth37;
    TextView teeth37_hint;


    EditText teeth38;
    TextView teeth38_hint;


    /**
     * Numbers 41–48 fill bottom-list indices 7 down to 0, so 48 is at index 0 and 41 at index 7,
     * mirroring 11–18 in the top list.
     */
    EditText teeth41;
    TextView teeth41_hint;


    EditText teeth42;
    TextView teeth42_hint;


    EditText teeth43;
    TextView teeth43_hint;


    EditText teeth44;
    TextView teeth44_hint;


    EditText teeth45;
    TextView teeth45_hint;


    EditText teeth46;
    TextView teeth46_hint;


    EditText teeth47;
    TextView teeth47_hint;


    EditText teeth48;
    TextView teeth48_hint;


    /**
     * Looks up all 64 views by id and casts them. It must run after the activity's layout has been
     * set, because findViewById returns null for ids not in the current hierarchy. A view whose
     * type does not match the cast throws ClassCastException here rather than later.
     */
    public void init (Activity activity , Context context) {
        // Saved before the lookups so that initHint can pass it to the ViewUtil helpers. Nothing
        // else in this class reads it.
        this.context = context;
        teeth11 = (EditText) activity.findViewById(R.id.teeth11);
        teeth11_hint = (TextView) activity.findViewById(R.id.teeth11_hint);

        teeth12 = (EditText) activity.findViewById(R.id.teeth12);
        teeth12_hint = (TextView) activity.findViewById(R.id.teeth12_hint);

        teeth13 = (EditText) activity.findViewById(R.id.teeth13);
        teeth13_hint = (TextView) activity.findViewById(R.id.teeth13_hint);

        teeth14 = (EditText) activity.findViewById(R.id.teeth14);
        teeth14_hint = (TextView) activity.findViewById(R.id.teeth14_hint);

        teeth15 = (EditText) activity.findViewById(R.id.teeth15);
        teeth15_hint = (TextView) activity.findViewById(R.id.teeth15_hint);

        teeth16 = (EditText) activity.findViewById(R.id.teeth16);
        teeth16_hint = (TextView) activity.findViewById(R.id.teeth16_hint);

        teeth17 = (EditText) activity.findViewById(R.id.teeth17);
        teeth17_hint = (TextView) activity.findViewById(R.id.teeth17_hint);

        teeth18 = (EditText) activity.findViewById(R.id.teeth18);
        teeth18_hint = (TextView) activity.findViewById(R.id.teeth18_hint);

        teeth21 = (EditText) activity.findViewById(R.id.teeth21);
        teeth21_hint = (TextView) activity.findViewById(R.id.teeth21_hint);

        teeth22 = (EditText) activity.findViewById(R.id.teeth22);
        teeth22_hint = (TextView) activity.findViewById(R.id.teeth22_hint);

        teeth23 = (EditText) activity.findViewById(R.id.teeth23);
        teeth23_hint = (TextView) activity.findViewById(R.id.teeth23_hint);

        teeth24 = (EditText) activity.findViewById(R.id.teeth24);
        teeth24_hint = (TextView) activity.findViewById(R.id.teeth24_hint);

        teeth25 = (EditText) activity.findViewById(R.id.teeth25);
        teeth25_hint = (TextView) activity.findViewById(R.id.teeth25_hint);

        teeth26 = (EditText) activity.findViewById(R.id.teeth26);
        teeth26_hint = (TextView) activity.findViewById(R.id.teeth26_hint);

        teeth27 = (EditText) activity.findViewById(R.id.teeth27);
        teeth27_hint = (TextView) activity.findViewById(R.id.teeth27_hint);

        teeth28 = (EditText) activity.findViewById(R.id.teeth28);
        teeth28_hint = (TextView) activity.findViewById(R.id.teeth28_hint);

        teeth31 = (EditText) activity.findViewById(R.id.teeth31);
        teeth31_hint = (TextView) activity.findViewById(R.id.teeth31_hint);

        teeth32 = (EditText) activity.findViewById(R.id.teeth32);
        teeth32_hint = (TextView) activity.findViewById(R.id.teeth32_hint);

        teeth33 = (EditText) activity.findViewById(R.id.teeth33);
        teeth33_hint = (TextView) activity.findViewById(R.id.teeth33_hint);

        teeth34 = (EditText) activity.findViewById(R.id.teeth34);
        teeth34_hint = (TextView) activity.findViewById(R.id.teeth34_hint);

        teeth35 = (EditText) activity.findViewById(R.id.teeth35);
        teeth35_hint = (TextView) activity.findViewById(R.id.teeth35_hint);

        teeth36 = (EditText) activity.findViewById(R.id.teeth36);
        teeth36_hint = (TextView) activity.findViewById(R.id.teeth36_hint);

        teeth37 = (EditText) activity.findViewById(R.id.teeth37);
        teeth37_hint = (TextView) activity.findViewById(R.id.teeth37_hint);

        teeth38 = (EditText) activity.findViewById(R.id.teeth38);
        teeth38_hint = (TextView) activity.findViewById(R.id.teeth38_hint);

        teeth41 = (EditText) activity.findViewById(R.id.teeth41);
        teeth41_hint = (TextView) activity.findViewById(R.id.teeth41_hint);

        teeth42 = (EditText) activity.findViewById(R.id.teeth42);
        teeth42_hint = (TextView) activity.findViewById(R.id.teeth42_hint);

        teeth43 = (EditText) activity.findViewById(R.id.teeth43);
        teeth43_hint = (TextView) activity.findViewById(R.id.teeth43_hint);

        teeth44 = (EditText) activity.findViewById(R.id.teeth44);
        teeth44_hint = (TextView) activity.findViewById(R.id.teeth44_hint);

        teeth45 = (EditText) activity.findViewById(R.id.teeth45);
        teeth45_hint = (TextView) activity.findViewById(R.id.teeth45_hint);

        teeth46 = (EditText) activity.findViewById(R.id.teeth46);
        teeth46_hint = (TextView) activity.findViewById(R.id.teeth46_hint);

        teeth47 = (EditText) activity.findViewById(R.id.teeth47);
        teeth47_hint = (TextView) activity.findViewById(R.id.teeth47_hint);

        teeth48 = (EditText) activity.findViewById(R.id.teeth48);
        teeth48_hint = (TextView) activity.findViewById(R.id.teeth48_hint);
    }

    /**
     * Writes each list element into its field as text. Worked mapping for the top list: get(0)
     * goes to 18, get(7) to 11, get(8) to 21 and get(15) to 28. Both lists need at least 16
     * elements, or List.get throws IndexOutOfBoundsException partway through, leaving earlier
     * fields already overwritten.
     */
    public void setData(DentalNotation dentalNotation) {
        // The "" + value concatenation turns the Integer into its decimal text, so 12 becomes
        // "12", and a null element becomes the text "null".
        teeth18.setText("" + dentalNotation.getMdiTopNum().get(0));
        teeth17.setText("" + dentalNotation.getMdiTopNum().get(1));
        teeth16.setText("" + dentalNotation.getMdiTopNum().get(2));
        teeth15.setText("" + dentalNotation.getMdiTopNum().get(3));
        teeth14.setText("" + dentalNotation.getMdiTopNum().get(4));
        teeth13.setText("" + dentalNotation.getMdiTopNum().get(5));
        teeth12.setText("" + dentalNotation.getMdiTopNum().get(6));
        teeth11.setText("" + dentalNotation.getMdiTopNum().get(7));

        // The second half of the top list runs outward in ascending order, which matches how
        // generateCustomNumderTOP packs it, so a setData then generate round trip keeps each value
        // at its index.
        teeth21.setText("" + dentalNotation.getMdiTopNum().get(8));
        teeth22.setText("" + dentalNotation.getMdiTopNum().get(9));
        teeth23.setText("" + dentalNotation.getMdiTopNum().get(10));
        teeth24.setText("" + dentalNotation.getMdiTopNum().get(11));
        teeth25.setText("" + dentalNotation.getMdiTopNum().get(12));
        teeth26.setText("" + dentalNotation.getMdiTopNum().get(13));
        teeth27.setText("" + dentalNotation.getMdiTopNum().get(14));
        teeth28.setText("" + dentalNotation.getMdiTopNum().get(15));

        //BOTTOM
        teeth48.setText("" + dentalNotation.getMdiBottomNum().get(0));
        teeth47.setText("" + dentalNotation.getMdiBottomNum().get(1));
        teeth46.setText("" + dentalNotation.getMdiBottomNum().get(2));
        teeth45.setText("" + dentalNotation.getMdiBottomNum().get(3));
        teeth44.setText("" + dentalNotation.getMdiBottomNum().get(4));
        teeth43.setText("" + dentalNotation.getMdiBottomNum().get(5));
        teeth42.setText("" + dentalNotation.getMdiBottomNum().get(6));
        teeth41.setText("" + dentalNotation.getMdiBottomNum().get(7));

        // Mirrors the top half: indices 0–7 went to 48 down to 41 above, and indices 8–15 fill 31
        // up to 38, the order generateCustomNumderBOTTOM rebuilds.
        teeth31.setText("" + dentalNotation.getMdiBottomNum().get(8));
        teeth32.setText("" + dentalNotation.getMdiBottomNum().get(9));
        teeth33.setText("" + dentalNotation.getMdiBottomNum().get(10));
        teeth34.setText("" + dentalNotation.getMdiBottomNum().get(11));
        teeth35.setText("" + dentalNotation.getMdiBottomNum().get(12));
        teeth36.setText("" + dentalNotation.getMdiBottomNum().get(13));
        teeth37.setText("" + dentalNotation.getMdiBottomNum().get(14));
        teeth38.setText("" + dentalNotation.getMdiBottomNum().get(15));
    }

    /**
     * Installs a focus listener on the given field. A view keeps one OnFocusChangeListener, so
     * this replaces any listener set earlier on that field.
     */
    public void inputFocus(final EditText view) {
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // hasFocus is ignored, so this fires both when the field gains focus and when it
                // loses it, each time replacing whatever background the field had with
                // R.drawable.editext.
                view.setBackgroundResource(R.drawable.editext);
            }
        });
    }
    /**
     * For each of the 32 fields, in order 11–18, 21–28, 31–38, 41–48, applies the two ViewUtil
     * hint helpers and then inputFocus. It relies on init having set both the fields and context.
     * Because inputFocus comes last in each group, any focus listener the ViewUtil calls may set
     * on the same field is overwritten. Calling initHint twice registers fresh listeners again.
     */
    public void initHint() {
        // Same three-step pattern for every pair. The hint TextView passed second is the one init
        // looked up under the matching _hint id.
        ViewUtil.EdTxt_VisRightHint(teeth11 , context);
        ViewUtil.TxtView_To_Hint(teeth11 , teeth11_hint);
        inputFocus(teeth11);

        ViewUtil.EdTxt_VisRightHint(teeth12 , context);
        ViewUtil.TxtView_To_Hint(teeth12 , teeth12_hint);
        inputFocus(teeth12);

        ViewUtil.EdTxt_VisRightHint(teeth13 , context);
        ViewUtil.TxtView_To_Hint(teeth13 , teeth13_hint);
        inputFocus(teeth13);

        ViewUtil.EdTxt_VisRightHint(teeth14 , context);
        ViewUtil.TxtView_To_Hint(teeth14 , teeth14_hint);
        inputFocus(teeth14);

        ViewUtil.EdTxt_VisRightHint(teeth15 , context);
        ViewUtil.TxtView_To_Hint(teeth15 , teeth15_hint);
        inputFocus(teeth15);

        ViewUtil.EdTxt_VisRightHint(teeth16 , context);
        ViewUtil.TxtView_To_Hint(teeth16 , teeth16_hint);
        inputFocus(teeth16);

        ViewUtil.EdTxt_VisRightHint(teeth17 , context);
        ViewUtil.TxtView_To_Hint(teeth17 , teeth17_hint);
        inputFocus(teeth17);

        ViewUtil.EdTxt_VisRightHint(teeth18 , context);
        ViewUtil.TxtView_To_Hint(teeth18 , teeth18_hint);
        inputFocus(teeth18);

        ViewUtil.EdTxt_VisRightHint(teeth21 , context);
        ViewUtil.TxtView_To_Hint(teeth21 , teeth21_hint);
        inputFocus(teeth21);

        ViewUtil.EdTxt_VisRightHint(teeth22 , context);
        ViewUtil.TxtView_To_Hint(teeth22 , teeth22_hint);
        inputFocus(teeth22);

        ViewUtil.EdTxt_VisRightHint(teeth23 , context);
        ViewUtil.TxtView_To_Hint(teeth23 , teeth23_hint);
        inputFocus(teeth23);

        ViewUtil.EdTxt_VisRightHint(teeth24 , context);
        ViewUtil.TxtView_To_Hint(teeth24 , teeth24_hint);
        inputFocus(teeth24);

        ViewUtil.EdTxt_VisRightHint(teeth25 , context);
        ViewUtil.TxtView_To_Hint(teeth25 , teeth25_hint);
        inputFocus(teeth25);

        ViewUtil.EdTxt_VisRightHint(teeth26 , context);
        ViewUtil.TxtView_To_Hint(teeth26 , teeth26_hint);
        inputFocus(teeth26);

        ViewUtil.EdTxt_VisRightHint(teeth27 , context);
        ViewUtil.TxtView_To_Hint(teeth27 , teeth27_hint);
        inputFocus(teeth27);

        ViewUtil.EdTxt_VisRightHint(teeth28 , context);
        ViewUtil.TxtView_To_Hint(teeth28 , teeth28_hint);
        inputFocus(teeth28);

        ViewUtil.EdTxt_VisRightHint(teeth31 , context);
        ViewUtil.TxtView_To_Hint(teeth31 , teeth31_hint);
        inputFocus(teeth31);

        ViewUtil.EdTxt_VisRightHint(teeth32 , context);
        ViewUtil.TxtView_To_Hint(teeth32 , teeth32_hint);
        inputFocus(teeth32);

        ViewUtil.EdTxt_VisRightHint(teeth33 , context);
        ViewUtil.TxtView_To_Hint(teeth33 , teeth33_hint);
        inputFocus(teeth33);

        ViewUtil.EdTxt_VisRightHint(teeth34 , context);
        ViewUtil.TxtView_To_Hint(teeth34 , teeth34_hint);
        inputFocus(teeth34);

        ViewUtil.EdTxt_VisRightHint(teeth35 , context);
        ViewUtil.TxtView_To_Hint(teeth35 , teeth35_hint);
        inputFocus(teeth35);

        ViewUtil.EdTxt_VisRightHint(teeth36 , context);
        ViewUtil.TxtView_To_Hint(teeth36 , teeth36_hint);
        inputFocus(teeth36);

        ViewUtil.EdTxt_VisRightHint(teeth37 , context);
        ViewUtil.TxtView_To_Hint(teeth37 , teeth37_hint);
        inputFocus(teeth37);

        ViewUtil.EdTxt_VisRightHint(teeth38 , context);
        ViewUtil.TxtView_To_Hint(teeth38 , teeth38_hint);
        inputFocus(teeth38);

        ViewUtil.EdTxt_VisRightHint(teeth41 , context);
        ViewUtil.TxtView_To_Hint(teeth41 , teeth41_hint);
        inputFocus(teeth41);

        ViewUtil.EdTxt_VisRightHint(teeth42 , context);
        ViewUtil.TxtView_To_Hint(teeth42 , teeth42_hint);
        inputFocus(teeth42);

        ViewUtil.EdTxt_VisRightHint(teeth43 , context);
        ViewUtil.TxtView_To_Hint(teeth43 , teeth43_hint);
        inputFocus(teeth43);

        ViewUtil.EdTxt_VisRightHint(teeth44 , context);
        ViewUtil.TxtView_To_Hint(teeth44 , teeth44_hint);
        inputFocus(teeth44);

        ViewUtil.EdTxt_VisRightHint(teeth45 , context);
        ViewUtil.TxtView_To_Hint(teeth45 , teeth45_hint);
        inputFocus(teeth45);

        ViewUtil.EdTxt_VisRightHint(teeth46 , context);
        ViewUtil.TxtView_To_Hint(teeth46 , teeth46_hint);
        inputFocus(teeth46);

        ViewUtil.EdTxt_VisRightHint(teeth47 , context);
        ViewUtil.TxtView_To_Hint(teeth47 , teeth47_hint);
        inputFocus(teeth47);

        ViewUtil.EdTxt_VisRightHint(teeth48 , context);
        ViewUtil.TxtView_To_Hint(teeth48 , teeth48_hint);
        inputFocus(teeth48);
    }

    /**
     * Returns true when at least one of the 32 fields is empty, and false only when all are
     * filled. It never returns early, so every empty field is passed to ViewUtil.ViewErrorEdtxt,
     * not just the first.
     */
    public boolean initError() {
        // Starts false and is only ever set to true, so a single empty field anywhere decides the
        // result.
        boolean err = false;

        // A length below 1 means an empty field. Only emptiness is checked here; the text is not
        // checked for being a number.
        if (teeth11.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth11);
        }

         if (teeth12.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth12);
        }

         if (teeth13.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth13);
        }

         if (teeth14.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth14);
        }

         if (teeth15.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth15);
        }

         if (teeth16.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth16);
        }

         if (teeth17.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth17);
        }

         if (teeth18.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth18);
        }


         // The top-right group 21–28 is checked after 11–18, but order does not change the result,
         // since all checks run.
         if (teeth21.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth21);
        }

         if (teeth22.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth22);
        }

         if (teeth23.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth23);
        }

         if (teeth24.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth24);
        }

         if (teeth25.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth25);
        }

         if (teeth26.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth26);
        }

         if (teeth27.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth27);
        }

         if (teeth28.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth28);
        }
         // The bottom groups follow the same rule. For example, if 13 and 42 are empty, both get
         // marked and the method returns true.
         if (teeth31.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth31);
        }

         if (teeth32.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth32);
        }

         if (teeth33.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth33);
        }

         if (teeth34.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth34);
        }

         if (teeth35.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth35);
        }

         if (teeth36.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth36);
        }

         if (teeth37.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth37);
        }

         if (teeth38.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth38);
        }

         if (teeth41.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth41);
        }

         if (teeth42.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth42);
        }

         if (teeth43.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth43);
        }

         if (teeth44.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth44);
        }

         if (teeth45.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth45);
        }

         if (teeth46.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth46);
        }

         if (teeth47.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth47);
        }

         if (teeth48.getText().length() < 1) {
            err = true;
            ViewUtil.ViewErrorEdtxt(teeth48);
        }
        // Callers should read false as the signal that generateCustomNumderTOP and
        // generateCustomNumderBOTTOM can parse every field without hitting empty text.
        return err;
    }

    /**
     * Parses the 16 upper fields and packs them in the index order setData reads from
     * getMdiTopNum. Worked example: if 18 holds "3", 11 holds "5" and 21 holds "7", the result has
     * 3 at index 0, 5 at index 7 and 7 at index 8. Integer.parseInt accepts an optional sign, and
     * throws NumberFormatException for empty, non-digit or out-of-int-range text, ending the
     * method with no list.
     */
    public List<Integer> generateCustomNumderTOP() {
        // Parsing starts at 18 and ends at 28, so the first field that fails to parse stops all
        // parsing after it.
        int teeth18_value =  Integer.parseInt(teeth18.getText().toString());
        int teeth17_value =  Integer.parseInt(teeth17.getText().toString());
        int teeth16_value =  Integer.parseInt(teeth16.getText().toString());
        int teeth15_value =  Integer.parseInt(teeth15.getText().toString());
        int teeth14_value =  Integer.parseInt(teeth14.getText().toString());
        int teeth13_value =  Integer.parseInt(teeth13.getText().toString());
        int teeth12_value =  Integer.parseInt(teeth12.getText().toString());
        int teeth11_value =  Integer.parseInt(teeth11.getText().toString());

        int teeth21_value =  Integer.parseInt(teeth21.getText().toString());
        int teeth22_value =  Integer.parseInt(teeth22.getText().toString());
        int teeth23_value =  Integer.parseInt(teeth23.getText().toString());
        int teeth24_value =  Integer.parseInt(teeth24.getText().toString());
        int teeth25_value =  Integer.parseInt(teeth25.getText().toString());
        int teeth26_value =  Integer.parseInt(teeth26.getText().toString());
        int teeth27_value =  Integer.parseInt(teeth27.getText().toString());
        int teeth28_value =  Integer.parseInt(teeth28.getText().toString());

        // Arrays.asList gives a fixed-size list backed by an array. Setting elements works, but
        // add or remove throws UnsupportedOperationException, so a caller needing a growable list
        // must copy it.
        List<Integer> mdiTopNum = Arrays.asList(
                teeth18_value, teeth17_value, teeth16_value, teeth15_value,
                teeth14_value, teeth13_value, teeth12_value, teeth11_value,

                teeth21_value, teeth22_value, teeth23_value, teeth24_value,
                teeth25_value, teeth26_value, teeth27_value, teeth28_value
        );
        // Always holds exactly 16 values when it returns, one per upper field.
        return mdiTopNum;
    }

    /**
     * Bottom counterpart of generateCustomNumderTOP. It reads 48 down to 41, then 31 up to 38,
     * with the same parsing rules and the same NumberFormatException on unparsable text.
     */
    public List<Integer> generateCustomNumderBOTTOM() {
        int teeth48_value =  Integer.parseInt(teeth48.getText().toString());
        int teeth47_value =  Integer.parseInt(teeth47.getText().toString());
        int teeth46_value =  Integer.parseInt(teeth46.getText().toString());
        int teeth45_value =  Integer.parseInt(teeth45.getText().toString());
        int teeth44_value =  Integer.parseInt(teeth44.getText().toString());
        int teeth43_value =  Integer.parseInt(teeth43.getText().toString());
        int teeth42_value =  Integer.parseInt(teeth42.getText().toString());
        int teeth41_value =  Integer.parseInt(teeth41.getText().toString());

        int teeth31_value =  Integer.parseInt(teeth31.getText().toString());
        int teeth32_value =  Integer.parseInt(teeth32.getText().toString());
        int teeth33_value =  Integer.parseInt(teeth33.getText().toString());
        int teeth34_value =  Integer.parseInt(teeth34.getText().toString());
        int teeth35_value =  Integer.parseInt(teeth35.getText().toString());
        int teeth36_value =  Integer.parseInt(teeth36.getText().toString());
        int teeth37_value =  Integer.parseInt(teeth37.getText().toString());
        int teeth38_value =  Integer.parseInt(teeth38.getText().toString());

        // Index 0 is 48 and index 15 is 38, matching the order setData writes from
        // getMdiBottomNum, so values survive a load, edit and save cycle in place.
        List<Integer> mdiBottomNum = Arrays.asList(
                teeth48_value, teeth47_value, teeth46_value, teeth45_value,
                teeth44_value, teeth43_value, teeth42_value, teeth41_value,

                teeth31_value, teeth32_value, teeth33_value, teeth34_value,
                teeth35_value, teeth36_value, teeth37_value, teeth38_value
        );
        // Also fixed-size and exactly 16 long, like the top list.
        return mdiBottomNum;
    }

}
