/*
 * List adapter for trigger types. Each holder is given a bridge when it is created, so a tapped
 * row goes from the holder through the bridge to notifyTypeSelected and then to the
 * TypeSelectionListener. Binding hands the type at a position to its holder.
 */
package com.fendetix.canttalk.ui.triggers.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.list.fragment.ProgressAdapter;

public class TriggerTypeAdapter extends ProgressAdapter<Trigger.TriggerType, TriggerTypeViewHolder> {

    private TypeSelectionListener listener;

    public TriggerTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected TriggerTypeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflate(R.layout.row_trigger_type, parent);
        TriggerTypeViewHolder holder = new TriggerTypeViewHolder(itemView);
        // Each holder gets its own bridge, but every bridge points back at this adapter. So a
        // later setListener still applies to rows created before it.
        holder.setListener(new TriggerTypeClickBridge(this));
        return holder;
    }

    /**
     * Forwards the tapped type to the listener; nothing happens when no listener is
     * set.
     */
    final void notifyTypeSelected(Trigger.TriggerType type) {
        if (listener != null) {
            listener.onTypeSelected(type);
        }
    }

    @Override
    protected void bindItem(TriggerTypeViewHolder holder, int position, int viewType) {
        Trigger.TriggerType type = getItem(position);
        holder.bindItem(type);
    }

    public void setListener(TypeSelectionListener listener) {
        this.listener = listener;
    }

    public interface TypeSelectionListener {

        void onTypeSelected(Trigger.TriggerType type);
    }
}
