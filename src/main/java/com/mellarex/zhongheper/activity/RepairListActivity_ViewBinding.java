/*
 * Connects RepairListActivity's views to its fields and click handlers, and undoes that wiring
 * later. The constructors look up each required view under a root view, which is the window's
 * decor view when none is given. Each view is stored in the activity's fields. The five tab
 * layouts get debounced click listeners that call waiting, send, receive, in and clear. Those
 * layouts are also kept in this object's own fields, so unbind can detach their listeners after it
 * nulls the activity's references. Only one unbind call succeeds, because the first call clears
 * target.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class RepairListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and the first unbind clears it, which is how a
   * second unbind is detected.
   */
  private RepairListActivity target;

  /**
   * Private references to the five clickable layouts, so unbind can still reach them after the
   * activity's fields are set to null.
   */
  private View waitLayoutView;
  private View sendLayoutView;
  private View receiveLayoutView;
  private View inLayoutView;
  private View clearLayoutView;

  @UiThread
  public RepairListActivity_ViewBinding(RepairListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairListActivity_ViewBinding(final RepairListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wait_layout, "field 'mWaitLayout' and method 'waiting'");
    // castView reports a view of the wrong class with a descriptive error rather than a bare cast
    // failure.
    target.mWaitLayout = Utils.castView(view, R.id.wait_layout, "field 'mWaitLayout'", RelativeLayout.class);
    waitLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on the layout
    // calls waiting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waiting();
      }
    });
    target.mWaitTxt = Utils.findRequiredViewAsType(source, R.id.wait_txt, "field 'mWaitTxt'", TextView.class);
    target.mWaitImg = Utils.findRequiredViewAsType(source, R.id.wait_img, "field 'mWaitImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_layout, "field 'mSendLayout' and method 'send'");
    target.mSendLayout = Utils.castView(view, R.id.send_layout, "field 'mSendLayout'", RelativeLayout.class);
    sendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    target.mSendTxt = Utils.findRequiredViewAsType(source, R.id.send_txt, "field 'mSendTxt'", TextView.class);
    target.mSendImg = Utils.findRequiredViewAsType(source, R.id.send_img, "field 'mSendImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.receive_layout, "field 'mReceiveLayout' and method 'receive'");
    target.mReceiveLayout = Utils.castView(view, R.id.receive_layout, "field 'mReceiveLayout'", RelativeLayout.class);
    receiveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receive();
      }
    });
    target.mReceiveTxt = Utils.findRequiredViewAsType(source, R.id.receive_txt, "field 'mReceiveTxt'", TextView.class);
    target.mReceiveImg = Utils.findRequiredViewAsType(source, R.id.receive_img, "field 'mReceiveImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.in_layout, "field 'mInLayout' and method 'in'");
    target.mInLayout = Utils.castView(view, R.id.in_layout, "field 'mInLayout'", RelativeLayout.class);
    inLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.in();
      }
    });
    target.mInTxt = Utils.findRequiredViewAsType(source, R.id.in_txt, "field 'mInTxt'", TextView.class);
    target.mInImg = Utils.findRequiredViewAsType(source, R.id.in_img, "field 'mInImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clear_layout, "field 'mClearLayout' and method 'clear'");
    target.mClearLayout = Utils.castView(view, R.id.clear_layout, "field 'mClearLayout'", RelativeLayout.class);
    clearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.mClearTxt = Utils.findRequiredViewAsType(source, R.id.clear_txt, "field 'mClearTxt'", TextView.class);
    target.mClearImg = Utils.findRequiredViewAsType(source, R.id.clear_img, "field 'mClearImg'", ImageView.class);
    // The three divider lines are bound as plain View, with no cast.
    target.mLine3 = Utils.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    // The list is cast to the pull-to-refresh library's own list type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the field can be cleared at once. A second call then finds null
    // and throws.
    RepairListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the activity holds, so views are not kept after unbinding.
    target.mWaitLayout = null;
    target.mWaitTxt = null;
    target.mWaitImg = null;
    target.mSendLayout = null;
    target.mSendTxt = null;
    target.mSendImg = null;
    target.mReceiveLayout = null;
    target.mReceiveTxt = null;
    target.mReceiveImg = null;
    target.mInLayout = null;
    target.mInTxt = null;
    target.mInImg = null;
    target.mClearLayout = null;
    target.mClearTxt = null;
    target.mClearImg = null;
    target.mLine3 = null;
    target.mLine2 = null;
    target.mLine1 = null;
    target.mListView = null;

    // Listeners are removed through the kept views, because the activity's fields were already
    // nulled above. Each kept view is then cleared too.
    waitLayoutView.setOnClickListener(null);
    waitLayoutView = null;
    sendLayoutView.setOnClickListener(null);
    sendLayoutView = null;
    receiveLayoutView.setOnClickListener(null);
    receiveLayoutView = null;
    inLayoutView.setOnClickListener(null);
    inLayoutView = null;
    clearLayoutView.setOnClickListener(null);
    clearLayoutView = null;
  }
}
