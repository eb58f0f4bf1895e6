/*
 * Drawer screen for one profile: it copies the PROFILE_ID extra of its launch intent into a new
 * argument bundle for a ProfileFragment and shows it, or shows an error toast when the extra is
 * absent; the action bar is set up either way.
 */
package com.fendetix.canttalk.profile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseDrawerActivity;
import com.fendetix.canttalk.profile.fragment.ProfileFragment;

public class ProfileActivity extends BaseDrawerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent() != null && getIntent().hasExtra("PROFILE_ID")) {

            Bundle data = new Bundle();
            // getLongExtra gives -1 when the extra holds another type, such as an int.
            data.putLong("PROFILE_ID", getIntent().getLongExtra("PROFILE_ID", -1L));

            Fragment newFragment = Fragment.instantiate(this, ProfileFragment.class.getName(), data);
            showFragment(newFragment, false);
        } else {
            Toast.makeText(ProfileActivity.this, R.string.error_unknown,
                    Toast.LENGTH_SHORT).show();
        }

        configureActionBar();
    }

    public ProfileActivityPresenter createPresenter() {
        return new ProfileActivityPresenter();
    }

}
