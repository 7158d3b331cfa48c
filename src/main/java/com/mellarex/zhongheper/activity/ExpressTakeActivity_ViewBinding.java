/*
 * Fills ExpressTakeActivity's nine layout fields from its view tree and sends clicks on submit_txt
 * to take; unbind undoes both. The submit view is not stored on the activity; it is held here only
 * so its listener can be removed.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class ExpressTakeActivity_ViewBinding implements Unbinder {
  private ExpressTakeActivity target;

  /**
   * Kept only so unbind can detach the submit listener.
   */
  private View view2131689668;

  @UiThread
  public ExpressTakeActivity_ViewBinding(ExpressTakeActivity target) {
    // Uses the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressTakeActivity_ViewBinding(final ExpressTakeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with the quoted field name if the id is absent or
    // the view has a different type.
    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mBaseLayout'", LinearLayout.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'mEmptyImg'", ImageView.class);
    target.mExpressNoEdit = Utils.findRequiredViewAsType(source, R.id.express_no_edit, "field 'mExpressNoEdit'", EditText.class);
    target.mExpressNameEdit = Utils.findRequiredViewAsType(source, R.id.express_name_edit, "field 'mExpressNameEdit'", EditText.class);
    target.mExpressPhoneEdit = Utils.findRequiredViewAsType(source, R.id.express_phone_edit, "field 'mExpressPhoneEdit'", EditText.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mAboutEdit = Utils.findRequiredViewAsType(source, R.id.about_edit, "field 'mAboutEdit'", EditText.class);
    target.mPicLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'mPicLayout'", GridLayout.class);
    // The description names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.submit_txt, "method 'take'");
    view2131689668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.take();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressTakeActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseLayout = null;
    target.mEmptyImg = null;
    target.mExpressNoEdit = null;
    target.mExpressNameEdit = null;
    target.mExpressPhoneEdit = null;
    target.mNameEdit = null;
    target.mPhoneEdit = null;
    target.mAboutEdit = null;
    target.mPicLayout = null;

    // Removing the listener drops its reference to the activity.
    view2131689668.setOnClickListener(null);
    view2131689668 = null;
  }
}
