/*
 * Hosts a contacts fragment whose class name a subclass supplies. It copies the PROFILE_ID extra
 * from the launching intent into the fragment's arguments, then configures the action bar.
 */
package com.fendetix.canttalk.contacts.contacts.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fendetix.canttalk.base.BaseDrawerActivity;

public abstract class ContactsActivity extends BaseDrawerActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = new Bundle();

    // Without the extra, the bundle stays empty and the fragment receives no PROFILE_ID. The -1
    // default applies only when the extra is present but is not a long.
    if (getIntent() != null && getIntent().hasExtra("PROFILE_ID")) {
      args.putLong("PROFILE_ID", getIntent().getLongExtra("PROFILE_ID", -1L));
    }

    showFragment(Fragment.instantiate(this, getFragmentClassName(), args), false);

    configureActionBar();
  }

  @Override
  public ContactsActivityPresenter createPresenter() {
    return new ContactsActivityPresenter();
  }

  protected abstract String getFragmentClassName();
}
