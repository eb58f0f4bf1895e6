/*
 * Row holder base that binds ButterKnife fields on the row view as soon as the holder is built.
 */
package com.fendetix.canttalk.base;

import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder extends com.fendetix.list.holder.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
