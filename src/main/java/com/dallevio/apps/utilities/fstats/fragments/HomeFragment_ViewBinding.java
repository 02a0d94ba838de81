/*
 * Looks up each view of HomeFragment's layout by id and stores the ones the fragment reads in its
 * fields. It routes clicks on eleven views to the fragment's onViewClicked(View), which tells them
 * apart by the view it receives. The eleven click views are also kept here because three of them
 * (imgDownload, btnPopUpCode, linPromoteVideoGamesHome) have no field in the fragment, and unbind
 * needs every one of them to remove its listener. The constructor must run on the UI thread, and
 * unbind undoes everything it set.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevio.apps.utilities.fstats.R;

/**
 * Fills HomeFragment's lists, tabs, arrows and banner container, and sends the clicks of its
 * buttons, arrows and tabs to onViewClicked.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so that unbind can clear this view's click listener.
   */
  private View imgDownloadView;

  private View btnPopUpCodeView;

  private View linPromoteVideoGamesHomeView;

  private View imgMoreNewsView;

  private View imgLessNewsView;

  private View imgLessFeaturedView;

  private View imgMoreFeaturedView;

  private View imgLessYoutubeView;

  private View imgMoreYoutubeView;

  private View txtInGameView;

  private View txtYoutubeView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description text, when the id is
    // missing from the layout, so a renamed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.imgDownload, "method 'onViewClicked'");
    imgDownloadView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPopUpCode, "method 'onViewClicked'");
    btnPopUpCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linPromoteVideoGamesHome, "method 'onViewClicked'");
    linPromoteVideoGamesHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMoreNews, "field 'imgMoreNews' and method 'onViewClicked'");
    // The same view serves as both field and click source; castView throws if the layout's view is
    // not an ImageView.
    target.imgMoreNews = Utils.castView(view, R.id.imgMoreNews, "field 'imgMoreNews'", ImageView.class);
    imgMoreNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLessNews, "field 'imgLessNews' and method 'onViewClicked'");
    target.imgLessNews = Utils.castView(view, R.id.imgLessNews, "field 'imgLessNews'", ImageView.class);
    imgLessNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLessFeatured, "field 'imgLessFeatured' and method 'onViewClicked'");
    target.imgLessFeatured = Utils.castView(view, R.id.imgLessFeatured, "field 'imgLessFeatured'", ImageView.class);
    imgLessFeaturedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMoreFeatured, "field 'imgMoreFeatured' and method 'onViewClicked'");
    target.imgMoreFeatured = Utils.castView(view, R.id.imgMoreFeatured, "field 'imgMoreFeatured'", ImageView.class);
    imgMoreFeaturedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The banner container and the lists are bound only as fields, with no click handling.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", RelativeLayout.class);
    // The field recyclerviewNews holds the list whose id is rvNewsInGame; the field name and the
    // id differ, so search for both when changing either.
    target.recyclerviewNews = Utils.findRequiredViewAsType(source, R.id.rvNewsInGame, "field 'recyclerviewNews'", RecyclerView.class);
    target.rvFeaturedItems = Utils.findRequiredViewAsType(source, R.id.rvFeaturedItems, "field 'rvFeaturedItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgLessYoutube, "field 'imgLessYoutube' and method 'onViewClicked'");
    target.imgLessYoutube = Utils.castView(view, R.id.imgLessYoutube, "field 'imgLessYoutube'", ImageView.class);
    imgLessYoutubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMoreYoutube, "field 'imgMoreYoutube' and method 'onViewClicked'");
    target.imgMoreYoutube = Utils.castView(view, R.id.imgMoreYoutube, "field 'imgMoreYoutube'", ImageView.class);
    imgMoreYoutubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linYoutube = Utils.findRequiredViewAsType(source, R.id.linYoutube, "field 'linYoutube'", LinearLayout.class);
    target.relControlsYoutube = Utils.findRequiredViewAsType(source, R.id.relControlsYoutube, "field 'relControlsYoutube'", RelativeLayout.class);
    target.rvNewsYoutube = Utils.findRequiredViewAsType(source, R.id.rvNewsYoutube, "field 'rvNewsYoutube'", RecyclerView.class);
    target.linInGame = Utils.findRequiredViewAsType(source, R.id.linInGame, "field 'linInGame'", LinearLayout.class);
    // The two tabs are clickable TextViews; onViewClicked receives the view itself, so it can tell
    // txtInGame from txtYoutube by id.
    view = Utils.findRequiredView(source, R.id.txtInGame, "field 'txtInGame' and method 'onViewClicked'");
    target.txtInGame = Utils.castView(view, R.id.txtInGame, "field 'txtInGame'", TextView.class);
    txtInGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relControlsNews = Utils.findRequiredViewAsType(source, R.id.relControlsNews, "field 'relControlsNews'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txtYoutube, "field 'txtYoutube' and method 'onViewClicked'");
    target.txtYoutube = Utils.castView(view, R.id.txtYoutube, "field 'txtYoutube'", TextView.class);
    txtYoutubeView = view;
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
    HomeFragment target = this.target;
    // A second call throws instead of running against views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops referring to the fragment before the fields are touched.
    this.target = null;

    // All 16 fragment fields set by the constructor are nulled here, so the fragment keeps no
    // reference to the old view tree.
    target.imgMoreNews = null;
    target.imgLessNews = null;
    target.imgLessFeatured = null;
    target.imgMoreFeatured = null;
    target.adView = null;
    target.recyclerviewNews = null;
    target.rvFeaturedItems = null;
    target.imgLessYoutube = null;
    target.imgMoreYoutube = null;
    target.linYoutube = null;
    target.relControlsYoutube = null;
    target.rvNewsYoutube = null;
    target.linInGame = null;
    target.txtInGame = null;
    target.relControlsNews = null;
    target.txtYoutube = null;

    // Each anonymous listener captures the fragment, so it is removed from its view before the
    // view reference is dropped.
    imgDownloadView.setOnClickListener(null);
    imgDownloadView = null;
    btnPopUpCodeView.setOnClickListener(null);
    btnPopUpCodeView = null;
    linPromoteVideoGamesHomeView.setOnClickListener(null);
    linPromoteVideoGamesHomeView = null;
    imgMoreNewsView.setOnClickListener(null);
    imgMoreNewsView = null;
    imgLessNewsView.setOnClickListener(null);
    imgLessNewsView = null;
    imgLessFeaturedView.setOnClickListener(null);
    imgLessFeaturedView = null;
    imgMoreFeaturedView.setOnClickListener(null);
    imgMoreFeaturedView = null;
    imgLessYoutubeView.setOnClickListener(null);
    imgLessYoutubeView = null;
    imgMoreYoutubeView.setOnClickListener(null);
    imgMoreYoutubeView = null;
    txtInGameView.setOnClickListener(null);
    txtInGameView = null;
    txtYoutubeView.setOnClickListener(null);
    txtYoutubeView = null;
  }
}
