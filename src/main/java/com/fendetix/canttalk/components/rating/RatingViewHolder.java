package com.fendetix.canttalk.components.rating;

import android.view.View;

import com.fendetix.canttalk.base.BaseViewHolder;
import com.fendetix.canttalk.binding.RowRatingPromptBinding;

/**
 * Holds one rating prompt row and binds a RatingItem to it through data binding.
 */
class RatingViewHolder extends BaseViewHolder {

    private final RowRatingPromptBinding binding;

    public RatingViewHolder(final RowRatingPromptBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Rebinding swaps the whole item, which includes its title, text and stage.
     */
    public void bind(final RatingItem item) {
        binding.setPrompt(item);
        // A changed row comes back in a new holder (the change animation), so the later button
        // follows the item's stage here.
        final int later = item.stage == RatingItem.Stage.INITIAL ? View.GONE : View.VISIBLE;
        binding.laterButton.setVisibility(later);
        binding.laterSpacer.setVisibility(later);
    }

}
