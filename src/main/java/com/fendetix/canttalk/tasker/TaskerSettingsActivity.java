/*
 * Hosts TaskerSettingsFragment in the drawer activity, creating it by class name and showing it in
 * onCreate. The activity's own presenter is an empty anonymous Presenter, and the fragment does
 * the loading and selection.
 */
package com.fendetix.canttalk.tasker;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fendetix.canttalk.base.BaseDrawerActivity;
import com.fendetix.mvp.view.Presenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class TaskerSettingsActivity extends BaseDrawerActivity
{
  @Override public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    String classname = TaskerSettingsFragment.class.getName();
    Fragment fragment = Fragment.instantiate(this, classname);
    showFragment(fragment, false);
  }

  @Override public MvpPresenter createPresenter() {
    return new Presenter() {};
  }
}
