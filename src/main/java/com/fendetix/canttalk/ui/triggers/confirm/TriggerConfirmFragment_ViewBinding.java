/*
 * Connects the fragment's four view fields to views found by ID in the given root view, and unbind
 * clears them again. The Utils lookup fails when a required view is missing or has the wrong type.
 * Unbind can run only once, because the target reference is dropped on the first call.
 */
package com.fendetix.canttalk.ui.triggers.confirm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetix.canttalk.R;

public class TriggerConfirmFragment_ViewBinding implements Unbinder {
  private TriggerConfirmFragment target;

  public TriggerConfirmFragment_ViewBinding(TriggerConfirmFragment target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.confirm_trigger_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.confirm_trigger_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.confirm_trigger_text, "field 'text'", TextView.class);
    target.btnConfirm = Utils.findRequiredView(source, R.id.confirm_trigger_btn, "field 'btnConfirm'");
  }

  @Override
  public void unbind() {
    TriggerConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields is what makes a repeated unbind reach the
    // exception above.
    this.target = null;

    target.icon = null;
    target.title = null;
    target.text = null;
    target.btnConfirm = null;
  }
}
