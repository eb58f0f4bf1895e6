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

        // Without a PROFILE_ID extra no fragment is shown and the screen stays empty.
        if (getIntent() != null && getIntent().hasExtra("PROFILE_ID")) {
            String profileId = getIntent().getStringExtra("PROFILE_ID");
            Bundle extras = new Bundle();
            // Passed on unchanged as a string; the fragment parses it.
            extras.putString("PROFILE_ID", profileId);

            showFragment(Fragment.instantiate(this, TriggerCreateFragment.class.getName(),
                    extras), false);
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }
}
