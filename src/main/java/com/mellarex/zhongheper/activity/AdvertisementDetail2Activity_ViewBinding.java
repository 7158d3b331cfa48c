/*
 * Binds AdvertisementDetail2Activity's views. It looks up the list view into mListView and routes
 * clicks on the title-bar save text to save() through a debouncing listener. unbind clears both
 * and can run only once per binding.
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

public class AdvertisementDetail2Activity_ViewBinding implements Unbinder {
  private AdvertisementDetail2Activity target;

  private View view2131690141;

  @UiThread
  public AdvertisementDetail2Activity_ViewBinding(AdvertisementDetail2Activity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementDetail2Activity_ViewBinding(final AdvertisementDetail2Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequired fails with the quoted field name in its message if the layout lacks this id.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.bar_set_txt, "method 'save'");
    view2131690141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementDetail2Activity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    // The listener is removed so the view no longer holds the activity.
    view2131690141.setOnClickListener(null);
    view2131690141 = null;
  }
}
