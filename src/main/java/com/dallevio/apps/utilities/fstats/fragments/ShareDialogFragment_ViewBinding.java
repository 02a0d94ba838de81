/*
 * Connects ShareDialogFragment to its inflated layout for ButterKnife. The constructor looks up
 * each required view, stores the fields on the fragment, and routes the three clickable views to
 * the fragment's onClick through debouncing listeners. unbind reverses all of this exactly once:
 * it clears the fragment's fields, removes the listeners and drops its own view references.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.fstats.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  private View popUpNoThanksView;

  private View popUpShareFacebookView;

  private View popUpShareTwitterView;

  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment shareDialogFragment, View source) {
    this.target = shareDialogFragment;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string only
    // appears in that error's message.
    view = Utils.findRequiredView(source, R.id.popUpNoThanks, "field 'popUpNoThanks' and method 'onClick'");
    shareDialogFragment.popUpNoThanks = Utils.castView(view, R.id.popUpNoThanks, "field 'popUpNoThanks'", TextView.class);
    popUpNoThanksView = view;
    // The debouncing listener collapses quick repeated taps into one onClick, so a double tap does
    // not start two share flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        shareDialogFragment.onClick(v);
      }
    });
    shareDialogFragment.txtTittleImg = Utils.findRequiredViewAsType(source, R.id.txtTittleImg, "field 'txtTittleImg'", TextView.class);
    shareDialogFragment.txtVotesPurchase = Utils.findRequiredViewAsType(source, R.id.txtVotesPurchase, "field 'txtVotesPurchase'", TextView.class);
    shareDialogFragment.relTittle = Utils.findRequiredViewAsType(source, R.id.relTittle, "field 'relTittle'", RelativeLayout.class);
    shareDialogFragment.relContent = Utils.findRequiredViewAsType(source, R.id.relContent, "field 'relContent'", RelativeLayout.class);
    shareDialogFragment.relContentPopup = Utils.findRequiredViewAsType(source, R.id.relContentPopup, "field 'relContentPopup'", RelativeLayout.class);
    // The Facebook and Twitter views are only wired to onClick; the fragment has no fields for
    // them, so they are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.popUpShareFacebook, "method 'onClick'");
    popUpShareFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        shareDialogFragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popUpShareTwitter, "method 'onClick'");
    popUpShareTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        shareDialogFragment.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogFragment target = this.target;
    // Nulling target right after the check makes a second unbind call throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popUpNoThanks = null;
    target.txtTittleImg = null;
    target.txtVotesPurchase = null;
    target.relTittle = null;
    target.relContent = null;
    target.relContentPopup = null;

    // Removing each listener stops the views from holding a reference to the fragment through the
    // anonymous listener.
    popUpNoThanksView.setOnClickListener(null);
    popUpNoThanksView = null;
    popUpShareFacebookView.setOnClickListener(null);
    popUpShareFacebookView = null;
    popUpShareTwitterView.setOnClickListener(null);
    popUpShareTwitterView = null;
  }
}
