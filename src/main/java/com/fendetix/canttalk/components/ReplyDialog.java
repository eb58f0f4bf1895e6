/*
 * Dialog for editing a reply with a 160-character limit that the user may lift. Every text change
 * trims the input, updates the counter and enables saving only for non-empty text that fits the
 * limit or has unlimited turned on. Turning unlimited on opens a non-cancelable warning whose two
 * buttons call back through the package listener classes, and only confirming applies the new
 * state. Text set before onCreate is held in pendingText and applied in setup once the views are
 * bound.
 */
package com.fendetix.canttalk.components;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendetix.canttalk.R;

/**
 * Dialog popup for writing a reply.
 */
public class ReplyDialog extends Dialog implements View.OnClickListener {

    /**
     * Interface for receiving replies from this dialog.
     */
    public interface OnReplyListener {
        /**
         * Invoked when the user saves their reply.
         * @param reply the reply text.
         */
        void onReply(String reply);
    }

    @BindView(R.id.dialog_reply_title)
    TextView title;

    @BindView(R.id.dialog_reply_text)
    EditText text;

    @BindView(R.id.dialog_reply_counter)
    TextView replyCounter;

    @BindView(R.id.dialog_reply_ul_switch)
    SwitchCompat unlimitedSwitch;

    @BindView(R.id.dialog_reply_ul_switch_text)
    TextView unlimitedSwitchText;

    @BindView(R.id.dialog_reply_shortcodes_btn)
    TextView shortcodesBtn;

    @BindView(R.id.dialog_reply_cancel)
    View cancel;

    @BindView(R.id.dialog_reply_save)
    View save;

    private OnReplyListener listener;
    /**
     * Holds text given to setReplyText before the views exist; setup reads it once.
     */
    private String pendingText;

    /**
     * Construct the dialog.
     * @param context the context.
     */
    public ReplyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since Android refuses a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reply);
        // The views must be bound before setup, which reads and writes them.
        ButterKnife.bind(this);
        setup();
    }

    private void setup() {
        bindListeners();
        updateCounter(0);
        shortcodesBtn.setPaintFlags(shortcodesBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Example: a 200-character pending text is over 160, so the switch is checked and the
        // counter hidden before the text is set; setText then fires the watcher and save becomes
        // enabled. setChecked does not fire the click listener, so no warning appears here.
        if (!TextUtils.isEmpty(pendingText)) {
            boolean moreThanSms = pendingText.length() > 160;
            if (moreThanSms) {
                unlimitedSwitch.setChecked(moreThanSms);
                refreshUnlimitedState();
            }
            text.setText(pendingText);
        }
    }

    private void updateCounter(int length) {
        // Example: 161 trimmed characters shows 161/160 in the red color; 160 stays in the normal
        // color.
        replyCounter.setText(length + "/160");
        replyCounter.setTextColor(ContextCompat.getColor(getContext(), length > 160 ?
                R.color.text_red_color : R.color.text_color));
    }

    private void bindListeners() {
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Because the text is trimmed before counting, leading and trailing spaces never
                // count toward the limit or enable save.
                String str = s.toString().trim();
                updateSaveState(str);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        unlimitedSwitch.setOnClickListener(this);
        save.setOnClickListener(this);
        cancel.setOnClickListener(this);
        shortcodesBtn.setOnClickListener(this);
    }

    private void updateSaveState(String str) {
        // Example: 170 characters disable save while unlimited is off and enable it once it is on;
        // empty or whitespace-only text disables it in both cases.
        save.setEnabled(!TextUtils.isEmpty(str) &&
                (unlimitedSwitch.isChecked() ||
                str.length() <= 160));
        updateCounter(str.length());
    }

    /**
     * Sets the reply text shown in the editor.
     * @param text the text.
     */
    public void setReplyText(String text) {
        // Before onCreate the view field is still null. Afterwards setText fires the watcher, so
        // the counter and save state follow the new text.
        if (this.text == null) {
            this.pendingText = text;
        } else {
            this.text.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_reply_cancel:
                dismiss();
                break;
            case R.id.dialog_reply_save:
                if (listener != null) {
                    // The listener receives the trimmed text, and this branch does not dismiss the
                    // dialog.
                    listener.onReply(text.getText().toString().trim());
                }
                break;
            case R.id.dialog_reply_shortcodes_btn:
                showShortcodes();
                break;
            case R.id.dialog_reply_ul_switch:
                // The click arrives after the switch has toggled, so isChecked reports the new
                // state.
                if (unlimitedSwitch.isChecked()) {
                    // show warning.
                    new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog)
                            .setTitle(R.string.dialog_reply_unlimited_warning_title)
                            .setMessage(R.string.dialog_reply_unlimited_warning)
                            .setNegativeButton(R.string.cancel, new UnlimitedCancelListener(this))
                            .setPositiveButton(R.string.ok, new UnlimitedConfirmListener(this))
                            .setCancelable(false)
                            .show();
                } else {
                    refreshUnlimitedState();
                }
                break;
        }
    }

    final void uncheckUnlimited(DialogInterface dialogInterface, int which) {
        // setChecked does not raise a click, and refreshUnlimitedState never ran for the checked
        // state, so the counter and save state already match the unchecked switch.
        unlimitedSwitch.setChecked(false);
    }

    final void onUnlimitedConfirmed(DialogInterface dialogInterface, int which) {
        refreshUnlimitedState();
    }

    private void refreshUnlimitedState() {
        // The counter is hidden while unlimited is on, and save is rechecked because the length
        // rule has changed.
        replyCounter.setVisibility(unlimitedSwitch.isChecked() ? View.GONE : View.VISIBLE);
        unlimitedSwitchText.setEnabled(unlimitedSwitch.isChecked());
        updateSaveState(text.getText().toString().trim());
    }

    private void showShortcodes() {
        ShortcodeAdapter adapter = new ShortcodeAdapter(getContext());
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // A null button listener lets OK simply close the list.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.shortcode_dialog_title)
                .setMessage(R.string.shortcode_dialog_text)
                .setView(recyclerView)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Set a listener to receive the user's reply.
     * @param listener the listener.
     */
    public void setOnReplyListener(OnReplyListener listener) {
        this.listener = listener;
    }
}
