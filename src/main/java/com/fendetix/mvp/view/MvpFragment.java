/*
 * Fragment base built on Mosby that inflates the layout named by getLayoutId, forwards pause and
 * resume to the presenter, and implements the MvpView dialogs. A single non-cancelable progress
 * dialog, created in onCreate, is shown and dismissed by the progress methods, and it is also
 * hidden on stop and before any alert. One alert dialog is created lazily and reused for every
 * error message.
 */
package com.fendetix.mvp.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class  MvpFragment<V extends MvpView, P extends Presenter<V>> extends com.hannesdorfmann.mosby3.mvp.MvpFragment<V, P> implements MvpView {

    public final String tag = getClass().getSimpleName();

    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;
    private MvpFragment parentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so showProgress and hideProgress must not run before onCreate.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The result of super is discarded; the view comes only from getLayoutId and is not
        // attached to the container, since the fragment manager adds it.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    @Override
    public void onStop() {
        super.onStop();
        hideProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getPresenter() != null) {
            // Pausing the presenter disposes its subscriptions and starts a new set.
            getPresenter().handlePause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().handleResume();
        }
    }

    @Override
    public void showProgress(int message) {
        progressDialog.setMessage(getString(message));
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showError(int error) {
        showAlert(getString(error));
    }

    @Override
    public void showToast(int message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void showAlert(String error) {
        hideProgress();
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(getActivity()).create();
        }
        alertDialog.setMessage(error);
        alertDialog.show();
    }

    public boolean hasUnsavedChanges() {
        // Without a parent fragment this reports no unsaved changes; subclasses override it to
        // check their own state.
        return parentFragment != null ? parentFragment.hasUnsavedChanges() : false;
    }
}
