/*
 * Plain holder for the loading-spinner row; no data is bound to it.
 */
package com.fendetix.list.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpinnerViewHolder extends RecyclerView.ViewHolder {

    public SpinnerViewHolder(View itemView) {
        super(itemView);
    }
}
