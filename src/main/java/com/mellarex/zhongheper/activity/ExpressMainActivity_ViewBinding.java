/*
 * Each image is found once, cast into the activity's field, and also kept here as receiveView or
 * takeView. unbind() needs these copies to remove the click listeners after the activity's fields
 * are nulled. Clicks pass through DebouncingOnClickListener, so rapid repeat taps do not fire the
 * handler twice.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

/**
 * Binds ExpressMainActivity's receive and take images and routes their clicks to receive() and
 * take().
 */
public class ExpressMainActivity_ViewBinding implements Unbinder {
  private ExpressMainActivity target;

  private View receiveView;

  private View takeView;

  @UiThread
  public ExpressMainActivity_ViewBinding(ExpressMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressMainActivity_ViewBinding(final ExpressMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if receive_img is absent from the layout. The description string
    // names both the field and the method, so that failure points at what needed the view.
    view = Utils.findRequiredView(source, R.id.receive_img, "field 'mReceiveImg' and method 'receive'");
    target.mReceiveImg = Utils.castView(view, R.id.receive_img, "field 'mReceiveImg'", ImageView.class);
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receive();
      }
    });
    view = Utils.findRequiredView(source, R.id.take_img, "field 'mTakeImg' and method 'take'");
    target.mTakeImg = Utils.castView(view, R.id.take_img, "field 'mTakeImg'", ImageView.class);
    takeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.take();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReceiveImg = null;
    target.mTakeImg = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    receiveView.setOnClickListener(null);
    receiveView = null;
    takeView.setOnClickListener(null);
    takeView = null;
  }
}
