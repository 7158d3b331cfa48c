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

public class EquipmentNfcDetailActivity_ViewBinding implements Unbinder {
  private EquipmentNfcDetailActivity target;

  private View recall1View;
  private View clearView;
  private View sendView;
  private View recall2View;
  private View refuse2View;
  private View receive2View;
  private View recall3View;
  private View send3View;
  private View in3View;
  private View recall4View;
  private View send4View;
  private View clear4View;

  @UiThread
  public EquipmentNfcDetailActivity_ViewBinding(EquipmentNfcDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentNfcDetailActivity_ViewBinding(final EquipmentNfcDetailActivity target,
      View source) {
    this.target = target;

    View view;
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
    target.mRecallTxt = Utils.findRequiredViewAsType(source, R.id.recall_txt, "field 'mRecallTxt'", TextView.class);
    target.mStatusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'mStatusImg'", ImageView.class);
    target.mResultTxt = Utils.findRequiredViewAsType(source, R.id.result_txt, "field 'mResultTxt'", TextView.class);
    target.mWaitLayout = Utils.findRequiredViewAsType(source, R.id.wait_status_layout, "field 'mWaitLayout'", LinearLayout.class);
    target.mSendLayout = Utils.findRequiredViewAsType(source, R.id.send_status_layout, "field 'mSendLayout'", LinearLayout.class);
    target.mReceiveLayout = Utils.findRequiredViewAsType(source, R.id.receive_status_layout, "field 'mReceiveLayout'", LinearLayout.class);
    target.mInLayout = Utils.findRequiredViewAsType(source, R.id.in_status_layout, "field 'mInLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.recall_1, "method 'recall1'");
    recall1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recall1();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_1, "method 'clear'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_1, "method 'send'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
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
    view = Utils.findRequiredView(source, R.id.refuse_2, "method 'refuse2'");
    refuse2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refuse2();
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_2, "method 'receive2'");
    receive2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receive2();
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
    view = Utils.findRequiredView(source, R.id.send_3, "method 'send3'");
    send3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send3();
      }
    });
    view = Utils.findRequiredView(source, R.id.in_3, "method 'in3'");
    in3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.in3();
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
    view = Utils.findRequiredView(source, R.id.send_4, "method 'send4'");
    send4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send4();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_4, "method 'clear4'");
    clear4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear4();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentNfcDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mRecallTxt = null;
    target.mStatusImg = null;
    target.mResultTxt = null;
    target.mWaitLayout = null;
    target.mSendLayout = null;
    target.mReceiveLayout = null;
    target.mInLayout = null;

    recall1View.setOnClickListener(null);
    recall1View = null;
    clearView.setOnClickListener(null);
    clearView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    recall2View.setOnClickListener(null);
    recall2View = null;
    refuse2View.setOnClickListener(null);
    refuse2View = null;
    receive2View.setOnClickListener(null);
    receive2View = null;
    recall3View.setOnClickListener(null);
    recall3View = null;
    send3View.setOnClickListener(null);
    send3View = null;
    in3View.setOnClickListener(null);
    in3View = null;
    recall4View.setOnClickListener(null);
    recall4View = null;
    send4View.setOnClickListener(null);
    send4View = null;
    clear4View.setOnClickListener(null);
    clear4View = null;
  }
}
