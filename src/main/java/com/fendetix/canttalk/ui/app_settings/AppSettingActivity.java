/*
 * Hosts the settings list for one profile and package. createIntent packs the profile id and
 * package name as extras, and onCreate copies them into the arguments of a new AppSettingsFragment
 * before showing it and setting up the action bar.
 */
package com.fendetix.canttalk.ui.app_settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fendetix.list.activity.BaseActivity;
import com.fendetix.mvp.view.Presenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class AppSettingActivity extends BaseActivity
{
	/**
	 * These extra keys must match the ones read in onCreate and in
	 * AppSettingsFragment.onViewCreated.
	 */
	public static Intent createIntent(Context context, long profileId, String packageName)
	{
		Intent intent = new Intent(context, AppSettingActivity.class);
		intent.putExtra("PROFILE_ID", profileId);
		intent.putExtra("PACKAGE_NAME", packageName);
		return intent;
	}

	// Empty presenter; this activity only hosts the settings fragment
	@Override
	public MvpPresenter createPresenter()
	{
		return new Presenter() {};
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle args = new Bundle();
		// Both extras must be present, or the fragment gets an empty bundle and never starts
		// loading.
		if(getIntent() != null
		   && getIntent().hasExtra("PROFILE_ID")
		   && getIntent().hasExtra("PACKAGE_NAME"))
		{
			args.putLong("PROFILE_ID", getIntent().getLongExtra("PROFILE_ID", -1));
			args.putString("PACKAGE_NAME", getIntent().getStringExtra("PACKAGE_NAME"));
		}
		Fragment fragment = Fragment.instantiate(this, AppSettingsFragment.class.getName(), args);
		showFragment(fragment, false);
		configureActionBar();
	}
}
