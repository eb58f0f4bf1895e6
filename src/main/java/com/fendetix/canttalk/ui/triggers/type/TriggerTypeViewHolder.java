/*
 * Row holder that shows one trigger type's icon, title and subtitle and reports taps through its
 * TypeClickCallback.
 */
package com.fendetix.canttalk.ui.triggers.type;

import android.view.View;

import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.nav.NavItemViewHolder;

public class TriggerTypeViewHolder extends NavItemViewHolder {

    private TypeClickCallback listener;
    private Trigger.TriggerType type;

    public TriggerTypeViewHolder(View itemView) {
        super(itemView);
    }

    public void bindItem(Trigger.TriggerType type) {
        this.type = type;
        // The subtitle is resolved to a string here, while the icon and title are passed on as
        // resource IDs.
        updateViews(type.getIconRes(), type.getTitleRes(), getContext().getResources().getString(type.getSubtitleRes()));
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // type is still null if the row is tapped before bindItem has run.
            listener.onTypeClicked(type);
        }
    }

    public void setListener(TypeClickCallback listener) {
        this.listener = listener;
    }

    public interface TypeClickCallback {

        void onTypeClicked(Trigger.TriggerType type);
    }
}
