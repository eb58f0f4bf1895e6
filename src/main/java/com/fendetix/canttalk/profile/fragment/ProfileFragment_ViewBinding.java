/*
 * ButterKnife binding that fills the fragment's tutorialTapCapture, snackBar and fab fields from
 * the inflated view in its constructor, and clears them again in unbind.
 */
package com.fendetix.canttalk.profile.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.views.SnackBarView;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment fragment;

  public ProfileFragment_ViewBinding(ProfileFragment fragment, View view) {
    this.fragment = fragment;

    // findRequiredView fails at once if the id is absent from the layout, so a missing view breaks
    // binding instead of a later call.
    fragment.tutorialTapCapture = Utils.findRequiredView(view, R.id.tutorial_tap_capture, "field 'tutorialTapCapture'");
    fragment.snackBar = Utils.findRequiredViewAsType(view, R.id.snack_bar, "field 'snackBar'", SnackBarView.class);
    fragment.fab = Utils.findRequiredView(view, R.id.fab, "field 'fab'");
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.fragment;
    // A second unbind throws, because the first one nulls the stored fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.tutorialTapCapture = null;
    target.snackBar = null;
    target.fab = null;
  }
}
