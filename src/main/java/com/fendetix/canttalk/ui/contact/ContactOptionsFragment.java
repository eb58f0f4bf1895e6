/*
 * Lists contact channels as HelpFragment entries and acts on the one that is tapped. getItems
 * builds five options in display order. onItemSelected matches the tapped option by its title
 * resource: the email option sends feedback through FeedbackHelper, and each other option opens a
 * fixed web address through StoreLauncher.
 */
package com.fendetix.canttalk.ui.contact;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.support.FeedbackHelper;
import com.fendetix.canttalk.support.StoreLauncher;
import com.fendetix.canttalk.ui.help.HelpFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContactOptionsFragment extends HelpFragment<ContactOption> {

    @Override
    protected Collection<ContactOption> getItems() {

        // A new list on each call, in the order the entries appear on screen.
        List<ContactOption> options = new ArrayList<>();
        options.add(new ContactOption(R.drawable.ic_email, R.string.contact_email, R.string.contact_email_text));
        options.add(new ContactOption(R.drawable.ic_twitter, R.string.contact_twitter, R.string.contact_twitter_text));
        options.add(new ContactOption(R.drawable.ic_facebook, R.string.contact_facebook, R.string.contact_facebook_text));
        // Uses the same icon as the second entry, so only the title and summary tell the two
        // apart.
        options.add(new ContactOption(R.drawable.ic_twitter, R.string.contact_rob_j_twitter, R.string.contact_rob_j_twitter_text));
        options.add(new ContactOption(R.drawable.ic_xda, R.string.contact_xda, R.string.contact_xda_text));

        return options;
    }

    @Override
    public void onItemSelected(final ContactOption option) {
        // Dispatch keys on titleRes, so each option needs a distinct title, and a title with no
        // case does nothing. The case labels also need R.string fields to be compile-time
        // constants.
        switch (option.titleRes){
            case R.string.contact_email:
                // Only this option goes through FeedbackHelper; the rest open a link.
                FeedbackHelper.sendFeedback(getActivity(), R.string.email_generic_subject, false);
                break;
            case R.string.contact_twitter:
                StoreLauncher.openStoreLink(getActivity(), "http://www.twitter.com/exampleapp");
                break;
            case R.string.contact_rob_j_twitter:
                StoreLauncher.openStoreLink(getActivity(), "http://www.twitter.com/exampledev");
                break;
            case R.string.contact_xda:
                StoreLauncher.openStoreLink(getActivity(),
                        "https://forum.xda-developers.com/android/apps-games/example-app-thread");
                break;
            case R.string.contact_facebook:
                StoreLauncher.openStoreLink(getActivity(), "https://www.facebook.com/exampleapp");
                break;
        }
    }
}
