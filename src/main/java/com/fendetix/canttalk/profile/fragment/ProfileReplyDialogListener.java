/*
 * Reply dialog callback that captures the fragment, the Voice being edited and the dialog itself,
 * so saveReply receives all three along with the entered text when the user replies.
 */
package com.fendetix.canttalk.profile.fragment;

import com.fendetix.canttalk.components.ReplyDialog;
import com.fendetix.canttalk.models.Voice;

final class ProfileReplyDialogListener implements ReplyDialog.OnReplyListener {

    private final ProfileFragment fragment;
    private final Voice voice;
    private final ReplyDialog replyDialog;

    ProfileReplyDialogListener(ProfileFragment fragment, Voice voice,
            ReplyDialog replyDialog) {
        this.fragment = fragment;
        this.voice = voice;
        this.replyDialog = replyDialog;
    }

    @Override
    public void onReply(String reply) {
        fragment.saveReply(voice, replyDialog, reply);
    }
}
