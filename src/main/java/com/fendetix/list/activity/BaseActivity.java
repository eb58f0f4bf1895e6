/*
 * Base screen for the list activities. onCreate inflates the layout from getLayoutResId and
 * installs its toolbar as the action bar, and showFragment swaps fragments into the content frame.
 * The fragment last shown is remembered, so back navigation from both the system button and the
 * toolbar home button can be held while that fragment reports unsaved changes. One lazily created
 * progress dialog is reused across showProgress calls.
 */
package com.fendetix.list.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import com.fendetix.resources.AppResources;
import com.fendetix.mvp.view.MvpFragment;
import com.fendetix.mvp.view.MvpView;
import com.fendetix.mvp.view.Presenter;

public abstract class BaseActivity<V extends MvpView, P extends Presenter<V>> extends MvpActivity<V, P> {

    /**
     * Uses the runtime subclass's simple name, so each concrete activity logs under its own tag.
     */
    protected final String tag = getClass().getSimpleName();

    private ProgressDialog progressDialog;

    /**
     * Set by showFragment and read by onBackPressed; null until a fragment has been shown.
     */
    private MvpFragment currentFragment;

    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar lookup, and any layout returned by an override
        // needs a view with the toolbar id.
        setContentView(getLayoutResId());
        toolbar = findViewById(AppResources.ViewIds.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Relies on the action bar installed in onCreate, so call it only after onCreate has run.
     */
    protected void configureActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * The fragment must be an MvpFragment because it is cast before the commit; both the
     * back-stack entry and the fragment tag use its class name.
     */
    protected void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if(addToBackStack) {
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
        }
        setCurrentFragment((MvpFragment)fragment);
        fragmentTransaction.replace(AppResources.ViewIds.content_frame, fragment, fragment.getClass().getName());
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the current fragment has unsaved changes; with no fragment shown
        // it behaves normally.
        if(null == currentFragment || !currentFragment.hasUnsavedChanges()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through onBackPressed so it gets the same unsaved-changes
        // check; the item is still passed to super afterwards.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    protected void setCurrentFragment(MvpFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    protected int getLayoutResId() {
        return AppResources.LayoutIds.activity_main;
    }

    /**
     * The dialog is built once, cannot be cancelled by the user, and only its message changes
     * between calls.
     */
    public void showProgress(int textResId) {
        if(null == progressDialog) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(getString(textResId));
        progressDialog.show();
    }

    /**
     * Expects showProgress to have created the dialog first.
     */
    public void hideProgress() {
        progressDialog.dismiss();
    }
}
