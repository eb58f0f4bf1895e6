/*
 * Callbacks the presenter drives on the app list screen: filling the list with all apps and the
 * checked ones, and either finishing or staying after a save.
 */
package com.fendetix.canttalk.apps;

import com.fendetix.canttalk.models.Phrase;
import com.fendetix.list.fragment.ListDisplay;
import com.fendetix.mvp.view.MvpView;

import java.util.Collection;
import java.util.List;

public interface AppListView extends ListDisplay<Phrase>, MvpView {
    void showApps(Collection<Phrase> phrases, List<Phrase> selectedApps);
    void finishWithResult();
    void stayAfterSave();
}
