/*
 * Inflates a message and two buttons into a horizontal bar and turns the button clicks into calls
 * on one SnackBarAction listener. The owner sets the text and the listener, then calls show. Any
 * click hides the bar before the listener is told.
 */
package com.fendetix.canttalk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendetix.canttalk.R;

/**
 * Bar inside the layout with a message, an action button and a neutral button. The neutral button
 * hides the bar and reports onDismiss; the action button hides it and reports onAction. It starts
 * hidden.
 */
public class SnackBarView extends LinearLayout implements View.OnClickListener {

    private final TextView text;
    private final Button enableButton;
    private final Button ignoreButton;
    private SnackBarAction listener;

    public SnackBarView(Context context) {
        this(context, null);
    }

    public SnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.snackbar_bg_color);
        // The layout is inflated into this view itself, so its three children can be found with
        // findViewById right after.
        inflate(context, R.layout.view_snack_bar, this);
        text = findViewById(R.id.snack_bar_text);
        enableButton = findViewById(R.id.snack_bar_enable);
        ignoreButton = findViewById(R.id.snack_bar_ignore);
        // Both buttons share this view as their click listener, and onClick tells them apart by
        // identity.
        enableButton.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
        // The bar stays invisible until show is called.
        setVisibility(GONE);
    }

    public void showActionButton() {
        enableButton.setVisibility(VISIBLE);
    }

    public void hideActionButton() {
        // With the action button gone, the neutral button is the only way to close the bar.
        enableButton.setVisibility(GONE);
    }

    public void setOnSnackBarActionListener(SnackBarAction listener) {
        this.listener = listener;
    }

    public void setText(String message) {
        text.setText(message);
    }

    public void setNeutralButtonText(int resId) {
        ignoreButton.setText(resId);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Hiding comes first, so a click closes the bar even when no listener is set.
        hide();
        if (listener == null) {
            return;
        }
        if (v == enableButton) {
            listener.onAction();
        } else {
            // Any view other than the action button counts as a dismiss, and the neutral button is
            // the only other view wired to this listener.
            listener.onDismiss();
        }
    }

    public interface SnackBarAction {
        void onAction();

        void onDismiss();
    }
}
