/*
 * Holds one changelog title row whose view is the binding's root. Binding a ChangelogTitle passes
 * it to the layout's data-binding variable for display.
 */
package com.fendetix.canttalk.ui.changelog.adapter;

import com.fendetix.canttalk.base.BaseViewHolder;
import com.fendetix.canttalk.binding.ChangelogTitleBinding;

class TitleViewHolder extends BaseViewHolder {
    private final ChangelogTitleBinding binding;

    public TitleViewHolder(ChangelogTitleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindTitle(ChangelogTitle title) {
        // The layout reads the title text through its binding rather than through views set here.
        binding.setChangelogTitle(title);
    }
}
