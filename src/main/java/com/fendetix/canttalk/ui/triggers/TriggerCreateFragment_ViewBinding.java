/*
 * Binds the viewpager view into TriggerCreateFragment.viewPager as a ViewPager and clears that
 * reference again. A missing or differently typed view throws.
 */
package com.fendetix.canttalk.ui.triggers;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetix.canttalk.R;

public class TriggerCreateFragment_ViewBinding implements Unbinder {
  private TriggerCreateFragment target;

  public TriggerCreateFragment_ViewBinding(TriggerCreateFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TriggerCreateFragment target = this.target;
    // unbind may succeed only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
