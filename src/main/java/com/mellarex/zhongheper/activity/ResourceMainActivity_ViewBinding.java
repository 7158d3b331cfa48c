/*
 * Binds the three image views of ResourceMainActivity and routes clicks on the advertisement and
 * area images to the activity's advertisement() and area() methods. unbind clears the bound fields
 * and detaches both listeners, and throws if called a second time.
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

public class ResourceMainActivity_ViewBinding implements Unbinder {
  private ResourceMainActivity target;

  /**
   * Views with a click listener are kept so unbind can remove it; mRoomImg has none and so needs
   * no field.
   */
  private View advertisementImgView;

  private View areaImgView;

  @UiThread
  public ResourceMainActivity_ViewBinding(ResourceMainActivity target) {
    // The decor view is used as the lookup root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceMainActivity_ViewBinding(final ResourceMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.advertisement_img, "field 'mAdvertisementImg' and method 'advertisement'");
    target.mAdvertisementImg = Utils.castView(view, R.id.advertisement_img, "field 'mAdvertisementImg'", ImageView.class);
    advertisementImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advertisement();
      }
    });
    view = Utils.findRequiredView(source, R.id.area_img, "field 'mAreaImg' and method 'area'");
    target.mAreaImg = Utils.castView(view, R.id.area_img, "field 'mAreaImg'", ImageView.class);
    areaImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.area();
      }
    });
    // findRequiredViewAsType fails with the quoted description if room_img is absent or is not an
    // ImageView.
    target.mRoomImg = Utils.findRequiredViewAsType(source, R.id.room_img, "field 'mRoomImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceMainActivity target = this.target;
    // target becomes null after the first unbind, which makes a repeat call an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdvertisementImg = null;
    target.mAreaImg = null;
    target.mRoomImg = null;

    // Detaching the listeners releases their captured reference to the activity.
    advertisementImgView.setOnClickListener(null);
    advertisementImgView = null;
    areaImgView.setOnClickListener(null);
    areaImgView = null;
  }
}
