/*
 * View holder for a reply row; bind writes the Voice's name into the response text view that its
 * ViewBinding assigns.
 */
package com.fendetix.canttalk.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseViewHolder;
import com.fendetix.canttalk.models.Voice;

public class ProfileNavReplyViewHolder extends BaseViewHolder {

    @BindView(R.id.profile_nav_item_response)
    TextView response;

    public ProfileNavReplyViewHolder(View parent) {
        super(parent);
    }

    public void bind(Voice reply) {
        response.setText(reply.getName());
    }
}
