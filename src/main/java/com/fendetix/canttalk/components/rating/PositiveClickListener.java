/*
 * Click handler for a rating row's yes button; it passes the holder, for the row's position at tap
 * time, and the binding, for its buttons, to RatingAdapter.onPositiveClicked.
 */
package com.fendetix.canttalk.components.rating;

import android.view.View;

import com.fendetix.canttalk.binding.RowRatingPromptBinding;

final class PositiveClickListener implements View.OnClickListener {

    private final RatingAdapter adapter;
    private final RatingViewHolder viewHolder;
    private final RowRatingPromptBinding binding;

    PositiveClickListener(RatingAdapter adapter, RatingViewHolder viewHolder, RowRatingPromptBinding binding) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.binding = binding;
    }

    @Override public void onClick(final View view) {
        adapter.onPositiveClicked(viewHolder, binding, view);
    }

}
