/*
 * Binds SetAccountActivity's layout, name edit, clear icon and submit view, sending layout clicks
 * to cancelKeyBoard and submit clicks to submit. unbind clears the four fields and removes both
 * listeners; after one call the binding is spent and a second call throws.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class SetAccountActivity_ViewBinding implements Unbinder {
  private SetAccountActivity target;

  /**
   * Only the two views that got a listener are stored, since unbind needs them to remove it.
   */
  private View layoutView;

  private View submitView;

  @UiThread
  public SetAccountActivity_ViewBinding(SetAccountActivity target) {
    // Lookups start from the window's decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAccountActivity_ViewBinding(final SetAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent; castView then checks
    // the type.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    target.mAccountEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mAccountEdit'", EditText.class);
    target.mDeleteImg = Utils.findRequiredViewAsType(source, R.id.name_delete_img, "field 'mDeleteImg'", ImageView.class);
    // The id is R.id.submit while the field is mSubmitTxt, so the description names both the field
    // and the submit method.
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmitTxt' and method 'submit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit, "field 'mSubmitTxt'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAccountActivity target = this.target;
    // A null target shows the bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mAccountEdit = null;
    target.mDeleteImg = null;
    target.mSubmitTxt = null;

    // Clearing the listeners releases the anonymous classes that hold the activity.
    layoutView.setOnClickListener(null);
    layoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
