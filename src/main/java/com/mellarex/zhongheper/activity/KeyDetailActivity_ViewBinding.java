/*
 * Binds KeyDetailActivity's views to its fields and routes taps on the date field and the submit
 * button to selectTime and submit. The constructor must run before the activity uses these fields.
 * unbind, allowed only once, nulls the fields and removes the two listeners stored here.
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

public class KeyDetailActivity_ViewBinding implements Unbinder {
  private KeyDetailActivity target;

  /**
   * Kept only so unbind can detach the listeners on the date field and the submit button.
   */
  private View view2131230828;

  private View view2131230824;

  @UiThread
  public KeyDetailActivity_ViewBinding(KeyDetailActivity target) {
    // Searches from the window's decor view, so every bound id must be in the activity's
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyDetailActivity_ViewBinding(final KeyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view has the wrong
    // type, so a layout mismatch fails here at bind time.
    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mBaseLayout'", LinearLayout.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'mEmptyImg'", ImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhoneTxt'", TextView.class);
    target.mRegionTxt = Utils.findRequiredViewAsType(source, R.id.region_txt, "field 'mRegionTxt'", TextView.class);
    target.mAddressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'mAddressTxt'", TextView.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'mListLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.time_edit, "field 'mTimeEdit' and method 'selectTime'");
    target.mTimeEdit = Utils.castView(view, R.id.time_edit, "field 'mTimeEdit'", EditText.class);
    view2131230828 = view;
    // A debouncing listener filters rapid repeated taps, so one burst opens a single date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'submit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
    view2131230824 = view;
    // Whether taps reach this listener depends on the clickable state that initSubmitBtn sets on
    // the button.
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
    KeyDetailActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseLayout = null;
    target.mEmptyImg = null;
    target.mNameTxt = null;
    target.mPhoneTxt = null;
    target.mRegionTxt = null;
    target.mAddressTxt = null;
    target.mListLayout = null;
    target.mTimeEdit = null;
    target.mSubmitTxt = null;

    // Detaching drops the listeners that capture the activity, so the views stop referencing it.
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
  }
}
