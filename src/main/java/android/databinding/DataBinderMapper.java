/*
 * Turns a layout resource id, or a layout tag string, into the matching binding object for the
 * app's binding layouts. getDataBinder builds a binding for one inflated root view, or for several
 * roots in the array form, and returns null for any layout id it does not list. getLayoutId reads
 * the layout name out of a root view's tag and looks it up in the LAYOUTS table that the static
 * block fills once. convertBrIdToString names the single binding resource id, _all.
 */
package android.databinding;

import android.view.View;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.binding.AppSettingsRowBinding;
import com.fendetix.canttalk.binding.ChangelogContentBinding;
import com.fendetix.canttalk.binding.ChangelogTitleBinding;
import com.fendetix.canttalk.binding.HelpItemBinding;
import com.fendetix.canttalk.binding.HomeNavItemBinding;
import com.fendetix.canttalk.binding.ProfileRowBinding;
import com.fendetix.canttalk.binding.PurchaseFeaturesBinding;
import com.fendetix.canttalk.binding.RowRatingPromptBinding;
import com.fendetix.canttalk.binding.RowShortcodeBinding;
import com.fendetix.canttalk.binding.RowVersionBinding;

/**
 * Maps each binding layout of the app to its binding class, as the data binding build generates it;
 * DataBindingUtil finds it by this name.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    /**
     * Each listed layout is bound through its binding class's static bind. view_nav_footer instead
     * wraps the single view in a one-element array and calls the RowVersionBinding constructor,
     * the same path the array overload takes.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.row_app_settings) {
            return AppSettingsRowBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.row_changelog_content) {
            return ChangelogContentBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.row_changelog_title) {
            return ChangelogTitleBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.row_help_item) {
            return HelpItemBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.row_home_nav_item) {
            return HomeNavItemBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.row_profile) {
            return ProfileRowBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.row_dialog_purchase_features) {
            return PurchaseFeaturesBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.row_rating_prompt) {
            return RowRatingPromptBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.row_shortcode) {
            return RowShortcodeBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.view_nav_footer) {
            return new RowVersionBinding(bindingComponent, new View[]{view});
        }
        return null;
    }

    /**
     * A multi-root array is handled only for view_nav_footer. Every other layout id, including the
     * single-root rows above, gives null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (layoutId == R.layout.view_nav_footer) {
            return new RowVersionBinding(bindingComponent, views);
        }
        return null;
    }

    /**
     * Strips the "layout/" prefix, and the last underscore with what follows it, then maps the
     * remaining name to its id. Example: "layout/row_profile_0" gives "row_profile" and so
     * R.layout.row_profile. A null tag, a tag without that prefix, or an unlisted name gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        String name = tag.startsWith("layout/") ? tag.substring("layout/".length(), tag.lastIndexOf('_')) : null;
        return name == null ? 0 : LAYOUTS.getOrDefault(name, 0);
    }

    String convertBrIdToString(int id) {
        return id == BR._all ? "_all" : null;
    }

    /**
     * Maps a layout name to its layout id. Only getLayoutId reads it.
     */
    private static final java.util.Map<String, Integer> LAYOUTS = new java.util.HashMap<>();

    static {
        LAYOUTS.put("row_app_settings", R.layout.row_app_settings);
        LAYOUTS.put("row_changelog_content", R.layout.row_changelog_content);
        LAYOUTS.put("row_changelog_title", R.layout.row_changelog_title);
        LAYOUTS.put("row_help_item", R.layout.row_help_item);
        LAYOUTS.put("row_home_nav_item", R.layout.row_home_nav_item);
        LAYOUTS.put("row_profile", R.layout.row_profile);
        LAYOUTS.put("row_dialog_purchase_features", R.layout.row_dialog_purchase_features);
        LAYOUTS.put("row_rating_prompt", R.layout.row_rating_prompt);
        LAYOUTS.put("row_shortcode", R.layout.row_shortcode);
        LAYOUTS.put("view_nav_footer", R.layout.view_nav_footer);
    }
}
