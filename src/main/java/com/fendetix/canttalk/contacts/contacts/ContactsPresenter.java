package com.fendetix.canttalk.contacts.contacts;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.support.ContactLookup;
import com.fendetix.canttalk.support.ListUtils;
import com.fendetix.canttalk.support.PermissionHelper;
import com.fendetix.canttalk.support.ProfilePrefs;
import com.fendetix.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the device contacts together with a profile's contacts and saves the selection.
 *
 * Subclasses supply the profile's contacts, the source type and whether loading may start.
 */
public abstract class ContactsPresenter extends Presenter<ContactsView> {

  /**
   * Set through setProfileId; it stays 0 until that is called, and every load and save uses its
   * current value.
   */
  private long profileId;

  /**
   * Without READ_CONTACTS this only asks for the permission with request code 1, so the caller
   * must call loadContacts again once the permission is granted.
   */
  public void loadContacts(Fragment fragment) {
    if (!PermissionHelper.hasPermission(fragment.getActivity(), "android.permission.READ_CONTACTS")) {
      PermissionHelper.requestPermissionById(
          fragment, "android.permission.READ_CONTACTS", 1, R.string.permission_contact_request_msg);
    } else {
      // The subclass can veto loading, and the loading indicator is then never shown.
      if (!isReadyToLoad(fragment)) return;

      getView().showLoading();

      // device contacts are cleaned and sorted before being paired with the profile's contacts
      Single.zip(
              ContactLookup.loadAllContacts().doOnSuccess(new ContactsLoadConsumer(this)),
              observeContacts(profileId),
              ContactsPairZipper.INSTANCE)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ContactsPairConsumer(this), new LoadErrorConsumer(this));
    }
  }

  /**
   * Removes nulls, sorts by name, adds the unknown contact, then tags every contact, including the
   * unknown one, with the profile id and source type.
   */
  final void prepareContacts(ArrayList contacts) {
    ListUtils.removeNulls(contacts);
    Collections.sort(contacts, ContactNameComparator.INSTANCE);
    // The unknown contact is added after the sort, so its position does not depend on the
    // comparator.
    ContactLookup.addUnknownContact(contacts, Contact.createUnknown());

    // tag each contact with the profile and source it is listed for
    for (Contact contact : (ArrayList<Contact>) contacts) {
      // This stores the profile id through setLastContacted, not a time value.
      contact.setLastContacted(profileId);
      contact.setSource(getSourceType());
    }
  }

  /**
   * Compares names ignoring case; contacts with a null or empty name come after all named ones.
   */
  static final int compareByName(Contact contact, Contact other) {
    return (!TextUtils.isEmpty(contact.name) && !TextUtils.isEmpty(other.name))
        ? contact.name.compareToIgnoreCase(other.name)
        : Boolean.compare(TextUtils.isEmpty(contact.name), TextUtils.isEmpty(other.name));
  }

  static final Pair pairOf(ArrayList contacts, List observed) {
    return new Pair<>(contacts, observed);
  }

  /**
   * The view may be detached by the time the zipped result arrives, and then the result is
   * dropped.
   */
  final void onContactsLoaded(Pair contactPair) {
    if (getView() != null) {
      getView().hideLoading();
      getView().showContacts((Collection<Contact>) contactPair.first, (List<Contact>) contactPair.second);
    }
  }

  /**
   * The stack trace is always printed; the error message is shown only while a view is attached.
   */
  final void onLoadError(Throwable error) {
    error.printStackTrace();
    if (getView() != null) {
      getView().showListError(R.string.error_unknown);
    }
  }

  /**
   * Saves the contacts; on success the view finishes if finishAfterSave is true, otherwise it
   * stays open.
   */
  public void saveContacts(Context context, Collection<Contact> contacts, boolean finishAfterSave) {
    // getView() is used here without a null check, so this must only be called while the view is
    // attached.
    getView().showProgress(R.string.saving_changes);
    CantTalkRepository.replaceContacts(profileId, contacts, getSourceType())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new SaveSuccessConsumer(this, context, finishAfterSave),
            new SaveErrorConsumer(this)
        );
  }

  /**
   * Tells the service the profile changed before touching the view, so a save made after the
   * view has detached still reaches the service.
   */
  final void onContactsSaved(Context context, boolean finishAfterSave, Boolean saved) {
    ProfilePrefs.sendProfileUpdated(context, profileId, false);

    if (getView() != null) {
      getView().hideProgress();
      if (finishAfterSave) {
        getView().finishAfterSave();
      } else {
        getView().stayAfterSave();
      }
      getView().showToast(R.string.success_changes_saved);
    }
  }

  final void onSaveError(Throwable error) {
    error.printStackTrace();
    if (getView() != null) {
      getView().showError(R.string.error_profile_save_error);
    }
  }

  public void setProfileId(long profileId) {
    this.profileId = profileId;
  }

  /**
   * Emits the contacts already stored for the profile; it is zipped with the device contacts, so
   * nothing shows until both have emitted.
   */
  protected abstract Single<List<Contact>> observeContacts(long profileId);

  protected abstract Activity2.Source getSourceType();

  protected abstract boolean isReadyToLoad(Fragment f);
}
