/*
 * Connects each of the four menu views to the matching DataAnaActivity handler through debounced
 * listeners. Each view is kept so unbind() can detach its listener. No activity fields are
 * assigned, because the activity declares no bound views.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class DataAnaActivity_ViewBinding implements Unbinder {
  private DataAnaActivity target;

  private View repairView;

  private View complaintsView;

  private View paymentView;

  private View nusersView;

  @UiThread
  public DataAnaActivity_ViewBinding(DataAnaActivity target) {
    // Lookups start from the decor view, so setContentView must have run first.
    // DataAnaActivity.onCreate calls it before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataAnaActivity_ViewBinding(final DataAnaActivity target, View source) {
    this.target = target;

    // One local is reused for all four lookups. Each listener calls through target rather than
    // through this local, so reassigning it does not affect listeners that are already attached.
    View view;
    view = Utils.findRequiredView(source, R.id.dataana_repair, "method 'repair'");
    repairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repair();
      }
    });
    view = Utils.findRequiredView(source, R.id.dataana_complaints, "method 'complaints'");
    complaintsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complaints();
      }
    });
    view = Utils.findRequiredView(source, R.id.dataana_payment, "method 'payment'");
    paymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payment();
      }
    });
    view = Utils.findRequiredView(source, R.id.dataana_nusers, "method 'nusers'");
    nusersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nusers();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No activity fields need nulling, so the field is checked and cleared directly. A second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener drops the anonymous class's reference to the activity.
    repairView.setOnClickListener(null);
    repairView = null;
    complaintsView.setOnClickListener(null);
    complaintsView = null;
    paymentView.setOnClickListener(null);
    paymentView = null;
    nusersView.setOnClickListener(null);
    nusersView = null;
  }
}
