/*
 * ButterKnife binding that lets the base binding fill the inherited views and then binds the
 * switch; unbind clears the switch before calling the base unbind.
 */
package com.fendetix.canttalk.profile.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.internal.Utils;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.nav.NavItemViewHolder_ViewBinding;

public class ProfileNavItemViewHolder_ViewBinding extends NavItemViewHolder_ViewBinding {
  private ProfileNavItemViewHolder holder;

  public ProfileNavItemViewHolder_ViewBinding(ProfileNavItemViewHolder holder, View view) {
    super(holder, view);

    this.holder = holder;

    holder.switchCompat = Utils.findRequiredViewAsType(view, R.id.nav_item_switch, "field 'switchCompat'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    ProfileNavItemViewHolder target = this.holder;
    // Unbinding twice throws, since the first call nulls the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.switchCompat = null;

    super.unbind();
  }
}
