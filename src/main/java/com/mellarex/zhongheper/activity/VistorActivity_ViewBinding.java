/*
 * Connects VistorActivity's list view and search field to its layout, and wires a tap on
 * select_layout to target.select() through ButterKnife's debouncing click listener. The
 * one-argument form searches the window's decor view, so setContentView must run first. A missing
 * view or a view of the wrong type fails with an error naming the field or method.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class VistorActivity_ViewBinding implements Unbinder {
  private VistorActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View selectLayoutView;

  @UiThread
  public VistorActivity_ViewBinding(VistorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VistorActivity_ViewBinding(final VistorActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.equipment_view, "field 'mListView'", PullToRefreshListView.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_layout, "method 'select'");
    selectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VistorActivity target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mEt = null;

    selectLayoutView.setOnClickListener(null);
    selectLayoutView = null;
  }
}
