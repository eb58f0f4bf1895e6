/*
 * Stateless singleton that hasProfiles uses to turn the profile count into a flag: 0 gives false,
 * 3 gives true.
 */
package com.fendetix.canttalk.rating;

import io.reactivex.functions.Function;

final class PositiveLongMapper implements Function<Long, Boolean> {

    static final Function<Long, Boolean> INSTANCE = new PositiveLongMapper();

    private PositiveLongMapper() {}

    @Override
    public Boolean apply(Long count) {
        return ProfileDatabaseAccess.isPositive(count);
    }
}
