package com.fendetix.canttalk.profile.fragment;

import java.util.List;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Tutorial prompt callback that hands the captured steps back to the fragment along with the
 * prompt's new state.
 */
final class ProfileReplyPickerListener implements MaterialTapTargetPrompt.PromptStateChangeListener {

    private final ProfileFragment fragment;
    private final List steps;

    ProfileReplyPickerListener(ProfileFragment fragment, List steps) {
        this.fragment = fragment;
        this.steps = steps;
    }

    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int which) {
        fragment.onTutorialStepDone(steps, prompt, which);
    }
}
