/*
 * Hosts TriggerCreateFragment and passes the PROFILE_ID extra on as the fragment's argument.
 * Without that extra, no fragment is shown.
 */
package com.fendetix.canttalk.ui.triggers;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fendetix.canttalk.base.BaseDrawerActivity;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class TriggerCreateActivity extends BaseDrawerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().hasExtra("PROFILE_ID")) {
            // The default 0 is never used, because hasExtra was checked first.
            long profileId = getIntent().getLongExtra("PROFILE_ID", 0);
            Bundle extras = new Bundle();
            // Passed on unchanged as a long, as the profile screen sends it.
            extras.putLong("PROFILE_ID", profileId);

            showFragment(Fragment.instantiate(this, TriggerCreateFragment.class.getName(),
                    extras), false);
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        // A plain base presenter, as the activity has no logic of its own.
        return new MvpBasePresenter<>();
    }
}
