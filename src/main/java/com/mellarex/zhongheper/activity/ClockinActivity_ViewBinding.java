/*
 * Ties ClockinActivity's annotated fields and click methods to views found by id under a source
 * view, which is the window's decor view when only the activity is given. The constructor looks up
 * the list, the two date text views and the empty image, and fails if any of them is absent or of
 * the wrong type. Clicks on the date views go to starttime and endtime through debouncing
 * listeners. unbind undoes all of this and may be called only once.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class ClockinActivity_ViewBinding implements Unbinder {
  private ClockinActivity target;

  /**
   * Kept so that unbind can remove the click listener from the start date view.
   */
  private View view2131689740;

  /**
   * Kept so that unbind can remove the click listener from the end date view.
   */
  private View view2131689741;

  @UiThread
  public ClockinActivity_ViewBinding(ClockinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockinActivity_ViewBinding(final ClockinActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.clockin_lv, "field 'mListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.clockin_starttime, "field 'mStarttimeTV' and method 'starttime'");
    target.mStarttimeTV = Utils.castView(view, R.id.clockin_starttime, "field 'mStarttimeTV'", TextView.class);
    view2131689740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.starttime();
      }
    });
    view = Utils.findRequiredView(source, R.id.clockin_endtime, "field 'mEndtimeTV' and method 'endtime'");
    target.mEndtimeTV = Utils.castView(view, R.id.clockin_endtime, "field 'mEndtimeTV'", TextView.class);
    view2131689741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endtime();
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockinActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mStarttimeTV = null;
    target.mEndtimeTV = null;
    target.mEmptyView = null;

    view2131689740.setOnClickListener(null);
    view2131689740 = null;
    view2131689741.setOnClickListener(null);
    view2131689741 = null;
  }
}
