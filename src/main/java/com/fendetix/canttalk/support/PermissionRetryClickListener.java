/*
 * Captures a fragment, a permission and a request code so a dialog button click can pass them to
 * PermissionHelper.onEnableClicked. Here the permission comes before the request code, both in the
 * constructor and in that call.
 */
package com.fendetix.canttalk.support;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

final class PermissionRetryClickListener implements DialogInterface.OnClickListener {

  private final Fragment fragment;
  private final String permission;
  private final int requestCode;

  PermissionRetryClickListener(Fragment fragment, String permission, int requestCode) {
    this.fragment = fragment;
    this.permission = permission;
    this.requestCode = requestCode;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    PermissionHelper.onEnableClicked(fragment, permission, requestCode, dialog, which);
  }
}
