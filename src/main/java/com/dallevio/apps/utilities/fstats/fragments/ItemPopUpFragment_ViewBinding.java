/*
 * Binds the four views the item dialog fills: background container, image, name and cost. It also
 * wires the close button, which has no field, to the fragment's onViewClicked(). unbind releases
 * both.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.fstats.R;

/**
 * Fills the item dialog's fields and sends clicks on its close button to onViewClicked.
 */
public class ItemPopUpFragment_ViewBinding implements Unbinder {
  private ItemPopUpFragment target;

  /**
   * Kept only so that unbind can remove the close button's listener.
   */
  private View popUpNoThanksView;

  @UiThread
  public ItemPopUpFragment_ViewBinding(final ItemPopUpFragment target, View source) {
    this.target = target;

    View view;
    target.relItem = Utils.findRequiredViewAsType(source, R.id.relItem, "field 'relItem'", RelativeLayout.class);
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.imgItem, "field 'imgItem'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtCost = Utils.findRequiredViewAsType(source, R.id.txtCost, "field 'txtCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.popUpNoThanks, "method 'onViewClicked'");
    popUpNoThanksView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so
    // dismiss runs once.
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
    ItemPopUpFragment target = this.target;
    // A second unbind throws instead of running on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are nulled, so the fragment keeps no reference to the old view tree.
    target.relItem = null;
    target.imgItem = null;
    target.txtName = null;
    target.txtCost = null;

    // The listener holds the fragment, so it is removed together with the view reference.
    popUpNoThanksView.setOnClickListener(null);
    popUpNoThanksView = null;
  }
}
