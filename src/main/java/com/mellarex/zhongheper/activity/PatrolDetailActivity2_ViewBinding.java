/*
 * Fills PatrolDetailActivity2's @BindView fields from its layout and clears them again, in the
 * form ButterKnife.bind uses. The one-argument constructor looks up views under the window's decor
 * view, and the two-argument one assigns each field by id. unbind nulls those fields and the
 * stored target.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class PatrolDetailActivity2_ViewBinding implements Unbinder {
  private PatrolDetailActivity2 target;

  @UiThread
  public PatrolDetailActivity2_ViewBinding(PatrolDetailActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolDetailActivity2_ViewBinding(PatrolDetailActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type.
    target.mWeekTxt = Utils.findRequiredViewAsType(source, R.id.week, "field 'mWeekTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTxt'", TextView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTxt'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
    target.mLinkTxt = Utils.findRequiredViewAsType(source, R.id.devicelink, "field 'mLinkTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolDetailActivity2 target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeekTxt = null;
    target.mTimeTxt = null;
    target.mNameTxt = null;
    target.mListView = null;
    target.mLinkTxt = null;
  }
}
