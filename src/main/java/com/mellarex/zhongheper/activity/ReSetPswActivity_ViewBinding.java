/*
 * Binds the activity's list field and wires four buttons to reSetPsw, setPsw, setTihao and cancel
 * through DebouncingOnClickListener, which lets only one click through until the main thread has
 * handled it. Each button is kept in a field so unbind can remove its listener.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class ReSetPswActivity_ViewBinding implements Unbinder {
  private ReSetPswActivity target;

  private View view2131690082;

  private View view2131690083;

  private View view2131690084;

  private View view2131690085;

  @UiThread
  public ReSetPswActivity_ViewBinding(ReSetPswActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReSetPswActivity_ViewBinding(final ReSetPswActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.resetpsw_btn_initpsw, "method 'reSetPsw'");
    view2131690082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reSetPsw();
      }
    });
    view = Utils.findRequiredView(source, R.id.resetpsw_btn_setpsw, "method 'setPsw'");
    view2131690083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPsw();
      }
    });
    view = Utils.findRequiredView(source, R.id.resetpsw_btn_tihao, "method 'setTihao'");
    view2131690084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTihao();
      }
    });
    view = Utils.findRequiredView(source, R.id.resetpsw_cancel, "method 'cancel'");
    view2131690085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReSetPswActivity target = this.target;
    // unbind works only once. The anonymous listeners capture target, so clearing them removes the
    // buttons' references to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    view2131690082.setOnClickListener(null);
    view2131690082 = null;
    view2131690083.setOnClickListener(null);
    view2131690083 = null;
    view2131690084.setOnClickListener(null);
    view2131690084 = null;
    view2131690085.setOnClickListener(null);
    view2131690085 = null;
  }
}
