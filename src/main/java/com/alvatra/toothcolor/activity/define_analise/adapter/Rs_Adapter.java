/*
 * Shows two zone results from a Datum, one per row. Each row has the zone colour converted from
 * LAB, the zone name, the LAB values of a test colour and a delta value, all numbers formatted
 * with a pattern read from settings. A long press asks OnStartDragListener to start a drag, and
 * the drag helper then calls onItemMove. onItemMove swaps the two zones and passes the list index
 * and the Datum to updateListener. The zones come from getZones_doc when the Datum's doc-choice
 * flag is set, and from getZones otherwise.
 */
package com.alvatra.toothcolor.activity.define_analise.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.activity.define_analise.helper.ItemTouchHelperAdapter;
import com.alvatra.toothcolor.activity.define_analise.helper.ItemTouchHelperViewHolder;
import com.alvatra.toothcolor.activity.define_analise.helper.OnStartDragListener;
import com.alvatra.toothcolor.tooth_class.result.Datum;
import com.alvatra.toothcolor.tooth_class.result.ZoneResult;
import com.alvatra.toothcolor.util.Settings;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Rs_Adapter extends RecyclerView.Adapter<Rs_Adapter.ViewItemHolder> implements ItemTouchHelperAdapter{

    /**
     * L, a and b of colorTest, computed once in the constructor; every row shows these same three
     * values.
     */
    double[] lab = new double[3];
    boolean isDocChoice = false;
    List<ZoneResult> zones = new ArrayList<>();
    Datum resultList ;
    Context ctx;
    int currentList;
    onUpdateListener updateListener;

    private final LayoutInflater mInflater;
    OnStartDragListener mDragStartListener;

    public interface onUpdateListener {
        void update(int list,Datum newResList);//обновление после перемещения пунктов
    }

    // передаем данные в конструктор
    public Rs_Adapter(Context context, Datum resultList, int colorTest, OnStartDragListener mDragStartListener, int currentList, onUpdateListener   updateListener) {

        this.mInflater = LayoutInflater.from(context);//инит для вида каждого пукта
        this.resultList = resultList;//данные результата
        this.mDragStartListener = mDragStartListener;
        this.currentList=currentList;
        this.updateListener= updateListener;
        isDocChoice=resultList.isIs_doc_choice();
        ctx=context;
        // RGBToLAB splits colorTest into its red, green and blue channels and fills lab[0], lab[1]
        // and lab[2].
        ColorUtils.RGBToLAB(Color.red(colorTest), Color.green(colorTest),Color.blue(colorTest),lab);


        // zones holds the list reference the getter returned, and later swaps act on that
        // reference.
        if (resultList.isIs_doc_choice()){
            zones = resultList.getZones_doc();
        }else {
            zones = resultList.getZones();
        }

    }

    // кол-во пунктов
    @Override
    public int getItemCount() {
        // Always two rows, so zones must hold at least two entries, or binding position 1 throws.
        return 2;
    }

    // создает макет разметки для одного пукта
    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_res, parent, false);
        return new ViewItemHolder(view);
    }

    // привязка данных к пунктам
    @Override
    public void onBindViewHolder(ViewItemHolder holder, int poion) {

        // Turns the zone's stored L, a and b back into an ARGB int to fill the colour swatch.
        int new_color =  ColorUtils.LABToColor(zones.get(holder.getAdapterPosition()).getZone().getL(),
                zones.get(holder.getAdapterPosition()).getZone().getA(),
                zones.get(holder.getAdapterPosition()).getZone().getB());
        holder.color_zone.setBackgroundColor(new_color);
        holder.name_zone.setText(zones.get(holder.getAdapterPosition()).getZone().getName());

        // The stored string is used as the DecimalFormat pattern for all four numbers; with a
        // pattern of 0.00, for example, 52.3456 is shown as 52.35.
        String s = Settings.openSTR(ctx,"acc_str");//про точность
        holder.l_text.setText(new DecimalFormat(s).format(lab[0]));
        holder.a_text.setText(new DecimalFormat(s).format(lab[1]));
        holder.b_text.setText(new DecimalFormat(s).format(lab[2]));
        holder.delta.setText(new DecimalFormat(s).format(zones.get(holder.getAdapterPosition()).getResult()));


        // Returns false, so the long click is not reported as consumed after the drag is
        // requested.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mDragStartListener.onStartDrag(holder);
                return false;
            }
        });

    }
    // класс ViewHolder хранит ссылку на каждый элемент
    class ViewItemHolder extends RecyclerView.ViewHolder implements
            ItemTouchHelperViewHolder{
        TextView name_zone;TextView l_text;     TextView a_text;        TextView b_text;        TextView delta;
        FrameLayout color_zone;

        ViewItemHolder(View view) {
            super(view);
            name_zone = view.findViewById(R.id.name_zone);
            l_text = view.findViewById(R.id.l_text);
            a_text = view.findViewById(R.id.a_text);
            b_text = view.findViewById(R.id.b_text);
            delta = view.findViewById(R.id.delta);
            color_zone = view.findViewById(R.id.color_zone);

            setIsRecyclable(false);
        }

        /**
         * The row turns light grey while it is being dragged, and onItemClear sets it back to
         * white.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);

        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.WHITE);
        }

    }

    /**
     * Called for each step of a drag, with the positions of the two rows being swapped. The row is
     * moved on screen, then updateListener gets the same resultList object. The method returns
     * true in every case.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(zones, fromPosition, toPosition);
        notifyItemMoved(fromPosition,toPosition);

        updateListener.update(currentList,resultList);
        return true;
    }

    /**
     * No entry is removed from zones; the method only rebinds all rows.
     */
    @Override
    public void onItemDismiss(int position) {
        notifyDataSetChanged();
    }


    // слушатель событий
    public void setOnItemClickListener(onUpdateListener listener) {
        // Replaces the update listener passed to the constructor.
        updateListener = listener;
    }

    /**
     * Replaces resultList and takes zones and isDocChoice from it, as the constructor does.
     */
    public void setPatterns( Datum resultList)
    {
        this.resultList = resultList;
        isDocChoice=resultList.isIs_doc_choice();
        zones = isDocChoice ? resultList.getZones_doc() : resultList.getZones();
        notifyDataSetChanged();//обновление списка
    }
}
