/*
 * Screen listing the trigger types a user can pick. Loading starts in onViewCreated through the
 * presenter. The fragment is its own adapter listener and forwards a selected type to the listener
 * set with setListener.
 */
package com.fendetix.canttalk.ui.triggers.type;

import android.os.Bundle;
import android.view.View;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseButterKnifeFragment;
import com.fendetix.canttalk.models.Trigger;

public class TriggerTypeFragment extends BaseButterKnifeFragment<TriggerTypeView, TriggerTypePresenter, TriggerTypeAdapter, Trigger.TriggerType> implements TriggerTypeAdapter.TypeSelectionListener, TriggerTypeView {

    /**
     * Typed by the nested interface below, which is separate from the adapter's interface of the
     * same simple name.
     */
    private TypeSelectionListener listener;

    @Override
    protected TriggerTypeAdapter createAdapter() {
        TriggerTypeAdapter adapter = new TriggerTypeAdapter(getActivity());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public TriggerTypePresenter createPresenter() {
        return new TriggerTypePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().loadTypes(getActivity());
    }

    @Override
    public void onTypeSelected(Trigger.TriggerType type) {
        // With no listener set, the tap is dropped.
        if (listener != null) {
            listener.onTypeSelected(type);
        }
    }

    @Override
    protected String getLoadingText() {
        return getString(R.string.progress_trigger_types);
    }

    @Override
    public void onRefresh() {}

    public void setListener(TypeSelectionListener listener) {
        this.listener = listener;
    }

    public interface TypeSelectionListener {

        void onTypeSelected(Trigger.TriggerType type);
    }
}
