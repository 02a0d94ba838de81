/*
 * Links LanguageSettingsActivity's annotated fields to views found by id under a root view. It
 * also sets a debounced click listener on the toolbar that calls the activity's onClick. unbind
 * reverses this by clearing the fields and detaching the listener.
 */
package com.dallevio.apps.utilities.fstats;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LanguageSettingsActivity_ViewBinding implements Unbinder {
  private LanguageSettingsActivity target;

  private View view7f0a02bc;

  @UiThread
  public LanguageSettingsActivity_ViewBinding(LanguageSettingsActivity target) {
    // The window's decor view is the search root here, so this constructor only finds the views
    // once setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageSettingsActivity_ViewBinding(final LanguageSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbarback, "field 'toolbarback' and method 'onClick'");
    target.toolbarback = Utils.castView(view, R.id.toolbarback, "field 'toolbarback'", Toolbar.class);
    // The toolbar view is kept so that unbind can remove its click listener later.
    view7f0a02bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tittle = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'tittle'", TextView.class);
    target.relContent = Utils.findRequiredViewAsType(source, R.id.relContent, "field 'relContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the bindings as cleared, so a second unbind call fails at the check
    // above instead of clearing again.
    this.target = null;

    target.recyclerView = null;
    target.toolbarback = null;
    target.tittle = null;
    target.relContent = null;

    view7f0a02bc.setOnClickListener(null);
    view7f0a02bc = null;
  }
}
