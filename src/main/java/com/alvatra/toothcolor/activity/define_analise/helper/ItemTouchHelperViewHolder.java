/*
 * Callbacks that let a row change its look when a drag starts and ends.
 */
package com.alvatra.toothcolor.activity.define_analise.helper;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
