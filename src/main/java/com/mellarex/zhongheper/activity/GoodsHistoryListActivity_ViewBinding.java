/*
 * Binds GoodsHistoryListActivity's area field, select layout and pull-to-refresh list by resource
 * id. Clicks on the area field go to changeRegion through a debouncing listener that drops rapid
 * repeat clicks. unbind throws if called twice, clears the three fields and detaches the click
 * listener.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class GoodsHistoryListActivity_ViewBinding implements Unbinder {
  private GoodsHistoryListActivity target;

  /**
   * Keeps the clicked view so that unbind can still remove its listener after the target's fields
   * are nulled.
   */
  private View view2131689711;

  @UiThread
  public GoodsHistoryListActivity_ViewBinding(GoodsHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsHistoryListActivity_ViewBinding(final GoodsHistoryListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit, "field 'mRegionEdit' and method 'changeRegion'");
    target.mRegionEdit = Utils.castView(view, R.id.edit, "field 'mRegionEdit'", EditText.class);
    view2131689711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRegion();
      }
    });
    target.mSelectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'mSelectLayout'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsHistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegionEdit = null;
    target.mSelectLayout = null;
    target.mListView = null;

    // Detaching the listener drops the anonymous class's reference to the activity, which it
    // captured through the final target parameter.
    view2131689711.setOnClickListener(null);
    view2131689711 = null;
  }
}
