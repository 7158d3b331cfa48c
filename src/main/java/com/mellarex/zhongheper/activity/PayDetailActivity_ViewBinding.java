/*
 * Connects a PayDetailActivity to the views of its window. The constructor looks up each widget by
 * id, casts it to its field's type, stores it on the activity and hooks the pay text to the
 * activity's pay method. unbind later clears every bound field and detaches that click listener.
 * It works once per binding, because a second call throws.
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

public class PayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private PayDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the pay text.
   */
  private View payTxtView;

  @UiThread
  public PayDetailActivity_ViewBinding(PayDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDetailActivity_ViewBinding(PayDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another class makes ButterKnife throw,
    // and the quoted description names the field in the message.
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyImg'", ImageView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'mRootLayout'", LinearLayout.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTxt'", TextView.class);
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneTxt'", TextView.class);
    target.mAddressTxt = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressTxt'", TextView.class);
    target.mYearTxt = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearTxt'", TextView.class);
    target.mMonthTxt = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonthTxt'", TextView.class);
    target.mMonthPriceTxt = Utils.findRequiredViewAsType(source, R.id.month_price, "field 'mMonthPriceTxt'", TextView.class);
    target.mOnePriceTxt = Utils.findRequiredViewAsType(source, R.id.one_price, "field 'mOnePriceTxt'", TextView.class);
    target.mTotalPriceTxt = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPriceTxt'", TextView.class);
    target.mClearImg = Utils.findRequiredViewAsType(source, R.id.clear_img, "field 'mClearImg'", ImageView.class);
    // Looked up once and used twice, as the mPayTxt field and as the click source for pay, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.pay_txt, "field 'mPayTxt' and method 'pay'");
    target.mPayTxt = Utils.castView(view, R.id.pay_txt, "field 'mPayTxt'", TextView.class);
    payTxtView = view;
    // Clicks go through ButterKnife's debouncing listener before reaching target.pay().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail here instead of writing to an
    // activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyImg = null;
    target.mRootLayout = null;
    target.mHeadImg = null;
    target.mNameTxt = null;
    target.mPhoneTxt = null;
    target.mAddressTxt = null;
    target.mYearTxt = null;
    target.mMonthTxt = null;
    target.mMonthPriceTxt = null;
    target.mOnePriceTxt = null;
    target.mTotalPriceTxt = null;
    target.mClearImg = null;
    target.mPayTxt = null;

    // Removing the listener drops the anonymous listener's reference to the activity, and nulling
    // payTxtView releases the view itself.
    payTxtView.setOnClickListener(null);
    payTxtView = null;
  }
}
