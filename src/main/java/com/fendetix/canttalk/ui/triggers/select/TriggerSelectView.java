/*
 * View contract for the select screen: a list display of triggers combined with the MVP view type.
 */
package com.fendetix.canttalk.ui.triggers.select;

import com.fendetix.canttalk.models.Trigger;
import com.fendetix.list.fragment.ListDisplay;
import com.fendetix.mvp.view.MvpView;

public interface TriggerSelectView extends ListDisplay<Trigger>, MvpView {
}
