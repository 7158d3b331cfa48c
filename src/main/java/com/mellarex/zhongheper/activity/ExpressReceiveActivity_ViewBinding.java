/*
 * Connects the receive-express screen's layout to fields of ExpressReceiveActivity and sends three
 * clicks to it. A tap on the outer layout calls cancelKeyBoard, a tap on the store field calls
 * selectStore, and a tap on the submit text calls submit. The constructors look up each view once
 * in the source tree and write it into the activity. unbind later nulls those same fields and
 * detaches the three listeners, so each bind must be matched by exactly one unbind on the UI
 * thread.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.widget.gridView.MyGridView;

public class ExpressReceiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. The constructor sets it and unbind clears it, and unbind's null
   * check depends on that.
   */
  private ExpressReceiveActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners: view2131689655 holds
   * the outer layout, view2131689872 the store field and view2131689668 the submit text.
   */
  private View view2131689655;

  private View view2131689872;

  private View view2131689668;

  /**
   * Binds against the window's decor view, so it must run after the activity has called
   * setContentView, or every lookup below fails.
   */
  @UiThread
  public ExpressReceiveActivity_ViewBinding(ExpressReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressReceiveActivity_ViewBinding(final ExpressReceiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the id is absent,
    // and castView throws if the view is not a LinearLayout, so a layout change fails here instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    view2131689655 = view;
    // ButterKnife's debouncing listener suppresses repeated clicks in quick succession, so one tap
    // on the background dismisses the keyboard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    target.mExpressNoEdit = Utils.findRequiredViewAsType(source, R.id.express_no_edit, "field 'mExpressNoEdit'", EditText.class);
    target.mExpressNoImg = Utils.findRequiredViewAsType(source, R.id.express_no_img, "field 'mExpressNoImg'", ImageView.class);
    target.mExpressNameEdit = Utils.findRequiredViewAsType(source, R.id.express_name_edit, "field 'mExpressNameEdit'", EditText.class);
    target.mExpressNameImg = Utils.findRequiredViewAsType(source, R.id.express_name_img, "field 'mExpressNameImg'", ImageView.class);
    target.mExpressPhoneEdit = Utils.findRequiredViewAsType(source, R.id.express_phone_edit, "field 'mExpressPhoneEdit'", EditText.class);
    target.mExpressPhoneImg = Utils.findRequiredViewAsType(source, R.id.express_phone_img, "field 'mExpressPhoneImg'", ImageView.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    target.mNameImg = Utils.findRequiredViewAsType(source, R.id.name_img, "field 'mNameImg'", ImageView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mPhoneImg = Utils.findRequiredViewAsType(source, R.id.phone_img, "field 'mPhoneImg'", ImageView.class);
    // The store field is bound as an EditText but acts as a button: tapping it calls selectStore
    // rather than only focusing the input.
    view = Utils.findRequiredView(source, R.id.store_edit, "field 'mStoreEdit' and method 'selectStore'");
    target.mStoreEdit = Utils.castView(view, R.id.store_edit, "field 'mStoreEdit'", EditText.class);
    view2131689872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStore();
      }
    });
    target.mStoreImg = Utils.findRequiredViewAsType(source, R.id.store_img, "field 'mStoreImg'", ImageView.class);
    target.mAboutEdit = Utils.findRequiredViewAsType(source, R.id.about_edit, "field 'mAboutEdit'", EditText.class);
    target.mAboutImg = Utils.findRequiredViewAsType(source, R.id.about_img, "field 'mAboutImg'", ImageView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'submit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
    view2131689668 = view;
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
    // Copies the target to a local and clears the field first, so a second unbind hits the null
    // check and throws instead of touching views that were already released.
    ExpressReceiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mExpressNoEdit = null;
    target.mExpressNoImg = null;
    target.mExpressNameEdit = null;
    target.mExpressNameImg = null;
    target.mExpressPhoneEdit = null;
    target.mExpressPhoneImg = null;
    target.mNameEdit = null;
    target.mNameImg = null;
    target.mPhoneEdit = null;
    target.mPhoneImg = null;
    target.mStoreEdit = null;
    target.mStoreImg = null;
    target.mAboutEdit = null;
    target.mAboutImg = null;
    target.mGridView = null;
    target.mSubmitTxt = null;

    // Detaching each listener drops the anonymous class's reference to the activity, so a view
    // that outlives the activity cannot call back into it.
    view2131689655.setOnClickListener(null);
    view2131689655 = null;
    view2131689872.setOnClickListener(null);
    view2131689872 = null;
    view2131689668.setOnClickListener(null);
    view2131689668 = null;
  }
}
