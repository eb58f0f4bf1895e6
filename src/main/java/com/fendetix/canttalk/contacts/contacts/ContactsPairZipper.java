/*
 * Combines the device contact list and the profile's contact list into one Pair through
 * ContactsPresenter.pairOf. INSTANCE is the single shared zipper.
 */
package com.fendetix.canttalk.contacts.contacts;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.BiFunction;

final class ContactsPairZipper implements BiFunction {

  static final BiFunction INSTANCE = new ContactsPairZipper();

  private ContactsPairZipper() {}

  @Override
  public Object apply(Object v1, Object v2) {
    return ContactsPresenter.pairOf((ArrayList) v1, (List) v2);
  }
}
