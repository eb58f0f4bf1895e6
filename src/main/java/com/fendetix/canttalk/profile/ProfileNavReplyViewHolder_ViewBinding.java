/*
 * ButterKnife binding for ProfileNavReplyViewHolder: the constructor assigns the response text
 * view found in the row, and unbind clears it.
 */
package com.fendetix.canttalk.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetix.canttalk.R;

public class ProfileNavReplyViewHolder_ViewBinding implements Unbinder {
  private ProfileNavReplyViewHolder target;

  public ProfileNavReplyViewHolder_ViewBinding(ProfileNavReplyViewHolder target, View source) {
    this.target = target;

    target.response = Utils.findRequiredViewAsType(source, R.id.profile_nav_item_response, "field 'response'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileNavReplyViewHolder target = this.target;
    // Clearing target on the first call makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.response = null;
  }
}
