/*
 * Created by ButterKnife.bind for ConstantFragment: the constructor looks up the search field, the
 * list and the search button in the inflated layout, and unbind undoes all of it once.
 */
package com.mellarex.zhongheper.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

/**
 * Binds ConstantFragment's search field and list, and routes the search button to search().
 */
public class ConstantFragment_ViewBinding implements Unbinder {
  private ConstantFragment target;

  private View searchView;

  @UiThread
  public ConstantFragment_ViewBinding(final ConstantFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, instead of leaving a null.
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.search_txt, "method 'search'");
    // The button is kept so unbind can take its listener off again.
    searchView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap runs
    // search() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstantFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.mListView = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
