package com.fendetix.canttalk.ui.triggers.select;

import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.nav.NavItemViewHolder;

/**
 * Row for a saved or discovered trigger, with an optional on/off switch.
 */
public class TriggerViewHolder extends NavItemViewHolder {

    @BindView(R.id.trigger_switch)
    SwitchCompat toggle;

    private final boolean toggleEnabled;
    private ToggleListener listener;
    private Trigger trigger;

    public TriggerViewHolder(View itemView, boolean toggleEnabled) {
        super(itemView);
        this.toggleEnabled = toggleEnabled;
        // The toggle listener is attached once here; the listener it calls is swapped in later by
        // setToggleListener.
        toggle.setOnClickListener(new TriggerToggleListener(this));
    }

    final void onToggleClicked(View toggle) {
        if (listener != null) {
            // Reads the switch state at click time, so it reports the value after the user's flip.
            listener.onToggled(trigger, this.toggle.isChecked());
        }
    }

    public void bind(Trigger trigger) {
        this.trigger = trigger;

        int iconId = trigger.getType().getIconRes();
        String label = trigger.resolveLabel(getContext());

        // A type with no icon, resource id 0, falls back to a placeholder drawable.
        if (iconId == 0) {
            iconId = R.drawable.dummy_icon;
        }

        // A null or empty label is shown as the unknown device text.
        if (TextUtils.isEmpty(label)) {
            label = getContext().getString(R.string.device_type_unknown);
        }

        icon.setImageResource(iconId);
        this.label.setText(label);

        // The switch is only offered for manual triggers, and only when enabled for this list
        if (toggleEnabled && trigger.getType() == Trigger.TriggerType.MANUAL) {
            toggle.setVisibility(View.VISIBLE);
            toggle.setChecked(trigger.isEnabled());
        } else {
            toggle.setVisibility(View.GONE);
        }

    }

    /**
     * Sets only the toggle listener; binding data happens in bind.
     */
    public void setToggleListener(ToggleListener listener) {
        this.listener = listener;
    }

    public interface ToggleListener {

        void onToggled(Trigger trigger, boolean checked);
    }
}
