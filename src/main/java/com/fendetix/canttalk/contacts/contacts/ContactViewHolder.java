/*
 * Row view holder for the contact picker: it shows a contact's name, checked state and avatar, and
 * reports checkbox clicks to the SelectionListener the adapter sets. For real contacts the avatar
 * is read from the contacts provider, decoded and cached on the Contact, so later binds of the
 * same contact reuse the bitmap.
 */
package com.fendetix.canttalk.contacts.contacts;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseViewHolder;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.support.BitmapDecoder;
import com.fendetix.canttalk.views.RoundedImageView;

import java.io.InputStream;

public class ContactViewHolder extends BaseViewHolder {

    @BindView(R.id.contact_avatar)
    RoundedImageView icon;

    @BindView(R.id.contact_name)
    TextView name;

    @BindView(R.id.btn_contact_check)
    CheckBox checkBox;

    private SelectionListener selectionListener;

    public ContactViewHolder(View itemView) {
        super(itemView);
        checkBox.setOnClickListener(new ContactClickListener(this));
    }

    /**
     * Reports the checkbox state after the click has already toggled it; clicks that come before a
     * listener is set are ignored.
     */
    final void onCheckClicked(View v) {
        if (selectionListener != null) {
            selectionListener.onChecked(checkBox.isChecked());
        }
    }

    public void bind(Contact data, boolean isChecked) {
        name.setText(data.getSearchText());

        // setChecked fires no click event, so rebinding a recycled row never changes the adapter's
        // selection.
        checkBox.setChecked(isChecked);
        loadAvatar(data);
    }


    private void loadAvatar(Contact contact) {
        // Ids -1 and -2017 never query the contacts provider; each gets a fixed drawable.
        if (contact.id == -1) {
            icon.setImageResource(R.drawable.ic_contact);
        } else if (contact.id == -2017) {
            icon.setImageResource(R.drawable.ic_unknown);
        } else {

            // Only a contact with no cached photo triggers a provider query; a contact that has no
            // photo stream keeps a null photo and is queried again on every bind.
            if (contact.getPhoto() == null) {
                Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.id);
                InputStream stream = ContactsContract.Contacts.openContactPhotoInputStream(getContext().getContentResolver(), uri, false);
                if (stream != null) {
                    Bitmap photo = BitmapDecoder.decodeBitmap(stream);
                    contact.setPhoto(photo);
                }
            }

            if (contact.getPhoto() != null) {
                icon.setImageBitmap(contact.getPhoto());
            } else {
                icon.setImageResource(R.drawable.ic_contact);
            }
        }
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public interface SelectionListener {
        void onChecked(boolean isChecked);
    }
}
