/*
 * Connects OALeaveActivity's view fields and click handlers to the views found under a root view,
 * and undoes that connection on unbind. The constructor looks up each required view by id and
 * casts it to the field's type. For the five clickable views, it also keeps the view in a private
 * field and attaches a listener that forwards to a method on the activity. unbind may run only
 * once after construction: it clears the activity's view fields and detaches the five listeners,
 * and a second call throws IllegalStateException.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.widget.gridView.MyGridView;

public class OALeaveActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value is how unbind detects that the bindings were
   * already cleared.
   */
  private OALeaveActivity target;

  /**
   * This and the four view fields below keep the clickable views, so unbind can detach their
   * listeners without searching again.
   */
  private View view2131689655;

  private View view2131689806;

  private View view2131689988;

  private View view2131689990;

  private View view2131689668;

  @UiThread
  public OALeaveActivity_ViewBinding(OALeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OALeaveActivity_ViewBinding(final OALeaveActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View because it is needed twice, as the mLayout field and as the click
    // source; the description string only names the field and method in the error raised when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", RelativeLayout.class);
    view2131689655 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been re-enabled on the main thread, so a fast double tap calls cancelKeyBoard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    // Fields with no click handler use the combined find-and-cast call and are not kept in a
    // private field.
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    target.mNameDeleteImg = Utils.findRequiredViewAsType(source, R.id.name_delete_img, "field 'mNameDeleteImg'", ImageView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mPhoneDeleteImg = Utils.findRequiredViewAsType(source, R.id.phone_delete_img, "field 'mPhoneDeleteImg'", ImageView.class);
    target.mCompanyEdit = Utils.findRequiredViewAsType(source, R.id.company_edit, "field 'mCompanyEdit'", EditText.class);
    target.mCompanyDeleteImg = Utils.findRequiredViewAsType(source, R.id.company_delete_img, "field 'mCompanyDeleteImg'", ImageView.class);
    // The type field is both a bound EditText and a click target that calls selectType.
    view = Utils.findRequiredView(source, R.id.type_edit, "field 'mTypeEdit' and method 'selectType'");
    target.mTypeEdit = Utils.castView(view, R.id.type_edit, "field 'mTypeEdit'", EditText.class);
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
    target.mTypeDeleteImg = Utils.findRequiredViewAsType(source, R.id.type_delete_img, "field 'mTypeDeleteImg'", ImageView.class);
    // The start and end time fields follow the same pattern: bound as EditText and routed to
    // startTime or endTime on click.
    view = Utils.findRequiredView(source, R.id.start_time_edit, "field 'mStartTimeEdit' and method 'startTime'");
    target.mStartTimeEdit = Utils.castView(view, R.id.start_time_edit, "field 'mStartTimeEdit'", EditText.class);
    view2131689988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTime();
      }
    });
    target.mStartTimeDeleteImg = Utils.findRequiredViewAsType(source, R.id.start_time_delete_img, "field 'mStartTimeDeleteImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.end_time_edit, "field 'mEndTimeEdit' and method 'endTime'");
    target.mEndTimeEdit = Utils.castView(view, R.id.end_time_edit, "field 'mEndTimeEdit'", EditText.class);
    view2131689990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTime();
      }
    });
    target.mEndTimeDeleteImg = Utils.findRequiredViewAsType(source, R.id.end_time_delete_img, "field 'mEndTimeDeleteImg'", ImageView.class);
    target.mDayEdit = Utils.findRequiredViewAsType(source, R.id.day_edit, "field 'mDayEdit'", EditText.class);
    target.mDayDeleteImg = Utils.findRequiredViewAsType(source, R.id.day_delete_img, "field 'mDayDeleteImg'", ImageView.class);
    target.mReasonEdit = Utils.findRequiredViewAsType(source, R.id.reason_edit, "field 'mReasonEdit'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);
    // The submit view is the last click target; a missing id here fails the whole constructor just
    // like the earlier ones.
    view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'submit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
    view2131689668 = view;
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
    // Copies the target into a local and nulls the field before clearing, so a repeated call
    // reaches the null check and throws.
    OALeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding views after unbind.
    target.mLayout = null;
    target.mNameEdit = null;
    target.mNameDeleteImg = null;
    target.mPhoneEdit = null;
    target.mPhoneDeleteImg = null;
    target.mCompanyEdit = null;
    target.mCompanyDeleteImg = null;
    target.mTypeEdit = null;
    target.mTypeDeleteImg = null;
    target.mStartTimeEdit = null;
    target.mStartTimeDeleteImg = null;
    target.mEndTimeEdit = null;
    target.mEndTimeDeleteImg = null;
    target.mDayEdit = null;
    target.mDayDeleteImg = null;
    target.mReasonEdit = null;
    target.mGridView = null;
    target.mSubmitTxt = null;

    // The listeners capture the activity, so removing them drops the views' references to it;
    // these fields are non-null here because the constructor set all five.
    view2131689655.setOnClickListener(null);
    view2131689655 = null;
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689988.setOnClickListener(null);
    view2131689988 = null;
    view2131689990.setOnClickListener(null);
    view2131689990 = null;
    view2131689668.setOnClickListener(null);
    view2131689668 = null;
  }
}
