/*
 * Supplies the three wizard pages in a fixed order: type, select and confirm. It registers itself
 * as the listener of each page it creates and forwards the page events to one Listener. A chosen
 * type becomes onTriggerTypeSelected, a picked trigger becomes onTriggerConfirm, and a
 * confirmation becomes onTriggerSave. When no Listener is set, events are dropped.
 */
package com.fendetix.canttalk.ui.triggers;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.models.Trigger.TriggerType;
import com.fendetix.canttalk.ui.triggers.confirm.TriggerConfirmFragment;
import com.fendetix.canttalk.ui.triggers.select.TriggerSelectFragment;
import com.fendetix.canttalk.ui.triggers.type.TriggerTypeFragment;

public class TriggerPagerAdapter extends FragmentPagerAdapter
        implements TriggerTypeFragment.TypeSelectionListener, TriggerConfirmFragment.ConfirmListener,
        TriggerSelectFragment.TriggerSelectionListener {

    private final Context context;
    /**
     * The array order fixes the page positions 0 to 2 that getItem and TriggerCreateFragment rely
     * on, and its length is the page count.
     */
    private final String[] fragmentClassNames = {TriggerTypeFragment.class.getName(),
            TriggerSelectFragment.class.getName(),
            TriggerConfirmFragment.class.getName()
    };
    /**
     * Null until setListener is called; every forwarding method checks it first.
     */
    private TriggerPagerAdapter.Listener listener;

    private Context getContext() {
        return context;
    }

    /**
     * Creates the pager adapter for the steps of creating a trigger.
     * @param context a context used to instantiate the pages
     * @param fragmentManager the manager that holds the pages
     */
    public TriggerPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 return null, but getCount keeps the pager inside that range.
        Fragment fragment = null;
        switch (position) {
            case 0:
                // Each case casts the new page to its own type so it can register this adapter as
                // its listener.
                fragment = Fragment.instantiate(getContext(), this.fragmentClassNames[position]);
                ((TriggerTypeFragment)fragment).setListener(this);
                break;
            case 1:
                fragment = Fragment.instantiate(getContext(), this.fragmentClassNames[position]);
                ((TriggerSelectFragment)fragment).setListener(this);
                break;
            case 2:
                fragment = Fragment.instantiate(getContext(), this.fragmentClassNames[position]);
                ((TriggerConfirmFragment)fragment).setListener(this);
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return this.fragmentClassNames.length;
    }

    @Override
    public void onTypeSelected(TriggerType type) {
        if (this.listener != null) {
            this.listener.onTriggerTypeSelected(type);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the fragment already held for the position if there is one; otherwise getItem
        // creates it. TriggerCreateFragment uses this to reach the live pages.
        return super.instantiateItem(container, position);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onTriggerSelected(Trigger trigger) {
        if (this.listener != null) {
            this.listener.onTriggerConfirm(trigger);
        }
    }

    @Override
    public void onConfirm(Trigger trigger) {
        if (this.listener != null) {
            this.listener.onTriggerSave(trigger);
        }
    }

    /**
     * Receives the wizard events in step order: type chosen, trigger to confirm, trigger to save.
     */
    public interface Listener {
        void onTriggerTypeSelected(TriggerType type);
        void onTriggerConfirm(Trigger trigger);
        void onTriggerSave(Trigger trigger);
    }

}
