/*
 * Finds the label, secondary label and spinner in the row view by id and assigns them to the
 * holder's fields, failing if a required view is absent or of the wrong type. unbind clears those
 * fields again.
 */
package com.fendetix.canttalk.advanced.fragment.adapter;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetix.canttalk.R;

public class AdvancedSpinnerViewHolder_ViewBinding implements Unbinder {
  private AdvancedSpinnerViewHolder target;

  public AdvancedSpinnerViewHolder_ViewBinding(AdvancedSpinnerViewHolder target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.advanced_label, "field 'label'", TextView.class);
    target.secondaryLabel = Utils.findRequiredViewAsType(source, R.id.advanced_secondary_label, "field 'secondaryLabel'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.advanced_spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    AdvancedSpinnerViewHolder target = this.target;
    // unbind may run only once per binding: the target is nulled first, so a second call throws
    // instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.secondaryLabel = null;
    target.spinner = null;
  }
}
