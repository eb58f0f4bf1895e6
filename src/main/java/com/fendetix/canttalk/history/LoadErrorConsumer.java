/*
 * Error handler for the load stream; the presenter logs the error and shows the unknown-error
 * message.
 */
package com.fendetix.canttalk.history;

import io.reactivex.functions.Consumer;

/**
 * Passes a failed load to its presenter.
 */
final class LoadErrorConsumer implements Consumer {

  private final HistoryPresenter presenter;

  LoadErrorConsumer(HistoryPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object o) {
    presenter.onLoadError((Throwable) o);
  }
}
