/*
 * Connects MapFragment's WebView, reload button and no-connection panel to views by id, and sends
 * taps on the reload button to onViewClicked. unbind clears those fields and removes the click
 * listener.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dallevio.apps.utilities.fstats.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  /**
   * Holds the reload button so unbind can remove its listener after the fragment's fields are
   * cleared.
   */
  private View view7f0a0239;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    target.wvMap = Utils.findRequiredViewAsType(source, R.id.wvMap, "field 'wvMap'", WebView.class);
    // Looked up as a plain View first so the same view can be cast for the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.reload, "field 'reload' and method 'onViewClicked'");
    target.reload = Utils.castView(view, R.id.reload, "field 'reload'", FloatingActionButton.class);
    view7f0a0239 = view;
    // The debouncing listener merges taps that arrive in quick succession into one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.linNoInternet = Utils.findRequiredViewAsType(source, R.id.linNoInternet, "field 'linNoInternet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvMap = null;
    target.reload = null;
    target.linNoInternet = null;

    // Removing the listener drops the button's reference to the fragment through the click
    // handler.
    view7f0a0239.setOnClickListener(null);
    view7f0a0239 = null;
  }
}
