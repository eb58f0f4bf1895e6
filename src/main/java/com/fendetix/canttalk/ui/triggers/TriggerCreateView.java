/*
 * View contract that receives the key of a saved trigger.
 */
package com.fendetix.canttalk.ui.triggers;

import com.fendetix.mvp.view.MvpView;

public interface TriggerCreateView extends MvpView {
    void onTriggerSaved(String triggerKey);
}
