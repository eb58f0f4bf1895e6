/*
 * Adapter for the purchase dialog's feature list, built on ProgressAdapter's hooks: bindItem and
 * createItemViewHolder forward to bindViewHolder and createHolder, and getBaseViewType picks the
 * row kind by item class. Items of class HeaderMarker get type 0 and a plain header row; every
 * other item gets type 1 and a FeatureViewHolder bound to its PurchaseFeature.
 */
package com.fendetix.canttalk.components.purchase_dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseViewHolder;
import com.fendetix.canttalk.binding.PurchaseFeaturesBinding;
import com.fendetix.list.fragment.ProgressAdapter;

public class FeaturesAdapter extends ProgressAdapter {

    public FeaturesAdapter(final Context context) {
        super(context);
    }

    @Override
    protected void bindItem(final RecyclerView.ViewHolder holder, final int position, final int itemViewType) {
        bindViewHolder((BaseViewHolder) holder, position, itemViewType);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, final int itemViewType) {
        return createHolder(parent, itemViewType);
    }

    protected BaseViewHolder createHolder(final ViewGroup parent, final int viewType) {
        BaseViewHolder viewHolder = null;
        // Only type 0 makes a header; any other type, not just 1, gets a feature holder.
        switch (viewType) {
            case 0:
                viewHolder = createHeaderHolder(parent);
                break;
            default:
                viewHolder = createFeatureHolder(parent);
        }
        return viewHolder;
    }

    protected void bindViewHolder(final BaseViewHolder holder, final int position, final int viewType) {
        // Header rows have nothing to bind, so only type 1 does work; its item must be a
        // PurchaseFeature or the cast fails.
        switch (viewType) {
            case 1:
                ((FeatureViewHolder) holder).bind((PurchaseFeature) getItem(position));
                break;
        }
    }

    private BaseViewHolder createHeaderHolder(final ViewGroup parent) {
        View view = inflate(R.layout.row_dialog_purchase_features_header, parent);
        return new BaseViewHolder(view);
    }

    private BaseViewHolder createFeatureHolder(final ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        PurchaseFeaturesBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.row_dialog_purchase_features, parent, false);
        return new FeatureViewHolder(binding);
    }

    // header rows use view type 0, feature rows 1
    @Override protected int getBaseViewType(final int position) {
        return getItem(position) instanceof HeaderMarker ? 0 : 1;
    }

    private static class HeaderMarker {

    }

}
