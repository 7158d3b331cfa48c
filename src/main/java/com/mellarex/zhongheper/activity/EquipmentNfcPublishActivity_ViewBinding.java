/*
 * Binds the views of an equipment entry form to fields of EquipmentNfcPublishActivity and routes
 * clicks on eight views to six activity methods, then undoes both in unbind. The two-argument
 * constructor finds each view by id under a root view, checks its widget type and stores it in the
 * activity. For each clickable view it also keeps the view in a private field here and attaches a
 * ButterKnife DebouncingOnClickListener that calls the activity. unbind may run only once: it
 * nulls every activity field it set, removes each listener it added and drops its own references.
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

public class EquipmentNfcPublishActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private EquipmentNfcPublishActivity target;

  /**
   * Kept only so unbind can remove the listener set on the root layout; the view fields below
   * serve the same purpose for their own views.
   */
  private View view7f0801c0;

  /**
   * Region edit box, whose clicks go to selectRegion.
   */
  private View view7f080135;

  /**
   * Type edit box, whose clicks go to selectType.
   */
  private View view7f080225;

  /**
   * Time edit box, whose clicks go to time.
   */
  private View view7f080219;

  /**
   * Status edit box, whose clicks go to status.
   */
  private View view7f080105;

  /**
   * Submit text, whose clicks go to submit.
   */
  private View view7f0800ea;

  /**
   * Region row layout; the activity has no field for it, so this is its only reference here.
   */
  private View view7f0801cd;

  /**
   * Select row layout, a second way to reach selectType.
   */
  private View view7f0801cb;

  @UiThread
  public EquipmentNfcPublishActivity_ViewBinding(EquipmentNfcPublishActivity target) {
    // Searches from the window's decor view, so the form's views are found only after the activity
    // has set its content view; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentNfcPublishActivity_ViewBinding(final EquipmentNfcPublishActivity target,
      View source) {
    // The listeners below call the final parameter target, not this field, so nulling the field in
    // unbind does not stop them; removing the listeners does.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent,
    // and castView throws if the view is not a LinearLayout, so a layout mismatch fails here at
    // bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mRootLayout' and method 'cancelKeyBoard'");
    target.mRootLayout = Utils.castView(view, R.id.layout, "field 'mRootLayout'", LinearLayout.class);
    view7f0801c0 = view;
    // A tap on the root layout calls cancelKeyBoard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    // The region edit box is both a field and a click target; together with region_layout below,
    // two views lead to selectRegion.
    view = Utils.findRequiredView(source, R.id.region_edit, "field 'mRegionEdit' and method 'selectRegion'");
    target.mRegionEdit = Utils.castView(view, R.id.region_edit, "field 'mRegionEdit'", EditText.class);
    view7f080135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRegion();
      }
    });
    // findRequiredViewAsType does the lookup and type check in one step and is used for views that
    // get no listener, such as each delete image here.
    target.mRegionDeleteImg = Utils.findRequiredViewAsType(source, R.id.region_delete_img, "field 'mRegionDeleteImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.type_edit, "field 'mTypeEdit' and method 'selectType'");
    target.mTypeEdit = Utils.castView(view, R.id.type_edit, "field 'mTypeEdit'", EditText.class);
    view7f080225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
    target.mTypeDeleteImg = Utils.findRequiredViewAsType(source, R.id.type_delete_img, "field 'mTypeDeleteImg'", ImageView.class);
    // From here the form alternates an EditText with its delete ImageView; none of these pairs
    // gets a listener in this class.
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    target.mNameDeleteImg = Utils.findRequiredViewAsType(source, R.id.name_delete_img, "field 'mNameDeleteImg'", ImageView.class);
    target.mEquipmentNameEdit = Utils.findRequiredViewAsType(source, R.id.equipment_name_edit, "field 'mEquipmentNameEdit'", EditText.class);
    target.mEquipmentNameDeleteImg = Utils.findRequiredViewAsType(source, R.id.equipment_name_delete_img, "field 'mEquipmentNameDeleteImg'", ImageView.class);
    target.mEquipmentFirmEdit = Utils.findRequiredViewAsType(source, R.id.equipment_firm_edit, "field 'mEquipmentFirmEdit'", EditText.class);
    target.mEquipmentFirmDeleteImg = Utils.findRequiredViewAsType(source, R.id.equipment_firm_delete_img, "field 'mEquipmentFirmDeleteImg'", ImageView.class);
    target.mEquipmentNumEdit = Utils.findRequiredViewAsType(source, R.id.equipment_num_edit, "field 'mEquipmentNumEdit'", EditText.class);
    target.mEquipmentNumDeleteImg = Utils.findRequiredViewAsType(source, R.id.equipment_num_delete_img, "field 'mEquipmentNumDeleteImg'", ImageView.class);
    target.mEquipmentStandardEdit = Utils.findRequiredViewAsType(source, R.id.equipment_standard_edit, "field 'mEquipmentStandardEdit'", EditText.class);
    target.mEquipmentStandardDeleteImg = Utils.findRequiredViewAsType(source, R.id.equipment_standard_delete_img, "field 'mEquipmentStandardDeleteImg'", ImageView.class);
    target.mEquipmentNfcEdit = Utils.findRequiredViewAsType(source, R.id.equipment_nfc_edit, "field 'mEquipmentNfcEdit'", EditText.class);
    target.mEquipmentNfcDeleteImg = Utils.findRequiredViewAsType(source, R.id.equipment_nfc_delete_img, "field 'mEquipmentNfcDeleteImg'", ImageView.class);
    target.mEquipmentAddressEdit = Utils.findRequiredViewAsType(source, R.id.equipment_address_edit, "field 'mEquipmentAddressEdit'", EditText.class);
    target.mEquipmentAddressDeleteImg = Utils.findRequiredViewAsType(source, R.id.equipment_address_delete_img, "field 'mEquipmentAddressDeleteImg'", ImageView.class);
    // The time edit box is a field and its clicks call time.
    view = Utils.findRequiredView(source, R.id.time_edit, "field 'mTimeEdit' and method 'time'");
    target.mTimeEdit = Utils.castView(view, R.id.time_edit, "field 'mTimeEdit'", EditText.class);
    view7f080219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time();
      }
    });
    target.mTimeDeleteImg = Utils.findRequiredViewAsType(source, R.id.time_delete_img, "field 'mTimeDeleteImg'", ImageView.class);
    target.mPriceEdit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'mPriceEdit'", EditText.class);
    target.mPriceDeleteImg = Utils.findRequiredViewAsType(source, R.id.price_delete_img, "field 'mPriceDeleteImg'", ImageView.class);
    // The status edit box is a field and its clicks call status.
    view = Utils.findRequiredView(source, R.id.equipment_status_edit, "field 'mEquipmentStatusEdit' and method 'status'");
    target.mEquipmentStatusEdit = Utils.castView(view, R.id.equipment_status_edit, "field 'mEquipmentStatusEdit'", EditText.class);
    view7f080105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.status();
      }
    });
    target.mEquipmentStatusDeleteImg = Utils.findRequiredViewAsType(source, R.id.equipment_status_delete_img, "field 'mEquipmentStatusDeleteImg'", ImageView.class);
    // The mManitain names are used as the activity declares them; a mismatch on either side stops
    // this assignment from compiling.
    target.mManitainEdit = Utils.findRequiredViewAsType(source, R.id.maintain_edit, "field 'mManitainEdit'", EditText.class);
    target.mManitainDeleteImg = Utils.findRequiredViewAsType(source, R.id.maintain_delete_img, "field 'mManitainDeleteImg'", ImageView.class);
    target.mManitainDateEdit = Utils.findRequiredViewAsType(source, R.id.maintain_date_edit, "field 'mManitainDateEdit'", EditText.class);
    target.mManitainDateDeleteImg = Utils.findRequiredViewAsType(source, R.id.maintain_date_delete_img, "field 'mManitainDateDeleteImg'", ImageView.class);
    target.mAboutEdit = Utils.findRequiredViewAsType(source, R.id.about_edit, "field 'mAboutEdit'", EditText.class);
    target.mAboutDeleteImg = Utils.findRequiredViewAsType(source, R.id.about_delete_img, "field 'mAboutDeleteImg'", ImageView.class);
    // The submit control is bound as a TextView, and its clicks call submit.
    view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'submit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
    view7f0800ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // Only a listener is wanted for region_layout, so the view goes straight into view7f0801cd
    // with no cast and no activity field.
    view = Utils.findRequiredView(source, R.id.region_layout, "method 'selectRegion'");
    view7f0801cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRegion();
      }
    });
    // select_layout, like type_edit, calls selectType.
    view = Utils.findRequiredView(source, R.id.select_layout, "method 'selectType'");
    view7f0801cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local and clears it first, so the rest of the method still works on
    // the activity while any later unbind call sees null and throws.
    EquipmentNfcPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity holding views after unbinding.
    target.mRootLayout = null;
    target.mRegionEdit = null;
    target.mRegionDeleteImg = null;
    target.mTypeEdit = null;
    target.mTypeDeleteImg = null;
    target.mNameEdit = null;
    target.mNameDeleteImg = null;
    target.mEquipmentNameEdit = null;
    target.mEquipmentNameDeleteImg = null;
    target.mEquipmentFirmEdit = null;
    target.mEquipmentFirmDeleteImg = null;
    target.mEquipmentNumEdit = null;
    target.mEquipmentNumDeleteImg = null;
    target.mEquipmentStandardEdit = null;
    target.mEquipmentStandardDeleteImg = null;
    target.mEquipmentNfcEdit = null;
    target.mEquipmentNfcDeleteImg = null;
    target.mEquipmentAddressEdit = null;
    target.mEquipmentAddressDeleteImg = null;
    target.mTimeEdit = null;
    target.mTimeDeleteImg = null;
    target.mPriceEdit = null;
    target.mPriceDeleteImg = null;
    target.mEquipmentStatusEdit = null;
    target.mEquipmentStatusDeleteImg = null;
    target.mManitainEdit = null;
    target.mManitainDeleteImg = null;
    target.mManitainDateEdit = null;
    target.mManitainDateDeleteImg = null;
    target.mAboutEdit = null;
    target.mAboutDeleteImg = null;
    target.mSubmitTxt = null;

    // Each listener captures the activity, so it is detached before the stored view reference is
    // dropped.
    view7f0801c0.setOnClickListener(null);
    view7f0801c0 = null;
    view7f080135.setOnClickListener(null);
    view7f080135 = null;
    view7f080225.setOnClickListener(null);
    view7f080225 = null;
    view7f080219.setOnClickListener(null);
    view7f080219 = null;
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f0800ea.setOnClickListener(null);
    view7f0800ea = null;
    view7f0801cd.setOnClickListener(null);
    view7f0801cd = null;
    view7f0801cb.setOnClickListener(null);
    view7f0801cb = null;
  }
}
