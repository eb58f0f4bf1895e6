/*
 * Nav row holder that adds a switch to NavItemViewHolder. bind shows the switch only for switch
 * items and enables views by the item's flags, while a row click reaches the base handler only
 * when the item is checked.
 */
package com.fendetix.canttalk.profile.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.BindView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.nav.NavItemViewHolder;

public class ProfileNavItemViewHolder extends NavItemViewHolder {

  @BindView(R.id.nav_item_switch) SwitchCompat switchCompat;

  private OnSwitchToggleListener switchListener;

  public ProfileNavItemViewHolder(View view) {
    super(view);

    // A click listener is used, not a checked-change listener, so setChecked in bind does not
    // raise the toggle callback.
    switchCompat.setOnClickListener(new NavItemClickListener(this));
  }

  final void onSwitchClick(View view) {
    if (switchListener != null) {
      switchListener.onToggled(switchCompat.isChecked());
    }
  }

  public void bind(ProfileNavItem item) {
    bindItem(item);

    if (item.hasSwitch) {
      // Example: an enabled but unchecked switch item shows the disabled text in place of its
      // secondary label.
      if (!item.getChecked() && item.getEnabled()) secondaryLabelTv.setText(getContext().getString(R.string.profile_nav_item_disabled));
      switchCompat.setChecked(item.getChecked());
      switchCompat.setVisibility(View.VISIBLE);
    } else {
      switchCompat.setVisibility(View.GONE);
    }

    // The row accepts clicks only when the item is both enabled and checked; the other views
    // follow the enabled flag alone.
    itemView.setEnabled(item.getEnabled() && item.getChecked());
    icon.setEnabled(item.getEnabled());
    label.setEnabled(item.getEnabled());
    secondaryLabelTv.setEnabled(item.getEnabled());
    switchCompat.setEnabled(item.getEnabled());
  }

  public void setSwitchListener(OnSwitchToggleListener listener) {
    this.switchListener = listener;
  }

  @Override
  public void onClick(View view) {
    if ((((ProfileNavItem) item).getChecked())) {
      super.onClick(view);
    }
  }

  public interface OnSwitchToggleListener {
    void onToggled(boolean on);
  }
}
