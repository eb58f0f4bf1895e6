/*
 * ButterKnife binding for NavItemViewHolder: the constructor finds each bound view id in the row
 * and assigns it to the holder's field, and unbind sets those fields back to null.
 */
package com.fendetix.canttalk.nav;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetix.canttalk.R;

public class NavItemViewHolder_ViewBinding implements Unbinder {
  private NavItemViewHolder target;

  public NavItemViewHolder_ViewBinding(NavItemViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.nav_item_icon, "field 'icon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.nav_item_label, "field 'label'", TextView.class);
    target.secondaryLabelTv = Utils.findRequiredViewAsType(source, R.id.nav_item_secondary_label, "field 'secondaryLabelTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NavItemViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.label = null;
    target.secondaryLabelTv = null;
  }
}
