/*
 * Presenter for the confirm screen, with no state or methods beyond its base class.
 */
package com.fendetix.canttalk.ui.triggers.confirm;

import com.fendetix.mvp.view.MvpView;
import com.fendetix.mvp.view.Presenter;

public class TriggerConfirmPresenter extends Presenter<MvpView> {
}
