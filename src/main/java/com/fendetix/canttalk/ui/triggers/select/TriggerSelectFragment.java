/*
 * Lists the triggers of one type so the user can pick one. The type arrives either as the string
 * argument "TRIGGER_TYPE" or through loadTriggersOfType, and the presenter loads and shows the
 * rows. A tapped row travels from the adapter through the bridge to notifyTriggerSelected and then
 * to the TriggerSelectionListener.
 */
package com.fendetix.canttalk.ui.triggers.select;

import android.os.Bundle;
import android.view.View;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.base.BaseButterKnifeFragment;
import com.fendetix.canttalk.models.Trigger;

public class TriggerSelectFragment extends BaseButterKnifeFragment<TriggerSelectView, TriggerSelectPresenter, TriggerSelectAdapter, Trigger> implements TriggerSelectView {

    private TriggerSelectionListener listener;

    @Override
    protected TriggerSelectAdapter createAdapter() {
        TriggerSelectAdapter adapter = new TriggerSelectAdapter(getActivity());
        adapter.setListener(new TriggerSelectAdapterBridge(this));
        return adapter;
    }

    @Override
    public TriggerSelectPresenter createPresenter() {
        return new TriggerSelectPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without this argument nothing loads until loadTriggersOfType is called.
        if (getArguments() != null && getArguments().containsKey("TRIGGER_TYPE")) {
            loadTriggersOfType(getArguments().getString("TRIGGER_TYPE"));
        }
    }

    /**
     * The string must exactly match a TriggerType constant name, since the presenter parses it
     * with valueOf.
     */
    public void loadTriggersOfType(String type) {
        getPresenter().loadTriggers(getActivity(), type);
    }

    final void notifyTriggerSelected(Trigger trigger) {
        if (listener != null) {
            listener.onTriggerSelected(trigger);
        }
    }

    @Override
    protected String getLoadingText() {
        return getString(R.string.progress_trigger_select);
    }

    /**
     * Pull-to-refresh does nothing here; reloading needs another loadTriggersOfType call.
     */
    @Override
    public void onRefresh() {}

    public void setListener(TriggerSelectionListener listener) {
        this.listener = listener;
    }

    public interface TriggerSelectionListener {

        void onTriggerSelected(Trigger trigger);
    }
}
