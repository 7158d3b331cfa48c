/*
 * Shows the detail of one notice. onCreate sets the layout and title, reads the notice id from the
 * intent and asks HtmlPresenter to load it. The presenter answers through setNoticeSuccess, which
 * renders the notice's HTML content into the text view.
 */
package com.mellarex.zhongheper.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.NoticeBean;
import com.mellarex.zhongheper.presenter.HtmlPresenter;
import com.mellarex.zhongheper.utils.HtmlFromUtils;
import com.mellarex.zhongheper.view.IHtmlView;

/**
 * 通知信息页面
 */
public class HtmlActivity extends BaseActivity<HtmlPresenter, IHtmlView> implements IHtmlView {

    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    protected Class<HtmlPresenter> getPresenterClass() {
        return HtmlPresenter.class;
    }

    @Override
    protected Class<IHtmlView> getViewClass() {
        return IHtmlView.class;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
        initTitleBarWithOutFinishAnimation("公告详情");

        // A missing "id" extra yields 0, and that value is still passed to the presenter.
        int id = getIntent().getIntExtra("id", 0);
        mPresenter.getHtml(id);
    }

    @Override
    public void setNoticeSuccess(NoticeBean items) {

        // content holds HTML; HtmlFromUtils converts it for display in mTvContent.
        HtmlFromUtils.setTextFromHtml(this, mTvContent, items.content);
    }
}
