/*
 * Success handler for the load stream; receives the enriched list on the main thread and passes it
 * to the presenter's showEntries.
 */
package com.fendetix.canttalk.history;

import com.fendetix.canttalk.models.Activity2;

import io.reactivex.functions.Consumer;

import java.util.List;

final class HistoryListConsumer implements Consumer {

  private final HistoryPresenter presenter;

  HistoryListConsumer(HistoryPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object o) {
    presenter.showEntries((List<Activity2>) o);
  }
}
