package com.fendetix.canttalk.history;

import android.content.Context;

import com.fendetix.canttalk.models.LogEntry;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Enriches the loaded list in place as a side effect.
 */
final class HistoryLoadConsumer implements Consumer {

  private final Context context;

  HistoryLoadConsumer(Context context) {
    this.context = context;
  }

  @Override
  public void accept(Object o) {
    // Assumes the stream emits a list of LogEntry.
    HistoryPresenter.enrichEntries(context, (List<LogEntry>) o);
  }
}
