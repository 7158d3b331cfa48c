/*
 * Links AgreementMainActivity's two image views and sends their clicks to advertisement and area.
 * Each clicked view is kept in its own field. That lets unbind detach its listener after clearing
 * the activity's fields.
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

public class AgreementMainActivity_ViewBinding implements Unbinder {
  private AgreementMainActivity target;

  private View advertisementImgView;
  private View areaImgView;

  @UiThread
  public AgreementMainActivity_ViewBinding(AgreementMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementMainActivity_ViewBinding(final AgreementMainActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view shows
    // everything that relied on it.
    view = Utils.findRequiredView(source, R.id.advertisement_img, "field 'mAdvertisementImg' and method 'advertisement'");
    target.mAdvertisementImg = Utils.castView(view, R.id.advertisement_img, "field 'mAdvertisementImg'", ImageView.class);
    advertisementImgView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks sends a single
    // region-list request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advertisement();
      }
    });
    // The local variable is reused for the second image, because the first is already held in
    // advertisementImgView.
    view = Utils.findRequiredView(source, R.id.area_img, "field 'mAreaImg' and method 'area'");
    target.mAreaImg = Utils.castView(view, R.id.area_img, "field 'mAreaImg'", ImageView.class);
    areaImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.area();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementMainActivity target = this.target;
    // Guards against unbinding twice, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdvertisementImg = null;
    target.mAreaImg = null;

    // Both listeners are removed, so clicks after unbinding cannot reach the unbound activity.
    advertisementImgView.setOnClickListener(null);
    advertisementImgView = null;
    areaImgView.setOnClickListener(null);
    areaImgView = null;
  }
}
