package com.fendetix.mvp.view;

import com.a.a.a.e_2;

public interface MvpView extends e_2 {
    void showProgress(int message);

    void hideProgress();

    void showError(int error);

    void showToast(int error);
}
