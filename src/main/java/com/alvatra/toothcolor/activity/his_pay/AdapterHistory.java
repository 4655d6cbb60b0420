/*
 * Binds each order in a HistoryList into an item_pays row. A row shows the id, the date part of
 * the order date and amounts in hundredths divided by 100, followed by the currency string. It
 * also shows the quantity and a status badge whose text and colour depend on the status string.
 * The status also decides whether the pay button and the delivery row are visible. Every bind and
 * click reads its order from data through the holder's adapter position. Both click handlers call
 * the one listener, which must be set with setOnItemClickListener before any row is clicked.
 */
package com.alvatra.toothcolor.activity.his_pay;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.his_pay.classs.Content;
import com.alvatra.toothcolor.activity.his_pay.classs.HistoryList;
import com.alvatra.toothcolor.util.Settings;

public class AdapterHistory extends RecyclerView.Adapter<AdapterHistory.ViewItemHolder> {
    private final LayoutInflater mInflater;
    /**
     * Held by reference and read on every bind and click; getData() must be non-null for any
     * method here to work.
     */
    HistoryList data;

    /**
     * Called unchecked by both click handlers, so it has to be set before the first click.
     */
    private OnItemClickListener mItemClickListener;
    Context context;

    /**
     * Receives the clicked order: onItemClick comes from the pay button, OnDetailHistory from a
     * tap anywhere else on the row.
     */
    public interface OnItemClickListener {
        void onItemClick(Content content);
        void OnDetailHistory(Content content);
    }
    public AdapterHistory(Context context, HistoryList data) {
        mInflater = LayoutInflater.from(context);
        this.context=context;
        this.data=data;
    }

    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_pays, parent, false);
        return new ViewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewItemHolder holder, final int position) {
        // Every lookup uses holder.getAdapterPosition(), which matches position during a normal
        // bind.
        holder.phn2.setText("№ "+ data.getData().getContent().get(holder.getAdapterPosition()).getId());
        try {
            // Keeps only the date part: a value shaped like YYYY-MM-DDThh:mm:ss has T turned into
            // a space and is split on spaces, leaving YYYY-MM-DD. Any exception, such as a null
            // date, is dropped and the layout's default text stays.
            holder.date.setText(data.getData().getContent().get(holder.getAdapterPosition()).getOrderDate().replace("T", " ").split(" ")[0]);
        }catch (Exception ignored){}
        // Amounts are in hundredths, and summing into a double makes the division fractional, so a
        // value of 1999 shows as 19.99 followed by the currency string.
        double sum = 0;
        sum += data.getData().getContent().get(holder.getAdapterPosition()).getValue();
        holder.paid.setText(sum/100+" "+context.getString(R.string.curency));
        // Each case sets the badge text and colour and the visibility of the pay button, paid
        // total and delivery row. A status with no case leaves all of these as inflated, and a
        // null status throws.
        switch (data.getData().getContent().get(holder.getAdapterPosition()).getStatus()) {
            case "UNPAID":
                holder.phn.setText(context.getString(R.string.unpaid));
                holder.phn.setBackgroundColor(Color.parseColor("#E31C1C"));
                holder.pay.setVisibility(View.VISIBLE);
                // Only unpaid orders show the pay button, labelled with the order amount.
                holder.pay.setText(context.getString(R.string.pay) + " " + data.getData().getContent().get(holder.getAdapterPosition()).getValue() / 100+" "+context.getString(R.string.curency));
                holder.paid.setVisibility(View.VISIBLE);
                holder.deliver_lin.setVisibility(View.GONE);

                break;
            case "IN_PROCESSING":
                holder.phn.setText(context.getString(R.string.in_processing));
                holder.phn.setBackgroundColor(Color.parseColor("#2F80ED"));
                holder.pay.setVisibility(View.GONE);
                holder.paid.setVisibility(View.VISIBLE);
                holder.deliver_lin.setVisibility(View.GONE);

                break;

            case "NEW":
                holder.phn.setText(context.getString(R.string.new_));
                holder.phn.setBackgroundColor(Color.parseColor("#3A9C51"));
                holder.pay.setVisibility(View.GONE);
                holder.paid.setVisibility(View.VISIBLE);
                holder.deliver_lin.setVisibility(View.VISIBLE);
                // A NEW order shows the delivery row only when a delivery amount exists. The paid
                // text then becomes order plus delivery, so value 1500 and delivery 500 give 15.0
                // + 5.0 = 20.0.
                if (data.getData().getContent().get(holder.getAdapterPosition()).getDeliveryAmount() == null){
                    holder.deliver_lin.setVisibility(View.GONE);
                }else {
                    holder.ship_sum.setText((double) data.getData().getContent().get(holder.getAdapterPosition()).getDeliveryAmount() / 100+" "+context.getString(R.string.curency));
                    double summ = data.getData().getContent().get(holder.getAdapterPosition()).getValue()/100d + data.getData().getContent().get(holder.getAdapterPosition()).getDeliveryAmount() / 100d;
                    holder.paid.setText(summ+" "+context.getString(R.string.curency));
                }

                break;
            case "SENT":
                holder.phn.setText(context.getString(R.string.sent));
                holder.phn.setBackgroundColor(Color.parseColor("#63C9ED"));
                holder.pay.setVisibility(View.GONE);
                holder.paid.setVisibility(View.VISIBLE);
                holder.deliver_lin.setVisibility(View.GONE);

                break;
            case "CANCELED":
                holder.phn.setText(context.getString(R.string.сanceled));
                holder.phn.setBackgroundColor(Color.parseColor("#343434"));
                holder.pay.setVisibility(View.GONE);
                holder.paid.setVisibility(View.VISIBLE);
                holder.deliver_lin.setVisibility(View.GONE);
                break;
            case "COMPLETED":
                holder.phn.setText(context.getString(R.string.completed));
                holder.phn.setBackgroundColor(Color.parseColor("#F1DDBE"));
                holder.pay.setVisibility(View.GONE);
                holder.paid.setVisibility(View.VISIBLE);
                holder.deliver_lin.setVisibility(View.GONE);
                break;

            case "CM_PACKED":
                holder.phn.setText(context.getString(R.string.packed));
                holder.phn.setBackgroundColor(Color.parseColor("#2F80ED"));
                holder.pay.setVisibility(View.GONE);
                holder.paid.setVisibility(View.VISIBLE);
                holder.deliver_lin.setVisibility(View.GONE);
                break;

            case "CM_PRINTED":
                holder.phn.setText(context.getString(R.string.printed));
                holder.phn.setBackgroundColor(Color.parseColor("#2F80ED"));
                holder.pay.setVisibility(View.GONE);
                holder.paid.setVisibility(View.VISIBLE);
                holder.deliver_lin.setVisibility(View.GONE);
                break;

            case "DHL_LABEL_PACKED":
                holder.phn.setText(context.getString(R.string.l_packed));
                holder.phn.setBackgroundColor(Color.parseColor("#2F80ED"));
                holder.pay.setVisibility(View.GONE);
                holder.paid.setVisibility(View.VISIBLE);
                holder.deliver_lin.setVisibility(View.GONE);
                break;

        }
        // The quantity goes into the text_date view with a fixed pcs suffix.
        holder.text_date.setText(data.getData().getContent().get(holder.getAdapterPosition()).getQuantity()+" pcs");
        // The order is looked up when the click happens, at the holder's position at that moment.
        holder.pay.setOnClickListener(v -> {
            Content list = data.getData().getContent().get(holder.getAdapterPosition());
            mItemClickListener.onItemClick(list);
        });
        // The label text is read from the stored setting incl_pieces.
        holder.textView21.setText(Settings.openSettingStr(context,"incl_pieces"));
        // This shows the item value alone, even on NEW rows whose paid text includes delivery.
        holder.order.setText(data.getData().getContent().get(holder.getAdapterPosition()).getValue() / 100+" "+context.getString(R.string.curency));

        holder.itemView.setOnClickListener(v -> {
            Content list = data.getData().getContent().get(holder.getAdapterPosition());
            mItemClickListener.OnDetailHistory(list);
        });
        // Every row loads the same drawable as its image, placeholder and error image.
        Glide.with(context).load(R.drawable.testimg).placeholder(R.drawable.testimg).error(R.drawable.testimg).centerCrop().into(holder.img);

    }


    @Override
    public int getItemCount() {
        // One row per content entry.
        return data.getData().getContent().size();
    }

    /**
     * Looks up each view of one item_pays row once, when the row is created.
     */
    class ViewItemHolder extends RecyclerView.ViewHolder {
        private final TextView phn,phn2,date,order,ship_sum,paid, text_date,textView21;
        private final Button pay;
        private final LinearLayout deliver_lin;
        private final ImageView img;
        ViewItemHolder(View itemView) {
            super(itemView);
            phn = itemView.findViewById(R.id.phn);
            phn2 = itemView.findViewById(R.id.phn2);
            date = itemView.findViewById(R.id.date);
            order = itemView.findViewById(R.id.order);
            deliver_lin = itemView.findViewById(R.id.deliver_lin);
            ship_sum = itemView.findViewById(R.id.ship_sum);
            textView21 = itemView.findViewById(R.id.textView21);
            text_date = itemView.findViewById(R.id.text_date);
            paid = itemView.findViewById(R.id.paid);
            img = itemView.findViewById(R.id.img);
            pay = itemView.findViewById(R.id.pay);
            // A non-recyclable holder is not handed to another position, so views left unset by
            // one bind, as under a status with no case, are not shown again for another order.
            setIsRecyclable(false);

        }
    }

    /**
     * Replaces any earlier listener; the adapter keeps only one.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
