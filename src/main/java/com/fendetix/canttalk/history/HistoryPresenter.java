/*
 * Loads and clears the usage history of one profile and reports the results to its view. load
 * stores the profile id, fetches the usages, enriches them in doOnSuccess before switching to the
 * main thread, and then routes the list or the error to showEntries or onLoadError. deleteHistory
 * uses that stored id, so load must run first; its result arrives in onDeleteResult.
 */
package com.fendetix.canttalk.history;

import android.content.Context;
import android.text.TextUtils;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.support.AppIcons;
import com.fendetix.canttalk.support.ContactLookup;
import com.fendetix.mvp.view.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class HistoryPresenter extends Presenter<HistoryView> {

  /**
   * Set by load and read by deleteHistory; it stays 0 until load runs.
   */
  private long profileId;

  public void load(Context context, long profileId) {
    this.profileId = profileId;
    CantTalkRepository.getUsagesForProfile(profileId)
              .doOnSuccess(new HistoryLoadConsumer(context))
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new HistoryListConsumer(this), new LoadErrorConsumer(this));
  }

  static final void enrichEntries(Context c, List<Activity2> entries) {
    for (Activity2 entry : entries) {
      // Sources without a case keep their extra unchanged.
      switch (entry.getSource()) {
      case APP:
        entry.setExtra(AppIcons.getAppLabel(entry.getAddress()));
        break;
      case SMS:
      case CALLS:
        // -1 means no contact id; the entry's body is then used to look up a contact name instead.
        if (entry.getContactId() != -1)
          entry.setExtra(
            ContactLookup.findPhoneNumber(c, entry.getContactId()));
        else if (!TextUtils.isEmpty(entry.getBody()))
          // Fallback to call/sms number & lookup if contact
          // can be found
          entry.setExtra(
            ContactLookup.findContactNameByNumber(c,
                                                  entry.getBody()));
        break;
      }
    }
  }

  final void showEntries(List<Activity2> entries) {
    // An empty list shows the empty-log message instead of rows.
    if (!entries.isEmpty()) {
      getView().hideLoading();
      getView().showItems(entries);
    } else {
      getView().showListError(R.string.empty_log);
    }
  }

  final void onLoadError(Throwable e) {
    e.printStackTrace();
    getView().showListError(R.string.error_unknown);
  }

  public void deleteHistory() {
    getView().showProgress(R.string.progress_deleting_history);
    // onErrorReturnItem turns a failed delete into false, so a failure reaches onDeleteResult and
    // the view shows an error.
    CantTalkRepository.deleteUsages(profileId)
              .onErrorReturnItem(false)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new DeleteResultConsumer(this),
                 DeleteErrorConsumer.INSTANCE);
  }

  final void onDeleteResult(Boolean deleted) {
    getView().hideProgress();
    // True clears the rows and shows the empty-log message; false keeps the rows and shows an
    // error.
    if (deleted) {
      getView().clearItems();
      getView().showListError(R.string.empty_log);
    } else {
      getView().showError(R.string.error_unknown);
    }
  }

  static final void logDeleteError(Throwable e) {
    e.printStackTrace();
  }
}
