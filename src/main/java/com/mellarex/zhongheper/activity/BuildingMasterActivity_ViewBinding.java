/*
 * Binds the views of a BuildingMasterActivity: the constructor finds five required views and puts
 * them in the activity's fields. It also attaches debounced click listeners to the spike and
 * constant layouts, which call spikeTab and constantTab. unbind undoes all of it. The two layout
 * views are kept in fields only so that unbind can remove their listeners.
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

public class BuildingMasterActivity_ViewBinding implements Unbinder {
  private BuildingMasterActivity target;
  private View spikeLayoutView;
  private View constantLayoutView;

  @UiThread
  public BuildingMasterActivity_ViewBinding(BuildingMasterActivity target) {
    // With no explicit root, lookups run against the window's decor view, so the content view must
    // already be set when this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildingMasterActivity_ViewBinding(final BuildingMasterActivity target, View source) {
    this.target = target;

    target.mSpikeImg = Utils.findRequiredViewAsType(source, R.id.spike_img, "field 'mSpikeImg'", ImageView.class);
    target.mSpikeTxt = Utils.findRequiredViewAsType(source, R.id.spike_txt, "field 'mSpikeTxt'", TextView.class);
    target.mConstantImg = Utils.findRequiredViewAsType(source, R.id.constant_img, "field 'mConstantImg'", ImageView.class);
    target.mConstantTxt = Utils.findRequiredViewAsType(source, R.id.constant_txt, "field 'mConstantTxt'", TextView.class);
    target.mMessageCountTxt = Utils.findRequiredViewAsType(source, R.id.msg_count_txt, "field 'mMessageCountTxt'", TextView.class);
    View view;
    // findRequiredView fails at bind time if the id is absent; the description string names the
    // method that needed the view, for that error message.
    view = Utils.findRequiredView(source, R.id.spike_layout, "method 'spikeTab'");
    spikeLayoutView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been
    // dispatched, so a quick double tap calls spikeTab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spikeTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.constant_layout, "method 'constantTab'");
    constantLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.constantTab();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildingMasterActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of touching
    // released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpikeImg = null;
    target.mSpikeTxt = null;
    target.mConstantImg = null;
    target.mConstantTxt = null;
    target.mMessageCountTxt = null;

    // Removing the listeners means the views no longer reach the anonymous classes, which hold the
    // activity.
    spikeLayoutView.setOnClickListener(null);
    spikeLayoutView = null;
    constantLayoutView.setOnClickListener(null);
    constantLayoutView = null;
  }
}
