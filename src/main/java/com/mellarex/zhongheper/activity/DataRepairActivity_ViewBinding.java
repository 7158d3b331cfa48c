/*
 * Binds DataRepairActivity's six status tabs both as TextView fields and as click sources for the
 * shared btn_neversolved handler. It also binds the fragment container and the two count labels as
 * fields. Each tab is looked up once, cast, and kept, so unbind() can null the fields and detach
 * the listeners.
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

public class DataRepairActivity_ViewBinding implements Unbinder {
  private DataRepairActivity target;

  /**
   * These tab references are kept only to clear their listeners in unbind(). The activity's own
   * fields are nulled separately.
   */
  private View neverSolvedView;

  private View haveSentView;

  private View haveOrderView;

  private View haveSolvedView;

  private View haveTrackingView;

  private View cancelUserView;

  @UiThread
  public DataRepairActivity_ViewBinding(DataRepairActivity target) {
    // The decor view is the window root, so setContentView must run first.
    // DataRepairActivity.onCreate calls it before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataRepairActivity_ViewBinding(final DataRepairActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and used for both the field and the listener. castView throws if
    // the view is not a TextView, and the description string names both uses so the error points
    // to the right member.
    view = Utils.findRequiredView(source, R.id.datarepair_btn_neversolved, "field 'neversolved' and method 'btn_neversolved'");
    target.neversolved = Utils.castView(view, R.id.datarepair_btn_neversolved, "field 'neversolved'", TextView.class);
    neverSolvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through rather than a fixed id. btn_neversolved reads its id
        // to choose the fragment, which is what lets one method serve all six tabs.
        target.btn_neversolved(p0);
      }
    });
    // The same find, cast, keep and listen steps repeat for each remaining tab, each with its own
    // id and the same handler.
    view = Utils.findRequiredView(source, R.id.datarepair_havesent, "field 'havesent' and method 'btn_neversolved'");
    target.havesent = Utils.castView(view, R.id.datarepair_havesent, "field 'havesent'", TextView.class);
    haveSentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_neversolved(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.datarepair_haveorder, "field 'haveorder' and method 'btn_neversolved'");
    target.haveorder = Utils.castView(view, R.id.datarepair_haveorder, "field 'haveorder'", TextView.class);
    haveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_neversolved(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.datarepair_havesolved, "field 'havesolved' and method 'btn_neversolved'");
    target.havesolved = Utils.castView(view, R.id.datarepair_havesolved, "field 'havesolved'", TextView.class);
    haveSolvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_neversolved(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.datarepair_havetracking, "field 'havetracking' and method 'btn_neversolved'");
    target.havetracking = Utils.castView(view, R.id.datarepair_havetracking, "field 'havetracking'", TextView.class);
    haveTrackingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_neversolved(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.datarepair_canceluser, "field 'canceluser' and method 'btn_neversolved'");
    target.canceluser = Utils.castView(view, R.id.datarepair_canceluser, "field 'canceluser'", TextView.class);
    cancelUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_neversolved(p0);
      }
    });
    // These three views take no clicks. They are bound by type alone, with no listener and no
    // retained reference.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.datarepair_fl, "field 'mFrameLayout'", FrameLayout.class);
    target.mdatarepair_num = Utils.findRequiredViewAsType(source, R.id.datarepair_num, "field 'mdatarepair_num'", TextView.class);
    target.mtotalnumtv = Utils.findRequiredViewAsType(source, R.id.datarepair_totalnumtv, "field 'mtotalnumtv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before clearing anything makes a repeated unbind() fail at the check
    // instead of running twice.
    DataRepairActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no views. Any of its code that touches these fields after
    // unbind() would find them null.
    target.neversolved = null;
    target.havesent = null;
    target.haveorder = null;
    target.havesolved = null;
    target.havetracking = null;
    target.canceluser = null;
    target.mFrameLayout = null;
    target.mdatarepair_num = null;
    target.mtotalnumtv = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    neverSolvedView.setOnClickListener(null);
    neverSolvedView = null;
    haveSentView.setOnClickListener(null);
    haveSentView = null;
    haveOrderView.setOnClickListener(null);
    haveOrderView = null;
    haveSolvedView.setOnClickListener(null);
    haveSolvedView = null;
    haveTrackingView.setOnClickListener(null);
    haveTrackingView = null;
    cancelUserView.setOnClickListener(null);
    cancelUserView = null;
  }
}
