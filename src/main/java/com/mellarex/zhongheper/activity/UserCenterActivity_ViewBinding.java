/*
 * Wires the views of UserCenterActivity's window to that activity. Four tab TextViews are looked
 * up, cast, stored in the activity's fields and given click listeners that forward to the matching
 * tab method. A cursor LinearLayout and a ViewPager are stored without listeners. The constructor
 * does every lookup at once and fails on the first view that is missing or of the wrong type, and
 * unbind reverses the work and can succeed only once per binding.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  private UserCenterActivity target;

  /**
   * This and the next three fields keep the clickable tab views so unbind can remove their
   * listeners after it has already nulled the activity's own fields.
   */
  private View view2131690036;

  private View view2131690037;

  private View view2131690038;

  private View view2131690113;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.name_tab, "field 'mNameTab' and method 'nameTab'");
    target.mNameTab = Utils.castView(view, R.id.name_tab, "field 'mNameTab'", TextView.class);
    view2131690036 = view;
    // The debouncing listener collapses taps that come in quick succession, so a fast double tap
    // on the tab reaches nameTab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nameTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_tab, "field 'mPhoneTab' and method 'phoneTab'");
    target.mPhoneTab = Utils.castView(view, R.id.phone_tab, "field 'mPhoneTab'", TextView.class);
    view2131690037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.code_tab, "field 'mCodeTab' and method 'codeTab'");
    target.mCodeTab = Utils.castView(view, R.id.code_tab, "field 'mCodeTab'", TextView.class);
    view2131690038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.building_tab, "field 'mBuildingTab' and method 'buildingTab'");
    target.mBuildingTab = Utils.castView(view, R.id.building_tab, "field 'mBuildingTab'", TextView.class);
    view2131690113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buildingTab();
      }
    });
    // These two views get no click handler, but a missing cursor or page id still throws here,
    // just as a missing tab would.
    target.mCursor = Utils.findRequiredViewAsType(source, R.id.cursor, "field 'mCursor'", LinearLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.page, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // The target is cleared before anything else, so a second unbind call reaches this check and
    // throws instead of dereferencing the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTab = null;
    target.mPhoneTab = null;
    target.mCodeTab = null;
    target.mBuildingTab = null;
    target.mCursor = null;
    target.mPager = null;

    // Each anonymous listener captures the activity, so detaching them stops these views from
    // keeping it reachable.
    view2131690036.setOnClickListener(null);
    view2131690036 = null;
    view2131690037.setOnClickListener(null);
    view2131690037 = null;
    view2131690038.setOnClickListener(null);
    view2131690038 = null;
    view2131690113.setOnClickListener(null);
    view2131690113 = null;
  }
}
