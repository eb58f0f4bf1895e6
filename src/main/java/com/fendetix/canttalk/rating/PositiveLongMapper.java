package com.fendetix.canttalk.rating;

import a.a.d.e_2;

/**
 * Stateless, so one shared instance maps a count to whether it is above zero.
 */
final class PositiveLongMapper implements e_2<Long, Boolean> {

    static final e_2<Long, Boolean> INSTANCE = new PositiveLongMapper();

    private PositiveLongMapper() {}

    @Override
    public Boolean a(Long count) {
        return ProfileDatabaseAccess.isPositive(count);
    }
}
