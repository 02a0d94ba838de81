/*
 * Connects the views of a ProfileFragment layout to the fragment's fields and sends taps on twelve
 * of them to its single onViewClicked(View) method. The constructor looks up each id in the given
 * root view and stores the typed result on the fragment. For clickable views it also keeps the
 * view in one of viewRef1 to viewRef12 and attaches a listener. unbind reverses this: it nulls
 * every field on the fragment, then removes each stored listener. It may run only once per
 * instance, because it drops the target and throws if it is called again.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dallevio.apps.utilities.fstats.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; a null target means the bindings have
   * already been cleared.
   */
  private ProfileFragment target;

  /**
   * viewRef1 to viewRef12 keep each view that received a click listener. This includes
   * txtLinkEpic, linOverview and linDetails, which have no field on the fragment, so unbind can
   * still reach them to remove their listeners.
   */
  private View viewRef1;

  private View viewRef2;

  private View viewRef3;

  private View viewRef4;

  private View viewRef5;

  private View viewRef6;

  private View viewRef7;

  private View viewRef8;

  private View viewRef9;

  private View viewRef10;

  private View viewRef11;

  private View viewRef12;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", RelativeLayout.class);
    View view;
    // For a view that is both a field and a click target, the untyped lookup comes first. The same
    // View can then be cast for the field, remembered in a viewRef slot and given a listener.
    view = Utils.findRequiredView(source, R.id.reload, "field 'reload' and method 'onViewClicked'");
    target.reload = Utils.castView(view, R.id.reload, "field 'reload'", FloatingActionButton.class);
    viewRef1 = view;
    // The debouncing listener ignores a tap that arrives before the main thread has finished with
    // the previous one. That gate is shared by all these listeners, so in that short window a tap
    // on a different bound view is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the tapped view, so onViewClicked must tell the twelve sources
        // apart by the view, for example by its id. The anonymous class also holds the fragment
        // through target, which is why unbind detaches it.
        target.onViewClicked(v);
      }
    });
    target.viewProfile = Utils.findRequiredViewAsType(source, R.id.viewProfile, "field 'viewProfile'", LinearLayout.class);
    target.linOhOh = Utils.findRequiredViewAsType(source, R.id.linOhOh, "field 'linOhOh'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    viewRef2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.evUserName = Utils.findRequiredViewAsType(source, R.id.evUserName, "field 'evUserName'", EditText.class);
    target.relProfileEmpty = Utils.findRequiredViewAsType(source, R.id.relProfileEmpty, "field 'relProfileEmpty'", RelativeLayout.class);
    target.relProfile = Utils.findRequiredViewAsType(source, R.id.relProfile, "field 'relProfile'", RelativeLayout.class);
    target.txtMatchesGeneralWeekly = Utils.findRequiredViewAsType(source, R.id.txtMatchesGeneralWeekly, "field 'txtMatchesGeneralWeekly'", TextView.class);
    target.txtWinsGeneralWeekly = Utils.findRequiredViewAsType(source, R.id.txtWinsGeneralWeekly, "field 'txtWinsGeneralWeekly'", TextView.class);
    target.txtWinsPercentageGeneralWeekly = Utils.findRequiredViewAsType(source, R.id.txtWinsPercentageGeneralWeekly, "field 'txtWinsPercentageGeneralWeekly'", TextView.class);
    target.txtKillsGeneralWeekly = Utils.findRequiredViewAsType(source, R.id.txtKillsGeneralWeekly, "field 'txtKillsGeneralWeekly'", TextView.class);
    target.txtScoreGeneralWeekly = Utils.findRequiredViewAsType(source, R.id.txtScoreGeneralWeekly, "field 'txtScoreGeneralWeekly'", TextView.class);
    target.txtKdGeneralWeekly = Utils.findRequiredViewAsType(source, R.id.txtKdGeneralWeekly, "field 'txtKdGeneralWeekly'", TextView.class);
    target.txtKillsMinuteGeneralWeekly = Utils.findRequiredViewAsType(source, R.id.txtKillsMinuteGeneralWeekly, "field 'txtKillsMinuteGeneralWeekly'", TextView.class);
    target.txtKillsMatchGeneralWeekly = Utils.findRequiredViewAsType(source, R.id.txtKillsMatchGeneralWeekly, "field 'txtKillsMatchGeneralWeekly'", TextView.class);
    // The field names drop the underscores in the resource ids: R.id.txtTop_6_12_25GeneralWeekly
    // fills txtTop61225GeneralWeekly. Renaming either side means updating both.
    target.txtTop61225GeneralWeekly = Utils.findRequiredViewAsType(source, R.id.txtTop_6_12_25GeneralWeekly, "field 'txtTop61225GeneralWeekly'", TextView.class);
    target.txtTop3510GeneralWeekly = Utils.findRequiredViewAsType(source, R.id.txtTop_3_5_10GeneralWeekly, "field 'txtTop3510GeneralWeekly'", TextView.class);
    target.txtTimePlayedGeneralWeekly = Utils.findRequiredViewAsType(source, R.id.txtTimePlayedGeneralWeekly, "field 'txtTimePlayedGeneralWeekly'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linInGame, "field 'linInGame' and method 'onViewClicked'");
    target.linInGame = Utils.castView(view, R.id.linInGame, "field 'linInGame'", LinearLayout.class);
    viewRef3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linAllTime, "field 'linAllTime' and method 'onViewClicked'");
    target.linAllTime = Utils.castView(view, R.id.linAllTime, "field 'linAllTime'", LinearLayout.class);
    viewRef4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtInGame = Utils.findRequiredViewAsType(source, R.id.txtInGame, "field 'txtInGame'", TextView.class);
    target.txtProblemProfile = Utils.findRequiredViewAsType(source, R.id.txtProblemProfile, "field 'txtProblemProfile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnShowVideo, "field 'btnShowVideo' and method 'onViewClicked'");
    target.btnShowVideo = Utils.castView(view, R.id.btnShowVideo, "field 'btnShowVideo'", TextView.class);
    viewRef5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgProblemPrifile = Utils.findRequiredViewAsType(source, R.id.imgProblemPrifile, "field 'imgProblemPrifile'", ImageView.class);
    target.linUserNotFound = Utils.findRequiredViewAsType(source, R.id.linUserNotFound, "field 'linUserNotFound'", LinearLayout.class);
    target.linLinkDescribe = Utils.findRequiredViewAsType(source, R.id.linLinkDescribe, "field 'linLinkDescribe'", LinearLayout.class);
    target.spinnerGameTypes = Utils.findRequiredViewAsType(source, R.id.spinnerGameTypes, "field 'spinnerGameTypes'", Spinner.class);
    target.spinnerGameMode = Utils.findRequiredViewAsType(source, R.id.spinnerGameMode, "field 'spinnerGameMode'", Spinner.class);
    // Both charts must be the MPAndroidChart PieChart class in the layout, or the type check in
    // the lookup rejects them.
    target.graphOverview = Utils.findRequiredViewAsType(source, R.id.graphOverview, "field 'graphOverview'", PieChart.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    target.graphRanking = Utils.findRequiredViewAsType(source, R.id.graphRanking, "field 'graphRanking'", PieChart.class);
    target.linNoDataOverview = Utils.findRequiredViewAsType(source, R.id.linNoDataOverview, "field 'linNoDataOverview'", LinearLayout.class);
    target.linNoDataReview = Utils.findRequiredViewAsType(source, R.id.linNoDataReview, "field 'linNoDataReview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtAllProfileChoice, "field 'txtAllProfileChoice' and method 'onViewClicked'");
    target.txtAllProfileChoice = Utils.castView(view, R.id.txtAllProfileChoice, "field 'txtAllProfileChoice'", TextView.class);
    viewRef6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linAllPlatform = Utils.findRequiredViewAsType(source, R.id.linAllPlatform, "field 'linAllPlatform'", LinearLayout.class);
    // imgKeyboardmouse, imgGamepad and imgTouch each get their own listener, but like linInGame
    // and linAllTime above, all of them end in the same onViewClicked call.
    view = Utils.findRequiredView(source, R.id.imgKeyboardmouse, "field 'imgKeyboardmouse' and method 'onViewClicked'");
    target.imgKeyboardmouse = Utils.castView(view, R.id.imgKeyboardmouse, "field 'imgKeyboardmouse'", ImageView.class);
    viewRef7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGamepad, "field 'imgGamepad' and method 'onViewClicked'");
    target.imgGamepad = Utils.castView(view, R.id.imgGamepad, "field 'imgGamepad'", ImageView.class);
    viewRef8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTouch, "field 'imgTouch' and method 'onViewClicked'");
    target.imgTouch = Utils.castView(view, R.id.imgTouch, "field 'imgTouch'", ImageView.class);
    viewRef9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtOverview = Utils.findRequiredViewAsType(source, R.id.txtOverview, "field 'txtOverview'", TextView.class);
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txtDetails, "field 'txtDetails'", TextView.class);
    target.imgCalendarInGame = Utils.findRequiredViewAsType(source, R.id.imgCalendarInGame, "field 'imgCalendarInGame'", ImageView.class);
    target.imgCalendarAllTime = Utils.findRequiredViewAsType(source, R.id.imgCalendarAllTime, "field 'imgCalendarAllTime'", ImageView.class);
    target.txtAllTime = Utils.findRequiredViewAsType(source, R.id.txtAllTime, "field 'txtAllTime'", TextView.class);
    target.linGraphOverview = Utils.findRequiredViewAsType(source, R.id.linGraphOverview, "field 'linGraphOverview'", LinearLayout.class);
    target.linGraphRaking = Utils.findRequiredViewAsType(source, R.id.linGraphRaking, "field 'linGraphRaking'", LinearLayout.class);
    target.linGameMode = Utils.findRequiredViewAsType(source, R.id.linGameMode, "field 'linGameMode'", LinearLayout.class);
    target.lineGameType = Utils.findRequiredViewAsType(source, R.id.lineGameType, "field 'lineGameType'", LinearLayout.class);
    // These three ids are bound for clicks only: the fragment gets no reference to them. The views
    // live on in viewRef10 to viewRef12 solely so that their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.txtLinkEpic, "method 'onViewClicked'");
    viewRef10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linOverview, "method 'onViewClicked'");
    viewRef11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linDetails, "method 'onViewClicked'");
    viewRef12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Marked CallSuper so that an overriding unbind must still call this one; otherwise the fragment
   * fields and view listeners would stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the method clear this.target before touching the fragment.
    // A second call then finds null and throws instead of repeating the work.
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old view tree be released while the fragment object lives on,
    // for example across a view destroy and recreate. Fragment code that runs after this must
    // allow for these fields being null.
    target.adView = null;
    target.reload = null;
    target.viewProfile = null;
    target.linOhOh = null;
    target.imgSearch = null;
    target.evUserName = null;
    target.relProfileEmpty = null;
    target.relProfile = null;
    target.txtMatchesGeneralWeekly = null;
    target.txtWinsGeneralWeekly = null;
    target.txtWinsPercentageGeneralWeekly = null;
    target.txtKillsGeneralWeekly = null;
    target.txtScoreGeneralWeekly = null;
    target.txtKdGeneralWeekly = null;
    target.txtKillsMinuteGeneralWeekly = null;
    target.txtKillsMatchGeneralWeekly = null;
    target.txtTop61225GeneralWeekly = null;
    target.txtTop3510GeneralWeekly = null;
    target.txtTimePlayedGeneralWeekly = null;
    target.linInGame = null;
    target.linAllTime = null;
    target.txtInGame = null;
    target.txtProblemProfile = null;
    target.btnShowVideo = null;
    target.imgProblemPrifile = null;
    target.linUserNotFound = null;
    target.linLinkDescribe = null;
    target.spinnerGameTypes = null;
    target.spinnerGameMode = null;
    target.graphOverview = null;
    target.nestedScroll = null;
    target.graphRanking = null;
    target.linNoDataOverview = null;
    target.linNoDataReview = null;
    target.txtAllProfileChoice = null;
    target.linAllPlatform = null;
    target.imgKeyboardmouse = null;
    target.imgGamepad = null;
    target.imgTouch = null;
    target.txtOverview = null;
    target.txtDetails = null;
    target.imgCalendarInGame = null;
    target.imgCalendarAllTime = null;
    target.txtAllTime = null;
    target.linGraphOverview = null;
    target.linGraphRaking = null;
    target.linGameMode = null;
    target.lineGameType = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous class. The viewRef fields are all non-null here, because the constructor sets all
    // twelve before it returns.
    viewRef1.setOnClickListener(null);
    viewRef1 = null;
    viewRef2.setOnClickListener(null);
    viewRef2 = null;
    viewRef3.setOnClickListener(null);
    viewRef3 = null;
    viewRef4.setOnClickListener(null);
    viewRef4 = null;
    viewRef5.setOnClickListener(null);
    viewRef5 = null;
    viewRef6.setOnClickListener(null);
    viewRef6 = null;
    viewRef7.setOnClickListener(null);
    viewRef7 = null;
    viewRef8.setOnClickListener(null);
    viewRef8 = null;
    viewRef9.setOnClickListener(null);
    viewRef9 = null;
    viewRef10.setOnClickListener(null);
    viewRef10 = null;
    viewRef11.setOnClickListener(null);
    viewRef11 = null;
    viewRef12.setOnClickListener(null);
    viewRef12 = null;
  }
}
