/*
 * Fills the holder's six view fields from the row by id and type, and clears them again on unbind.
 * Each lookup throws if the view is missing or has the wrong type, and the error message names the
 * field.
 */
package com.fendetix.canttalk.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetix.canttalk.R;

public class HistoryViewHolder_ViewBinding implements Unbinder {
  private HistoryViewHolder target;

  public HistoryViewHolder_ViewBinding(HistoryViewHolder target, View source) {
    this.target = target;

    target.displayTitle = Utils.findRequiredViewAsType(source, R.id.log_display_title, "field 'displayTitle'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.log_type, "field 'icon'", ImageView.class);
    target.repliedToSender = Utils.findRequiredViewAsType(source, R.id.log_replied_to, "field 'repliedToSender'", TextView.class);
    target.repliedAtTime = Utils.findRequiredViewAsType(source, R.id.log_date, "field 'repliedAtTime'", TextView.class);
    target.repliedToMsg = Utils.findRequiredViewAsType(source, R.id.log_message_received, "field 'repliedToMsg'", TextView.class);
    target.replySentMsg = Utils.findRequiredViewAsType(source, R.id.log_message_replied, "field 'replySentMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryViewHolder target = this.target;
    // unbind works once; a second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that the binding keeps no reference to the holder.
    this.target = null;

    target.displayTitle = null;
    target.icon = null;
    target.repliedToSender = null;
    target.repliedAtTime = null;
    target.repliedToMsg = null;
    target.replySentMsg = null;
  }
}
