package com.fendetix.canttalk.ui.app_settings;

import com.fendetix.canttalk.models.Event;

import java.util.Set;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Source of the save stream: on subscription it asks the presenter to turn the given rule set into
 * events and emit them once, so the conversion runs only when the save is subscribed.
 */
final class SettingsSaveSubscriber implements SingleOnSubscribe<Set<Event>> {

    private final AppSettingsPresenter presenter;
    private final Set set;

    SettingsSaveSubscriber(AppSettingsPresenter presenter, Set set)
    {
        this.presenter = presenter;
        this.set = set;
    }

    @Override
    public void subscribe(SingleEmitter<Set<Event>> emitter)
    {
        presenter.emitSettings(set, emitter);
    }
}
