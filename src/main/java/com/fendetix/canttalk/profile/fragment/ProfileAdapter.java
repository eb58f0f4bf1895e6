/*
 * Profile list adapter that mixes four row kinds in one list: nav items, a reply Voice, separator
 * titles stored as Integer string ids, and triggers. getBaseViewType picks each row's type from
 * the item's runtime class, and createHolder and bindViewHolder switch on the same numbers 0 to 3,
 * so all three must stay in step; other types fall through to RatingAdapter. Row listeners call
 * back into the adapter's package methods, which look up the holder's item and forward user
 * actions to the single ProfileAdapterListener. Public helpers find rows by key, label id or type
 * and redraw only the changed row.
 */
package com.fendetix.canttalk.profile.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseViewHolder;
import com.fendetix.canttalk.components.rating.RatingAdapter;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.models.Voice;
import com.fendetix.canttalk.profile.ProfileNavReplyViewHolder;
import com.fendetix.canttalk.ui.triggers.select.TriggerViewHolder;

public class ProfileAdapter extends RatingAdapter {

  /**
   * Single receiver of user actions, null until setListener. While it is null, trigger and reply
   * clicks are dropped, but nav switches still update their item.
   */
  private ProfileAdapterListener listener;

  // Delegates holder creation to createHolder
  @Override
  protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public ProfileAdapter(Context context) {
    super(context);
  }

  @Override
  protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
    BaseViewHolder holder;

    // Type numbers come from getBaseViewType: 0 nav item, 1 Voice, 2 separator title, 3 trigger.
    switch (viewType) {
      case 0: holder = createNavItemHolder(parent); break;
      case 1: holder = createReplyHolder(parent); break;
      case 2: holder = createSeparatorHolder(parent); break;
      case 3: holder = createTriggerHolder(parent); break;
      default: holder = super.createHolder(parent, viewType);
    }

    return holder;
  }

  private BaseViewHolder createTriggerHolder(ViewGroup parent) {
    View view = inflate(R.layout.row_select_trigger, parent);
    TriggerViewHolder holder = new TriggerViewHolder(view, true);

    // The click listener keeps the holder, so the Trigger is looked up through getItemForHolder
    // when the click happens rather than when the view is created.
    holder.itemView.setOnClickListener(new TriggerClickListener(this, holder));
    holder.setToggleListener(new TriggerToggleListener(this));

    return holder;
  }

  final void onTriggerClicked(TriggerViewHolder holder, View view) {
    if (listener != null) {
      // The cast relies on holders from createTriggerHolder only being bound to Trigger items,
      // which the type switch ensures.
      Trigger trigger = (Trigger) getItemForHolder(holder);
      listener.onTriggerChanged(trigger);
    }
  }

  final void onTriggerToggled(Trigger trigger, boolean enabled) {
    if (listener != null) {
      listener.onTriggerToggled(trigger, enabled);
    }
  }

  private BaseViewHolder createSeparatorHolder(ViewGroup parent) {
    View view = inflate(R.layout.row_nav_profile_seperator, parent);
    // Separator rows get no listener; they only show a title.
    return new ProfileSeperatorViewHolder(view);
  }

  private BaseViewHolder createReplyHolder(ViewGroup parent) {
    View view = inflate(R.layout.row_nav_profile_reply, parent);
    ProfileNavReplyViewHolder holder = new ProfileNavReplyViewHolder(view);

    holder.itemView.setOnClickListener(new ProfileReplyClickListener(this, holder));

    return holder;
  }

  final void onReplyClicked(ProfileNavReplyViewHolder holder, View view) {
    if (listener != null) {
      Voice voice = (Voice) getItemForHolder(holder);
      listener.onReplyChanged(voice);
    }
  }

  private ProfileNavItemViewHolder createNavItemHolder(ViewGroup parent) {
    View view = inflate(R.layout.row_nav_profile_item, parent);
    ProfileNavItemViewHolder holder = new ProfileNavItemViewHolder(view);

    holder.setSwitchListener(new ProfileItemToggleListener(this, holder));
    holder.itemView.setOnClickListener(new ProfileItemClickListener(this, holder));

    return holder;
  }

  final void onItemToggled(ProfileNavItemViewHolder holder, boolean isChecked) {
    // The item's checked flag is set and the row redrawn before the listener is consulted, so the
    // list shows the new state even when no listener is set.
    ProfileNavItem item = (ProfileNavItem) getItemForHolder(holder);
    item.setChecked(isChecked);
    notifyItemChanged(holder.getAdapterPosition());

    if (listener != null) {
      // Only these three keys reach the listener; a switch item with any other key changes its own
      // state but notifies no one.
      if (item.getKey().equals("isSmsEnabled")) {
        listener.onSmsToggled(isChecked);
      } else if (item.getKey().equals("isCallsEnabled")) {
        listener.onCallsToggled(isChecked);
      } else if (item.getKey().equals("isAppsEnabled")) {
        listener.onAppsToggled(isChecked);
      }
    }
  }

  final void onItemClicked(ProfileNavItemViewHolder holder, View view) {
    ProfileNavItem item = (ProfileNavItem) getItemForHolder(holder);

    // Example: a calls item with a target activity gets request code 4 and, when a listener
    // exists, is opened for result. An item with no target activity, a label outside the three, or
    // no listener falls back to holder.onClick.
    if (item.getTargetActivity() != null) {
      // Request codes for the screens opened from the profile items
      int requestCode = -1;
      if (item.getLabelResId() == R.string.nav_profile_sms) requestCode = 3;
      if (item.getLabelResId() == R.string.nav_profile_calls) requestCode = 4;
      if (item.getLabelResId() == R.string.nav_profile_apps) requestCode = 2;

      if (requestCode != -1) {
        Intent intent = new Intent(getContext(), item.getTargetActivity());
        intent.putExtras(item.getExtras());
        if (listener != null) {
          listener.startActivityForResult(intent, requestCode);
          return;
        }
      }
    }
    // holder.onClick runs the base click only when the item is checked; see
    // ProfileNavItemViewHolder.
    holder.onClick(view);
  }

  @Override
  protected void bindViewHolder(BaseViewHolder holder, int position, int viewType) {
    switch (viewType) {
      case 0: ((ProfileNavItemViewHolder) holder).bind((ProfileNavItem)getItem(position)); break;
      case 1: ((ProfileNavReplyViewHolder) holder).bind((Voice)getItem(position)); break;
      // Separator items are Integer string resource ids, bound directly as the title.
      case 2: ((ProfileSeperatorViewHolder) holder).setTitleRes((Integer)getItem(position)); break;
      case 3: ((TriggerViewHolder) holder).bind((Trigger)getItem(position)); break;
      default: super.bindViewHolder(holder, position, viewType);
    }
  }

  @Override
  protected int getBaseViewType(int position) {
    // Example: an Integer item gives type 2 and is bound as a separator title; an unknown class is
    // left to RatingAdapter.
    Object item = getItem(position);

    int type;

    if (item instanceof ProfileNavItem) {
      type = 0;
    } else if (item instanceof Voice) {
      type = 1;
    } else if (item instanceof Integer) {
      type = 2;
    } else if (item instanceof Trigger) {
      type = 3;
    } else {
      type = super.getBaseViewType(position);
    }

    return type;
  }

  public void setListener(ProfileAdapterListener value) {
    listener = value;
  }

  /**
   * Reads getItems(), so it sees the current list; the matching rule below is the same one
   * toggleItemChecked uses.
   */
  public boolean isItemChecked(String key) {
    for (Object item : getItems()) {
      if (item instanceof ProfileNavItem) {
        ProfileNavItem navItem = (ProfileNavItem) item;
        // Matches only items with a switch and a non-empty key. The first match wins; if
        // none matches, the result is false.
        if (navItem.hasSwitch()&& !TextUtils.isEmpty(navItem.getKey()) && navItem.getKey().equals(key)) {
          return navItem.getChecked();
        }
      }
    }

    return false;
  }

  // Flips the checked state of the item with the given key
  public void toggleItemChecked(String key) {
    // Uses the same rule as isItemChecked and flips only the first match. An unknown key does
    // nothing, and unlike onItemToggled the listener is not called.
    for (int i = 0, count = getItemCount(); i < count; i++) {
      Object item = getItem(i);

      if (item instanceof ProfileNavItem) {
        ProfileNavItem navItem = (ProfileNavItem) item;
        if (navItem.hasSwitch() && !TextUtils.isEmpty(navItem.getKey()) && navItem.getKey().equals(key)) {
          navItem.setChecked(!navItem.getChecked());
          notifyItemChanged(i);
          return;
        }
      }
    }
  }

  /**
   * Replaces the first Voice row by removing it and inserting updatedVoice at the same index. If
   * there is no Voice row, the list is unchanged and updatedVoice is not added.
   */
  public void updateReply(Voice updatedVoice) {
    for (int i = 0, count = getItemCount(); i < count; i++) {
      if (getItem(i) instanceof Voice) {
        removeAt(i);
        insert(i, updatedVoice);
        break;
      }
    }
  }

  /**
   * Sets the secondary label of the first nav item whose label id matches and redraws only that
   * row; with no match, nothing changes.
   */
  public void updateItemText(int labelResId, String value) {
    int i = 0;
    for (int count = getItemCount(); i < count; i++) {
      Object item = getItem(i);
      if (item instanceof ProfileNavItem) {
        ProfileNavItem navItem = (ProfileNavItem) item;
        if (navItem.getLabelResId() == labelResId) {
          navItem.setSecondaryLabel(value);
          notifyItemChanged(i);
          return;
        }
      }
    }
  }

  /**
   * Callbacks to the adapter's owner; startActivityForResult receives request code 2, 3 or 4,
   * chosen in onItemClicked.
   */
  public interface ProfileAdapterListener {
    void onReplyChanged(Voice voice);
    void onTriggerChanged(Trigger trigger);
    void onTriggerToggled(Trigger trigger, boolean enabled);
    void onSmsToggled(boolean isChecked);
    void onCallsToggled(boolean isChecked);
    void onAppsToggled(boolean isChecked);
    void startActivityForResult(Intent intent, int requestCode);
  }
}
