/*
 * Lists dental notations, each with a name and an image loaded through Glide with an authorized
 * request. The row whose notation id equals cur_pos is highlighted. Tapping the image moves the
 * highlight to that row through last_main and reports the notation id to the listener. The menu
 * button reports the id for deletion. It is hidden for default notations and for account types
 * other than CLINIC and PERSONAL. Notations that carry a default-notation id are hidden entirely.
 */
package com.alvatra.toothcolor.activity.den_not_use;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.alvatra.toothcolor.BaseActivity;
import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.db.bd_class.DentalNotation;
import com.alvatra.toothcolor.util.Settings;

import java.util.ArrayList;
import java.util.List;

public class AdapterNumSys extends RecyclerView.Adapter<AdapterNumSys.ViewItemHolder>{


    // список нотаций, который будет источником данных
    List<DentalNotation> dentalNotations = new ArrayList<>();//Denta list
    Context context;
    /**
     * Main layout of the last highlighted row, kept so that a tap can remove the old highlight
     * without rebinding the list.
     */
    LinearLayout last_main;
    /**
     * Holds a notation id, not a list position; rows compare it with getId().
     */
    int cur_pos = 0;
    LinearLayoutManager llm;
    private final LayoutInflater mInflater;
    private  AdapterNumSys.OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);//методы по клику
        void onDelete(int id);//методы по клику
    }

    // передаем данные в конструктор
    public AdapterNumSys(Context context, List<DentalNotation> patterns,int cur_pos,LinearLayoutManager llm) {

        this.mInflater = LayoutInflater.from(context);//инит макета с пунктом
        this.dentalNotations = patterns;//список данных patterns
        this.context = context;
        this.cur_pos=cur_pos;
        this.llm=llm;
    }
    // создает макет разметки для одного пукта
    @Override
    public ViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_notation, parent, false);
        return new ViewItemHolder(view);
    }

    // привязка  данных к пунктам
    @Override
    public void onBindViewHolder(ViewItemHolder holder, int poion){

        // A notation that refers to a default notation id is set to GONE, which removes it from
        // view.
        if (dentalNotations.get(holder.getAdapterPosition()).getDefaultDentalNotationId()!=null){
            holder.itemView.setVisibility(View.GONE);
        }

        // There is no matching reset for other rows, so rows that are not selected keep the
        // background from their layout.
        if (dentalNotations.get(holder.getAdapterPosition()).getId()==cur_pos){
            holder.main.setBackgroundResource(R.drawable.border_item_tht_nott_b);
            last_main=holder.main;
        }
        holder.name.setText(dentalNotations.get(holder.getAdapterPosition()).getName());
        // This runs only when a listener is set. Steps: store the tapped id, clear the old
        // highlight, highlight this row, remember it, then pass the id to onItemClick.
        holder.img.setOnClickListener(view -> {
            if(mItemClickListener!= null) {
                cur_pos=dentalNotations.get(holder.getAdapterPosition()).getId();
                if (last_main!=null) last_main.setBackgroundResource(R.drawable.border_item_tht_nott);
                holder.main.setBackgroundResource(R.drawable.border_item_tht_nott_b);
                last_main=holder.main;
                mItemClickListener.onItemClick(dentalNotations.get(holder.getAdapterPosition()).getId());
            }
        });

        // The image URL is the notation's foto_src. The request asks for JSON and carries the
        // saved token as a Bearer Authorization header.
        GlideUrl glideUrl = new GlideUrl(dentalNotations.get(holder.getAdapterPosition()).getFoto_src(), new LazyHeaders.Builder()
                .addHeader("Accept", "application/json")
                .addHeader("AppVersion", "2.944")
                .addHeader("Authorization", "Bearer "+ Settings.openAUTH(context,"token"))
                .build());

        Glide.with(context).load(glideUrl).into(holder.img);

        // The delete menu is shown only to CLINIC and PERSONAL account types.
        if (!BaseActivity.getMyiNfo().getType().equals("CLINIC")&&!BaseActivity.getMyiNfo().getType().equals("PERSONAL")){
            holder.img_menu.setVisibility(View.GONE);
        }

        holder.img_menu.setOnClickListener(view -> {
                // Passes the notation id, not the position, to onDelete.
                mItemClickListener.onDelete(dentalNotations.get(holder.getAdapterPosition()).getId());

        });

        // Default notations never show the menu, whatever the account type.
        if (dentalNotations.get(holder.getAdapterPosition()).isDefaults()) holder.img_menu.setVisibility(View.GONE);
    }

    // кол-во пуктов
    @Override
    public int getItemCount() {
        return dentalNotations.size();
    }


    // класс ViewHolder хранит ссылку на каждый элемент
    class ViewItemHolder extends RecyclerView.ViewHolder  {
    private final TextView name;
    private final ImageView img;
    private final LinearLayout main;
    private final FrameLayout img_menu;


    ViewItemHolder(View view) {
        super(view);

        name = view.findViewById(R.id.name);
        img = view.findViewById(R.id.img);
        main= view.findViewById(R.id.main);
        img_menu= view.findViewById(R.id.img_menu);
        // Each holder is bound to its own row and never reused, so last_main keeps pointing at a
        // live row layout.
        setIsRecyclable(false);

    }
}
    // слушатель событий
    public void setOnItemClickListener(AdapterNumSys.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Only cur_pos changes; last_main and the backgrounds shown stay as they are until rows are
     * bound again.
     */
    public void UpdateId(int idsd) {
        cur_pos=idsd;

    }

}
