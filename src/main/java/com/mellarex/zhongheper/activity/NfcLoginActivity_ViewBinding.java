/*
 * Binds the login screen's status text and animated card image, and sends debounced clicks on the
 * status text to re. The status view is kept so that unbind can remove its listener. unbind also
 * nulls both fields and throws IllegalStateException if the bindings were already cleared.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class NfcLoginActivity_ViewBinding implements Unbinder {
  private NfcLoginActivity target;

  private View deviceLinkView;

  @UiThread
  public NfcLoginActivity_ViewBinding(NfcLoginActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NfcLoginActivity_ViewBinding(final NfcLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming both the field and the method if R.id.device_link is absent;
    // castView then requires a TextView.
    view = Utils.findRequiredView(source, R.id.device_link, "field 'mDeviceLinkTxt' and method 're'");
    target.mDeviceLinkTxt = Utils.castView(view, R.id.device_link, "field 'mDeviceLinkTxt'", TextView.class);
    deviceLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.re();
      }
    });
    target.mAnimImg = Utils.findRequiredViewAsType(source, R.id.nfc_card_img, "field 'mAnimImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NfcLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.mDeviceLinkTxt = null;
    target.mAnimImg = null;

    deviceLinkView.setOnClickListener(null);
    deviceLinkView = null;
  }
}
