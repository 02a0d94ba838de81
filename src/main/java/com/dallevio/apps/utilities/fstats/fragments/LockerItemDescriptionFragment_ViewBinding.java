/*
 * Connects LockerItemDescriptionFragment's list, scroll view and refresh layout fields to the
 * views with matching ids in the inflated layout, and clears those fields again in unbind.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.dallevio.apps.utilities.fstats.R;

public class LockerItemDescriptionFragment_ViewBinding implements Unbinder {
  private LockerItemDescriptionFragment target;

  @UiThread
  public LockerItemDescriptionFragment_ViewBinding(LockerItemDescriptionFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout without these ids fails at bind time.
    target.rvItemList = Utils.findRequiredViewAsType(source, R.id.rvItemList, "field 'rvItemList'", RecyclerView.class);
    target.nestedScrollItems = Utils.findRequiredViewAsType(source, R.id.nestedScrollItems, "field 'nestedScrollItems'", NestedScrollView.class);
    target.swipyrefreshlayout = Utils.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockerItemDescriptionFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItemList = null;
    target.nestedScrollItems = null;
    target.swipyrefreshlayout = null;
  }
}
