/*
 * Turns the 32 tooth frames of the current activity's layout into a multi-select control limited
 * to three picks. The constructor finds each frame, attaches the same click handler to it and
 * lists the frames in an order that matches the indexes of the NumChooser list it was given, so
 * position i in frameLayouts and in numChoosers describes one tooth. A click flips that tooth's
 * ischose flag and its background, then passes the whole list to the updateNumChoser callback.
 * setNumChooser moves flags the other way: from a list into this one and onto the screen.
 */
package com.alvatra.toothcolor.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.dialog.Dialog_Error;
import com.alvatra.toothcolor.tooth_class.NumChooser;

import java.util.ArrayList;

public class ToothViewChooser
{
    /**
     * Only this field carries a binding annotation. The constructor still looks it up itself, like
     * every other tooth, so it is set whether or not a binder runs.
     */
    @BindView(R.id.tooth1)
    FrameLayout tooth1;
    /**
     * tooth1 to tooth16 take positions 0 to 15 in frameLayouts and numChoosers.
     */
    FrameLayout tooth2;
    FrameLayout tooth3;
    FrameLayout tooth4;
    FrameLayout tooth5;
    FrameLayout tooth6;
    FrameLayout tooth7;
    FrameLayout tooth8;
    FrameLayout tooth9;
    FrameLayout tooth10;
    FrameLayout tooth11;
    FrameLayout tooth12;
    FrameLayout tooth13;
    FrameLayout tooth14;
    FrameLayout tooth15;
    FrameLayout tooth16;

    /**
     * The numbering jumps from 16 to 21, but the positions do not: tooth21 to tooth36 take
     * positions 16 to 31, so tooth21 is index 16 and tooth36 is index 31.
     */
    FrameLayout tooth21;
    FrameLayout tooth22;
    FrameLayout tooth23;
    FrameLayout tooth24;
    FrameLayout tooth25;
    FrameLayout tooth26;
    FrameLayout tooth27;
    FrameLayout tooth28;
    FrameLayout tooth29;
    FrameLayout tooth30;
    FrameLayout tooth31;
    FrameLayout tooth32;
    FrameLayout tooth33;
    FrameLayout tooth34;
    FrameLayout tooth35;
    FrameLayout tooth36;

    /**
     * Must be an Activity. The constructor casts it to find the content view, and the click
     * handler uses it to build the error dialog.
     */
    Context ctx;

    /**
     * Called after every accepted click and never by setNumChooser.
     */
    updateNumChoser updateNumChoser;

    /**
     * Callback through which the result of a click leaves this class. up receives the very list
     * object this class holds, not a copy, so the receiver sees, and can change, the live
     * selection state.
     */
    public interface updateNumChoser
    {
        void up(ArrayList<NumChooser> numChoosers);
    }

    View main_view;

    /**
     * Frames in list-position order. It is empty until the constructor fills it, and indexOf on it
     * is how a click finds its tooth's position.
     */
    ArrayList<FrameLayout> frameLayouts = new ArrayList<>();

    /**
     * The constructor replaces this with the caller's own list, so flag changes made here are
     * visible to the caller and the other way round. It needs an entry for every frame, 32 in all,
     * because the click cases and setNumChooser index it directly.
     */
    ArrayList<NumChooser> numChoosers = new ArrayList<>();


    /**
     * The lookups search the activity's content view, so the activity's layout must be set before
     * this runs. An id that is not found gives null, and clickView then throws
     * NullPointerException.
     */
    public ToothViewChooser(Context ctx, ArrayList<NumChooser> numChoosers, updateNumChoser updateNumChoser)
    {
        this.ctx = ctx;
        this.updateNumChoser = updateNumChoser;
        this.numChoosers = numChoosers;
        // The cast throws ClassCastException if ctx is not an Activity. android.R.id.content is
        // the root that holds the activity's own layout.
        View view = ((Activity) ctx).findViewById(android.R.id.content);
        // Each frame is found and given its click listener at once. The listener reads
        // frameLayouts and numChoosers only when a click arrives, not now.
        tooth1 = view.findViewById(R.id.tooth1); clickView(tooth1);

        tooth2 = view.findViewById(R.id.tooth2); clickView(tooth2);
        tooth3 = view.findViewById(R.id.tooth3); clickView(tooth3);
        tooth4 = view.findViewById(R.id.tooth4); clickView(tooth4);
        tooth5 = view.findViewById(R.id.tooth5); clickView(tooth5);
        tooth6 = view.findViewById(R.id.tooth6); clickView(tooth6);
        tooth7 = view.findViewById(R.id.tooth7); clickView(tooth7);
        tooth8 = view.findViewById(R.id.tooth8); clickView(tooth8);
        tooth9 = view.findViewById(R.id.tooth9); clickView(tooth9);
        tooth10 = view.findViewById(R.id.tooth10); clickView(tooth10);
        tooth11 = view.findViewById(R.id.tooth11); clickView(tooth11);
        tooth12 = view.findViewById(R.id.tooth12); clickView(tooth12);
        tooth13 = view.findViewById(R.id.tooth13); clickView(tooth13);
        tooth14 = view.findViewById(R.id.tooth14); clickView(tooth14);
        tooth15 = view.findViewById(R.id.tooth15); clickView(tooth15);
        tooth16 = view.findViewById(R.id.tooth16); clickView(tooth16);

        tooth21 = view.findViewById(R.id.tooth21); clickView(tooth21);
        tooth22 = view.findViewById(R.id.tooth22); clickView(tooth22);
        tooth23 = view.findViewById(R.id.tooth23); clickView(tooth23);
        tooth24 = view.findViewById(R.id.tooth24); clickView(tooth24);
        tooth25 = view.findViewById(R.id.tooth25); clickView(tooth25);
        tooth26 = view.findViewById(R.id.tooth26); clickView(tooth26);
        tooth27 = view.findViewById(R.id.tooth27); clickView(tooth27);
        tooth28 = view.findViewById(R.id.tooth28); clickView(tooth28);
        tooth29 = view.findViewById(R.id.tooth29); clickView(tooth29);
        tooth30 = view.findViewById(R.id.tooth30); clickView(tooth30);
        tooth31 = view.findViewById(R.id.tooth31); clickView(tooth31);
        tooth32 = view.findViewById(R.id.tooth32); clickView(tooth32);
        tooth33 = view.findViewById(R.id.tooth33); clickView(tooth33);
        tooth34 = view.findViewById(R.id.tooth34); clickView(tooth34);
        tooth35 = view.findViewById(R.id.tooth35); clickView(tooth35);
        tooth36 = view.findViewById(R.id.tooth36); clickView(tooth36);

        // The order of these adds fixes the index mapping and must match the order of entries in
        // numChoosers. The listeners were attached above, before this list was filled; a click
        // handled after the constructor returns finds the list complete.
        frameLayouts.add(tooth1);
        frameLayouts.add(tooth2);
        frameLayouts.add(tooth3);
        frameLayouts.add(tooth4);
        frameLayouts.add(tooth5);
        frameLayouts.add(tooth6);
        frameLayouts.add(tooth7);
        frameLayouts.add(tooth8);
        frameLayouts.add(tooth9);
        frameLayouts.add(tooth10);
        frameLayouts.add(tooth11);
        frameLayouts.add(tooth12);
        frameLayouts.add(tooth13);
        frameLayouts.add(tooth14);
        frameLayouts.add(tooth15);
        frameLayouts.add(tooth16);
        frameLayouts.add(tooth21);
        frameLayouts.add(tooth22);
        frameLayouts.add(tooth23);
        frameLayouts.add(tooth24);
        frameLayouts.add(tooth25);
        frameLayouts.add(tooth26);
        frameLayouts.add(tooth27);
        frameLayouts.add(tooth28);
        frameLayouts.add(tooth29);
        frameLayouts.add(tooth30);
        frameLayouts.add(tooth31);
        frameLayouts.add(tooth32);
        frameLayouts.add(tooth33);
        frameLayouts.add(tooth34);
        frameLayouts.add(tooth35);
        frameLayouts.add(tooth36);
    }

    /**
     * Attaches the selection toggle to one frame. Only frames held in frameLayouts have a
     * position, and the switch below acts only on the 32 tooth ids.
     */
    public void clickView(View view)
    {
        // The lambda captures view, the frame passed in, which is the same object as view2 when
        // the listener fires. Each frame gets its own lambda, but all of them share this object's
        // lists and callback.
        view.setOnClickListener(view2 ->
        {
            // An already selected zone can always be deselected; new ones only below the limit of 3
            int index = frameLayouts.indexOf(view);
            // indexOf returns -1 for a view that is not in frameLayouts. The range checks keep
            // that case, and a numChoosers list shorter than the frame list, from reaching get.
            boolean alreadyChosen = index >= 0 && index < numChoosers.size() && numChoosers.get(index).ischose;
            // Worked case: teeth at indexes 0, 5 and 20 are chosen, so the count is 3. Clicking
            // tooth6 (index 5) passes because that tooth is already chosen, and the click clears
            // it. Clicking tooth7 (index 6) fails both tests, so the error dialog shows, the state
            // stays as it was and the callback is skipped.
            if (numChCount(numChoosers) < 3 || alreadyChosen)
            {
                // Each case maps a resource id to a fixed list index and flips that entry: a
                // chosen tooth becomes unchosen with the transparent border, and an unchosen one
                // becomes chosen with the highlight background. The flag and the drawable always
                // change together, so the screen matches the data.
                switch (view.getId())
                {
                    case R.id.tooth1:
                        // Index 0 belongs to tooth1. Reading the flag before writing it decides
                        // which way the toggle goes.
                        if (numChoosers.get(0).ischose)
                        {
                            numChoosers.get(0).setIschose(false);
                            // border_trans marks an unchosen frame and rect_ch_tooth a chosen one,
                            // both here and in setNumChooser, so both paths draw the same two
                            // states.
                            tooth1.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(0).setIschose(true);
                            tooth1.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth2:
                        if (numChoosers.get(1).ischose)
                        {
                            numChoosers.get(1).setIschose(false);
                            tooth2.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(1).setIschose(true);
                            tooth2.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth3:
                        if (numChoosers.get(2).ischose)
                        {
                            numChoosers.get(2).setIschose(false);
                            tooth3.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(2).setIschose(true);
                            tooth3.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth4:
                        if (numChoosers.get(3).ischose)
                        {
                            numChoosers.get(3).setIschose(false);
                            tooth4.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(3).setIschose(true);
                            tooth4.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth5:
                        if (numChoosers.get(4).ischose)
                        {
                            numChoosers.get(4).setIschose(false);
                            tooth5.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(4).setIschose(true);
                            tooth5.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth6:
                        if (numChoosers.get(5).ischose)
                        {
                            numChoosers.get(5).setIschose(false);
                            tooth6.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(5).setIschose(true);
                            tooth6.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth7:
                        if (numChoosers.get(6).ischose)
                        {
                            numChoosers.get(6).setIschose(false);
                            tooth7.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(6).setIschose(true);
                            tooth7.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth8:
                        if (numChoosers.get(7).ischose)
                        {
                            numChoosers.get(7).setIschose(false);
                            tooth8.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(7).setIschose(true);
                            tooth8.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth9:
                        if (numChoosers.get(8).ischose)
                        {
                            numChoosers.get(8).setIschose(false);
                            tooth9.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(8).setIschose(true);
                            tooth9.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth10:
                        if (numChoosers.get(9).ischose)
                        {
                            numChoosers.get(9).setIschose(false);
                            tooth10.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(9).setIschose(true);
                            tooth10.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth11:
                        if (numChoosers.get(10).ischose)
                        {
                            numChoosers.get(10).setIschose(false);
                            tooth11.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(10).setIschose(true);
                            tooth11.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth12:
                        if (numChoosers.get(11).ischose)
                        {
                            numChoosers.get(11).setIschose(false);
                            tooth12.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(11).setIschose(true);
                            tooth12.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth13:
                        if (numChoosers.get(12).ischose)
                        {
                            numChoosers.get(12).setIschose(false);
                            tooth13.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(12).setIschose(true);
                            tooth13.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth14:
                        if (numChoosers.get(13).ischose)
                        {
                            numChoosers.get(13).setIschose(false);
                            tooth14.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(13).setIschose(true);
                            tooth14.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth15:
                        if (numChoosers.get(14).ischose)
                        {
                            numChoosers.get(14).setIschose(false);
                            tooth15.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(14).setIschose(true);
                            tooth15.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth16:
                        if (numChoosers.get(15).ischose)
                        {
                            numChoosers.get(15).setIschose(false);
                            tooth16.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(15).setIschose(true);
                            tooth16.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    // From here on the index is the tooth number minus 5; tooth25, for example,
                    // uses index 20. This follows from the gap between 16 and 21.
                    case R.id.tooth21:
                        if (numChoosers.get(16).ischose)
                        {
                            numChoosers.get(16).setIschose(false);
                            tooth21.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(16).setIschose(true);
                            tooth21.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth22:
                        if (numChoosers.get(17).ischose)
                        {
                            numChoosers.get(17).setIschose(false);
                            tooth22.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(17).setIschose(true);
                            tooth22.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth23:
                        if (numChoosers.get(18).ischose)
                        {
                            numChoosers.get(18).setIschose(false);
                            tooth23.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(18).setIschose(true);
                            tooth23.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth24:
                        if (numChoosers.get(19).ischose)
                        {
                            numChoosers.get(19).setIschose(false);
                            tooth24.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(19).setIschose(true);
                            tooth24.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth25:
                        if (numChoosers.get(20).ischose)
                        {
                            numChoosers.get(20).setIschose(false);
                            tooth25.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(20).setIschose(true);
                            tooth25.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth26:
                        if (numChoosers.get(21).ischose)
                        {
                            numChoosers.get(21).setIschose(false);
                            tooth26.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(21).setIschose(true);
                            tooth26.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth27:
                        if (numChoosers.get(22).ischose)
                        {
                            numChoosers.get(22).setIschose(false);
                            tooth27.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(22).setIschose(true);
                            tooth27.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth28:
                        if (numChoosers.get(23).ischose)
                        {
                            numChoosers.get(23).setIschose(false);
                            tooth28.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(23).setIschose(true);
                            tooth28.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth29:
                        if (numChoosers.get(24).ischose)
                        {
                            numChoosers.get(24).setIschose(false);
                            tooth29.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(24).setIschose(true);
                            tooth29.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth30:
                        if (numChoosers.get(25).ischose)
                        {
                            numChoosers.get(25).setIschose(false);
                            tooth30.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(25).setIschose(true);
                            tooth30.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth31:
                        if (numChoosers.get(26).ischose)
                        {
                            numChoosers.get(26).setIschose(false);
                            tooth31.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(26).setIschose(true);
                            tooth31.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth32:
                        if (numChoosers.get(27).ischose)
                        {
                            numChoosers.get(27).setIschose(false);
                            tooth32.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(27).setIschose(true);
                            tooth32.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth33:
                        if (numChoosers.get(28).ischose)
                        {
                            numChoosers.get(28).setIschose(false);
                            tooth33.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(28).setIschose(true);
                            tooth33.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth34:
                        if (numChoosers.get(29).ischose)
                        {
                            numChoosers.get(29).setIschose(false);
                            tooth34.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(29).setIschose(true);
                            tooth34.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    case R.id.tooth35:
                        if (numChoosers.get(30).ischose)
                        {
                            numChoosers.get(30).setIschose(false);
                            tooth35.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(30).setIschose(true);
                            tooth35.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    // The last case uses index 31, the final position in both lists.
                    case R.id.tooth36:
                        if (numChoosers.get(31).ischose)
                        {
                            numChoosers.get(31).setIschose(false);
                            tooth36.setBackgroundResource(R.drawable.border_trans);
                        }
                        else
                        {
                            numChoosers.get(31).setIschose(true);
                            tooth36.setBackgroundResource(R.drawable.rect_ch_tooth);
                        }
                        break;
                    // An unknown id changes nothing, but the callback below still runs.
                    default:
                        break;
                }
                // Sends the whole list, not just the changed tooth, after each accepted click.
                updateNumChoser.up(numChoosers);
            }
            else
            {
                // Reached only when three teeth are already chosen and the clicked one is not
                // among them.
                Dialog_Error dialog_error = new Dialog_Error(ctx, "Maximum number of zones-3", true);
                dialog_error.show();
            }
        });
    }

    /**
     * Copies the ischose flag of each entry in the given list onto this object's list, entry by
     * entry, and repaints the matching frame. The loop runs over the given list's size, so that
     * list must not have more entries than numChoosers or frameLayouts; an empty list changes
     * nothing. It neither enforces the three-tooth limit nor calls updateNumChoser.
     */
    public void setNumChooser(ArrayList<NumChooser> numChooserArrayList)
    {
        // Position i refers to the same tooth in the given list, in numChoosers and in
        // frameLayouts, so the given list must follow the same order.
        for (int i = 0; i < numChooserArrayList.size(); i++)
        {
            // Every visited entry is rewritten, not just those that differ, so each frame is
            // repainted even when its flag does not change.
            if (numChooserArrayList.get(i).ischose == false)
            {
                numChoosers.get(i).setIschose(false);
                frameLayouts.get(i).setBackgroundResource(R.drawable.border_trans);
            }
            else
            {
                numChoosers.get(i).setIschose(true);
                frameLayouts.get(i).setBackgroundResource(R.drawable.rect_ch_tooth);
            }
        }
    }

    /**
     * Counts the entries whose ischose flag is set and returns 0 for an empty list. The click
     * handler calls it on every click to check the limit of three.
     */
    public int numChCount(ArrayList<NumChooser> numChooserArrayList)
    {
        int count = 0;
        for (int i = 0; i < numChooserArrayList.size(); i++)
        {
            if (numChooserArrayList.get(i).ischose == true)
            {
                count++;
            }
        }
        return count;
    }

    public void init()
    {

    }
}
