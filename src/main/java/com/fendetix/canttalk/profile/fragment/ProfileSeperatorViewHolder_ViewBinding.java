/*
 * ButterKnife binding that finds the separator's text view by id in the constructor and nulls it
 * again in unbind.
 */
package com.fendetix.canttalk.profile.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetix.canttalk.R;

public class ProfileSeperatorViewHolder_ViewBinding implements Unbinder {
  private ProfileSeperatorViewHolder holder;

  public ProfileSeperatorViewHolder_ViewBinding(ProfileSeperatorViewHolder holder, View view) {
    this.holder = holder;

    holder.text = Utils.findRequiredViewAsType(view, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileSeperatorViewHolder target = this.holder;
    // Unbinding twice throws, since the first call clears the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.text = null;
  }
}
