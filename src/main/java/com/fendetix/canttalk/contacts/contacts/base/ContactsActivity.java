package com.fendetix.canttalk.contacts.contacts.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.a.a.a.d_2;
import com.fendetix.canttalk.base.BaseDrawerActivity;

public abstract class ContactsActivity extends BaseDrawerActivity {

  /**
   * The presenter is built here, and subclasses can change it by overriding createPresenter.
   */
  @Override
  public d_2 f() {
    return createPresenter();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = new Bundle();

    // PROFILE_ID is copied only when the intent has it, so without it the fragment gets empty
    // arguments, not -1.
    if (getIntent() != null && getIntent().hasExtra("PROFILE_ID")) {
      args.putLong("PROFILE_ID", getIntent().getLongExtra("PROFILE_ID", -1L));
    }

    // The fragment is shown before configureActionBar is called.
    showFragment(Fragment.instantiate(this, getFragmentClassName(), args), false);

    configureActionBar();
  }

  public ContactsActivityPresenter createPresenter() {
    return new ContactsActivityPresenter();
  }

  protected abstract String getFragmentClassName();
}
