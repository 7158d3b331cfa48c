/*
 * Wires NFCActivity's bound fields and click methods to views found under a root view, by default
 * the activity's decor view, and undoes the wiring in unbind. The layout, region field and submit
 * text each get a DebouncingOnClickListener that calls cancelKeyBoard, selectRegion or submit.
 * References to these three views are kept so unbind can detach their listeners after clearing
 * every field. Utils.findRequiredView throws when an id is missing, and the message strings name
 * the field and method for that error.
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

public class NFCActivity_ViewBinding implements Unbinder {
  private NFCActivity target;

  /**
   * These three view fields hold the clickable views (layout, region field, submit text) until
   * unbind removes their listeners; the names are kept as they stand.
   */
  private View view2131689655;

  private View view2131689662;

  private View view2131689668;

  @UiThread
  public NFCActivity_ViewBinding(NFCActivity target) {
    // Delegates with the window's decor view as the root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NFCActivity_ViewBinding(final NFCActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler: the view is found once, cast for the
    // field, then given the listener.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    view2131689655 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap calls cancelKeyBoard
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    target.mNFCEdit = Utils.findRequiredViewAsType(source, R.id.nfc_edit, "field 'mNFCEdit'", EditText.class);
    target.mNFCDeleteImg = Utils.findRequiredViewAsType(source, R.id.nfc_delete_img, "field 'mNFCDeleteImg'", ImageView.class);
    target.mPointEdit = Utils.findRequiredViewAsType(source, R.id.point_edit, "field 'mPointEdit'", EditText.class);
    target.mPointDeleteImg = Utils.findRequiredViewAsType(source, R.id.point_delete_img, "field 'mPointDeleteImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.region_edit, "field 'mRegionEdit' and method 'selectRegion'");
    target.mRegionEdit = Utils.castView(view, R.id.region_edit, "field 'mRegionEdit'", EditText.class);
    view2131689662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRegion();
      }
    });
    target.mRegionDeleteImg = Utils.findRequiredViewAsType(source, R.id.region_delete_img, "field 'mRegionDeleteImg'", ImageView.class);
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
    NFCActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the activity's fields drops its references to the views after unbinding.
    target.mLayout = null;
    target.mNFCEdit = null;
    target.mNFCDeleteImg = null;
    target.mPointEdit = null;
    target.mPointDeleteImg = null;
    target.mRegionEdit = null;
    target.mRegionDeleteImg = null;
    target.mSubmitTxt = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131689655.setOnClickListener(null);
    view2131689655 = null;
    view2131689662.setOnClickListener(null);
    view2131689662 = null;
    view2131689668.setOnClickListener(null);
    view2131689668 = null;
  }
}
