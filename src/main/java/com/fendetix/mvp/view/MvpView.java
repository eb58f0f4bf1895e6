/*
 * View contract that adds progress, error alert and toast display, each taking a string resource
 * id.
 */
package com.fendetix.mvp.view;

public interface MvpView extends com.hannesdorfmann.mosby3.mvp.MvpView {
    void showProgress(int message);

    void hideProgress();

    void showError(int error);

    void showToast(int message);
}
