/*
 * Hands a save failure to the presenter's onSaveError, which prints it and shows an error only
 * while a view is attached.
 */
package com.fendetix.canttalk.contacts.contacts;

import io.reactivex.functions.Consumer;

final class SaveErrorConsumer implements Consumer {

  private final ContactsPresenter presenter;

  SaveErrorConsumer(ContactsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object v) {
    presenter.onSaveError((Throwable) v);
  }
}
