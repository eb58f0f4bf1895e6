package com.fendetix.canttalk.history;

import io.reactivex.functions.Consumer;

/**
 * Stateless, so a single shared instance serves every load.
 */
final class LoadErrorConsumer implements Consumer {

  static final Consumer INSTANCE = new LoadErrorConsumer();

  private LoadErrorConsumer() {
  }

  @Override
  public void accept(Object o) {
    HistoryPresenter.logLoadError((Throwable) o);
  }
}
