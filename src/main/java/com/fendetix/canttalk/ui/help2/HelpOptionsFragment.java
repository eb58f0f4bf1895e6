/*
 * Lists help topics as HelpFragment entries and acts on the one that is tapped. getItems builds
 * four options in display order. onItemSelected matches the tapped option by its title resource
 * and either opens a fixed web address through StoreLauncher or shows a FeedbackHelper confirm
 * dialog.
 */
package com.fendetix.canttalk.ui.help2;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.support.FeedbackHelper;
import com.fendetix.canttalk.support.StoreLauncher;
import com.fendetix.canttalk.ui.help.HelpFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HelpOptionsFragment extends HelpFragment<HelpOption> {

    @Override
    protected Collection<HelpOption> getItems() {

        List<HelpOption> options = new ArrayList<>();
        options.add(new HelpOption(R.drawable.ic_help, R.string.help_faq, R.string.help_faq_text));
        options.add(new HelpOption(R.drawable.ic_email, R.string.help_not_working, R.string.help_not_working_text));
        options.add(new HelpOption(R.drawable.ic_bug, R.string.help_bug, R.string.help_bug_text));
        options.add(new HelpOption(R.drawable.ic_xda, R.string.help_xda, R.string.help_xda_text));

        return options;
    }

    @Override
    public void onItemSelected(final HelpOption option) {
        // Keyed on titleRes, so each option needs a distinct title; a title with no case leaves
        // the tap unanswered.
        switch (option.titleRes){
            case R.string.help_faq:
                StoreLauncher.openStoreLink(getActivity(), "http://www.app.example/faq");
                break;
            case R.string.help_not_working:
                // Both problem-report options share this dialog title and differ only in its body
                // text.
                FeedbackHelper.showConfirmDialog(getActivity(),R.string.dialog_attach_debug_title ,R.string.dialog_attach_debug_not_working_text);
                break;
            case R.string.help_bug:
                FeedbackHelper.showConfirmDialog(getActivity(),R.string.dialog_attach_debug_title ,R.string.dialog_attach_debug_bug_text);
                break;
            case R.string.help_xda:
                StoreLauncher.openStoreLink(getActivity(),
                        "https://forum.xda-developers.com/android/apps-games/example-app-thread");
                break;
        }
    }
}
