package com.fendetix.canttalk.profile.fragment;

import java.util.List;

/**
 * Picker callback that hands the captured tutorial steps back to the fragment along with the
 * selection.
 */
final class ProfileReplyPickerListener implements e.a.a.a.b_2.c_2 {

    private final ProfileFragment fragment;
    private final List steps;

    ProfileReplyPickerListener(ProfileFragment fragment, List steps) {
        this.fragment = fragment;
        this.steps = steps;
    }

    @Override
    public void a(e.a.a.a.b_2 dialog, int which) {
        fragment.onTutorialStepDone(steps, dialog, which);
    }
}
