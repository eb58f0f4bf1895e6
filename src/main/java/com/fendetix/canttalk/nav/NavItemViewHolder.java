/*
 * View holder for a navigation row: bindItem keeps the NavItem and writes its icon, label and
 * secondary text into the views that NavItemViewHolder_ViewBinding fills, and a tap on the row
 * opens the item's target activity with its extras.
 */
package com.fendetix.canttalk.nav;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseViewHolder;

public class NavItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    @BindView(R.id.nav_item_icon)
    protected ImageView icon;
    @BindView(R.id.nav_item_label)
    protected TextView label;
    @BindView(R.id.nav_item_secondary_label)
    protected TextView secondaryLabelTv;

    protected NavItem item;

    protected NavItemViewHolder(View itemView) {
        super(itemView);
        // onClick reads item, so bindItem must have run before the row can be tapped.
        itemView.setOnClickListener(this);
    }


    protected void bindItem(NavItem item) {
        this.item = item;

        updateViews(item.iconResId, item.getLabelResId(), item.getSecondaryLabel());
    }

    protected void updateViews(int iconResId, int labelResId, String secondaryLabel) {
        this.icon.setImageResource(iconResId);
        this.label.setText(labelResId);

        // An empty or null secondary label clears the text left from a recycled row.
        if(!TextUtils.isEmpty(secondaryLabel)) {
            this.secondaryLabelTv.setText(secondaryLabel);
        } else {
            this.secondaryLabelTv.setText(null);
        }
    }

    @Override
    public void onClick(View v) {
        // With no target class the tap does nothing.
        if(this.item.getTargetActivity() != null) {
            // The activity is started from the holder's context, not for a result.
            Intent intent = new Intent(getContext(), this.item.getTargetActivity());
            intent.putExtras(item.getExtras());
            getContext().startActivity(intent);
        }
    }
}
