/*
 * Shows each string of a list as one row of a RecyclerView, inflating item_instruction per row and
 * putting the text into its textView35; a flag set through IsredTxt switches row text to a fixed
 * colour when rows are bound.
 */
package com.alvatra.toothcolor.activity.newanalise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;

import java.util.ArrayList;

public class AdapterInstruction extends RecyclerView.Adapter<AdapterInstruction.ViewItemHolder> {
    ArrayList<String> textList = new ArrayList<String>();
    Context context;
    /**
     * Read only in onBindViewHolder and nothing here notifies the list, so IsredTxt must be called
     * before rows are bound to affect them.
     */
    boolean isred;
    private final LayoutInflater mInflater;

    public AdapterInstruction(Context context,  ArrayList textList) {
        mInflater = LayoutInflater.from(context);
        this.textList=textList;
        this.context=context;
    }
    public void IsredTxt(boolean isred){
        this.isred=isred;
    }
    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_instruction, parent, false);

        return new ViewItemHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewItemHolder holder, int position) {
        // Reads by the holder's current adapter position, so with six items rows 0 to 5 show items
        // 0 to 5 in order.
        holder.textView35.setText(textList.get(holder.getAdapterPosition()));
        if (isred){holder.textView35.setTextColor(0xFFE31C1C);};
    }


    @Override
    public int getItemCount() {
        return textList.size();
    }

    class ViewItemHolder extends RecyclerView.ViewHolder {
        TextView textView35;


        ViewItemHolder(View view) {
            super(view);
            textView35=(TextView)view.findViewById(R.id.textView35);

            setIsRecyclable(false);
        }



    }
}
