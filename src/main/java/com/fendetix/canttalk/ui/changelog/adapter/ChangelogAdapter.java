/*
 * Renders a changelog as a RecyclerView list of title and content rows on top of ProgressAdapter.
 * getBaseViewType maps each item to view type 0 for ChangelogTitle or 1 for ChangelogContent.
 * createItemViewHolder and bindItem route through helpers that inflate the matching data-binding
 * row and pass it the item. All three switches must use the same numbers, since binding casts both
 * the holder and the item by type.
 */
package com.fendetix.canttalk.ui.changelog.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.binding.ChangelogContentBinding;
import com.fendetix.canttalk.binding.ChangelogTitleBinding;
import com.fendetix.list.fragment.ProgressAdapter;
import com.fendetix.canttalk.base.BaseViewHolder;

public class ChangelogAdapter extends ProgressAdapter {


    public ChangelogAdapter(Context context) {
        super(context);
    }

    /**
     * Type 0 inflates a title row and type 1 a content row; any other type leaves the result null.
     */
    protected BaseViewHolder createViewHolderForType(ViewGroup parent, int viewType) {
        BaseViewHolder result = null;
        switch (viewType) {
            case 0:
                result = createTitleHolder(parent);
                break;
            case 1:
                result = createContentHolder(parent);
                break;
        }
        return result;
    }

    private BaseViewHolder createContentHolder(ViewGroup parent) {
        // Inflated without attaching to the parent, as RecyclerView attaches each row itself.
        ChangelogContentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.row_changelog_content, parent, false);
        return new ContentViewHolder(binding);
    }

    private BaseViewHolder createTitleHolder(ViewGroup parent) {
        ChangelogTitleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.row_changelog_title, parent, false);
        return new TitleViewHolder(binding);
    }

    /**
     * The casts hold only because getBaseViewType picked this type from the same item. For
     * example, a ChangelogTitle at position 2 yields type 0, then a TitleViewHolder, then
     * bindTitle.
     */
    protected void bindViewHolderItem(BaseViewHolder holder, int position, int viewType) {
        switch (viewType) {
            case 0:
                ((TitleViewHolder) holder).bindTitle((ChangelogTitle)getItem(position));
                break;
            case 1:
                ((ContentViewHolder) holder).bindContent((ChangelogContent) getItem(position));
                break;
        }
    }

    @Override
    protected int getBaseViewType(int position) {
        Object item = getItem(position);
        if (item instanceof ChangelogTitle) {
            return 0;
        } else if(item instanceof ChangelogContent) {
            return 1;
        }else{
            // Items of neither class keep whatever view type the base adapter assigns.
            return super.getBaseViewType(position);
        }
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        bindViewHolderItem((BaseViewHolder) holder, position, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createViewHolderForType(parent, viewType);
    }
}
