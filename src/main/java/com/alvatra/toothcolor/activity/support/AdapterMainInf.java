/*
 * Shows each entry of an Inf_Support.AnswerInf list as a row with its name, and passes a tapped
 * row's Datum and name to the listener set through setOnItemClickListener. The adapter keeps only
 * the AnswerInf reference and reads getData() for the row count and for every lookup.
 */
package com.alvatra.toothcolor.activity.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.support_info.Inf_Support;

public class AdapterMainInf extends RecyclerView.Adapter<AdapterMainInf.ViewItemHolder> {

    private final LayoutInflater mInflater;
    public OnItemClickListener mItemClickListener;

    Inf_Support.AnswerInf answerInf;

    Context context;
    public AdapterMainInf(Context context, Inf_Support.AnswerInf answerInf) {

        this.mInflater = LayoutInflater.from(context);
        this.answerInf = answerInf;
        this.context=context;
    }

    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_info_main, parent, false);
        return new ViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewItemHolder holder, final int position) {

        // The holder's current adapter position is used instead of the position argument, here and
        // inside the click lambda when it fires.
        holder.name.setText(answerInf.getData().get(holder.getAdapterPosition()).getName());



        holder.itemView.setOnClickListener(view -> mItemClickListener.onItemClick(answerInf.getData().get(holder.getAdapterPosition()), answerInf.getData().get(holder.getAdapterPosition()).getName()));
        // In right-to-left layouts the row image is turned 180 degrees.
        if(IsRTL()){

            holder.imghfs.setRotation(180);
        }

    }
    public boolean IsRTL(){
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public int getItemCount() {
        return answerInf.getData().size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Inf_Support.Datum webboard,String Name);
    }

    class ViewItemHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView imghfs;


        ViewItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            imghfs = itemView.findViewById(R.id.imghfs);

            // Non-recyclable holders are not reused for other positions, so no rotation or text
            // from an earlier row carries over.
            setIsRecyclable(false);

        }


    }
}
