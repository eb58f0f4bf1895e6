/*
 * Vertical footer view that inflates the footer layout into itself and binds it to an AppInfo
 * snapshot of the licence status icon, status text and version text read from DeviceInfo.
 */
package com.fendetix.canttalk.components.navfooter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.binding.RowVersionBinding;

public class NavFooterView extends LinearLayout {

    private RowVersionBinding binding;

    public NavFooterView(final Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        final int padding = getResources().getDimensionPixelSize(R.dimen.nav_footer_padding);
        setPadding(padding, padding, padding, padding);
        // The layout is attached to this view (attachToRoot true), and the binding must exist
        // before populateFooter runs.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_nav_footer, this, true);
        populateFooter();
    }

    public void populateFooter() {
        AppInfo version = new AppInfo(getContext());
        binding.setVersion(version);
    }

}
