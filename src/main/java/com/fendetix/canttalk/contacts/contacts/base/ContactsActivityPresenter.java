/*
 * A presenter with no behaviour of its own, bound to a plain MvpView.
 */
package com.fendetix.canttalk.contacts.contacts.base;

import com.fendetix.mvp.view.MvpView;
import com.fendetix.mvp.view.Presenter;

public class ContactsActivityPresenter extends Presenter<MvpView> {}
