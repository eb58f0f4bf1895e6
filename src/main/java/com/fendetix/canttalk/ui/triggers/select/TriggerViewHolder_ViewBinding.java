/*
 * Adds the switch field to the base holder binding. The constructor binds the base fields first
 * and then finds the switch by ID. Unbind clears the switch and then lets the base clear its own
 * fields.
 */
package com.fendetix.canttalk.ui.triggers.select;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.internal.Utils;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.nav.NavItemViewHolder_ViewBinding;

public class TriggerViewHolder_ViewBinding extends NavItemViewHolder_ViewBinding {
  private TriggerViewHolder target;

  public TriggerViewHolder_ViewBinding(TriggerViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.toggle = Utils.findRequiredViewAsType(source, R.id.trigger_switch, "field 'toggle'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    TriggerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw above, before it reaches the base
    // class.
    this.target = null;

    target.toggle = null;

    super.unbind();
  }
}
