/*
 * Binds Settings profiles into expandable list rows and turns each row's on and off toggles into
 * ProfileToggleListener callbacks. createProfileViewHolder attaches three listeners per row. A row
 * tap expands or collapses the row, and each toggle looks up the row's current profile and reports
 * it with true or false. Toggle taps report nothing until setProfileToggleListener has supplied a
 * listener.
 */
package com.fendetix.canttalk.tasker;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.binding.ProfileRowBinding;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.list.fragment.ProgressAdapter;

class ProfileAdapter extends ProgressAdapter
{
  @Override protected void bindItem(RecyclerView.ViewHolder holder, int position, int itemType) {
    ProfileViewHolder viewHolder = (ProfileViewHolder) holder;
    // The cast gives the argument the static type ProfileViewHolder, so this calls the overload
    // below instead of recursing.
    bindItem(viewHolder, position, itemType);
  }

  @Override protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    return createProfileViewHolder(parent, viewType);
  }

  public interface ProfileToggleListener
  {
    void onProfileToggled(Settings profile, boolean toggleOn);
  }

  private ProfileToggleListener listener;

  public ProfileAdapter(Context c)
  {
    super(c);
  }

  protected ProfileViewHolder createProfileViewHolder(ViewGroup parent, int i)
  {
    ProfileRowBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(getContext()),
        R.layout.row_profile,
        parent,
        false
    );

    ProfileViewHolder viewHolder = new ProfileViewHolder(binding);
    viewHolder.itemView.setOnClickListener(new RowClickListener(viewHolder));
    viewHolder.getBinding().toggleOn.setOnClickListener(new EnableClickListener(this, viewHolder));
    viewHolder.getBinding().toggleOff.setOnClickListener(new DisableClickListener(this, viewHolder));
    return viewHolder;
  }

  static final void onItemClick(ProfileViewHolder holder, View view)
  {
    holder.getBinding().expandableLayout.toggle();
  }

  final void onEnableClick(ProfileViewHolder holder, View view)
  {
    if (listener != null) {
      // The position is read at click time, so the reported profile is the one at the row's
      // current adapter position, even if items moved after binding.
      Settings profile = (Settings) getItem(holder.getAdapterPosition());
      listener.onProfileToggled(profile, true);
    }
  }

  final void onDisableClick(ProfileViewHolder holder, View view)
  {
    if (listener != null) {
      Settings profile = (Settings) getItem(holder.getAdapterPosition());
      listener.onProfileToggled(profile, false);
    }
  }

  protected void bindItem(ProfileViewHolder viewHolder, int position, int itemType)
  {
    viewHolder.bindProfile((Settings) getItem(position));
  }

  public void setProfileToggleListener(ProfileToggleListener listener) {
    this.listener = listener;
  }
}
