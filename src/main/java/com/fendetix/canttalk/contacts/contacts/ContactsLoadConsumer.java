package com.fendetix.canttalk.contacts.contacts;

import java.util.ArrayList;

/**
 * Runs prepareContacts on the loaded device list before it is zipped, so the list is changed in
 * place.
 */
final class ContactsLoadConsumer implements a.a.d.d_2 {

  private final ContactsPresenter presenter;

  ContactsLoadConsumer(ContactsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void a(Object v) {
    presenter.prepareContacts((ArrayList) v);
  }
}
