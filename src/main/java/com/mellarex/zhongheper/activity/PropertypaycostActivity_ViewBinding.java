/*
 * Connects PropertypaycostActivity to its layout. It looks up each view by id under a root view
 * and stores it in the matching activity field. Clicks on the never and paid labels are routed to
 * chooseitem. unbind reverses this: it nulls the fields and detaches the listeners. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class PropertypaycostActivity_ViewBinding implements Unbinder {
  private PropertypaycostActivity target;

  /**
   * Kept so that unbind can remove the click listener later.
   */
  private View view2131690045;

  private View view2131690046;

  @UiThread
  public PropertypaycostActivity_ViewBinding(PropertypaycostActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertypaycostActivity_ViewBinding(final PropertypaycostActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error that names the field if the id is missing from the
    // layout.
    target.mNumtv = Utils.findRequiredViewAsType(source, R.id.propertypay_num, "field 'mNumtv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.propertypay_never, "field 'mNevertv' and method 'chooseitem'");
    target.mNevertv = Utils.castView(view, R.id.propertypay_never, "field 'mNevertv'", TextView.class);
    view2131690045 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls chooseitem only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseitem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.propertypay_paid, "field 'mPaidtv' and method 'chooseitem'");
    target.mPaidtv = Utils.castView(view, R.id.propertypay_paid, "field 'mPaidtv'", TextView.class);
    view2131690046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseitem(p0);
      }
    });
    target.mFl = Utils.findRequiredViewAsType(source, R.id.datarepair_fl, "field 'mFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertypaycostActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumtv = null;
    target.mNevertv = null;
    target.mPaidtv = null;
    target.mFl = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it alive.
    view2131690045.setOnClickListener(null);
    view2131690045 = null;
    view2131690046.setOnClickListener(null);
    view2131690046 = null;
  }
}
