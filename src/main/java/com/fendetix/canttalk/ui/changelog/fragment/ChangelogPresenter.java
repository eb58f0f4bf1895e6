package com.fendetix.canttalk.ui.changelog.fragment;

import android.content.Context;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.ui.changelog.adapter.ChangelogContent;
import com.fendetix.canttalk.ui.changelog.adapter.ChangelogTitle;
import com.fendetix.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the changelog string array with the highest version number that exists, counting down from
 * 38.
 */
class ChangelogPresenter extends Presenter<ChangelogView> {

    public void loadChangelog(Context context) {
        int highestVersion = 38;
        int version = highestVersion;
        List<Object> items = new ArrayList<>();
        String[] changelogArray = null;

        // Look for the newest changelog array resource
        do {
            int key = context.getResources().getIdentifier("changelog_" + version, "array",
                    context.getPackageName());
            if (key != 0) {
                changelogArray = context.getResources().getStringArray(key);
            } else {
                version--;
            }
        } while(changelogArray == null && version > 0);


        // No array from 38 down to 1 exists.
        if (changelogArray == null) {
            getView().showListError(R.string.error_no_changelog);
        } else {
            //The first item is the version title, the rest are changelog entries

            //Title
            ChangelogTitle title;

            // The newest changelog gets a fixed version title
            if (version == highestVersion) {
                // Only when changelog_38 itself is found is the title replaced by a fixed string;
                // item 0 of that array is still skipped as content.
                title = new ChangelogTitle("0.8.4");
            } else {
                // An empty array would throw here, since index 0 is read without a length check.
                title = new ChangelogTitle(changelogArray[0]);
            }
            items.add(title);

            // A one-item array gives a title with no entries.
            if (changelogArray.length > 1) {
                //Content
                int length = changelogArray.length;
                for (int i = 1; i < length; i++) {
                    ChangelogContent content = new ChangelogContent(changelogArray[i]);
                    items.add(content);
                }
            }

            CantTalkRepository.setChangelogVersion(highestVersion);
            getView().showItems(items);
            // Loading is hidden only on success; the error path leaves it to showListError.
            getView().hideLoading();
        }
    }
}
