/*
 * Shows the changelog as a list on a screen whose OK button closes the host activity. Once the
 * view exists, the fragment asks ChangelogPresenter to read the changelog from resources, and the
 * presenter pushes items or an error back through ChangelogView. The presenter and the adapter
 * come from overridable factory methods, so the concrete types can be swapped in one place.
 */
package com.fendetix.canttalk.ui.changelog.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseButterKnifeFragment;
import com.fendetix.canttalk.ui.changelog.adapter.ChangelogAdapter;
import com.fendetix.list.fragment.ProgressAdapter;

public class ChangelogDialogFragment extends BaseButterKnifeFragment<ChangelogView, ChangelogPresenter, ProgressAdapter, Object> implements View.OnClickListener, ChangelogView {

    @BindView(R.id.btn_ok)
    View btnOk;

    @Override
    public ChangelogPresenter createPresenter() {
        return newChangelogPresenter();
    }

    @Override
    protected ProgressAdapter createAdapter() {
        return createChangelogAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter reads string-array resources, so it needs the activity as a Context, and
        // it must run after super.onViewCreated so the list and loading views can take its
        // results.
        getPresenter().loadChangelog(getActivity());
        btnOk.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_changelog;
    }

    public ChangelogPresenter newChangelogPresenter() {
        return new ChangelogPresenter();
    }

    @Override
    protected String getLoadingText() {
        return getString(R.string.progress_changelog);
    }

    protected ChangelogAdapter createChangelogAdapter() {
        return new ChangelogAdapter(getActivity());
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_ok:
                // This finishes the whole host activity, not just this fragment, so no screen is
                // left behind it.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

}
