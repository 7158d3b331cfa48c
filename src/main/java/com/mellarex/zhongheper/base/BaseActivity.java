/*
 * Generic base for screens. onCreate builds the presenter by reflection from the subclass's
 * presenter and view classes, and onDestroy dismisses the loading dialog and calls clear on the
 * presenter. Subclasses must call super.onCreate before using mPresenter, which may be null. The
 * title bar helpers look up optional views and skip any that the layout lacks. Presenters call
 * back through the IBaseView methods for loading, toasts, network errors and expired logins.
 */
package com.mellarex.zhongheper.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.activity.LoginActivity;

/**
 * Every screen's base: builds its presenter with the screen as the view, offers the title bar
 * of the included title_bar layout, and the loading dialog, toasts and expired-login path.
 */
public abstract class BaseActivity<P extends IBasePresenter, V extends IBaseView> extends FragmentActivity implements IBaseView {

    protected P mPresenter;

    protected int pageNum;

    /**
     * Created by the first showLoadingDialog and reused afterwards.
     */
    private ProgressDialog mLoadingDialog;

    protected abstract Class<P> getPresenterClass();

    protected abstract Class<V> getViewClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself is offered as the view and is used only if it implements
        // getViewClass().
        mPresenter = createPresenter(getPresenterClass(), getViewClass(), this);
    }

    /**
     * The presenter built with its view's constructor when the owner is that view, else with its
     * no-argument constructor; null when neither applies.
     */
    static <P> P createPresenter(Class<P> presenterClass, Class<?> viewClass, Object owner) {
        if (presenterClass == null) {
            return null;
        }
        try {
            // getConstructor matches only a public constructor whose single parameter is declared
            // exactly as viewClass, not a supertype of it.
            if (viewClass != null && viewClass.isInstance(owner)) {
                return presenterClass.getConstructor(viewClass).newInstance(owner);
            }
        } catch (ReflectiveOperationException e) {
            // no constructor that takes the view: try the plain one
        }
        try {
            // Also reached when the owner is not an instance of viewClass.
            return presenterClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public void initTitleBar(String title) {
        setTitleBar(title, true);
    }

    public void initTitleBarWithOutFinishAnimation(String title) {
        setTitleBar(title, false);
    }

    /**
     * withAnimation chooses finish with the fade and slide transition. Otherwise back goes through
     * finishActivity.
     */
    private void setTitleBar(String title, final boolean withAnimation) {
        TextView titleTxt = (TextView) findViewById(R.id.title_txt);
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
        View back = findViewById(R.id.title_back_img);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (withAnimation) {
                        finish();
                        initFinishActivityAnimation();
                    } else {
                        finishActivity();
                    }
                }
            });
        }
    }

    /**
     * Shows the bar's settings icon with the given image and click handler, and does nothing if
     * the layout has no bar_set_img.
     */
    public void initSettingImg(int resId, View.OnClickListener listener) {
        ImageView settingImg = (ImageView) findViewById(R.id.bar_set_img);
        if (settingImg != null) {
            settingImg.setImageResource(resId);
            settingImg.setVisibility(View.VISIBLE);
            settingImg.setOnClickListener(listener);
        }
    }

    /** Closes the screen, running the shared-element return transition where there is one. */
    public void finishActivity() {
        ActivityCompat.finishAfterTransition(this);
    }

    public void initFinishActivityAnimation() {
        // Must follow finish() directly to replace that screen's exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    @Override
    public void showLoadingDialog() {
        // A finishing activity gets no dialog.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNetErrorToast() {
        showToast("网络连接失败，请检查网络");
    }

    /** The login has expired: forget the user and go back to the login screen. */
    @Override
    public void tokenError() {
        AppInfo.clearAllUserInfo(this);
        showToast("登录已过期，请重新登录");
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so back cannot
        // return to screens from the expired login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the presenter cleared before the activity itself is torn
        // down.
        cancelLoadingDialog();
        if (mPresenter != null) {
            mPresenter.clear();
        }
        super.onDestroy();
    }
}
