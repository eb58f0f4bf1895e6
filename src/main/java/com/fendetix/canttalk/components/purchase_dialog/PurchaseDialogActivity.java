/*
 * Host activity for the purchase dialog: it applies the repository's theme variant, sets the
 * dialog layout and places a new PurchaseDialogFragment in content_frame.
 */
package com.fendetix.canttalk.components.purchase_dialog;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.theme.ThemeVariant;

public class PurchaseDialogActivity extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the views inflate with it;
        // a null variant keeps the activity's default theme.
        ThemeVariant theme = CantTalkRepository.getThemeVariant();
        if (theme != null) {
            setTheme(theme.themeRes);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        Bundle args = new Bundle();
        Fragment fragment = Fragment.instantiate(this, PurchaseDialogFragment.class.getName(), args);
        replaceFragment(fragment, false);
    }

    protected void replaceFragment(final Fragment fragment, final boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only a back-stack commit lets Back return to the previous fragment; the first fragment
        // is committed without one.
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.replace(R.id.content_frame, fragment, fragment.getClass().getName());
        transaction.commit();
    }

}
