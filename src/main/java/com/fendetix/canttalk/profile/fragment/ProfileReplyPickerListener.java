package com.fendetix.canttalk.profile.fragment;

import java.util.List;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Picker callback that hands the captured tutorial steps back to the fragment along with the
 * selection.
 */
final class ProfileReplyPickerListener implements MaterialTapTargetPrompt.PromptStateChangeListener {

    private final ProfileFragment fragment;
    private final List steps;

    ProfileReplyPickerListener(ProfileFragment fragment, List steps) {
        this.fragment = fragment;
        this.steps = steps;
    }

    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt dialog, int which) {
        fragment.onTutorialStepDone(steps, dialog, which);
    }
}
