/*
 * Binds the btn_ok view into ChangelogDialogFragment.btnOk and clears that reference again.
 * findRequiredView throws if the layout lacks the id.
 */
package com.fendetix.canttalk.ui.changelog.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetix.canttalk.R;

public class ChangelogDialogFragment_ViewBinding implements Unbinder {
  private ChangelogDialogFragment target;

  public ChangelogDialogFragment_ViewBinding(ChangelogDialogFragment target, View source) {
    this.target = target;

    target.btnOk = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
  }

  @Override
  public void unbind() {
    ChangelogDialogFragment target = this.target;
    // unbind may succeed only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;
  }
}
