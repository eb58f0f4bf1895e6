package com.fendetix.canttalk.contacts.contacts;

import android.support.v4.util.Pair;

/**
 * Passes the zipped pair to onContactsLoaded, which expects this order: device list, then profile
 * contacts.
 */
final class ContactsPairConsumer implements a.a.d.d_2 {

  private final ContactsPresenter presenter;

  ContactsPairConsumer(ContactsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void a(Object v) {
    presenter.onContactsLoaded((Pair) v);
  }
}
