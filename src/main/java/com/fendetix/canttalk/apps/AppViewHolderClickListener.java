package com.fendetix.canttalk.apps;

import android.view.View;

/**
 * Click listener that hands every click straight back to its view holder.
 */
final class AppViewHolderClickListener implements View.OnClickListener {

    /** ViewHolder this listener is for. Clicks will be delegated straight back. */
    private final AppViewHolder viewHolder;

    /**
     * Create a new viewholder click listener to delegate to.
     * @param viewHolder ViewHolder to delegate back to for all clicks.
     */
    AppViewHolderClickListener(AppViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }


    @Override
    public void onClick(View v) {
        // Every click goes to the holder's onCheckClicked, whatever view was clicked; the clicked
        // view is passed along so the holder can tell them apart.
        this.viewHolder.onCheckClicked(v);
    }
}
