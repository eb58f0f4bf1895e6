/*
 * Delivers the zipped pair of device contacts and profile contacts to the presenter's
 * onContactsLoaded, which hides loading and shows both lists.
 */
package com.fendetix.canttalk.contacts.contacts;

import android.support.v4.util.Pair;

import io.reactivex.functions.Consumer;

final class ContactsPairConsumer implements Consumer {

  private final ContactsPresenter presenter;

  ContactsPairConsumer(ContactsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object v) {
    presenter.onContactsLoaded((Pair) v);
  }
}
