/*
 * Opens the home screen as soon as it is created and then finishes, so the splash screen does not
 * stay on the back stack.
 */
package com.fendetix.canttalk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fendetix.canttalk.home.HomeActivity;

public class SplashScreenActivity extends AppCompatActivity

{
    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

}
