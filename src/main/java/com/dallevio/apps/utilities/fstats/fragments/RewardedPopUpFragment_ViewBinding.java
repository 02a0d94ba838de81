/*
 * Wires the four clickable views of RewardedPopUpFragment's layout to its onViewClicked handler
 * through debounced listeners and removes them in unbind. Only linShowVideo and popUpNoThanks have
 * cases in that handler, so taps on popUpAction and btns reach it but change nothing.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.fstats.R;

public class RewardedPopUpFragment_ViewBinding implements Unbinder {
  private RewardedPopUpFragment target;

  private View popUpActionView;
  private View btnsView;
  private View popUpNoThanksView;
  private View linShowVideoView;

  @UiThread
  public RewardedPopUpFragment_ViewBinding(final RewardedPopUpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so all four views must be present.
    popUpActionView =
        Utils.findRequiredView(source, R.id.popUpAction, "method 'onViewClicked'");
    view = popUpActionView;
    // Debouncing drops a second tap made before the first is handled, so one tap starts one ad
    // load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    btnsView =
        Utils.findRequiredView(source, R.id.btns, "method 'onViewClicked'");
    view = btnsView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    popUpNoThanksView =
        Utils.findRequiredView(source, R.id.popUpNoThanks, "method 'onViewClicked'");
    view = popUpNoThanksView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    linShowVideoView =
        Utils.findRequiredView(source, R.id.linShowVideo, "method 'onViewClicked'");
    view = linShowVideoView;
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
    // Fails on a second unbind because target is cleared here first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners stops released views from calling into the destroyed fragment.
    popUpActionView.setOnClickListener(null);
    popUpActionView = null;
    btnsView.setOnClickListener(null);
    btnsView = null;
    popUpNoThanksView.setOnClickListener(null);
    popUpNoThanksView = null;
    linShowVideoView.setOnClickListener(null);
    linShowVideoView = null;
  }
}
