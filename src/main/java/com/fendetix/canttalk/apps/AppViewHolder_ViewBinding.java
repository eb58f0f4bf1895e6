/*
 * Assigns the icon, name, checkbox and settings button of an app row from the row view by id.
 * unbind nulls these fields again and may be called only once.
 */
package com.fendetix.canttalk.apps;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.views.RoundedImageView;

public class AppViewHolder_ViewBinding implements Unbinder {
  private AppViewHolder target;

  public AppViewHolder_ViewBinding(AppViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'icon'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'name'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.btn_app_check, "field 'checkBox'", CheckBox.class);
    // No type check is made here, because the field is a plain View.
    target.settingsBtn = Utils.findRequiredView(source, R.id.btn_app_settings, "field 'settingsBtn'");
  }

  @Override
  public void unbind() {
    AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.checkBox = null;
    target.settingsBtn = null;
  }
}
