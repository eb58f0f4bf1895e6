/*
 * Click handler for a rating row's no button; it carries the holder and the row binding so
 * RatingAdapter can find the row's position at tap time and change that row's buttons.
 */
package com.fendetix.canttalk.components.rating;

import android.view.View;

import com.fendetix.canttalk.binding.RowRatingPromptBinding;

final class NegativeClickListener implements View.OnClickListener {

    private final RatingAdapter adapter;
    private final RatingViewHolder viewHolder;
    private final RowRatingPromptBinding binding;

    NegativeClickListener(RatingAdapter adapter, RatingViewHolder viewHolder, RowRatingPromptBinding binding) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.binding = binding;
    }

    @Override public void onClick(final View view) {
        adapter.onNegativeClicked(viewHolder, binding, view);
    }

}
