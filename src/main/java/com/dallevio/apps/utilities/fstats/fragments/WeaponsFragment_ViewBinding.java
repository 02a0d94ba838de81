/*
 * Binds a WeaponsFragment's RecyclerView and NestedScrollView fields to their views in the
 * inflated layout without attaching any click listeners, and unbind nulls both fields again.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.fstats.R;

public class WeaponsFragment_ViewBinding implements Unbinder {
  private WeaponsFragment target;

  @UiThread
  public WeaponsFragment_ViewBinding(WeaponsFragment target, View source) {
    this.target = target;

    target.rvWeaponsList = Utils.findRequiredViewAsType(source, R.id.rvWeaponsList, "field 'rvWeaponsList'", RecyclerView.class);
    target.nestedScrollItems = Utils.findRequiredViewAsType(source, R.id.nestedScrollItems, "field 'nestedScrollItems'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeaponsFragment target = this.target;
    // Because target is cleared on the first unbind, a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWeaponsList = null;
    target.nestedScrollItems = null;
  }
}
