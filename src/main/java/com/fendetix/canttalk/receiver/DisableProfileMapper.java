/*
 * Stateless flatMap step that marks a loaded Settings profile disabled and returns its save as the
 * next single in the chain.
 */
package com.fendetix.canttalk.receiver;

import io.reactivex.functions.Function;

import com.fendetix.canttalk.models.Settings;

final class DisableProfileMapper implements Function {
    static final Function INSTANCE = new DisableProfileMapper();
    private DisableProfileMapper(){}

    @Override
    public Object apply(Object o) {
        return NotificationReceiver.saveDisabledProfile((Settings) o);
    }
}
