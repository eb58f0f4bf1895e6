/*
 * Binds the three view fields of a ContactViewHolder by looking up required views of the given
 * types in the row, and clears them on unbind; a second unbind throws IllegalStateException.
 */
package com.fendetix.canttalk.contacts.contacts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.views.RoundedImageView;

public class ContactViewHolder_ViewBinding implements Unbinder {
    private ContactViewHolder target;

    public ContactViewHolder_ViewBinding(ContactViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.contact_avatar, "field 'icon'", RoundedImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'name'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.btn_contact_check, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ContactViewHolder target = this.target;
        // Clearing target after the check is what makes a repeated unbind fail instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.name = null;
        target.checkBox = null;
    }
}
