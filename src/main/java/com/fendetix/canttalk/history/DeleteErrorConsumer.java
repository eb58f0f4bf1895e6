/*
 * Stateless shared error handler for the delete stream; casts the error and passes it to
 * logDeleteError.
 */
package com.fendetix.canttalk.history;

import io.reactivex.functions.Consumer;

final class DeleteErrorConsumer implements Consumer {

  static final Consumer INSTANCE = new DeleteErrorConsumer();

  private DeleteErrorConsumer() {
  }

  @Override
  public void accept(Object o) {
    HistoryPresenter.logDeleteError((Throwable) o);
  }
}
