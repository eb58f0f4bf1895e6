/*
 * Captures a fragment, a permission and a request code so a dialog button click can pass them to
 * PermissionHelper.onIgnoreClicked. Here the request code comes before the permission, both in the
 * constructor and in that call.
 */
package com.fendetix.canttalk.support;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

final class PermissionRequestClickListener implements DialogInterface.OnClickListener {

  private final Fragment fragment;
  private final String permission;
  private final int requestCode;

  PermissionRequestClickListener(Fragment fragment, int requestCode, String permission) {
    this.fragment = fragment;
    this.requestCode = requestCode;
    this.permission = permission;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    PermissionHelper.onIgnoreClicked(fragment, requestCode, permission, dialog, which);
  }
}
