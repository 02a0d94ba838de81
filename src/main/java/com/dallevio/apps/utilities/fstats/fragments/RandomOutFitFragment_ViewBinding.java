/*
 * Connects the six category tiles of RandomOutFitFragment's layout to its onViewClicked handler
 * and disconnects them again. The constructor looks up each tile by id in the inflated view and
 * installs a debounced click listener that forwards the clicked view. unbind drops the target and
 * every listener, and may run only once.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.fstats.R;

public class RandomOutFitFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings are already gone.
   */
  private RandomOutFitFragment target;

  /**
   * Tile references are kept only so that unbind can detach their listeners.
   */
  private View reloutfitsView;
  private View relBlingsView;
  private View relPickaxdView;
  private View relGliderView;
  private View relContrailsView;
  private View relEmotesView;

  @UiThread
  public RandomOutFitFragment_ViewBinding(final RandomOutFitFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so every listed tile must exist in the
    // layout.
    reloutfitsView =
        Utils.findRequiredView(source, R.id.reloutfits, "method 'onViewClicked'");
    view = reloutfitsView;
    // DebouncingOnClickListener drops further clicks until the current one has been handled on the
    // main thread, so a double tap starts a single pick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    relBlingsView =
        Utils.findRequiredView(source, R.id.relBlings, "method 'onViewClicked'");
    view = relBlingsView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    relPickaxdView =
        Utils.findRequiredView(source, R.id.relPickaxd, "method 'onViewClicked'");
    view = relPickaxdView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    relGliderView =
        Utils.findRequiredView(source, R.id.relGlider, "method 'onViewClicked'");
    view = relGliderView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    relContrailsView =
        Utils.findRequiredView(source, R.id.relContrails, "method 'onViewClicked'");
    view = relContrailsView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    relEmotesView =
        Utils.findRequiredView(source, R.id.relEmotes, "method 'onViewClicked'");
    view = relEmotesView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind fail at once instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases the anonymous classes that hold the fragment.
    reloutfitsView.setOnClickListener(null);
    reloutfitsView = null;
    relBlingsView.setOnClickListener(null);
    relBlingsView = null;
    relPickaxdView.setOnClickListener(null);
    relPickaxdView = null;
    relGliderView.setOnClickListener(null);
    relGliderView = null;
    relContrailsView.setOnClickListener(null);
    relContrailsView = null;
    relEmotesView.setOnClickListener(null);
    relEmotesView = null;
  }
}
