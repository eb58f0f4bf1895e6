/*
 * Click handler for a rating row's later button that hands the row's holder to RatingAdapter,
 * which reads the holder's current position when tapped.
 */
package com.fendetix.canttalk.components.rating;

import android.view.View;

final class AskLaterClickListener implements View.OnClickListener {

    private final RatingAdapter adapter;
    private final RatingViewHolder viewHolder;

    AskLaterClickListener(final RatingAdapter adapter, final RatingViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override public void onClick(final View view) {
        adapter.onAskLaterClicked(viewHolder, view);
    }

}
