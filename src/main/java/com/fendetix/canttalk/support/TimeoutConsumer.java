/*
 * Carries the profile state, the source and the caller's one-element array into
 * MessageBuilder.checkTimeout. This lets the last-reply time from the repository set blocked[0],
 * which isReplyBlocked reads after blockingGet returns.
 */
package com.fendetix.canttalk.support;

import io.reactivex.functions.Consumer;

import com.fendetix.canttalk.models.Activity2.Source;
import com.fendetix.canttalk.models.AppState;

final class TimeoutConsumer implements Consumer<Long> {
    private final Source source;
    private final boolean[] blocked;
    private final AppState appState;

    TimeoutConsumer(AppState appState, boolean[] blocked, Source source) {
        this.appState = appState;
        this.blocked = blocked;
        this.source = source;
    }

    @Override
    public void accept(Long lastUsage) {
        MessageBuilder.checkTimeout(appState, blocked, source, lastUsage);
    }
}
