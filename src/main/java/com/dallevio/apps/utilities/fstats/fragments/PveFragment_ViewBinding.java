/*
 * Connects PveFragment's four view fields to its layout and routes taps on the reload button to
 * the fragment's no-argument onViewClicked. Each lookup throws if the id is missing or has the
 * wrong view class. unbind clears the fields, then detaches the listener, and throws if called a
 * second time.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dallevio.apps.utilities.fstats.R;

public class PveFragment_ViewBinding implements Unbinder {
  private PveFragment target;

  private View viewRef1;

  @UiThread
  public PveFragment_ViewBinding(final PveFragment target, View source) {
    this.target = target;

    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", RelativeLayout.class);
    target.wvpVE = Utils.findRequiredViewAsType(source, R.id.wvpVE, "field 'wvpVE'", WebView.class);
    target.linNoInternet = Utils.findRequiredViewAsType(source, R.id.linNoInternet, "field 'linNoInternet'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.reloadPve, "field 'reloadPve' and method 'onViewClicked'");
    target.reloadPve = Utils.castView(view, R.id.reloadPve, "field 'reloadPve'", FloatingActionButton.class);
    // The button is kept here so unbind can remove its listener, which holds the fragment through
    // target.
    viewRef1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.wvpVE = null;
    target.linNoInternet = null;
    target.reloadPve = null;

    viewRef1.setOnClickListener(null);
    viewRef1 = null;
  }
}
