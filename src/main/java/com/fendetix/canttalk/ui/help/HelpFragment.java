/*
 * Base screen for a fixed help list. Subclasses supply the entries through getItems, which are
 * added to the adapter right after the view is created, with the loading state hidden first since
 * nothing is fetched. The fragment registers itself as the adapter's listener, so row clicks reach
 * onItemSelected.
 */
package com.fendetix.canttalk.ui.help;

import android.os.Bundle;
import android.view.View;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseButterKnifeFragment;
import com.fendetix.list.fragment.ListDisplay;

import java.util.Collection;

public abstract class HelpFragment<T extends HelpItem> extends BaseButterKnifeFragment<ListDisplay<T>,
        HelpPresenter<ListDisplay<T>>, HelpAdapter, T> implements HelpAdapter.HelpItemListener<T>
{
    @Override
    protected HelpAdapter createAdapter()
    {
        HelpAdapter adapter = new HelpAdapter<>(getActivity());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public void onRefresh() {}

    @Override
    public HelpPresenter createPresenter()
    {
        return new HelpPresenter();
    }

    protected abstract Collection<T> getItems();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        hideLoading();

        getAdapter().addAll(getItems());
    }

    @Override
    protected String getLoadingText()
    {
        return getString(R.string.progress_help);
    }
}
