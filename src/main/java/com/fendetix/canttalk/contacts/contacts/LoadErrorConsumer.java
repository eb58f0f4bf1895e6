/*
 * Hands a contact-loading failure to the presenter's onLoadError, which prints it and shows a list
 * error if a view is attached.
 */
package com.fendetix.canttalk.contacts.contacts;

import io.reactivex.functions.Consumer;

final class LoadErrorConsumer implements Consumer {

  private final ContactsPresenter presenter;

  LoadErrorConsumer(ContactsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object v) {
    presenter.onLoadError((Throwable) v);
  }
}
