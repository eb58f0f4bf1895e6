package com.fendetix.canttalk.contacts.contacts;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless and shared; it pairs the device list (first) with the profile's contacts (second).
 */
final class ContactsPairZipper implements a.a.d.b_2 {

  static final a.a.d.b_2 INSTANCE = new ContactsPairZipper();

  private ContactsPairZipper() {}

  @Override
  public Object a(Object v1, Object v2) {
    return ContactsPresenter.pairOf((ArrayList) v1, (List) v2);
  }
}
