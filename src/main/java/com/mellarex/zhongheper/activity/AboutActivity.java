/*
 * Shows the installed app's label and a version line built as 版本号：V plus versionName, under a
 * title bar reading 关于. It ties the screen to AboutPresenter and IAboutView through the Class
 * objects it returns to BaseActivity.
 */
package com.mellarex.zhongheper.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.presenter.AboutPresenter;
import com.mellarex.zhongheper.view.IAboutView;

/**
 * 关于界面: the app's name and version, both read from its PackageInfo.
 */
public class AboutActivity extends BaseActivity<AboutPresenter, IAboutView> implements IAboutView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initTitleBar("关于");
        TextView nameTxt = (TextView) findViewById(R.id.app_name_txt);
        TextView versionTxt = (TextView) findViewById(R.id.version_txt);
        try {
            // Flags 0 ask for the basic PackageInfo, which already carries versionName and
            // applicationInfo. If the lookup fails, both text views keep whatever text the layout
            // gives them.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            nameTxt.setText(info.applicationInfo.loadLabel(getPackageManager()));
            versionTxt.setText("版本号：V" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Class<AboutPresenter> getPresenterClass() {
        return AboutPresenter.class;
    }

    @Override
    protected Class<IAboutView> getViewClass() {
        return IAboutView.class;
    }
}
