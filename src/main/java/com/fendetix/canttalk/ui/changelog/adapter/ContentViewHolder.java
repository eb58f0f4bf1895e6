/*
 * Holds one changelog content row whose view is the binding's root. Binding a ChangelogContent
 * hands the object to the layout's data-binding variable, and the layout reads its text.
 */
package com.fendetix.canttalk.ui.changelog.adapter;

import com.fendetix.canttalk.base.BaseViewHolder;
import com.fendetix.canttalk.binding.ChangelogContentBinding;

class ContentViewHolder extends BaseViewHolder {
    private final ChangelogContentBinding binding;

    public ContentViewHolder(ChangelogContentBinding binding) {
        super(binding.getRoot());
        this.binding =  binding;
    }

    /**
     * No view is set directly; the layout's binding expressions draw the text from this object.
     */
    public void bindContent(ChangelogContent content) {
        binding.setChangelog(content);
    }
}
