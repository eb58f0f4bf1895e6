/*
 * Runs a two-slide introduction on AppIntro2 and, when the user presses done, opens HomeActivity
 * and closes the intro.
 */
package com.fendetix.canttalk.ui.intro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.github.paolorotolo.appintro.AppIntro2;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.fendetix.canttalk.R;
import com.fendetix.canttalk.home.HomeActivity;

public class IntroActivity extends AppIntro2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each slide takes a title, a description, image resource 0 and a background color read
        // from resources.
        addSlide(AppIntroFragment.newInstance("Testing",
                "oh yeah it works like a charm!", 0, ContextCompat.getColor(this, R.color.colorPrimary)));
        addSlide(AppIntroFragment.newInstance("Testing",
                "oh yeah it works like a charm!", 0, ContextCompat.getColor(this, R.color.snackbar_bg_color)));
        // Override bar color.
        setNavBarColor("#3F51B5");

        // Hide the skip button
        showSkipButton(false);

        // Show the progress button.
        setProgressButtonEnabled(true);

        // The skip button is hidden, so the user must page through to done.
        setFadeAnimation();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        // Open the home screen once the intro is done.
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes the intro from the back stack, so back from home does not return here.
        finish();
    }
}
