/*
 * Binds VistorDetailActivity's eight label fields to views in its layout, and clears them in
 * unbind. No listeners are installed, so binding is only lookups. Utils throws when any id is
 * missing or is not a TextView.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class VistorDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is nulled by unbind so that a repeat call can be detected.
   */
  private VistorDetailActivity target;

  @UiThread
  public VistorDetailActivity_ViewBinding(VistorDetailActivity target) {
    // Binds against the window's decor view, so the whole activity content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VistorDetailActivity_ViewBinding(VistorDetailActivity target, View source) {
    this.target = target;

    // Each lookup's description names the field, so a failure message tells which binding broke.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIdCard'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'mTvCreate'", TextView.class);
    target.mTvVName = Utils.findRequiredViewAsType(source, R.id.tv_v_name, "field 'mTvVName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VistorDetailActivity target = this.target;
    // A repeated unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The label references are dropped so the activity no longer holds views after unbinding.
    target.mTvName = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvPhone = null;
    target.mTvIdCard = null;
    target.mTvAddress = null;
    target.mTvCreate = null;
    target.mTvVName = null;
  }
}
