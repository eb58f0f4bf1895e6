/*
 * Presenter with no behaviour of its own, used by the help screens.
 */
package com.fendetix.canttalk.ui.help;

import com.fendetix.mvp.view.MvpView;
import com.fendetix.mvp.view.Presenter;

public class HelpPresenter<V extends MvpView> extends Presenter<V>
{
}
