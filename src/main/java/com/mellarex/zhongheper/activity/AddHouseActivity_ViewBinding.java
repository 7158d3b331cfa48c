/*
 * Wires AddHouseActivity's bound fields to the views with the matching ids. It attaches click
 * listeners that call the activity's handlers for the background layout, region field, submit text
 * and region row. ButterKnife.bind in the activity's onCreate creates it. unbind reverses the
 * binding by nulling the fields and removing those four listeners, and it works only once.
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

public class AddHouseActivity_ViewBinding implements Unbinder {
  private AddHouseActivity target;

  /**
   * Views that carry click listeners, kept so unbind can clear them.
   */
  private View view2131689655;

  private View view2131689662;

  private View view2131689668;

  private View view2131689660;

  @UiThread
  public AddHouseActivity_ViewBinding(AddHouseActivity target) {
    // Binding an activity without a source view searches its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHouseActivity_ViewBinding(final AddHouseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    view2131689655 = view;
    // DebouncingOnClickListener drops extra clicks fired in quick succession, so a fast double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    target.mNameDeleteImg = Utils.findRequiredViewAsType(source, R.id.name_delete_img, "field 'mNameDeleteImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.region_edit, "field 'mRegionEdit' and method 'selectRegion2'");
    target.mRegionEdit = Utils.castView(view, R.id.region_edit, "field 'mRegionEdit'", EditText.class);
    view2131689662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRegion2();
      }
    });
    target.mRegionDeleteImg = Utils.findRequiredViewAsType(source, R.id.region_delete_img, "field 'mRegionDeleteImg'", ImageView.class);
    target.mAreaEdit = Utils.findRequiredViewAsType(source, R.id.area_edit, "field 'mAreaEdit'", EditText.class);
    target.mAreaDeleteImg = Utils.findRequiredViewAsType(source, R.id.area_delete_img, "field 'mAreaDeleteImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'submit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
    view2131689668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);
    // The region row has only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.region_layout, "method 'selectRegion'");
    view2131689660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRegion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHouseActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mNameEdit = null;
    target.mNameDeleteImg = null;
    target.mRegionEdit = null;
    target.mRegionDeleteImg = null;
    target.mAreaEdit = null;
    target.mAreaDeleteImg = null;
    target.mSubmitTxt = null;
    target.mGridView = null;

    view2131689655.setOnClickListener(null);
    view2131689655 = null;
    view2131689662.setOnClickListener(null);
    view2131689662 = null;
    view2131689668.setOnClickListener(null);
    view2131689668 = null;
    view2131689660.setOnClickListener(null);
    view2131689660 = null;
  }
}
