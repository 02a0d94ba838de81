/*
 * Binds the views of RateusDialogFragment's rating dialog. It assigns six views straight into the
 * fragment's fields and sends clicks on the two buttons to its onClick handlers. unbind nulls
 * those fields and listeners, so the fragment must not read them after its view is unbound.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.fstats.R;

public class RateusDialogFragment_ViewBinding implements Unbinder {
  private RateusDialogFragment target;

  private View popUpActionView;
  private View popUpNoThanksView;

  @UiThread
  public RateusDialogFragment_ViewBinding(final RateusDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description names the field and both handlers so that a missing-view error points at
    // every use of this id.
    view = Utils.findRequiredView(source, R.id.popUpAction, "field 'popUpAction', method 'onClick', and method 'onClick'");
    // castView fails if popUpAction is not a LinearLayout.
    target.popUpAction = Utils.castView(view, R.id.popUpAction, "field 'popUpAction'", LinearLayout.class);
    popUpActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both onClick overloads run on each accepted click of popUpAction, the no-argument one
        // first.
        target.onClick();
        target.onClick(p0);
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.txtTittleImg = Utils.findRequiredViewAsType(source, R.id.txtTittleImg, "field 'txtTittleImg'", TextView.class);
    target.txtVotesPurchase = Utils.findRequiredViewAsType(source, R.id.txtVotesPurchase, "field 'txtVotesPurchase'", TextView.class);
    // popUpNoThanks reaches only the onClick(View) overload, not the no-argument one.
    view = Utils.findRequiredView(source, R.id.popUpNoThanks, "field 'popUpNoThanks' and method 'onClick'");
    target.popUpNoThanks = Utils.castView(view, R.id.popUpNoThanks, "field 'popUpNoThanks'", TextView.class);
    popUpNoThanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relContent = Utils.findRequiredViewAsType(source, R.id.relContent, "field 'relContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept because this.target is cleared before the fragment's fields are nulled
    // through it.
    RateusDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popUpAction = null;
    target.ratingBar = null;
    target.txtTittleImg = null;
    target.txtVotesPurchase = null;
    target.popUpNoThanks = null;
    target.relContent = null;

    // The listeners are removed so the released views stop holding the fragment.
    popUpActionView.setOnClickListener(null);
    popUpActionView = null;
    popUpNoThanksView.setOnClickListener(null);
    popUpNoThanksView = null;
  }
}
