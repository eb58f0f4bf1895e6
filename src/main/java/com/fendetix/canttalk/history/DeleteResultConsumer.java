/*
 * Receives the delete stream's Boolean on the main thread and hands it to the presenter, which
 * updates the list.
 */
package com.fendetix.canttalk.history;

import io.reactivex.functions.Consumer;

final class DeleteResultConsumer implements Consumer {

  private final HistoryPresenter presenter;

  DeleteResultConsumer(HistoryPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object o) {
    presenter.onDeleteResult((Boolean) o);
  }
}
