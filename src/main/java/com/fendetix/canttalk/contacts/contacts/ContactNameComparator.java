/*
 * Orders contacts by handing both arguments, cast to Contact, to ContactsPresenter.compareByName.
 * INSTANCE is the one shared comparator, because the constructor is private.
 */
package com.fendetix.canttalk.contacts.contacts;

import com.fendetix.canttalk.models.Contact;

import java.util.Comparator;

final class ContactNameComparator implements Comparator {

  static final Comparator INSTANCE = new ContactNameComparator();

  private ContactNameComparator() {}

  @Override
  public int compare(Object o1, Object o2) {
    return ContactsPresenter.compareByName((Contact) o1, (Contact) o2);
  }
}
