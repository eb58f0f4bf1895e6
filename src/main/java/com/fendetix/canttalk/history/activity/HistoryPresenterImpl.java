/*
 * Empty presenter that binds the base Presenter to plain MvpView for the history screen.
 */
package com.fendetix.canttalk.history.activity;

import com.fendetix.mvp.view.MvpView;
import com.fendetix.mvp.view.Presenter;

class HistoryPresenterImpl extends Presenter<MvpView>
{
}
