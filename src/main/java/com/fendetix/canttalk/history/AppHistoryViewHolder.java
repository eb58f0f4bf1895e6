/*
 * Binds a row for an app-sourced entry: the shared bind runs first, then the icon, sender and
 * title views are overwritten with the app icon, the entry body and the extra.
 */
package com.fendetix.canttalk.history;

import android.graphics.Bitmap;
import android.view.View;

import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.support.AppIcons;

public class AppHistoryViewHolder extends HistoryViewHolder {

  public AppHistoryViewHolder(View view) {
    super(view);
  }

  public void bindAppEntry(Activity2 item,
                           int iconSize) {
    super.bind(item);
    Bitmap icon = AppIcons.getAppIcon(item.getAddress(), iconSize);
    this.icon.setImageBitmap(icon);
    this.repliedToSender.setText(item.getBody());
    this.displayTitle.setText(item.getExtra());
  }
}
