package com.fendetix.canttalk.contacts.contacts;

/**
 * Handles errors from the contact load chain by passing them to onLoadError.
 */
final class LoadErrorConsumer implements a.a.d.d_2 {

  private final ContactsPresenter presenter;

  LoadErrorConsumer(ContactsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void a(Object v) {
    presenter.onLoadError((Throwable) v);
  }
}
