/*
 * Looks up the detail screen's views by id, stores them in the activity's fields, and attaches a
 * debounced click handler. Each lookup uses findRequiredView, which throws if the id is absent
 * from the source, so a layout missing any of these ids fails while binding rather than later.
 * unbind() may run only once, after construction.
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

import com.mellarex.zhongheper.R;

/**
 * Binds the detail screen's views into the activity's fields and routes taps on the chat button to
 * spike(). unbind() reverses both.
 */
public class ConstantDetailActivity_ViewBinding implements Unbinder {
  private ConstantDetailActivity target;

  /**
   * Kept only so unbind() can remove the listener set on it. It is found under the id
   * spike_bottom_txt.
   */
  private View spikeImgView;

  @UiThread
  public ConstantDetailActivity_ViewBinding(ConstantDetailActivity target) {
    // The decor view is the root of the window, so every id in the content layout is reachable
    // from it. setContentView must already have run, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstantDetailActivity_ViewBinding(final ConstantDetailActivity target, View source) {
    this.target = target;

    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
    target.mWorkNoTxt = Utils.findRequiredViewAsType(source, R.id.work_no_txt, "field 'mWorkNoTxt'", TextView.class);
    target.mRegionTxt = Utils.findRequiredViewAsType(source, R.id.region_txt, "field 'mRegionTxt'", TextView.class);
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhoneTxt'", TextView.class);
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'mStatusTxt'", TextView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.spike_bottom_txt, "method 'spike'");
    spikeImgView = view;
    // DebouncingOnClickListener ignores further taps until the first one has been handled, so a
    // quick double tap calls spike() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spike();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstantDetailActivity target = this.target;
    // Reading target into a local and then nulling the field means a second unbind() hits this
    // check and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImg = null;
    target.mNameTxt = null;
    target.mWorkNoTxt = null;
    target.mRegionTxt = null;
    target.mPhoneTxt = null;
    target.mStatusTxt = null;
    target.mContentTxt = null;

    // Removing the listener drops the anonymous class, which holds a reference to the activity, so
    // the view stops keeping the activity reachable.
    spikeImgView.setOnClickListener(null);
    spikeImgView = null;
  }
}
