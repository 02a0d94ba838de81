/*
 * Connects EpicGameFragment's view fields to the views in its inflated layout and sends reload
 * taps to onViewClicked; unbind undoes both. Each lookup is required, so a missing id or a view of
 * the wrong type throws while binding instead of leaving a null field.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.helpers.WebviewWidget;

public class EpicGameFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private EpicGameFragment target;

  /**
   * Kept only so unbind can remove the click listener from the reload button.
   */
  private View reloadView;

  @UiThread
  public EpicGameFragment_ViewBinding(final EpicGameFragment target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebviewWidget.class);
    view = Utils.findRequiredView(source, R.id.reload, "field 'reload' and method 'onViewClicked'");
    target.reload = Utils.castView(view, R.id.reload, "field 'reload'", FloatingActionButton.class);
    reloadView = view;
    // Clicks reaching this listener within one frame after a handled click are dropped before
    // onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.linNoInternet = Utils.findRequiredViewAsType(source, R.id.linNoInternet, "field 'linNoInternet'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", RelativeLayout.class);
    target.linParent = Utils.findRequiredViewAsType(source, R.id.linParent, "field 'linParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpicGameFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.reload = null;
    target.linNoInternet = null;
    target.adView = null;
    target.linParent = null;

    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
