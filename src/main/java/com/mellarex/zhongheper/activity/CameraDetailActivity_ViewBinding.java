/*
 * Binds CameraDetailActivity's title bar layout to its field and wires a debounced click on the
 * root layout to rootLayout; unbind clears both and throws if called a second time.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class CameraDetailActivity_ViewBinding implements Unbinder {
  private CameraDetailActivity target;
  private View rootLayoutView;

  @UiThread
  public CameraDetailActivity_ViewBinding(CameraDetailActivity target) {
    // Looks up views under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraDetailActivity_ViewBinding(final CameraDetailActivity target, View source) {
    this.target = target;

    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", LinearLayout.class);
    View view;
    // The root layout view is kept in a field only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.root_layout, "method 'rootLayout'");
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rootLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraDetailActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLayout = null;

    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
