/*
 * Receives the loaded device contact list and passes it to the presenter's prepareContacts, which
 * cleans, sorts and tags that same list.
 */
package com.fendetix.canttalk.contacts.contacts;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

final class ContactsLoadConsumer implements Consumer {

  private final ContactsPresenter presenter;

  ContactsLoadConsumer(ContactsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object v) {
    presenter.prepareContacts((ArrayList) v);
  }
}
