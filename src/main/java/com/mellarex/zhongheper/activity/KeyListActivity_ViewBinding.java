/*
 * Connects KeyListActivity's view fields and click handlers to the inflated layout, and releases
 * them in unbind. The constructor looks up each required view under the source root and casts it
 * to the field's type. For the three clickable views it installs a DebouncingOnClickListener that
 * forwards to cancelKeyBoard, changeRegion or search. Those three views are kept in fields so
 * unbind can detach their listeners after clearing the activity's fields.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class KeyListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private KeyListActivity target;

  private View layoutView;
  private View regionEditView;
  private View selectLayoutView;

  @UiThread
  public KeyListActivity_ViewBinding(KeyListActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyListActivity_ViewBinding(final KeyListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.region_edit, "field 'mRegionEdit' and method 'changeRegion'");
    target.mRegionEdit = Utils.castView(view, R.id.region_edit, "field 'mRegionEdit'", EditText.class);
    regionEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRegion();
      }
    });
    // The search field and the list view need no click handling, so they are fetched and cast in
    // one step and not kept for unbind.
    target.mSelectEdit = Utils.findRequiredViewAsType(source, R.id.goods_edit, "field 'mSelectEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_layout, "field 'mSelectLayout' and method 'search'");
    target.mSelectLayout = Utils.castView(view, R.id.select_layout, "field 'mSelectLayout'", RelativeLayout.class);
    selectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyListActivity target = this.target;
    // A second call throws instead of working on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mRegionEdit = null;
    target.mSelectEdit = null;
    target.mSelectLayout = null;
    target.mListView = null;

    // Detaching the listeners removes the references from these views back to the activity.
    layoutView.setOnClickListener(null);
    layoutView = null;
    regionEditView.setOnClickListener(null);
    regionEditView = null;
    selectLayoutView.setOnClickListener(null);
    selectLayoutView = null;
  }
}
