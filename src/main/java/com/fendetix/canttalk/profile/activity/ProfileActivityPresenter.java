/*
 * Presenter for ProfileActivity that adds nothing to the generic Presenter.
 */
package com.fendetix.canttalk.profile.activity;

import com.fendetix.mvp.view.MvpView;
import com.fendetix.mvp.view.Presenter;

class ProfileActivityPresenter extends Presenter<MvpView> {

}
