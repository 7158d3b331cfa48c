/*
 * Connects NewExceptionDetailActivity's grid view and text field to its fields, wires the submit
 * text to submitclikc, and clears both in unbind.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class NewExceptionDetailActivity_ViewBinding implements Unbinder {
  private NewExceptionDetailActivity target;

  private View submitTxtView;

  @UiThread
  public NewExceptionDetailActivity_ViewBinding(NewExceptionDetailActivity target) {
    // Looks views up under the window's decor view, so setContentView must run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewExceptionDetailActivity_ViewBinding(final NewExceptionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'mEdit'", EditText.class);
    // This view has a method binding but no field, so it is kept only in submitTxtView for unbind
    // to detach.
    view = Utils.findRequiredView(source, R.id.equipmentsubmit_submit_txt, "method 'submitclikc'");
    submitTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitclikc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewExceptionDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mEdit = null;

    submitTxtView.setOnClickListener(null);
    submitTxtView = null;
  }
}
