/*
 * Binds the activity's three TextView fields to their layout views and sends clicks on the week
 * and year buttons to choosebtn through debounced listeners. The two button views are kept so that
 * unbind can detach their listeners. unbind also nulls the target's fields and throws
 * IllegalStateException if called after the bindings were cleared.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class NewUsersActivity_ViewBinding implements Unbinder {
  private NewUsersActivity target;

  private View weekView;
  private View yearView;

  @UiThread
  public NewUsersActivity_ViewBinding(NewUsersActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUsersActivity_ViewBinding(final NewUsersActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming both the field and the method if the layout lacks this id;
    // castView then requires a TextView.
    view = Utils.findRequiredView(source, R.id.newusers_btn_week, "field 'weektv' and method 'choosebtn'");
    target.weektv = Utils.castView(view, R.id.newusers_btn_week, "field 'weektv'", TextView.class);
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosebtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newusers_btn_year, "field 'yeartv' and method 'choosebtn'");
    target.yeartv = Utils.castView(view, R.id.newusers_btn_year, "field 'yeartv'", TextView.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosebtn(p0);
      }
    });
    target.numtv = Utils.findRequiredViewAsType(source, R.id.newusers_num, "field 'numtv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUsersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above.
    this.target = null;

    target.weektv = null;
    target.yeartv = null;
    target.numtv = null;

    weekView.setOnClickListener(null);
    weekView = null;
    yearView.setOnClickListener(null);
    yearView = null;
  }
}
