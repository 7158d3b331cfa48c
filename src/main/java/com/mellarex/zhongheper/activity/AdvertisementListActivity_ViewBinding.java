/*
 * Binds AdvertisementListActivity's region EditText, select layout and pull-to-refresh list, and
 * makes a tap on the EditText call changeRegion; unbind clears these fields and the listener, and
 * throws if called twice.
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

public class AdvertisementListActivity_ViewBinding implements Unbinder {
  private AdvertisementListActivity target;

  /**
   * Kept only so unbind can remove the EditText's click listener.
   */
  private View editView;

  @UiThread
  public AdvertisementListActivity_ViewBinding(AdvertisementListActivity target) {
    // Searches the whole window's decor view, so setContentView must have run first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementListActivity_ViewBinding(final AdvertisementListActivity target, View source) {
    this.target = target;

    View view;
    // The region field is both stored and clickable, so the activity opens its project dialog from
    // a tap rather than from typing.
    view = Utils.findRequiredView(source, R.id.edit, "field 'mRegionEdit' and method 'changeRegion'");
    target.mRegionEdit = Utils.castView(view, R.id.edit, "field 'mRegionEdit'", EditText.class);
    editView = view;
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
    AdvertisementListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegionEdit = null;
    target.mSelectLayout = null;
    target.mListView = null;

    editView.setOnClickListener(null);
    editView = null;
  }
}
