/*
 * Shows one profile's history list and a clear-all menu action. onViewCreated reads the profile id
 * from the arguments and starts the presenter's load, and the presenter later calls back into
 * showItems, clearItems and the error methods of the view. The delete menu item is kept in a
 * field; it is enabled when rows are present and disabled on clear, and this is checked both when
 * the menu is built and when items arrive, since either can happen first. Clearing runs from menu
 * click to confirm dialog to the presenter's delete.
 */
package com.fendetix.canttalk.history;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseButterKnifeFragment;
import com.fendetix.canttalk.models.Activity2;

import java.util.Collection;

public class HistoryFragment extends BaseButterKnifeFragment<HistoryView, HistoryPresenter, HistoryAdapter, Activity2>
                             implements HistoryView {

  /**
   * Null until onCreateOptionsMenu has run; it is set from the inflated menu.
   */
  private MenuItem deleteItem;

  @Override
  public HistoryPresenter createPresenter() {
    return new HistoryPresenter();
  }

  @Override
  public void onViewCreated(View view,
                            Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Bundle bundle = getArguments();
    // Without a profile id nothing is loaded, and the list shows the unknown-error message
    // instead.
    if (bundle != null && bundle.containsKey("PROFILE_ID")) {
      long profileId = bundle.getLong("PROFILE_ID");
      // The options menu, and with it the delete item, is requested only when a profile id is
      // present.
      setHasOptionsMenu(true);

      getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(),
                                                                    DividerItemDecoration.VERTICAL));

      getPresenter().load(getActivity(), profileId);
    } else
      showListError(R.string.error_unknown);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu,
                                  MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.history, menu);
    deleteItem = menu.findItem(R.id.action_delete);
    if (deleteItem != null) deleteItem.setOnMenuItemClickListener(new DeleteMenuListener(this));
    // Rows may have loaded before the menu was created.
    if (deleteItem != null) deleteItem.setEnabled(getAdapter().getItemCount() > 0);
  }

  final boolean onDeleteClicked(MenuItem item) {
    AlertDialog.Builder builder;
    // The builder calls set the title, text, cancel button and delete button in order, and show()
    // shows the dialog.
    builder = new AlertDialog.Builder(getActivity())
      .setTitle(R.string.dialog_history_clear_all_title)
      .setMessage(R.string.dialog_history_clear_all_text)
      .setNegativeButton(android.R.string.cancel, null)
      .setPositiveButton(R.string.btn_delete, new ClearDialogListener(this));
    builder.show();
    return true;
  }

  final void onClearConfirmed(DialogInterface dialog,
                              int which) {
    // The presenter shows progress and deletes asynchronously, so the dialog is dismissed at once
    // and does not wait for the result.
    getPresenter().deleteHistory();
    dialog.dismiss();
  }

  @Override
  protected String getLoadingText() {
    return getString(R.string.loading_history);
  }

  @Override
  protected HistoryAdapter createAdapter() {
    return new HistoryAdapter(getActivity());
  }

  /**
   * Left empty; a swipe does not reload the history.
   */
  @Override public void onRefresh() {
  }

  @Override
  public void clearItems() {
    super.clearItems();
    deleteItem.setEnabled(false);
  }

  @Override
  public void showItems(Collection items) {
    super.showItems(items);
    // Enables deletion once the adapter has rows; an empty adapter leaves the item's current state
    // unchanged.
    if (deleteItem != null && getAdapter().getItemCount() > 0)
      deleteItem.setEnabled(true);
  }
}
