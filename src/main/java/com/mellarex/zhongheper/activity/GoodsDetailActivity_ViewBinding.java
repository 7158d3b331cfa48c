/*
 * Looks up GoodsDetailActivity's eight display views in its view tree and stores them on the
 * activity; unbind clears them again. No click handlers are bound, so there are no listeners to
 * detach.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * Resolves views from the decor view, so setContentView must have run first.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException naming the field, so
    // the failure happens at bind time.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ImageView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'mRootLayout'", LinearLayout.class);
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mGoodsNameTxt'", TextView.class);
    target.mGoodsNoTxt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'mGoodsNoTxt'", TextView.class);
    target.mGoodsSizeTxt = Utils.findRequiredViewAsType(source, R.id.size_txt, "field 'mGoodsSizeTxt'", TextView.class);
    target.mRegionTxt = Utils.findRequiredViewAsType(source, R.id.region_txt, "field 'mRegionTxt'", TextView.class);
    target.mHouseLayout = Utils.findRequiredViewAsType(source, R.id.house_layout, "field 'mHouseLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mRootLayout = null;
    target.mGoodsImg = null;
    target.mGoodsNameTxt = null;
    target.mGoodsNoTxt = null;
    target.mGoodsSizeTxt = null;
    target.mRegionTxt = null;
    target.mHouseLayout = null;
  }
}
