/*
 * Connects ItemsFragment's @BindView fields and @OnClick handler to its inflated layout, and
 * undoes that link. The constructor, run by ButterKnife.bind in onCreateView, fills four required
 * views into the fragment. It also attaches to twelve category tiles a click listener that
 * forwards to onViewClicked. unbind, run from onDestroyView, clears those fields and listeners.
 * The tile views are kept in this object so that unbind can reach them.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.fstats.R;

public class ItemsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as already cleared.
   */
  private ItemsFragment target;

  /**
   * Each tile view is held only so unbind can remove its click listener.
   */
  private View viewLinWeapons;

  private View viewLinOutfits;

  private View viewLinGliders;

  private View viewLinBlackBlings;

  private View viewLinLoadingScreens;

  private View viewLinSprayDecals;

  private View viewLinEmotes;

  private View viewLinPickaxes;

  private View viewLinContrails;

  private View viewLinToys;

  private View viewLinRandomOutfit;

  private View viewLinLeaks;

  @UiThread
  public ItemsFragment_ViewBinding(final ItemsFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the lookup fails with an exception naming
    // the field from the quoted text. The layout and the annotated fields must therefore stay in
    // step.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", RelativeLayout.class);
    target.nestedItems = Utils.findRequiredViewAsType(source, R.id.nestedItems, "field 'nestedItems'", NestedScrollView.class);
    target.fragmentItems = Utils.findRequiredViewAsType(source, R.id.fragment_items, "field 'fragmentItems'", FrameLayout.class);
    target.imgEmoteDance = Utils.findRequiredViewAsType(source, R.id.imgEmoteDance, "field 'imgEmoteDance'", ImageView.class);
    // The local view is reused for each tile, and the same find, store and listen steps repeat for
    // all twelve.
    view = Utils.findRequiredView(source, R.id.linWeapons, "method 'onViewClicked'");
    viewLinWeapons = view;
    // The debouncing listener drops a click that follows another before the next frame, so a fast
    // double tap reaches onViewClicked once. onViewClicked then tells tiles apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linOutfits, "method 'onViewClicked'");
    viewLinOutfits = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linGliders, "method 'onViewClicked'");
    viewLinGliders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linBlackBlings, "method 'onViewClicked'");
    viewLinBlackBlings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linLoadingScreens, "method 'onViewClicked'");
    viewLinLoadingScreens = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linSprayDecals, "method 'onViewClicked'");
    viewLinSprayDecals = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linEmotes, "method 'onViewClicked'");
    viewLinEmotes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linPickaxes, "method 'onViewClicked'");
    viewLinPickaxes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linContrails, "method 'onViewClicked'");
    viewLinContrails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linToys, "method 'onViewClicked'");
    viewLinToys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linRandomOutfit, "method 'onViewClicked'");
    viewLinRandomOutfit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linLeaks, "method 'onViewClicked'");
    viewLinLeaks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemsFragment target = this.target;
    // A second call throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the bound fields means the fragment holds no views once its view is destroyed, and
    // getAdView returns null from then on.
    target.adView = null;
    target.nestedItems = null;
    target.fragmentItems = null;
    target.imgEmoteDance = null;

    // Removing each listener drops the anonymous listener's reference to the fragment from the
    // view.
    viewLinWeapons.setOnClickListener(null);
    viewLinWeapons = null;
    viewLinOutfits.setOnClickListener(null);
    viewLinOutfits = null;
    viewLinGliders.setOnClickListener(null);
    viewLinGliders = null;
    viewLinBlackBlings.setOnClickListener(null);
    viewLinBlackBlings = null;
    viewLinLoadingScreens.setOnClickListener(null);
    viewLinLoadingScreens = null;
    viewLinSprayDecals.setOnClickListener(null);
    viewLinSprayDecals = null;
    viewLinEmotes.setOnClickListener(null);
    viewLinEmotes = null;
    viewLinPickaxes.setOnClickListener(null);
    viewLinPickaxes = null;
    viewLinContrails.setOnClickListener(null);
    viewLinContrails = null;
    viewLinToys.setOnClickListener(null);
    viewLinToys = null;
    viewLinRandomOutfit.setOnClickListener(null);
    viewLinRandomOutfit = null;
    viewLinLeaks.setOnClickListener(null);
    viewLinLeaks = null;
  }
}
