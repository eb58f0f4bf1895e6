/*
 * List adapter for selectable triggers. Each row holder gets a click listener when it is created.
 * A click resolves the holder's item and reports it to the OnTriggerSelectedListener, while
 * binding only passes the item at a position to the holder.
 */
package com.fendetix.canttalk.ui.triggers.select;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.list.fragment.ProgressAdapter;

public class TriggerSelectAdapter extends ProgressAdapter<Trigger, TriggerViewHolder> {

    private OnTriggerSelectedListener listener;

    public TriggerSelectAdapter(Context context) {
        super(context);
    }

    @Override
    protected TriggerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflate(R.layout.row_select_trigger, parent);
        // False keeps the on/off switch hidden on every row of this list.
        TriggerViewHolder holder = new TriggerViewHolder(itemView, false);
        holder.itemView.setOnClickListener(new TriggerClickListener(this, holder));
        return holder;
    }

    final void onTriggerClicked(TriggerViewHolder holder, View view) {
        // The item is looked up when the click happens rather than stored at creation, because one
        // holder is reused for many positions.
        Trigger trigger = getItemForHolder(holder);

        // With no listener set, the click is dropped.
        if (listener != null) {
            listener.onTriggerSelected(trigger);
        }
    }

    @Override
    protected void bindItem(TriggerViewHolder holder, int position, int viewType) {
        Trigger trigger = getItem(position);
        holder.bind(trigger);
    }

    public void setListener(OnTriggerSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTriggerSelectedListener {

        void onTriggerSelected(Trigger trigger);
    }
}
