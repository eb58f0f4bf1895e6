package com.fendetix.canttalk.contacts.contacts;

import android.content.Context;

import io.reactivex.functions.Consumer;

/**
 * The field is named showAfterSave but is passed as finishAfterSave: true finishes the view and
 * false keeps it open.
 */
final class SaveSuccessConsumer implements Consumer {

  private final ContactsPresenter presenter;
  private final boolean showAfterSave;
  private final Context context;

  SaveSuccessConsumer(ContactsPresenter presenter, Context context, boolean showAfterSave) {
    this.presenter = presenter;
    this.context = context;
    this.showAfterSave = showAfterSave;
  }

  @Override
  public void accept(Object v) {
    // The save result is cast to Boolean and forwarded; onContactsSaved does not read its value.
    presenter.onContactsSaved(context, showAfterSave, (Boolean) v);
  }
}
