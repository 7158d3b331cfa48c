/*
 * Binds PayListActivity to its layout. The three tab texts, the cursor strip and the pager are
 * found by id and stored on the activity, and each tab is wired to its nameTab, phoneTab or
 * codeTab handler. unbind undoes this by nulling the fields and detaching the three listeners, and
 * it throws if called again.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class PayListActivity_ViewBinding implements Unbinder {
  private PayListActivity target;

  /**
   * The three tab views are held only so unbind can remove their click listeners.
   */
  private View nameTabView;

  private View phoneTabView;

  private View codeTabView;

  @UiThread
  public PayListActivity_ViewBinding(PayListActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayListActivity_ViewBinding(PayListActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view stops binding with an exception that carries this
    // description of the field and handler.
    view = Utils.findRequiredView(source, R.id.name_tab, "field 'mNameTab' and method 'nameTab'");
    target.mNameTab = Utils.castView(view, R.id.name_tab, "field 'mNameTab'", TextView.class);
    nameTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nameTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_tab, "field 'mPhoneTab' and method 'phoneTab'");
    target.mPhoneTab = Utils.castView(view, R.id.phone_tab, "field 'mPhoneTab'", TextView.class);
    phoneTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.code_tab, "field 'mCodeTab' and method 'codeTab'");
    target.mCodeTab = Utils.castView(view, R.id.code_tab, "field 'mCodeTab'", TextView.class);
    codeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeTab();
      }
    });
    // mCursor and mPager get no listener here; the activity adds the pager's page listener itself
    // in initViewPager.
    target.mCursor = Utils.findRequiredViewAsType(source, R.id.cursor, "field 'mCursor'", LinearLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.page, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayListActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTab = null;
    target.mPhoneTab = null;
    target.mCodeTab = null;
    target.mCursor = null;
    target.mPager = null;

    // Detaching each listener drops the reference it holds to the activity.
    nameTabView.setOnClickListener(null);
    nameTabView = null;
    phoneTabView.setOnClickListener(null);
    phoneTabView = null;
    codeTabView.setOnClickListener(null);
    codeTabView = null;
  }
}
