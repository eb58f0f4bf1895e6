/*
 * Fills the dialog's view fields from the inflated source view and clears them again on unbind.
 * Each lookup is required, so a missing id or a view of the wrong class throws at construction.
 * unbind nulls every field and the target, and a second call throws IllegalStateException.
 */
package com.fendetix.canttalk.components;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetix.canttalk.R;

/**
 * View binding for the reply dialog.
 */
public class ReplyDialog_ViewBinding implements Unbinder {

    private ReplyDialog target;

    public ReplyDialog_ViewBinding(ReplyDialog target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when the view is missing or of another
        // type.
        target.title = Utils.findRequiredViewAsType(source, R.id.dialog_reply_title, "field 'title'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.dialog_reply_text, "field 'text'", EditText.class);
        target.replyCounter = Utils.findRequiredViewAsType(source, R.id.dialog_reply_counter, "field 'replyCounter'", TextView.class);
        target.unlimitedSwitch = Utils.findRequiredViewAsType(source, R.id.dialog_reply_ul_switch, "field 'unlimitedSwitch'", SwitchCompat.class);
        target.unlimitedSwitchText = Utils.findRequiredViewAsType(source, R.id.dialog_reply_ul_switch_text, "field 'unlimitedSwitchText'", TextView.class);
        target.shortcodesBtn = Utils.findRequiredViewAsType(source, R.id.dialog_reply_shortcodes_btn, "field 'shortcodesBtn'", TextView.class);
        // cancel and save are looked up as plain View, so any view class is accepted for them.
        target.cancel = Utils.findRequiredView(source, R.id.dialog_reply_cancel, "field 'cancel'");
        target.save = Utils.findRequiredView(source, R.id.dialog_reply_save, "field 'save'");
    }

    @Override
    public void unbind() {
        ReplyDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes a repeated unbind fail at the null check
        // above.
        this.target = null;

        target.title = null;
        target.text = null;
        target.replyCounter = null;
        target.unlimitedSwitch = null;
        target.unlimitedSwitchText = null;
        target.shortcodesBtn = null;
        target.cancel = null;
        target.save = null;
    }
}
