package com.fendetix.canttalk.rating;

import com.fendetix.canttalk.models.Settings;

import io.reactivex.functions.Consumer;

/**
 * Consumer that checks that a loaded profile is not null.
 */
final class ProfileLoadConsumer implements Consumer<Settings> {

    /** Id of the profile that was requested; used in the error message. */
    private final long id;

    /**
     * @param id Id of the profile that was requested.
     */
    ProfileLoadConsumer(long id) {
        this.id = id;
    }

    /**
     * Ensure the loaded profile is not null.
     * @throws RuntimeException Thrown if the profile passed in was null.
     */
    @Override
    public void accept(Settings loaded) {
        // Throws RuntimeException when loaded is null, turning a missing profile into a stream
        // error that names the id.
        CantTalkRepository.checkProfileExists(this.id, loaded);
    }
}
