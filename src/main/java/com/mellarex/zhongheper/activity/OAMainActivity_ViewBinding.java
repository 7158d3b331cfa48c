/*
 * Attaches click listeners to the eight menu views of OAMainActivity and binds no fields. For each
 * view, the constructor finds it by id under the root, keeps it in a private field, and sets a
 * debouncing listener that calls the matching handler on the activity. unbind may run only once:
 * it detaches all eight listeners and drops the views, and a second call throws
 * IllegalStateException.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class OAMainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards is how the repeat-unbind check works.
   */
  private OAMainActivity target;

  /**
   * These eight view fields exist only so that unbind can remove the listeners it set; nothing
   * else reads them.
   */
  private View view2131690018;

  private View view2131690019;

  private View view2131690020;

  private View view2131690021;

  private View view2131689894;

  private View view2131690022;

  private View view2131690023;

  private View view2131690024;

  @UiThread
  public OAMainActivity_ViewBinding(OAMainActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, as
    // OAMainActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OAMainActivity_ViewBinding(final OAMainActivity target, View source) {
    this.target = target;

    View view;
    // The description names only a method because the activity has no field for this view; it
    // appears in the error if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.to_resolve_img, "method 'toResolve'");
    view2131690018 = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // re-enabled on the main thread, so a double tap starts the target activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toResolve();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_send_img, "method 'mySend'");
    view2131690019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mySend();
      }
    });
    // The remaining six lookups repeat the same pattern, each routing its view to the activity
    // handler of the same name.
    view = Utils.findRequiredView(source, R.id.leave_layout, "method 'leave'");
    view2131690020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leave();
      }
    });
    view = Utils.findRequiredView(source, R.id.on_business_layout, "method 'onBusiness'");
    view2131690021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusiness();
      }
    });
    view = Utils.findRequiredView(source, R.id.out_layout, "method 'out'");
    view2131689894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.out();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_layout, "method 'card'");
    view2131690022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.card();
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_layout, "method 'apply'");
    view2131690023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    // The final lookup; if any of the eight ids is missing, construction fails and no binding
    // object is returned.
    view = Utils.findRequiredView(source, R.id.dismiss_layout, "method 'dismiss'");
    view2131690024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OAMainActivity target = this.target;
    // The target is nulled before the listeners are removed, so a second call fails here instead
    // of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener captures the activity, so clearing it stops the views from keeping the
    // activity reachable; all eight fields are non-null because the constructor assigned them.
    view2131690018.setOnClickListener(null);
    view2131690018 = null;
    view2131690019.setOnClickListener(null);
    view2131690019 = null;
    view2131690020.setOnClickListener(null);
    view2131690020 = null;
    view2131690021.setOnClickListener(null);
    view2131690021 = null;
    view2131689894.setOnClickListener(null);
    view2131689894 = null;
    view2131690022.setOnClickListener(null);
    view2131690022 = null;
    view2131690023.setOnClickListener(null);
    view2131690023 = null;
    view2131690024.setOnClickListener(null);
    view2131690024 = null;
  }
}
