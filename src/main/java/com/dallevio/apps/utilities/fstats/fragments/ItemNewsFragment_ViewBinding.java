/*
 * Binds the three views the news dialog fills and wires its close button, which has no field, to
 * the fragment's onViewClicked(); unbind releases both.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.fstats.R;

/**
 * Fills the news dialog's fields and sends clicks on its close button to onViewClicked.
 */
public class ItemNewsFragment_ViewBinding implements Unbinder {
  private ItemNewsFragment target;

  /**
   * Kept only so that unbind can remove the close button's listener.
   */
  private View popUpNoThanksView;

  @UiThread
  public ItemNewsFragment_ViewBinding(final ItemNewsFragment target, View source) {
    this.target = target;

    View view;
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.imgNews, "field 'imgNews'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtBody = Utils.findRequiredViewAsType(source, R.id.txtBody, "field 'txtBody'", TextView.class);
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
    ItemNewsFragment target = this.target;
    // A second unbind throws instead of running on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNews = null;
    target.txtTitle = null;
    target.txtBody = null;

    // The listener holds the fragment, so it is removed together with the view reference.
    popUpNoThanksView.setOnClickListener(null);
    popUpNoThanksView = null;
  }
}
