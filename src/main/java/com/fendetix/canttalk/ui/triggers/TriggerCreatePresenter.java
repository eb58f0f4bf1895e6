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
        // A failed save counts as false, which hides the progress and shows an error.
        CantTalkRepository.saveRule(profileId, trigger)
                .onErrorReturnItem(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveTriggerConsumer(this, trigger), ErrorConsumer.INSTANCE);
    }

    final void onSaveComplete(final Trigger trigger, Boolean saved) {
        // Reports the key of the trigger passed in once it is saved.
        if (saved) {
            getView().onTriggerSaved(trigger.getKey());
        } else {
            getView().hideProgress();
            getView().showError(R.string.error_profile_save_error);
        }
    }

    static final void logError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
