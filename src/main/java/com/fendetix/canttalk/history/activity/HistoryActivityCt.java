/*
 * Shows a HistoryFragment for the profile id passed in the launching intent's PROFILE_ID extra,
 * inside the drawer-based base screen. Without that extra no fragment is shown and only an error
 * toast appears, and the action bar is configured in either case.
 */
package com.fendetix.canttalk.history.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseDrawerActivity;
import com.fendetix.canttalk.history.HistoryFragment;

public class HistoryActivityCt extends BaseDrawerActivity
{
	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if(getIntent() != null && getIntent().hasExtra("PROFILE_ID"))
			{
			Bundle args = new Bundle();
			// If the extra exists but is not stored as a long, getLongExtra returns the -1L
			// default, so the fragment receives -1.
			args.putLong("PROFILE_ID", getIntent().getLongExtra(
				"PROFILE_ID", -1L));

			Fragment fragment = Fragment
				.instantiate(this, HistoryFragment.class.getName(), args);
			showFragment(fragment, false);
			}
		else
			{
			Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
			}

		configureActionBar();
	}

	public HistoryPresenterImpl createPresenter()
	{
		return new HistoryPresenterImpl();
	}
}
