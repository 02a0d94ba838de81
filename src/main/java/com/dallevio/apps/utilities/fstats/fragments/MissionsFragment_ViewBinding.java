/*
 * Connects the four @BindView fields of MissionsFragment to views in the inflated layout and
 * clears them again. Each lookup is required, so the constructor fails if an id is missing or has
 * the wrong view type.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.fstats.R;

public class MissionsFragment_ViewBinding implements Unbinder {
  private MissionsFragment target;

  @UiThread
  public MissionsFragment_ViewBinding(MissionsFragment target, View source) {
    this.target = target;

    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", RelativeLayout.class);
    target.rvMissions = Utils.findRequiredViewAsType(source, R.id.rvMissions, "field 'rvMissions'", RecyclerView.class);
    target.ntScroll = Utils.findRequiredViewAsType(source, R.id.ntScroll, "field 'ntScroll'", NestedScrollView.class);
    target.linMap = Utils.findRequiredViewAsType(source, R.id.linMap, "field 'linMap'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionsFragment target = this.target;
    // Clearing the stored target means a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.rvMissions = null;
    target.ntScroll = null;
    target.linMap = null;
  }
}
