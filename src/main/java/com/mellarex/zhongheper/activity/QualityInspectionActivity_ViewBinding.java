/*
 * Binds the activity's pull-to-refresh list field to the view with id qualityinspection_list_view,
 * and clears that field again on unbind. The one-argument constructor searches the activity
 * window's decor view. findRequiredViewAsType reports the field description when the view is
 * absent or of another type.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class QualityInspectionActivity_ViewBinding implements Unbinder {
  private QualityInspectionActivity target;

  @UiThread
  public QualityInspectionActivity_ViewBinding(QualityInspectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityInspectionActivity_ViewBinding(QualityInspectionActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.qualityinspection_list_view, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityInspectionActivity target = this.target;
    // unbind works only once: target is nulled first, so a second call throws instead of clearing
    // fields of an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
