/*
 * Links AgreementDetailActivity's ten TextView fields to views found under a root view, and clears
 * those links again. The one-argument constructor uses the window's decor view as that root.
 * unbind clears the link to the activity first, so any later call fails instead of running twice.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class AgreementDetailActivity_ViewBinding implements Unbinder {
  private AgreementDetailActivity target;

  @UiThread
  public AgreementDetailActivity_ViewBinding(AgreementDetailActivity target) {
    // The decor view is the top of the window, so every id that setContentView placed can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementDetailActivity_ViewBinding(AgreementDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name appears in that error. Each line assigns straight into the activity's
    // package-visible field.
    target.mANameTxt = Utils.findRequiredViewAsType(source, R.id.a_name_txt, "field 'mANameTxt'", TextView.class);
    target.mBNameTxt = Utils.findRequiredViewAsType(source, R.id.b_name_txt, "field 'mBNameTxt'", TextView.class);
    target.mAgreementNameTxt = Utils.findRequiredViewAsType(source, R.id.agreement_name_txt, "field 'mAgreementNameTxt'", TextView.class);
    target.mRegionTxt = Utils.findRequiredViewAsType(source, R.id.region_txt, "field 'mRegionTxt'", TextView.class);
    target.mTypeTxt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'mTypeTxt'", TextView.class);
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'mStatusTxt'", TextView.class);
    target.mFeeTxt = Utils.findRequiredViewAsType(source, R.id.fee_txt, "field 'mFeeTxt'", TextView.class);
    target.mSignTimeTxt = Utils.findRequiredViewAsType(source, R.id.sign_time_txt, "field 'mSignTimeTxt'", TextView.class);
    target.mStartTimeTxt = Utils.findRequiredViewAsType(source, R.id.start_time_txt, "field 'mStartTimeTxt'", TextView.class);
    target.mEndTimeTxt = Utils.findRequiredViewAsType(source, R.id.end_time_txt, "field 'mEndTimeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the views below can still be
    // nulled through it.
    AgreementDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds the views once bindings are cleared.
    target.mANameTxt = null;
    target.mBNameTxt = null;
    target.mAgreementNameTxt = null;
    target.mRegionTxt = null;
    target.mTypeTxt = null;
    target.mStatusTxt = null;
    target.mFeeTxt = null;
    target.mSignTimeTxt = null;
    target.mStartTimeTxt = null;
    target.mEndTimeTxt = null;
  }
}
