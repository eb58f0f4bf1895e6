package com.fendetix.canttalk.contacts.contacts;

/**
 * Handles errors from the save call by passing them to onSaveError.
 */
final class SaveErrorConsumer implements a.a.d.d_2 {

  private final ContactsPresenter presenter;

  SaveErrorConsumer(ContactsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void a(Object v) {
    presenter.onSaveError((Throwable) v);
  }
}
