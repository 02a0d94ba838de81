/*
 * Connects a TopsFragment to the views of its inflated layout. The constructor looks up each id in
 * the source view, casts it to the field's type and stores it on the fragment. For five of those
 * views it also attaches a click listener that forwards to the fragment's onViewClicked. It keeps
 * those five views in its own fields so that unbind can detach the listeners after it has nulled
 * the fragment's fields. unbind may run only once per binding.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.dallevio.apps.utilities.fstats.R;

public class TopsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private TopsFragment target;

  /**
   * This field and the four View fields below exist only so unbind can remove click listeners,
   * because the fragment's matching fields are already null by then.
   */
  private View txtAllView;

  private View imgXboxView;

  private View imgPCView;

  private View imgPlaystationView;

  private View linFiltersView;

  /**
   * Must run on the UI thread with the root of the fragment's layout; the quoted description names
   * the field in the error raised when a required id is absent from source.
   */
  @UiThread
  public TopsFragment_ViewBinding(final TopsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View so that the same reference can
    // take the listener and be kept for unbind, then it is cast for the fragment's field.
    View view;
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txtAll, "field 'txtAll' and method 'onViewClicked'");
    target.txtAll = Utils.castView(view, R.id.txtAll, "field 'txtAll'", TextView.class);
    txtAllView = view;
    // All five listeners call the same onViewClicked, so the fragment must tell sources apart by
    // the clicked view; the debouncing base class ignores further clicks until the current one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgXbox, "field 'imgXbox' and method 'onViewClicked'");
    target.imgXbox = Utils.castView(view, R.id.imgXbox, "field 'imgXbox'", ImageView.class);
    imgXboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPC, "field 'imgPC' and method 'onViewClicked'");
    target.imgPC = Utils.castView(view, R.id.imgPC, "field 'imgPC'", ImageView.class);
    imgPCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPlaystation, "field 'imgPlaystation' and method 'onViewClicked'");
    target.imgPlaystation = Utils.castView(view, R.id.imgPlaystation, "field 'imgPlaystation'", ImageView.class);
    imgPlaystationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linTopPlatforms = Utils.findRequiredViewAsType(source, R.id.linTopPlatforms, "field 'linTopPlatforms'", LinearLayout.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rvTop, "field 'rvTop'", RecyclerView.class);
    target.nestedItems = Utils.findRequiredViewAsType(source, R.id.nestedItems, "field 'nestedItems'", NestedScrollView.class);
    target.linContentTop = Utils.findRequiredViewAsType(source, R.id.linContentTop, "field 'linContentTop'", LinearLayout.class);
    target.fragment_top_items = Utils.findRequiredViewAsType(source, R.id.fragment_top_items, "field 'fragment_top_items'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.linFilters, "field 'linFilters' and method 'onViewClicked'");
    target.linFilters = Utils.castView(view, R.id.linFilters, "field 'linFilters'", LinearLayout.class);
    linFiltersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swipyrefreshlayout = Utils.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'", SwipyRefreshLayout.class);
    target.spModes = Utils.findRequiredViewAsType(source, R.id.spModes, "field 'spModes'", Spinner.class);
    target.spStats = Utils.findRequiredViewAsType(source, R.id.spStats, "field 'spStats'", Spinner.class);
    target.txtSearchProfile = Utils.findRequiredViewAsType(source, R.id.txtSearchProfile, "field 'txtSearchProfile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is undone at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.txtAll = null;
    target.imgXbox = null;
    target.imgPC = null;
    target.imgPlaystation = null;
    target.linTopPlatforms = null;
    target.rvTop = null;
    target.nestedItems = null;
    target.linContentTop = null;
    target.fragment_top_items = null;
    target.linFilters = null;
    target.swipyrefreshlayout = null;
    target.spModes = null;
    target.spStats = null;
    target.txtSearchProfile = null;

    // Listeners are removed through the views kept here, not through the fragment's fields, which
    // were just nulled; this drops the anonymous listeners that hold the fragment.
    txtAllView.setOnClickListener(null);
    txtAllView = null;
    imgXboxView.setOnClickListener(null);
    imgXboxView = null;
    imgPCView.setOnClickListener(null);
    imgPCView = null;
    imgPlaystationView.setOnClickListener(null);
    imgPlaystationView = null;
    linFiltersView.setOnClickListener(null);
    linFiltersView = null;
  }
}
