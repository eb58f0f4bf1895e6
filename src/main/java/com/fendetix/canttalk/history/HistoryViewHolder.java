/*
 * Binds one history entry to a row. It takes the sender text from extra or body, sets the icon and
 * title by source, hides the received-message view when the title is empty, and shows the
 * formatted date along with the subtitle.
 */
package com.fendetix.canttalk.history;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseViewHolder;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.support.DateFormats;

public class HistoryViewHolder extends BaseViewHolder {

  @BindView(R.id.log_display_title)
  TextView displayTitle;
  @BindView(R.id.log_type)
  ImageView icon;
  @BindView(R.id.log_date)
  TextView repliedAtTime;
  @BindView(R.id.log_message_received)
  TextView repliedToMsg;
  @BindView(R.id.log_replied_to)
  TextView repliedToSender;
  @BindView(R.id.log_message_replied)
  TextView replySentMsg;

  public HistoryViewHolder(View view) {
    super(view);
  }

  public void bind(Activity2 item) {
    String sender = item.getExtra(); // Note: in case history for app, this is appname from extra.
    String receivedMessage = item.getTitle();
    // Falls back to the body when extra is null or empty, for example when no contact was
    // resolved.
    if (TextUtils.isEmpty(sender))
      sender = item.getBody(); // Note: in case history of call/sms, this is number.
    String dateInfo = DateFormats.formatDateTime(getContext(), item.getDate());
    if (item.getSource() == Activity2.Source.SMS) {
      icon.setImageResource(R.drawable.ic_sms);
      this.displayTitle.setText(R.string.nav_profile_sms);
    } else if (item.getSource() == Activity2.Source.CALLS) {
      icon.setImageResource(R.drawable.ic_call);
      this.displayTitle.setText(R.string.nav_profile_calls);
    } else {
      icon.setImageResource(R.drawable.ic_unknown);
      this.displayTitle.setText(R.string.unknown_numbers);
    }
    repliedToSender.setText(sender);
    // Visibility is set in both branches because holders are recycled: a row reused from one that
    // showed a message must hide that view again.
    if (TextUtils.isEmpty(receivedMessage))
      repliedToMsg.setVisibility(View.GONE);
    else {
      repliedToMsg.setVisibility(View.VISIBLE);
      repliedToMsg.setText(receivedMessage);
    }
    replySentMsg.setText(item.getSubtitle());
    repliedAtTime.setText(dateInfo);
  }
}
