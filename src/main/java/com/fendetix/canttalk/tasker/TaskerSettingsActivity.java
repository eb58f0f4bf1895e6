package com.fendetix.canttalk.tasker;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fendetix.canttalk.base.BaseDrawerActivity;
import com.fendetix.mvp.view.Presenter;

public class TaskerSettingsActivity extends BaseDrawerActivity
{
  @Override public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    String classname = TaskerSettingsFragment.class.getName();
    Fragment fragment = Fragment.instantiate(this, classname);
    showFragment(fragment, false);
  }

  @Override public com.a.a.a.d_2 f() {
    return new Presenter() {};
  }
}
