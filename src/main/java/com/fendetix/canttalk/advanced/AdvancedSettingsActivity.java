/*
 * Hosts the advanced settings fragment for one profile. The profile id from the launching intent
 * is copied into the fragment's arguments; without that id, only a toast is shown.
 */
package com.fendetix.canttalk.advanced;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.fendetix.canttalk.advanced.fragment.AdvancedSettingsFragment;
import com.fendetix.canttalk.base.BaseDrawerActivity;
import com.fendetix.mvp.view.Presenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class AdvancedSettingsActivity extends BaseDrawerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().hasExtra("PROFILE_ID")) {
            Bundle b = new Bundle();
            // The -1 default never applies here, because the extra's presence was checked just
            // above.
            b.putLong("PROFILE_ID", getIntent().getLongExtra("PROFILE_ID", -1L));
            Fragment fragment = Fragment.instantiate(this, AdvancedSettingsFragment.class.getName(), b);
            showFragment(fragment, false);
        } else {
            Toast.makeText(this, "Profile unknown..", Toast.LENGTH_LONG).show();
        }
        configureActionBar();
    }

    /**
     * Presenter declares no abstract methods, so an empty anonymous subclass satisfies the
     * activity; the screen's logic lives in AdvancedSettingsPresenter.
     */
    @Override
    public MvpPresenter createPresenter() {
        return new Presenter() {
        };
    }
}
