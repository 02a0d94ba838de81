/*
 * Binds MainActivity's views into the activity's fields and routes clicks from a fixed set of
 * views to its single onViewClicked(View) handler, using ButterKnife helpers. The two-argument
 * constructor does every lookup at once, and a missing or wrongly typed id makes Utils throw while
 * binding. For each clickable view a private field keeps the view so that unbind can later remove
 * its listener. unbind nulls the activity's bound fields and these private references. It may run
 * only once, because it clears target, and a second call then throws.
 */
package com.dallevio.apps.utilities.fstats;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and treats null as proof that the bindings
   * were already cleared.
   */
  private MainActivity target;

  /**
   * Each private view field below holds a view whose click listener this class set, so that unbind
   * can detach it even after the activity's own fields are nulled.
   */
  private View viewLinMenuHome;

  private View viewLinMenuProfile;

  private View viewLinMenuMap;

  private View viewLinMenuPve;

  private View viewLinMenuItems;

  private View viewTxtLogout;

  private View viewImgRandomItems;

  private View viewLinButtonMap;

  /**
   * From here on the fields hold views that are bound only for clicks, so no activity field points
   * at them and this class keeps the only reference.
   */
  private View viewLinRemoveAds;

  private View viewLinLanguage;

  private View viewLinSharerewarded;

  private View viewLinFeedback;

  private View viewLinRateUs;

  private View viewLinBrawlmate;

  private View viewLinTournamentFinder;

  private View viewLinDeckFinder;

  private View viewLinPrivacyPolicy;

  private View viewLinClashMate;

  private View viewIconFacebook;

  private View viewIconTwitter;

  private View viewIconInstagram;

  private View viewLinPugb;

  private View viewLinFreeFire;

  private View viewLinApexStats;

  private View viewRelPromoteGames;

  private View viewLinTFT;

  private View viewLinDauntless;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // Stored first; unbind depends on a non-null target to know that the bindings are still live.
    this.target = target;

    // One scratch variable, reused for each view that needs both a cast and a click listener.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. The description string
    // appears in the exception thrown when the id is absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.viewpagerHome = Utils.findRequiredViewAsType(source, R.id.viewpagerHome, "field 'viewpagerHome'", ViewPager.class);
    // Looked up and cast in two steps because the same view also gets a listener; the description
    // names both the field and the method so that a failure points to both uses.
    view = Utils.findRequiredView(source, R.id.linMenuHome, "field 'linMenuHome' and method 'onViewClicked'");
    target.linMenuHome = Utils.castView(view, R.id.linMenuHome, "field 'linMenuHome'", RelativeLayout.class);
    // Kept so unbind can clear this listener.
    viewLinMenuHome = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
    // posted re-enable runs on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All listeners call the same handler, so the clicked view is the only thing that tells
        // the activity which control was pressed.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linMenuProfile, "field 'linMenuProfile' and method 'onViewClicked'");
    target.linMenuProfile = Utils.castView(view, R.id.linMenuProfile, "field 'linMenuProfile'", RelativeLayout.class);
    viewLinMenuProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linMenuMap, "field 'linMenuMap' and method 'onViewClicked'");
    target.linMenuMap = Utils.castView(view, R.id.linMenuMap, "field 'linMenuMap'", RelativeLayout.class);
    viewLinMenuMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linMenuPve, "field 'linMenuPve' and method 'onViewClicked'");
    target.linMenuPve = Utils.castView(view, R.id.linMenuPve, "field 'linMenuPve'", RelativeLayout.class);
    viewLinMenuPve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linMenuItems, "field 'linMenuItems' and method 'onViewClicked'");
    target.linMenuItems = Utils.castView(view, R.id.linMenuItems, "field 'linMenuItems'", RelativeLayout.class);
    viewLinMenuItems = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain field bindings with no listener and no private reference.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.txtLogout, "field 'txtLogout' and method 'onViewClicked'");
    target.txtLogout = Utils.castView(view, R.id.txtLogout, "field 'txtLogout'", TextView.class);
    viewTxtLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Icon and label views for the five menu entries; they are only bound as fields and get no
    // click handling here.
    target.imgMenuHome = Utils.findRequiredViewAsType(source, R.id.imgMenuHome, "field 'imgMenuHome'", ImageView.class);
    target.imgMenuProfile = Utils.findRequiredViewAsType(source, R.id.imgMenuProfile, "field 'imgMenuProfile'", ImageView.class);
    target.imgMenuMap = Utils.findRequiredViewAsType(source, R.id.imgMenuMap, "field 'imgMenuMap'", ImageView.class);
    target.imgMenuPVE = Utils.findRequiredViewAsType(source, R.id.imgMenuPVE, "field 'imgMenuPVE'", ImageView.class);
    target.imgMenuItems = Utils.findRequiredViewAsType(source, R.id.imgMenuItems, "field 'imgMenuItems'", ImageView.class);
    target.txtMenuHome = Utils.findRequiredViewAsType(source, R.id.txtMenuHome, "field 'txtMenuHome'", TextView.class);
    target.txtMenuProfile = Utils.findRequiredViewAsType(source, R.id.txtMenuProfile, "field 'txtMenuProfile'", TextView.class);
    target.txtMenuMap = Utils.findRequiredViewAsType(source, R.id.txtMenuMap, "field 'txtMenuMap'", TextView.class);
    target.txtMenuPve = Utils.findRequiredViewAsType(source, R.id.txtMenuPve, "field 'txtMenuPve'", TextView.class);
    target.txtMenuItems = Utils.findRequiredViewAsType(source, R.id.txtMenuItems, "field 'txtMenuItems'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRandomItems, "field 'imgRandomItems' and method 'onViewClicked'");
    target.imgRandomItems = Utils.castView(view, R.id.imgRandomItems, "field 'imgRandomItems'", ImageView.class);
    viewImgRandomItems = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linButtonMap, "field 'linButtonMap' and method 'onViewClicked'");
    // Cast to LinearLayout, while the menu entries above are RelativeLayout; a layout change to
    // the type makes binding throw here.
    target.linButtonMap = Utils.castView(view, R.id.linButtonMap, "field 'linButtonMap'", LinearLayout.class);
    viewLinButtonMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    // Bound only for its click: no activity field is set, and the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.linRemoveAds, "method 'onViewClicked'");
    viewLinRemoveAds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linLanguage, "method 'onViewClicked'");
    viewLinLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linSharerewarded, "method 'onViewClicked'");
    viewLinSharerewarded = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linFeedback, "method 'onViewClicked'");
    viewLinFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linRateUs, "method 'onViewClicked'");
    viewLinRateUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linBrawlmate, "method 'onViewClicked'");
    viewLinBrawlmate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linTournamentFinder, "method 'onViewClicked'");
    viewLinTournamentFinder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linDeckFinder, "method 'onViewClicked'");
    viewLinDeckFinder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linPrivacyPolicy, "method 'onViewClicked'");
    viewLinPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linClashMate, "method 'onViewClicked'");
    viewLinClashMate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iconFacebook, "method 'onViewClicked'");
    viewIconFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iconTwitter, "method 'onViewClicked'");
    viewIconTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iconInstagram, "method 'onViewClicked'");
    viewIconInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linPugb, "method 'onViewClicked'");
    viewLinPugb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linFreeFire, "method 'onViewClicked'");
    viewLinFreeFire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linApexStats, "method 'onViewClicked'");
    viewLinApexStats = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relPromoteGames, "method 'onViewClicked'");
    viewRelPromoteGames = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linTFT, "method 'onViewClicked'");
    viewLinTFT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookups run in order, so if one id is missing, the views bound before it already have
    // listeners and those after it are never bound.
    view = Utils.findRequiredView(source, R.id.linDauntless, "method 'onViewClicked'");
    viewLinDauntless = view;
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
    // Copied to a local so that the field can be cleared before the activity's fields are nulled.
    MainActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the already nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, which is what makes the check above catch a repeated call.
    this.target = null;

    // The activity's fields read null after unbind, so the activity no longer holds these views.
    target.toolbar = null;
    target.drawerLayout = null;
    target.navView = null;
    target.viewpagerHome = null;
    target.linMenuHome = null;
    target.linMenuProfile = null;
    target.linMenuMap = null;
    target.linMenuPve = null;
    target.linMenuItems = null;
    target.txtTitle = null;
    target.coordinator = null;
    target.txtLogout = null;
    target.imgMenuHome = null;
    target.imgMenuProfile = null;
    target.imgMenuMap = null;
    target.imgMenuPVE = null;
    target.imgMenuItems = null;
    target.txtMenuHome = null;
    target.txtMenuProfile = null;
    target.txtMenuMap = null;
    target.txtMenuPve = null;
    target.txtMenuItems = null;
    target.imgRandomItems = null;
    target.linButtonMap = null;
    target.imgProfile = null;

    // Every listener set in the constructor is removed, including those on views with no activity
    // field; each field here is non-null only because the constructor finished all its lookups.
    viewLinMenuHome.setOnClickListener(null);
    viewLinMenuHome = null;
    viewLinMenuProfile.setOnClickListener(null);
    viewLinMenuProfile = null;
    viewLinMenuMap.setOnClickListener(null);
    viewLinMenuMap = null;
    viewLinMenuPve.setOnClickListener(null);
    viewLinMenuPve = null;
    viewLinMenuItems.setOnClickListener(null);
    viewLinMenuItems = null;
    viewTxtLogout.setOnClickListener(null);
    viewTxtLogout = null;
    viewImgRandomItems.setOnClickListener(null);
    viewImgRandomItems = null;
    viewLinButtonMap.setOnClickListener(null);
    viewLinButtonMap = null;
    viewLinRemoveAds.setOnClickListener(null);
    viewLinRemoveAds = null;
    viewLinLanguage.setOnClickListener(null);
    viewLinLanguage = null;
    viewLinSharerewarded.setOnClickListener(null);
    viewLinSharerewarded = null;
    viewLinFeedback.setOnClickListener(null);
    viewLinFeedback = null;
    viewLinRateUs.setOnClickListener(null);
    viewLinRateUs = null;
    viewLinBrawlmate.setOnClickListener(null);
    viewLinBrawlmate = null;
    viewLinTournamentFinder.setOnClickListener(null);
    viewLinTournamentFinder = null;
    viewLinDeckFinder.setOnClickListener(null);
    viewLinDeckFinder = null;
    viewLinPrivacyPolicy.setOnClickListener(null);
    viewLinPrivacyPolicy = null;
    viewLinClashMate.setOnClickListener(null);
    viewLinClashMate = null;
    viewIconFacebook.setOnClickListener(null);
    viewIconFacebook = null;
    viewIconTwitter.setOnClickListener(null);
    viewIconTwitter = null;
    viewIconInstagram.setOnClickListener(null);
    viewIconInstagram = null;
    viewLinPugb.setOnClickListener(null);
    viewLinPugb = null;
    viewLinFreeFire.setOnClickListener(null);
    viewLinFreeFire = null;
    viewLinApexStats.setOnClickListener(null);
    viewLinApexStats = null;
    viewRelPromoteGames.setOnClickListener(null);
    viewRelPromoteGames = null;
    viewLinTFT.setOnClickListener(null);
    viewLinTFT = null;
    viewLinDauntless.setOnClickListener(null);
    viewLinDauntless = null;
  }
}
