/*
 * Holder for a separator row whose only view is a text field; setTitleRes takes a string resource
 * id, not literal text.
 */
package com.fendetix.canttalk.profile.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseViewHolder;

public class ProfileSeperatorViewHolder extends BaseViewHolder {

  @BindView(R.id.text) TextView text;

  public ProfileSeperatorViewHolder(View view) {
    super(view);
  }

  public void setTitleRes(int titleRes) {
    text.setText(titleRes);
  }
}
