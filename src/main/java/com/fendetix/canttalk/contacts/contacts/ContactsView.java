/*
 * Contract for the contacts screen. It shows device contacts alongside the profile's existing
 * selection, and after a save it either stays open or finishes.
 */
package com.fendetix.canttalk.contacts.contacts;

import com.fendetix.canttalk.models.Contact;
import com.fendetix.list.fragment.ListDisplay;

import java.util.Collection;
import java.util.List;

public interface ContactsView extends ListDisplay<Contact> {
  void showContacts(Collection<Contact> contacts, List<Contact> existingSelectedContacts);

  void stayAfterSave();

  void finishAfterSave();
}
