/*
 * Binds the views of a RepairDetailActivity layout into the activity's fields and wires each
 * action view's click to a matching activity method. The constructor must run after the activity's
 * content view exists, because every lookup is required and fails on a missing or mistyped view.
 * The class keeps its own references to the clickable views so that unbind() can detach their
 * listeners later. unbind() may be called only once per binding.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class RepairDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind(), and that null is what marks the
   * binding as cleared.
   */
  private RepairDetailActivity target;

  /**
   * The twelve clickable views are held here only so that unbind() can remove their listeners; the
   * four recall views have no field on the activity.
   */
  private View clear4View;

  private View clear1View;

  private View send1View;

  private View refuse2View;

  private View receive2View;

  private View send3View;

  private View in3View;

  private View send4View;

  private View recall1View;

  private View recall2View;

  private View recall3View;

  private View recall4View;

  @UiThread
  public RepairDetailActivity_ViewBinding(RepairDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairDetailActivity_ViewBinding(final RepairDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted description names the field in that error message.
    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mBaseLayout'", LinearLayout.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'mEmptyImg'", ImageView.class);
    target.mTypeTxt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'mTypeTxt'", TextView.class);
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'mStatusTxt'", TextView.class);
    target.mUserTxt = Utils.findRequiredViewAsType(source, R.id.user_txt, "field 'mUserTxt'", TextView.class);
    target.mRegionTxt = Utils.findRequiredViewAsType(source, R.id.region_txt, "field 'mRegionTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'mTimeTxt'", TextView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
    target.mSuggestTxt = Utils.findRequiredViewAsType(source, R.id.suggest_txt, "field 'mSuggestTxt'", TextView.class);
    target.mPicLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'mPicLayout'", GridLayout.class);
    target.mPicLayout2 = Utils.findRequiredViewAsType(source, R.id.grid_layout2, "field 'mPicLayout2'", GridLayout.class);
    target.mRecallTxt = Utils.findRequiredViewAsType(source, R.id.recall_txt, "field 'mRecallTxt'", TextView.class);
    target.mStatusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'mStatusImg'", ImageView.class);
    target.mResultTxt = Utils.findRequiredViewAsType(source, R.id.result_txt, "field 'mResultTxt'", TextView.class);
    // The view is looked up once and then cast, so the same instance fills mClear4 and receives
    // the click listener; the description covers both uses for the error message.
    view = Utils.findRequiredView(source, R.id.clear_4, "field 'mClear4' and method 'clear4'");
    target.mClear4 = Utils.castView(view, R.id.clear_4, "field 'mClear4'", TextView.class);
    clear4View = view;
    // ButterKnife's debouncing listener drops further debounced clicks until the main thread
    // re-enables them, so a fast double tap calls clear4() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear4();
      }
    });
    // The clear_1 view calls the activity's clear(), not a clear1 method.
    view = Utils.findRequiredView(source, R.id.clear_1, "field 'mClear1' and method 'clear'");
    target.mClear1 = Utils.castView(view, R.id.clear_1, "field 'mClear1'", TextView.class);
    clear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    // The send_1 view calls the activity's send() method.
    view = Utils.findRequiredView(source, R.id.send_1, "field 'mSend1' and method 'send'");
    target.mSend1 = Utils.castView(view, R.id.send_1, "field 'mSend1'", TextView.class);
    send1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.refuse_2, "field 'mRefuse2' and method 'refuse2'");
    target.mRefuse2 = Utils.castView(view, R.id.refuse_2, "field 'mRefuse2'", TextView.class);
    refuse2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refuse2();
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_2, "field 'mReceive2' and method 'receive2'");
    target.mReceive2 = Utils.castView(view, R.id.receive_2, "field 'mReceive2'", TextView.class);
    receive2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receive2();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_3, "field 'mSend3' and method 'send3'");
    target.mSend3 = Utils.castView(view, R.id.send_3, "field 'mSend3'", TextView.class);
    send3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send3();
      }
    });
    view = Utils.findRequiredView(source, R.id.in_3, "field 'mIn3' and method 'in3'");
    target.mIn3 = Utils.castView(view, R.id.in_3, "field 'mIn3'", TextView.class);
    in3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.in3();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_4, "field 'mSend4' and method 'send4'");
    target.mSend4 = Utils.castView(view, R.id.send_4, "field 'mSend4'", TextView.class);
    send4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send4();
      }
    });
    // The four status layouts are bound without listeners.
    target.mWaitLayout = Utils.findRequiredViewAsType(source, R.id.wait_status_layout, "field 'mWaitLayout'", LinearLayout.class);
    target.mSendLayout = Utils.findRequiredViewAsType(source, R.id.send_status_layout, "field 'mSendLayout'", LinearLayout.class);
    target.mReceiveLayout = Utils.findRequiredViewAsType(source, R.id.receive_status_layout, "field 'mReceiveLayout'", LinearLayout.class);
    target.mInLayout = Utils.findRequiredViewAsType(source, R.id.in_status_layout, "field 'mInLayout'", LinearLayout.class);
    // The recall views are bound only for their clicks; the activity has no field for them, so
    // only this class holds them.
    view = Utils.findRequiredView(source, R.id.recall_1, "method 'recall1'");
    recall1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recall1();
      }
    });
    view = Utils.findRequiredView(source, R.id.recall_2, "method 'recall2'");
    recall2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recall2();
      }
    });
    view = Utils.findRequiredView(source, R.id.recall_3, "method 'recall3'");
    recall3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recall3();
      }
    });
    view = Utils.findRequiredView(source, R.id.recall_4, "method 'recall4'");
    recall4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recall4();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before the cleanup, so a second call finds
    // null.
    RepairDetailActivity target = this.target;
    // A repeated unbind() fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity stops pointing at views that belong to the
    // layout.
    target.mBaseLayout = null;
    target.mEmptyImg = null;
    target.mTypeTxt = null;
    target.mStatusTxt = null;
    target.mUserTxt = null;
    target.mRegionTxt = null;
    target.mTimeTxt = null;
    target.mContentTxt = null;
    target.mSuggestTxt = null;
    target.mPicLayout = null;
    target.mPicLayout2 = null;
    target.mRecallTxt = null;
    target.mStatusImg = null;
    target.mResultTxt = null;
    target.mClear4 = null;
    target.mClear1 = null;
    target.mSend1 = null;
    target.mRefuse2 = null;
    target.mReceive2 = null;
    target.mSend3 = null;
    target.mIn3 = null;
    target.mSend4 = null;
    target.mWaitLayout = null;
    target.mSendLayout = null;
    target.mReceiveLayout = null;
    target.mInLayout = null;

    // Each anonymous listener captures the activity; clearing the listener and then the stored
    // view removes the view-to-activity reference.
    clear4View.setOnClickListener(null);
    clear4View = null;
    clear1View.setOnClickListener(null);
    clear1View = null;
    send1View.setOnClickListener(null);
    send1View = null;
    refuse2View.setOnClickListener(null);
    refuse2View = null;
    receive2View.setOnClickListener(null);
    receive2View = null;
    send3View.setOnClickListener(null);
    send3View = null;
    in3View.setOnClickListener(null);
    in3View = null;
    send4View.setOnClickListener(null);
    send4View = null;
    recall1View.setOnClickListener(null);
    recall1View = null;
    recall2View.setOnClickListener(null);
    recall2View = null;
    recall3View.setOnClickListener(null);
    recall3View = null;
    recall4View.setOnClickListener(null);
    recall4View = null;
  }
}
