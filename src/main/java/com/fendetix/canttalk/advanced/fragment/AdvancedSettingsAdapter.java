/*
 * RecyclerView adapter that shows each AdvancedSetting row as a spinner and records the user's
 * choice on the setting itself. Rows that are not settings fall back to ProgressAdapter's view
 * type, and creation and binding go through the spinner helpers when the type matches. Each holder
 * gets a SpinnerItemListener that calls onSpinnerItemSelected, which updates currentValue and then
 * notifies the optional listener. hasChanges later compares the current and original indexes.
 */
package com.fendetix.canttalk.advanced.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.advanced.fragment.adapter.AdvancedSpinnerViewHolder;
import com.fendetix.canttalk.base.BaseViewHolder;
import com.fendetix.list.fragment.ProgressAdapter;

public class AdvancedSettingsAdapter extends ProgressAdapter {

    /**
     * Set to 0 in the constructor; getBaseViewType returns it for every AdvancedSetting row.
     */
    private final int spinnerViewType;
    /**
     * Optional; onSpinnerItemSelected skips the notification while it is null.
     */
    private OnSettingChangedListener listener;

    public AdvancedSettingsAdapter(Context context) {
        super(context);
        spinnerViewType = 0;
    }

    protected BaseViewHolder createSpinnerViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any other view type, so createItemViewHolder then returns null.
        AdvancedSpinnerViewHolder holder = null;
        if (viewType == spinnerViewType) {
            View v = inflate(R.layout.row_advanced_spinner, parent);
            holder = new AdvancedSpinnerViewHolder(v);
            holder.setListener(new SpinnerItemListener(this, holder));
        }
        return holder;
    }

    final void onSpinnerItemSelected(AdvancedSpinnerViewHolder holder, int position) {
        // Looks the row up by the holder's current adapter position, so the setting matches the
        // row's present place in the list; the spinner position becomes the setting's new index.
        AdvancedSetting item = (AdvancedSetting) getItem(holder.getAdapterPosition());
        item.setCurrentValue(position);
        if (listener != null) {
            listener.onSettingChanged(item);
        }
    }

    protected void bindSpinnerViewHolder(BaseViewHolder holder, int position, int viewType) {
        if (viewType == spinnerViewType) {
            ((AdvancedSpinnerViewHolder) holder).bind((AdvancedSetting) getItem(position));
        }
    }

    @Override
    protected int getBaseViewType(int position) {
        if (getItem(position) instanceof AdvancedSetting)
            return spinnerViewType;
        return super.getBaseViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createSpinnerViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        bindSpinnerViewHolder((BaseViewHolder) holder, position, viewType);
    }

    public boolean hasChanges() {
        for (Object obj : getItems()) {
            if (obj instanceof AdvancedSetting) {
                AdvancedSetting setting = (AdvancedSetting) obj;
                // Compares spinner indexes: an original of 2 and a current of 4 counts as a
                // change, while a row set back to its original index does not.
                if (setting.getOriginalValue() != setting.getCurrentValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnSettingChangedListener {
        void onSettingChanged(AdvancedSetting setting);
    }

    public static class AdvancedSetting {

        public final int titleResId, summaryResId;
        public final String key;
        public final int originalValue;
        public final String[] entries;
        private int currentValue;

        public AdvancedSetting(int titleResId, int summaryResId, String key, int originalValue, String[] entries, int currentValue) {
            this.titleResId = titleResId;
            this.summaryResId = summaryResId;
            this.key = key;
            this.originalValue = originalValue;
            this.entries = entries;
            this.currentValue = currentValue;
        }

        public int getOriginalValue() {
            return originalValue;
        }

        public int getCurrentValue() {
            return currentValue;
        }

        public void setCurrentValue(int newValue) {
            currentValue = newValue;
        }
    }
}
