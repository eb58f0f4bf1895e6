/*
 * Side effect on load success: fills each entry's extra with an app label or a contact detail
 * before the list is moved to the main thread.
 */
package com.fendetix.canttalk.history;

import android.content.Context;

import com.fendetix.canttalk.models.Activity2;

import io.reactivex.functions.Consumer;

import java.util.List;

final class HistoryLoadConsumer implements Consumer {

  private final Context context;

  HistoryLoadConsumer(Context context) {
    this.context = context;
  }

  @Override
  public void accept(Object o) {
    // Assumes the stream emits a list of Activity2.
    HistoryPresenter.enrichEntries(context, (List<Activity2>) o);
  }
}
