/*
 * Binds the repair-publish screen's views onto a RepairPublishActivity and routes clicks on four
 * of them to its methods. The constructor looks up each view by id, stores it in the activity's
 * field and attaches click listeners to the root layout, the region edit, the type edit and the
 * submit text. unbind reverses this: it clears the activity's fields and detaches those listeners,
 * and may be called only once per binding.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class RepairPublishActivity_ViewBinding implements Unbinder {
  private RepairPublishActivity target;

  /**
   * Only views that received a click listener are kept here, so that unbind can detach their
   * listeners; views bound without a listener need no field.
   */
  private View rootLayoutView;

  private View regionEditView;

  private View typeEditView;

  private View submitTxtView;

  @UiThread
  public RepairPublishActivity_ViewBinding(RepairPublishActivity target) {
    // With no explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairPublishActivity_ViewBinding(final RepairPublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted description is what the error message names.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout' and method 'cancelKeyBoard'");
    target.mRootLayout = Utils.castView(view, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
    rootLayoutView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive before the current click
    // has been handled, so a quick double tap calls cancelKeyBoard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.region_name_edit, "field 'mRegionEdit' and method 'selectRegion'");
    target.mRegionEdit = Utils.castView(view, R.id.region_name_edit, "field 'mRegionEdit'", EditText.class);
    regionEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRegion();
      }
    });
    view = Utils.findRequiredView(source, R.id.type_edit, "field 'mTypeEdit' and method 'selectType'");
    target.mTypeEdit = Utils.castView(view, R.id.type_edit, "field 'mTypeEdit'", EditText.class);
    typeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
    // The content and advice edits are bound without listeners, so no view reference is kept for
    // them.
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'mContentEdit'", EditText.class);
    target.mSuggestEdit = Utils.findRequiredViewAsType(source, R.id.advice_edit, "field 'mSuggestEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'submit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
    submitTxtView = view;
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
    RepairPublishActivity target = this.target;
    // A null target means unbind already ran, so a second call fails rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mRootLayout = null;
    target.mRegionEdit = null;
    target.mTypeEdit = null;
    target.mContentEdit = null;
    target.mSuggestEdit = null;
    target.mSubmitTxt = null;

    // Removing the listeners lets go of the anonymous classes that capture the activity, so the
    // views no longer keep it reachable.
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
    regionEditView.setOnClickListener(null);
    regionEditView = null;
    typeEditView.setOnClickListener(null);
    typeEditView = null;
    submitTxtView.setOnClickListener(null);
    submitTxtView = null;
  }
}
