/*
 * Keeps the data binding for one profile row and uses its root as the item view. bindProfile
 * pushes a Settings profile into the binding's profile variable for the layout to display.
 */
package com.fendetix.canttalk.tasker;

import com.fendetix.canttalk.binding.ProfileRowBinding;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.base.BaseViewHolder;

class ProfileViewHolder extends BaseViewHolder
{
  private final ProfileRowBinding binding;

  public ProfileViewHolder(ProfileRowBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public void bindProfile(Settings profile) {
    binding.setProfile(profile);
  }

  public ProfileRowBinding getBinding() {
    return binding;
  }
}
