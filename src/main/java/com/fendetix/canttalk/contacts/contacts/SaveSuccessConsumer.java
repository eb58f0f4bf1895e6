package com.fendetix.canttalk.contacts.contacts;

import android.content.Context;

/**
 * The field is named showAfterSave but is passed as finishAfterSave: true finishes the view and
 * false keeps it open.
 */
final class SaveSuccessConsumer implements a.a.d.d_2 {

  private final ContactsPresenter presenter;
  private final boolean showAfterSave;
  private final Context context;

  SaveSuccessConsumer(ContactsPresenter presenter, Context context, boolean showAfterSave) {
    this.presenter = presenter;
    this.context = context;
    this.showAfterSave = showAfterSave;
  }

  @Override
  public void a(Object v) {
    // The save result is cast to Boolean and forwarded; onContactsSaved does not read its value.
    presenter.onContactsSaved(context, showAfterSave, (Boolean) v);
  }
}
