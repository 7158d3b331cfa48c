package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

/**
 * Binds MeterMainActivity's code field and routes the scan and submit clicks to its methods.
 */
public class MeterMainActivity_ViewBinding implements Unbinder {
  private MeterMainActivity target;

  private View scanView;

  private View submitView;

  @UiThread
  public MeterMainActivity_ViewBinding(MeterMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterMainActivity_ViewBinding(final MeterMainActivity target, View source) {
    this.target = target;

    View view;
    target.mSnEdit = Utils.findRequiredViewAsType(source, R.id.sn_edit, "field 'mSnEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.scan_img, "method 'scan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_txt, "method 'submit'");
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
    MeterMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSnEdit = null;

    scanView.setOnClickListener(null);
    scanView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
