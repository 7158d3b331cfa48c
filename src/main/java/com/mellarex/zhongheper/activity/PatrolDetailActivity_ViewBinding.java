/*
 * Wires the patrol detail screen's views to PatrolDetailActivity fields and its patrol_img click
 * to sign(), then undoes that in unbind(). The constructor finds each required view under a root
 * view and casts it to the field's type, so the layout must already be set when it runs. unbind()
 * may be called only once, and it clears every field the constructor set.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class PatrolDetailActivity_ViewBinding implements Unbinder {
  private PatrolDetailActivity target;

  private View patrolImgView;

  @UiThread
  public PatrolDetailActivity_ViewBinding(PatrolDetailActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView, and it can
    // then reach any view in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolDetailActivity_ViewBinding(final PatrolDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ImageView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'mRootLayout'", LinearLayout.class);
    target.mWeekTxt = Utils.findRequiredViewAsType(source, R.id.week, "field 'mWeekTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTxt'", TextView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTxt'", TextView.class);
    target.mPointLayout = Utils.findRequiredViewAsType(source, R.id.point_layout, "field 'mPointLayout'", LinearLayout.class);
    // The click view is kept in a field only so unbind() can detach its listener, which captures
    // target.
    view = Utils.findRequiredView(source, R.id.patrol_img, "method 'sign'");
    patrolImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mRootLayout = null;
    target.mWeekTxt = null;
    target.mTimeTxt = null;
    target.mNameTxt = null;
    target.mPointLayout = null;

    patrolImgView.setOnClickListener(null);
    patrolImgView = null;
  }
}
