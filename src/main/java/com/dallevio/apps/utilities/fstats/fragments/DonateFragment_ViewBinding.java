/*
 * Binds DonateFragment to its layout. The constructor looks up the three price text views and the
 * three clickable rows, failing if an id is missing or a view has the wrong type, and makes a
 * click on each row call onViewClicked. DonateFragment receives this object from ButterKnife.bind
 * and calls unbind() in onDestroyView, which nulls all six view fields on the fragment and removes
 * the listeners.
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

public class DonateFragment_ViewBinding implements Unbinder {
  private DonateFragment target;

  /**
   * Separate references to the row views, kept so that unbind() can remove their listeners after
   * the fragment's own fields are cleared.
   */
  private View linIcecreamView;

  private View linBurgerView;

  private View linTacosView;

  @UiThread
  public DonateFragment_ViewBinding(final DonateFragment target, View source) {
    this.target = target;

    View view;
    target.txtIcecream = Utils.findRequiredViewAsType(source, R.id.txtIcecream, "field 'txtIcecream'", TextView.class);
    target.txtBurger = Utils.findRequiredViewAsType(source, R.id.txtBurger, "field 'txtBurger'", TextView.class);
    target.txtTacos = Utils.findRequiredViewAsType(source, R.id.txtTacos, "field 'txtTacos'", TextView.class);
    // Each row is looked up once and then used both as the fragment field, after a cast to
    // RelativeLayout, and as the click source.
    view = Utils.findRequiredView(source, R.id.linIcecream, "field 'linIcecream' and method 'onViewClicked'");
    target.linIcecream = Utils.castView(view, R.id.linIcecream, "field 'linIcecream'", RelativeLayout.class);
    linIcecreamView = view;
    // Debounced: taps that arrive before the main thread has finished the current click are
    // dropped, so a quick double tap does not launch the purchase flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linBurger, "field 'linBurger' and method 'onViewClicked'");
    target.linBurger = Utils.castView(view, R.id.linBurger, "field 'linBurger'", RelativeLayout.class);
    linBurgerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linTacos, "field 'linTacos' and method 'onViewClicked'");
    target.linTacos = Utils.castView(view, R.id.linTacos, "field 'linTacos'", RelativeLayout.class);
    linTacosView = view;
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
    DonateFragment target = this.target;
    // Calling unbind() a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtIcecream = null;
    target.txtBurger = null;
    target.txtTacos = null;
    target.linIcecream = null;
    target.linBurger = null;
    target.linTacos = null;

    linIcecreamView.setOnClickListener(null);
    linIcecreamView = null;
    linBurgerView.setOnClickListener(null);
    linBurgerView = null;
    linTacosView.setOnClickListener(null);
    linTacosView = null;
  }
}
