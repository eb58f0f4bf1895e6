/*
 * Hosts AppListFragment in the drawer screen and copies the profile id from the launching intent
 * into the fragment's arguments. Without that extra the arguments stay empty and the fragment
 * shows its no-profile toast. Its presenter is an empty anonymous one.
 */
package com.fendetix.canttalk.apps;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fendetix.canttalk.base.BaseDrawerActivity;
import com.fendetix.mvp.view.MvpView;
import com.fendetix.mvp.view.Presenter;

public class AppListActivity extends BaseDrawerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = new Bundle();

        if(getIntent() != null && getIntent().hasExtra(AppListFragment.PROFILE_ID)) {
            // hasExtra has already been checked, so the -1 default is returned only when the extra
            // is stored with a type other than long.
            params.putLong(AppListFragment.PROFILE_ID,
                    getIntent().getLongExtra(AppListFragment.PROFILE_ID, -1));
        }

        Fragment f = Fragment.instantiate(this,
                AppListFragment.class.getName(), params);
        showFragment(f, false);

        configureActionBar();
    }

    @Override
    public Presenter createPresenter() {
        return new Presenter<MvpView>() {
        };
    }
}
