package com.fendetix.canttalk.ui.triggers;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.mvp.view.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class TriggerCreatePresenter extends Presenter<TriggerCreateView> {

    /**
     * Shows progress, then saves asynchronously; success reports the trigger key to the view.
     */
    public void saveTrigger(long profileId, Trigger trigger) {
        getView().showProgress(R.string.progress_saving_trigger);
        // On error only a stack trace is logged, so the progress indicator stays up.
        CantTalkRepository.saveRule(profileId, trigger)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveTriggerConsumer(this, trigger), ErrorConsumer.INSTANCE);
    }

    final void onSaveComplete(final Trigger trigger, Boolean aBoolean) {
        // Reports the key of the trigger passed in; the Boolean result is ignored.
        getView().onTriggerSaved(trigger.getKey());
    }

    static final void logError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
