/*
 * Receives the save result, cast to Boolean, and calls the presenter's onContactsSaved with the
 * context and flag captured when the consumer was built.
 */
package com.fendetix.canttalk.contacts.contacts;

import android.content.Context;

import io.reactivex.functions.Consumer;

/**
 * Carries finishAfterSave to onContactsSaved: true finishes the view and
 * false keeps it open.
 */
final class SaveSuccessConsumer implements Consumer {

  private final ContactsPresenter presenter;
  private final boolean finishAfterSave;
  /**
   * Held so onContactsSaved can still send the profile update even when no view is attached.
   */
  private final Context context;

  SaveSuccessConsumer(ContactsPresenter presenter, Context context, boolean finishAfterSave) {
    this.presenter = presenter;
    this.context = context;
    this.finishAfterSave = finishAfterSave;
  }

  @Override
  public void accept(Object v) {
    presenter.onContactsSaved(context, finishAfterSave, (Boolean) v);
  }
}
