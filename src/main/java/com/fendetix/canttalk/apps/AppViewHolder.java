/*
 * One app row with a name, an icon, a checkbox and a settings button. bind shows the phrase and
 * its checked state. The checkbox has a click listener that passes its new state to a
 * CheckedChangeListener, so setChecked in bind never reports back. Icons are looked up on the
 * first bind and cached on the phrase.
 */
package com.fendetix.canttalk.apps;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseViewHolder;
import com.fendetix.canttalk.models.Phrase;
import com.fendetix.canttalk.support.AppIcons;
import com.fendetix.canttalk.views.RoundedImageView;

public class AppViewHolder extends BaseViewHolder {

    @BindView(R.id.app_icon)
    RoundedImageView icon;

    @BindView(R.id.app_name)
    TextView name;

    @BindView(R.id.btn_app_check)
    CheckBox checkBox;

    @BindView(R.id.btn_app_settings)
    View settingsBtn;

    private CheckedChangeListener listener;

    private final int iconSize;

    public AppViewHolder(View itemView) {
        super(itemView);
        // Read once per holder and passed to AppIcons to size the app icon.
        iconSize = getContext().getResources().getDimensionPixelSize(R.dimen.app_list_icon_size);
        checkBox.setOnClickListener(
                new AppViewHolderClickListener(this));
    }

    final void onCheckClicked(View v) {
        if(listener != null) {
            // Read after the tap has toggled the box, so this is the new state.
            listener.onCheckedChange(checkBox.isChecked());
        }
    }

    public void bind(Phrase phrase, boolean checked) {
        name.setText(phrase.getSearchText());
        checkBox.setChecked(checked);

        // The button shows only for phrases marked as recorded, which the presenter sets for apps
        // that have rules.
        settingsBtn.setVisibility(phrase.isRecorded() ? View.VISIBLE : View.GONE);

        loadIcon(phrase);
    }

    private void loadIcon(Phrase phrase) {
        if(phrase.getText() == "ALL") {
            icon.setImageResource(R.drawable.ic_apps);
        } else {
            // The icon is stored on the phrase, so later binds of the same phrase skip the lookup;
            // a null result is looked up again on each bind and falls back to the generic icon.
            if (phrase.getIcon() == null) {
                phrase.setIcon(AppIcons.getAppIcon(phrase.getText(), iconSize));
            }

            if (phrase.getIcon() != null) {
                icon.setImageBitmap(phrase.getIcon());
            } else {
                icon.setImageResource(R.drawable.ic_apps);
            }
        }
    }

    public void setListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface CheckedChangeListener {
        void onCheckedChange(boolean isChecked);
    }
}
