/*
 * Lists every shortcode except the unknown one; the items are added once, in the constructor. Each
 * row is inflated as a RowShortcodeBinding kept by its holder. Binding a position hands the item
 * at that index to the binding, which then redraws both text views.
 */
package com.fendetix.canttalk.components;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.binding.RowShortcodeBinding;
import com.fendetix.canttalk.support.ShortcodeReplacer;
import com.fendetix.list.adapter.DataAdapter;
import com.fendetix.canttalk.base.BaseViewHolder;

/**
 * RecyclerView adapter for the list of available shortcodes for the user to
 * reference.
 */
public class ShortcodeAdapter extends DataAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindHolder((ShortcodeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Create a new adapter.
     * @param context the current context.
     */
    public ShortcodeAdapter(Context context) {
        super(context);
        // The items are added here, before any view holder is created.
        addAll(ShortcodeReplacer.Shortcode.valuesWithoutUnknown());
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    public ShortcodeViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        RowShortcodeBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.row_shortcode,
                parent,
                false);
        return new ShortcodeViewHolder(binding);
    }

    public void bindHolder(ShortcodeViewHolder holder, int position) {
        ShortcodeReplacer.Shortcode shortcode = (ShortcodeReplacer.Shortcode) getItem(position);
        // A reused holder simply receives the shortcode at its new position, and its binding
        // rebinds both text views.
        holder.getBinding().setShortcode(shortcode);
    }

    /**
     * ViewHolder for the shortcode entities themselves.
     */
    public static class ShortcodeViewHolder extends BaseViewHolder {

        private final RowShortcodeBinding binding;

        /**
         * Creates a new holder.
         * @param rowShortcodeBinding the binding
         */
        public ShortcodeViewHolder(RowShortcodeBinding rowShortcodeBinding) {
            super(rowShortcodeBinding.getRoot());
            this.binding = rowShortcodeBinding;
        }

        /**
         * Gets the binding.
         * @return the binding.
         */
        public RowShortcodeBinding getBinding() {
            return binding;
        }
    }
}
