/*
 * Shows the changelog as one ChangelogDialogFragment inside the dialog layout's content frame,
 * then clears notification 2 through NotificationHelper. showFragment replaces whatever the frame
 * holds and tags the fragment with its class name, so it can be found again by that tag.
 */
package com.fendetix.canttalk.ui.changelog;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.support.NotificationHelper;
import com.fendetix.canttalk.ui.changelog.fragment.ChangelogDialogFragment;

public class ChangelogActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        // The fragment gets an empty argument bundle.
        Bundle arg = new Bundle();
        showFragment(Fragment.instantiate(this, ChangelogDialogFragment.class.getName(), arg), false);

        NotificationHelper.cancelNotification(this, 2);
    }

    private void showFragment(Fragment f, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only when asked is the transaction put on the back stack. With false, as here, Back
        // leaves the activity instead of popping the fragment.
        if (addToBackStack) {
            transaction.addToBackStack(f.getClass().getName());
        }
        transaction.replace(R.id.content_frame, f, f.getClass().getName());
        transaction.commit();
    }
}
