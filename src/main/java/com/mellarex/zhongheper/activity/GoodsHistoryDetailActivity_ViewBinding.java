/*
 * Wires the views of a goods history detail screen into the fields of a GoodsHistoryDetailActivity
 * and clears them again. The one-argument constructor searches the activity's whole window decor
 * view, while the two-argument one takes any root view. Either way, each of the ten fields is
 * looked up by its resource id and checked against the expected view class, failing with an
 * exception that names the field if the id is missing or the type differs. unbind may run only
 * once, after which the activity holds none of these views.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class GoodsHistoryDetailActivity_ViewBinding implements Unbinder {
  private GoodsHistoryDetailActivity target;

  @UiThread
  public GoodsHistoryDetailActivity_ViewBinding(GoodsHistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsHistoryDetailActivity_ViewBinding(GoodsHistoryDetailActivity target, View source) {
    this.target = target;

    // Each lookup runs during construction, so the target's fields are all set before the
    // constructor returns; the string argument only feeds the error message.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'mGoodsImg'", ImageView.class);
    target.mTypeTxt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'mTypeTxt'", TextView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
    target.mNoTxt = Utils.findRequiredViewAsType(source, R.id.no_txt, "field 'mNoTxt'", TextView.class);
    target.mSizeTxt = Utils.findRequiredViewAsType(source, R.id.size_txt, "field 'mSizeTxt'", TextView.class);
    target.mPersonTxt = Utils.findRequiredViewAsType(source, R.id.person_txt, "field 'mPersonTxt'", TextView.class);
    target.mTypeTypeTxt = Utils.findRequiredViewAsType(source, R.id.type_type, "field 'mTypeTypeTxt'", TextView.class);
    target.mAmountTxt = Utils.findRequiredViewAsType(source, R.id.amount_txt, "field 'mAmountTxt'", TextView.class);
    target.mHouseTxt = Utils.findRequiredViewAsType(source, R.id.house_txt, "field 'mHouseTxt'", TextView.class);
    target.mAboutTxt = Utils.findRequiredViewAsType(source, R.id.about_txt, "field 'mAboutTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsHistoryDetailActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImg = null;
    target.mTypeTxt = null;
    target.mNameTxt = null;
    target.mNoTxt = null;
    target.mSizeTxt = null;
    target.mPersonTxt = null;
    target.mTypeTypeTxt = null;
    target.mAmountTxt = null;
    target.mHouseTxt = null;
    target.mAboutTxt = null;
  }
}
