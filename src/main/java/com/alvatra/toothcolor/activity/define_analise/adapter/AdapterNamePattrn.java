/*
 * Shows a list of Pattern names and highlights the one row whose adapter position equals ch_item.
 * When Singleton reports express calibration, the list shrinks to a single row showing the express
 * pattern from getWhatIDO(). If that pattern is null, the single row shows the first entry of
 * patterns instead. A click on a name first reports its position to the listener, then stores that
 * position as selected and rebinds every row. setUpdate and setPatterns both change what is drawn,
 * but only setPatterns triggers a redraw itself.
 */
package com.alvatra.toothcolor.activity.define_analise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.Singleton;
import com.alvatra.toothcolor.db.bd_class.Pattern;

import java.util.ArrayList;
import java.util.List;

public class AdapterNamePattrn extends RecyclerView.Adapter<AdapterNamePattrn.ViewItemHolder> {

    // список шаблонов, который будет источником данных
    List<Pattern> patterns = new ArrayList<>();
    Context context;
    /**
     * Adapter position of the highlighted row; it starts at 0, so the first row is highlighted
     * until a click or setUpdate changes it.
     */
    int ch_item = 0;

    private final LayoutInflater mInflater;
    private  AdapterNamePattrn.OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);//методы по клику
    }

    // передаем данные в конструктор
    public AdapterNamePattrn(Context context, List<Pattern> patterns) {

        this.mInflater = LayoutInflater.from(context);//инит макета с пунктом
        this.patterns = patterns;//список данных patterns
        this.context = context;

    }


    // создает макет разметки для одного пукта
    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_pattern_name, parent, false);
        return new ViewItemHolder(view);
    }

    // привязка  данных к пунктам
    @Override
    public void onBindViewHolder(ViewItemHolder holder, int poion){

        // The selected row gets the baloon_res_name background with edit_text_color text, and
        // every other row gets the _b variant with main_bckg text.
        if (ch_item == holder.getAdapterPosition()){
            holder.main.setBackgroundResource(R.drawable.baloon_res_name);
            holder.name.setTextColor(ContextCompat.getColor(context,R.color.edit_text_color));
        }else {
            holder.main.setBackgroundResource(R.drawable.baloon_res_name_b);
            holder.name.setTextColor(ContextCompat.getColor(context,R.color.main_bckg));
        }

        Pattern patternExpres =Singleton.getInstance().getWhatIDO().getPatternExprs();

        // In express mode with a non-null express pattern, the row gets no click listener, so the
        // selection cannot change.
        if (Singleton.getInstance().isExpressClbrt()&&patternExpres!=null){
            holder.name.setText(patternExpres.getName());

        }else {
            holder.name.setText(patterns.get(holder.getAdapterPosition()).getName());
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mItemClickListener!= null) {
                        try {
                            // The listener runs before ch_item changes, so during onItemClick
                            // ch_item still holds the previous selection; notifyDataSetChanged
                            // then rebinds all rows so the old highlight is cleared.
                            mItemClickListener.onItemClick(holder.getAdapterPosition());
                            ch_item = holder.getAdapterPosition();
                            notifyDataSetChanged();//обновление список полученных patterns
                        }catch (Exception e){}

                    }
                }
            });
        }

    }

    // кол-во пуктов
    @Override
    public int getItemCount() {
        // Express mode always yields one row, whatever the size of patterns.
        if(Singleton.getInstance().isExpressClbrt()){
            return 1;
        }
        return patterns.size();
    }


    // класс ViewHolder хранит ссылку на каждый элемент
    class ViewItemHolder extends RecyclerView.ViewHolder  {
    private final TextView name;
    private final LinearLayout main;


    ViewItemHolder(View view) {
        super(view);

        name = view.findViewById(R.id.name);
        main = view.findViewById(R.id.main);
        // Each holder keeps its own view and is never reused for another position.
        setIsRecyclable(false);

    }
}
    // слушатель событий
    public void setOnItemClickListener(AdapterNamePattrn.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * ch_item is not reset, so the same position stays highlighted in the new list.
     */
    public void setPatterns( List<Pattern> patterns)
    {
        this.patterns = patterns;
        notifyDataSetChanged();//обновление список полученных patterns
    }

    /**
     * Only stores the position; the caller must trigger a redraw for the highlight to move.
     */
    public void setUpdate(int pos)
    {
        ch_item = pos;
    }
}
