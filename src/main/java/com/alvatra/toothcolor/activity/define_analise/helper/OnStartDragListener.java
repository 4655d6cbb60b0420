/*
 * Lets a row ask its host to start dragging that row's holder.
 */
package com.alvatra.toothcolor.activity.define_analise.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
