/*
 * Connects CreatorCodePopUpFragment to its inflated layout. The constructor looks up imgGuide and
 * three clickable views, failing if any id is missing, and routes their clicks to the fragment's
 * onViewClicked. The fragment gets this object back from ButterKnife.bind as its Unbinder and
 * calls unbind() in onDestroyView to drop the view references and listeners.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.fstats.R;

public class CreatorCodePopUpFragment_ViewBinding implements Unbinder {
  private CreatorCodePopUpFragment target;

  /**
   * Kept so that unbind() can remove the listener later; the next two fields serve the same
   * purpose.
   */
  private View btnsView;

  private View popUpNoThanksView;

  private View txtClickMoreView;

  @UiThread
  public CreatorCodePopUpFragment_ViewBinding(final CreatorCodePopUpFragment target, View source) {
    this.target = target;

    View view;
    target.imgGuide = Utils.findRequiredViewAsType(source, R.id.imgGuide, "field 'imgGuide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btns, "method 'onViewClicked'");
    btnsView = view;
    // The debouncing listener drops further taps until the main thread gets past the current
    // click, so one quick double press cannot run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popUpNoThanks, "method 'onViewClicked'");
    popUpNoThanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtClickMore, "method 'onViewClicked'");
    txtClickMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatorCodePopUpFragment target = this.target;
    // A second unbind() fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGuide = null;

    btnsView.setOnClickListener(null);
    btnsView = null;
    popUpNoThanksView.setOnClickListener(null);
    popUpNoThanksView = null;
    txtClickMoreView.setOnClickListener(null);
    txtClickMoreView = null;
  }
}
