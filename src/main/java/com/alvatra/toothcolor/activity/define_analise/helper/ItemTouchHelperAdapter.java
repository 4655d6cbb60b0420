/*
 * Callbacks that let drag gestures move or dismiss rows in an adapter.
 */
package com.alvatra.toothcolor.activity.define_analise.helper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition,int toPosition);

    void onItemDismiss(int  position);
}
