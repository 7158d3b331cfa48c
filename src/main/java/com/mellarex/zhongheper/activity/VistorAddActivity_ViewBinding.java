/*
 * Connects VistorAddActivity's @BindView fields and @OnClick methods to the views in its layout,
 * and undoes that in unbind. The constructor looks up each id in the source view; Utils throws if
 * a required view is missing or has the wrong type. It then assigns the activity's fields. On the
 * six clickable views it installs a DebouncingOnClickListener that calls the matching activity
 * method. The clickable views are kept in fields so that unbind can detach their listeners.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class VistorAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private VistorAddActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View view2131689671;

  private View view2131689672;

  private View view2131689673;

  private View view2131689674;

  private View view2131689675;

  /**
   * This is the submit button's only reference here, since the activity binds no field to it.
   */
  private View view2131689680;

  @UiThread
  public VistorAddActivity_ViewBinding(VistorAddActivity target) {
    // This form binds against the window's decor view, so the activity's whole content is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VistorAddActivity_ViewBinding(final VistorAddActivity target, View source) {
    this.target = target;

    View view;
    target.mEtAreaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'mEtAreaName'", EditText.class);
    // One lookup serves both the field and the click method. The description names both, so an
    // error message points at each user of the id.
    view = Utils.findRequiredView(source, R.id.xiaoqu, "field 'mTvXiaoqu' and method 'xiaoqu'");
    target.mTvXiaoqu = Utils.castView(view, R.id.xiaoqu, "field 'mTvXiaoqu'", TextView.class);
    view2131689671 = view;
    // The debouncing listener collapses rapid repeated taps into one call. A double tap therefore
    // does not send two presenter requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xiaoqu();
      }
    });
    view = Utils.findRequiredView(source, R.id.loudong, "field 'mTvLoudong' and method 'loudong'");
    target.mTvLoudong = Utils.castView(view, R.id.loudong, "field 'mTvLoudong'", TextView.class);
    view2131689672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loudong();
      }
    });
    view = Utils.findRequiredView(source, R.id.danyuan, "field 'mTvDanyuan' and method 'danyuan'");
    target.mTvDanyuan = Utils.castView(view, R.id.danyuan, "field 'mTvDanyuan'", TextView.class);
    view2131689673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.danyuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.fanjian, "field 'mTvFangjian' and method 'fanjian'");
    target.mTvFangjian = Utils.castView(view, R.id.fanjian, "field 'mTvFangjian'", TextView.class);
    view2131689674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fanjian();
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "field 'mTvType' and method 'type'");
    target.mTvType = Utils.castView(view, R.id.type, "field 'mTvType'", TextView.class);
    view2131689675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mEtName'", EditText.class);
    target.mEtCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mEtCard'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mEtPhone'", EditText.class);
    target.mEtBeName = Utils.findRequiredViewAsType(source, R.id.tv_be_name, "field 'mEtBeName'", EditText.class);
    // The submit button is looked up only for its click, and no field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view2131689680 = view;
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
    VistorAddActivity target = this.target;
    // A second unbind fails here, before it would dereference view fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity keeps no view references after unbinding.
    target.mEtAreaName = null;
    target.mTvXiaoqu = null;
    target.mTvLoudong = null;
    target.mTvDanyuan = null;
    target.mTvFangjian = null;
    target.mTvType = null;
    target.mEtName = null;
    target.mEtCard = null;
    target.mEtPhone = null;
    target.mEtBeName = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    // Otherwise the view would keep the activity reachable.
    view2131689671.setOnClickListener(null);
    view2131689671 = null;
    view2131689672.setOnClickListener(null);
    view2131689672 = null;
    view2131689673.setOnClickListener(null);
    view2131689673 = null;
    view2131689674.setOnClickListener(null);
    view2131689674 = null;
    view2131689675.setOnClickListener(null);
    view2131689675 = null;
    view2131689680.setOnClickListener(null);
    view2131689680 = null;
  }
}
