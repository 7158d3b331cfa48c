/*
 * Finds each of HouseInActivity's form views, casts it into the matching field and attaches click
 * handlers. Eight views that take clicks are also kept here so unbind() can remove their
 * listeners. Lookups use findRequired calls, which throw with the given description when an id is
 * missing from the layout, so the layout and these ids must change together. unbind() reverses
 * everything and may be called only once.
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

/**
 * Binds HouseInActivity's form fields and clear icons. The region, goods and warehouse rows and
 * fields open their pickers; submit_txt submits and the background hides the keyboard.
 */
public class HouseInActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a null value marks this binder as already used.
   */
  private HouseInActivity target;

  private View layoutView;

  private View regionEditView;

  private View nameEditView;

  private View houseEditView;

  private View submitTxtView;

  private View regionTxtView;

  private View nameTxtView;

  private View houseTxtView;

  /**
   * Searches the decor view, so setContentView must have run before this constructor.
   */
  @UiThread
  public HouseInActivity_ViewBinding(HouseInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseInActivity_ViewBinding(final HouseInActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, finding and casting are separate steps.
    // That way the raw View can be kept for unbind while the field gets the typed reference.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.region_edit, "field 'mRegionEdit' and method 'selectRegion'");
    target.mRegionEdit = Utils.castView(view, R.id.region_edit, "field 'mRegionEdit'", EditText.class);
    regionEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRegion();
      }
    });
    // name_edit is the goods field, which is why its click goes to selectGoods.
    view = Utils.findRequiredView(source, R.id.name_edit, "field 'mNameEdit' and method 'selectGoods'");
    target.mNameEdit = Utils.castView(view, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    nameEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGoods();
      }
    });
    // Views without a handler are found and cast in one step and need no listener cleanup in
    // unbind.
    target.mNoEdit = Utils.findRequiredViewAsType(source, R.id.no_edit, "field 'mNoEdit'", EditText.class);
    // Ids and field names differ here: size_edit feeds mTypeEdit, out_no_edit feeds mCountEdit
    // and, below, pic_img feeds mGoodsImg.
    target.mTypeEdit = Utils.findRequiredViewAsType(source, R.id.size_edit, "field 'mTypeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.house_edit, "field 'mHouseEdit' and method 'selectHouse'");
    target.mHouseEdit = Utils.castView(view, R.id.house_edit, "field 'mHouseEdit'", EditText.class);
    houseEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHouse();
      }
    });
    target.mCountEdit = Utils.findRequiredViewAsType(source, R.id.out_no_edit, "field 'mCountEdit'", EditText.class);
    target.mPriceEdit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'mPriceEdit'", EditText.class);
    target.mDoEdit = Utils.findRequiredViewAsType(source, R.id.do_edit, "field 'mDoEdit'", EditText.class);
    target.mAboutEdit = Utils.findRequiredViewAsType(source, R.id.about_edit, "field 'mAboutEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'submit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
    submitTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The delete icons are bound as plain fields, and no click handler is attached to them here.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.pic_img, "field 'mGoodsImg'", ImageView.class);
    target.mRegionDeleteImg = Utils.findRequiredViewAsType(source, R.id.region_delete_img, "field 'mRegionDeleteImg'", ImageView.class);
    target.mNameDeleteImg = Utils.findRequiredViewAsType(source, R.id.name_delete_img, "field 'mNameDeleteImg'", ImageView.class);
    target.mNoDeleteImg = Utils.findRequiredViewAsType(source, R.id.no_delete_img, "field 'mNoDeleteImg'", ImageView.class);
    target.mTypeDeleteImg = Utils.findRequiredViewAsType(source, R.id.size_delete_img, "field 'mTypeDeleteImg'", ImageView.class);
    target.mHouseDeleteImg = Utils.findRequiredViewAsType(source, R.id.house_delete_img, "field 'mHouseDeleteImg'", ImageView.class);
    target.mCountDeleteImg = Utils.findRequiredViewAsType(source, R.id.out_no_delete_img, "field 'mCountDeleteImg'", ImageView.class);
    target.mPriceDeleteImg = Utils.findRequiredViewAsType(source, R.id.price_delete_img, "field 'mPriceDeleteImg'", ImageView.class);
    target.mDoDeleteImg = Utils.findRequiredViewAsType(source, R.id.do_delete_img, "field 'mDoDeleteImg'", ImageView.class);
    target.mAboutDeleteImg = Utils.findRequiredViewAsType(source, R.id.about_delete_img, "field 'mAboutDeleteImg'", ImageView.class);
    // region_txt, name_txt and house_txt have no field in the activity, only a handler, so the
    // description names just the method. Each calls the same picker as the edit field in its row.
    view = Utils.findRequiredView(source, R.id.region_txt, "method 'selectRegion'");
    regionTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRegion();
      }
    });
    view = Utils.findRequiredView(source, R.id.name_txt, "method 'selectGoods'");
    nameTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.house_txt, "method 'selectHouse'");
    houseTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHouse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseInActivity target = this.target;
    // A second call throws, since the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mRegionEdit = null;
    target.mNameEdit = null;
    target.mNoEdit = null;
    target.mTypeEdit = null;
    target.mHouseEdit = null;
    target.mCountEdit = null;
    target.mPriceEdit = null;
    target.mDoEdit = null;
    target.mAboutEdit = null;
    target.mSubmitTxt = null;
    target.mGoodsImg = null;
    target.mRegionDeleteImg = null;
    target.mNameDeleteImg = null;
    target.mNoDeleteImg = null;
    target.mTypeDeleteImg = null;
    target.mHouseDeleteImg = null;
    target.mCountDeleteImg = null;
    target.mPriceDeleteImg = null;
    target.mDoDeleteImg = null;
    target.mAboutDeleteImg = null;

    // Each stored view loses its listener, because the anonymous listeners hold the activity as a
    // captured final and the views may outlive it.
    layoutView.setOnClickListener(null);
    layoutView = null;
    regionEditView.setOnClickListener(null);
    regionEditView = null;
    nameEditView.setOnClickListener(null);
    nameEditView = null;
    houseEditView.setOnClickListener(null);
    houseEditView = null;
    submitTxtView.setOnClickListener(null);
    submitTxtView = null;
    regionTxtView.setOnClickListener(null);
    regionTxtView = null;
    nameTxtView.setOnClickListener(null);
    nameTxtView = null;
    houseTxtView.setOnClickListener(null);
    houseTxtView = null;
  }
}
