/*
 * Connects FeedbackDialogFragment's six view fields to its layout and routes clicks from four
 * views to the fragment's single onClick(View), which gets the tapped view to tell them apart.
 * Each lookup is required, so a missing id or a view of the wrong type throws while binding.
 * unbind clears the fields and removes every listener it set; it must run once, since a second
 * call throws.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.fstats.R;

public class FeedbackDialogFragment_ViewBinding implements Unbinder {
  private FeedbackDialogFragment target;

  /**
   * These four references exist only so unbind can remove the listeners attached below.
   */
  private View popUpFeedbackBotonView;

  private View txtContentMailView;

  private View popUpNoThanksView;

  private View txtVotesPurchaseView;

  @UiThread
  public FeedbackDialogFragment_ViewBinding(final FeedbackDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description text goes into the exception message when the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.popUpFeedbackBoton, "field 'popUpFeedbackBoton' and method 'onClick'");
    target.popUpFeedbackBoton = Utils.castView(view, R.id.popUpFeedbackBoton, "field 'popUpFeedbackBoton'", LinearLayout.class);
    popUpFeedbackBotonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The mail input takes a click listener as well, so taps on it also reach onClick with this
    // EditText as the view.
    view = Utils.findRequiredView(source, R.id.txtContentMail, "field 'txtContentMail' and method 'onClick'");
    target.txtContentMail = Utils.castView(view, R.id.txtContentMail, "field 'txtContentMail'", EditText.class);
    txtContentMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // relContent, txtTittleImg and txtMail are bound as fields only and get no click handling.
    target.relContent = Utils.findRequiredViewAsType(source, R.id.relContent, "field 'relContent'", RelativeLayout.class);
    target.txtTittleImg = Utils.findRequiredViewAsType(source, R.id.txtTittleImg, "field 'txtTittleImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.popUpNoThanks, "field 'popUpNoThanks' and method 'onClick'");
    target.popUpNoThanks = Utils.castView(view, R.id.popUpNoThanks, "field 'popUpNoThanks'", TextView.class);
    popUpNoThanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtMail = Utils.findRequiredViewAsType(source, R.id.txtMail, "field 'txtMail'", TextView.class);
    // txtVotesPurchase has no field in the fragment, so this reference is the only hold on it, and
    // unbind needs it to detach the listener.
    view = Utils.findRequiredView(source, R.id.txtVotesPurchase, "method 'onClick'");
    txtVotesPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDialogFragment target = this.target;
    // target doubles as the cleared flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popUpFeedbackBoton = null;
    target.txtContentMail = null;
    target.relContent = null;
    target.txtTittleImg = null;
    target.popUpNoThanks = null;
    target.txtMail = null;

    // The listeners are removed after the fields are nulled, so no click reaches onClick on a
    // fragment whose fields are already null.
    popUpFeedbackBotonView.setOnClickListener(null);
    popUpFeedbackBotonView = null;
    txtContentMailView.setOnClickListener(null);
    txtContentMailView = null;
    popUpNoThanksView.setOnClickListener(null);
    popUpNoThanksView = null;
    txtVotesPurchaseView.setOnClickListener(null);
    txtVotesPurchaseView = null;
  }
}
