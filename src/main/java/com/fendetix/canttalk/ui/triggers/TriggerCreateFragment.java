/*
 * Runs a three-page wizard in a ViewPager: pick a trigger type, pick a trigger, confirm.
 * TriggerPagerAdapter relays each page's event to this fragment through its Listener. The fragment
 * moves between pages and finally hands the trigger, with the profile id from its arguments, to
 * TriggerCreatePresenter.saveTrigger. The presenter calls onTriggerSaved on success, which returns
 * the key as TRIGGER_ID and finishes the activity. Back presses step back through the pages.
 */
package com.fendetix.canttalk.ui.triggers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.models.Trigger.TriggerType;
import com.fendetix.canttalk.ui.triggers.confirm.TriggerConfirmFragment;
import com.fendetix.canttalk.ui.triggers.select.TriggerSelectFragment;
import com.fendetix.mvp.view.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class TriggerCreateFragment extends MvpFragment implements TriggerCreateView, TriggerPagerAdapter.Listener {

    private TriggerPagerAdapter pagerAdapter;
    /**
     * Read from the PROFILE_ID argument and passed to the presenter on save.
     */
    private long profileId;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    public MvpPresenter createPresenter() {
        return newTriggerCreatePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Without a PROFILE_ID argument, the adapter is never built and the pager stays empty.
        if (getArguments() == null || !getArguments().containsKey("PROFILE_ID")) {
            return;
        } else {
            // The profile id is passed on as a long
            this.profileId = getArguments().getLong("PROFILE_ID");
        }

        pagerAdapter = new TriggerPagerAdapter(getActivity(), getChildFragmentManager());
        pagerAdapter.setListener(this);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three pages alive, so instantiateItem returns live page
        // fragments.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trigger_create;
    }

    public TriggerCreatePresenter newTriggerCreatePresenter() {
        return new TriggerCreatePresenter();
    }

    @Override
    public void onTriggerTypeSelected(TriggerType type) {
        // MANUAL and HEADPHONES need no choice, so they jump to the confirm page with a fixed key.
        // Any other type loads page 1 with triggers named by type.name() and then shows it.
        if (type == TriggerType.MANUAL) {
            Trigger trigger = new Trigger(type, "app_manual", null);
            onTriggerConfirm(trigger);
        } else if (type == TriggerType.HEADPHONES) {
            Trigger trigger = new Trigger(type, "app_headphones", null);
            onTriggerConfirm(trigger);
        } else {
            ((TriggerSelectFragment)pagerAdapter.instantiateItem(viewPager, 1))
                    .loadTriggersOfType(type.name());
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onTriggerConfirm(Trigger trigger) {
        ((TriggerConfirmFragment) pagerAdapter.instantiateItem(viewPager, 2))
                .showTrigger(trigger);
        // Page 2 is shown only after it has the trigger to display.
        viewPager.setCurrentItem(2);
    }

    @Override
    public void onTriggerSave(Trigger trigger) {
        ((TriggerCreatePresenter) getPresenter()).saveTrigger(profileId, trigger);
    }

    @Override
    public boolean hasUnsavedChanges() {
        boolean usedBackButton;
        // Trace: on page 2 the pager moves to page 1 and returns true; on page 0 the superclass
        // decides.
        if (viewPager.getCurrentItem() > 0) {
            // Go back to the previous step.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            usedBackButton = true;
        } else {
            // On the first step, fall back to the default handling.
            usedBackButton = super.hasUnsavedChanges();
        }
        return usedBackButton;
    }

    @Override
    public void onTriggerSaved(String triggerId) {
        hideProgress();
        Intent data = new Intent();
        data.putExtra("TRIGGER_ID", triggerId);
        // RESULT_OK together with TRIGGER_ID lets the calling screen pick up the new trigger.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

}
