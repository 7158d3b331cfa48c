/*
 * Lets a user look up property-fee bills by owner name, phone number or ID-card number, one search
 * per page of a three-page ViewPager. Each page is inflated from the same layout, and its search
 * button is enabled as text is typed and passes the text to a PayListPresenter request. The
 * selectFor...Success callbacks replace the rows in the matching page's item layout. A tapped row
 * opens PayDetailActivity for a result, and on RESULT_OK the search for the page in mCurrentPage
 * is run again. Tab clicks move the pager, and page changes recolor the tabs, slide the cursor and
 * update mCurrentPage.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.PayListBean;
import com.mellarex.zhongheper.presenter.PayListPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IPayListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own IPayListView; BaseActivity is given the presenter and view classes through
 * getPresenterClass and getViewClass, and mPresenter carries the three searches.
 */
public class PayListActivity extends BaseActivity<PayListPresenter, IPayListView> implements IPayListView {

    @BindView(R.id.name_tab)
    TextView mNameTab;
    @BindView(R.id.phone_tab)
    TextView mPhoneTab;
    @BindView(R.id.code_tab)
    TextView mCodeTab;
    @BindView(R.id.cursor)
    LinearLayout mCursor;
    @BindView(R.id.page)
    ViewPager mPager;

    // 定义ViewPager翻页时当前页面编号
    private int mCurrentPage = 0;

    /**
     * Page indexes; they match the order in which addViewPage1..3 append to mViewList: 0 is the
     * name search, 1 the phone search, 2 the ID-card search.
     */
    public final static int PAGE_NAME = 0;
    public final static int PAGE_PHONE = 1;
    public final static int PAGE_CODE = 2;
    /**
     * Request code that lets onActivityResult tell a return from PayDetailActivity apart from
     * other results.
     */
    public final static int REQUEST_CODE_DETAIL = 8;

    // ViewPager各页面的视图
    private List<View> mViewList = new ArrayList<>();

    /**
     * Result containers, one per page, paired with editText1..3 as the query fields; all are set
     * during onCreate, so the callbacks and onActivityResult need onCreate to have run.
     */
    private LinearLayout layout1;
    private LinearLayout layout2;
    private LinearLayout layout3;
    private EditText editText1;
    private EditText editText2;
    private EditText editText3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_list);
        // Binding must come before initViewPager, which uses the bound mPager.
        ButterKnife.bind(this);
        initTitleBarWithOutFinishAnimation("物业缴费");
        initViewPager();
    }

    private void initViewPager() {
        // With three pages, a limit of 2 keeps every page instantiated, so typed text and result
        // rows on hidden pages are not destroyed by the adapter.
        mPager.setOffscreenPageLimit(2);
        // Order matters: each call appends to mViewList, and that index becomes the page number
        // compared with PAGE_NAME, PAGE_PHONE and PAGE_CODE.
        addViewPage1();
        addViewPage2();
        addViewPage3();
        mPager.setAdapter(mPageAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for setCurrentItem from the tab handlers, so tab color,
                // cursor and mCurrentPage follow either way.
                resetTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void addViewPage1() {
        // Inflated with no parent; instantiateItem attaches it to the pager later.
        View view = LayoutInflater.from(this).inflate(R.layout.view_pager_user_center, null);

        editText1 = (EditText) view.findViewById(R.id.edit);
        layout1 = (LinearLayout) view.findViewById(R.id.item_layout);
        // The watcher below only runs on edits, so before the first keystroke the button keeps
        // whatever look and clickability the layout gives it.
        RelativeLayout mSelectLayout = (RelativeLayout) view.findViewById(R.id.select_layout);
        editText1.setHint("请输入业主姓名");
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Greys out and disables the button whenever StringUtil.isNull reports the field
                // empty, for example after the last character is deleted.
                if (StringUtil.isNull(editText1.getText().toString())) {
                    mSelectLayout.setBackgroundResource(R.drawable.common_btn_unable_shape);
                    mSelectLayout.setClickable(false);
                } else {
                    mSelectLayout.setBackgroundResource(R.drawable.common_btn_selector);
                    mSelectLayout.setClickable(true);
                }
            }
        });
        mSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-checks the text on click, so a click while the field is empty shows the hint
                // toast instead of sending a request.
                if (StringUtil.isNull(editText1.getText().toString())) {
                    showToast("请输入业主姓名");
                } else {
                    // Rows for this page are drawn by selectForNameSuccess into layout1.
                    mPresenter.requestListByName(editText1.getText().toString());
                }
            }
        });
        // First view added, so it is index 0, PAGE_NAME.
        mViewList.add(view);
    }

    private void addViewPage2() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_pager_user_center, null);

        editText2 = (EditText) view.findViewById(R.id.edit);
        layout2 = (LinearLayout) view.findViewById(R.id.item_layout);
        RelativeLayout mSelectLayout = (RelativeLayout) view.findViewById(R.id.select_layout);
        // Phone keyboard, and LengthFilter caps the field at 11 characters.
        editText2.setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        editText2.setFilters(filters);
        editText2.setHint("请输入业主电话号码");
        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isNull(editText2.getText().toString())) {
                    mSelectLayout.setBackgroundResource(R.drawable.common_btn_unable_shape);
                    mSelectLayout.setClickable(false);
                } else {
                    mSelectLayout.setBackgroundResource(R.drawable.common_btn_selector);
                    mSelectLayout.setClickable(true);
                }
            }
        });
        mSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isNull(editText2.getText().toString())) {
                    showToast("请输入业主电话号码");
                } else {
                    // Rows for this page are drawn by selectForPhoneSuccess into layout2.
                    mPresenter.requestListByPhone(editText2.getText().toString());
                }
            }
        });
        // Second view added, index 1, PAGE_PHONE.
        mViewList.add(view);
    }

    private void addViewPage3() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_pager_user_center, null);

        editText3 = (EditText) view.findViewById(R.id.edit);
        layout3 = (LinearLayout) view.findViewById(R.id.item_layout);
        RelativeLayout mSelectLayout = (RelativeLayout) view.findViewById(R.id.select_layout);
        // Caps the ID-card field at 18 characters; unlike the phone page, no input type is set
        // here.
        InputFilter[] filters = {new InputFilter.LengthFilter(18)};
        editText3.setFilters(filters);
        editText3.setHint("请输入业主身份证号码");
        editText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isNull(editText3.getText().toString())) {
                    mSelectLayout.setBackgroundResource(R.drawable.common_btn_unable_shape);
                    mSelectLayout.setClickable(false);
                } else {
                    mSelectLayout.setBackgroundResource(R.drawable.common_btn_selector);
                    mSelectLayout.setClickable(true);
                }
            }
        });
        mSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isNull(editText3.getText().toString())) {
                    showToast("请输入业主身份证号码");
                } else {
                    mPresenter.requestListByIdCard(editText3.getText().toString());
                }
            }
        });
        // Third view added, index 2, PAGE_CODE.
        mViewList.add(view);
    }

    /**
     * Resets all three tabs to the normal color, then highlights the selected one and slides the
     * cursor from the old page's offset to the new one before recording the new page. For example,
     * going from page 0 to 2 on a 1080-pixel-wide screen animates from 0 to 720. mCurrentPage must
     * be updated after moveCursor, because its old value gives the start point.
     */
    private void resetTab(int selectPage) {
        mNameTab.setTextColor(ContextCompat.getColor(this, R.color.color_txt_1));
        mPhoneTab.setTextColor(ContextCompat.getColor(this, R.color.color_txt_1));
        mCodeTab.setTextColor(ContextCompat.getColor(this, R.color.color_txt_1));
        switch (selectPage) {
            case PAGE_NAME:
                mNameTab.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
                moveCursor(getPosition(mCurrentPage), getPosition(PAGE_NAME));
                mCurrentPage = PAGE_NAME;
                break;
            case PAGE_PHONE:
                mPhoneTab.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
                moveCursor(getPosition(mCurrentPage), getPosition(PAGE_PHONE));
                mCurrentPage = PAGE_PHONE;
                break;
            case PAGE_CODE:
                mCodeTab.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
                moveCursor(getPosition(mCurrentPage), getPosition(PAGE_CODE));
                mCurrentPage = PAGE_CODE;
                break;
        }
    }

    // 移动动画
    private void moveCursor(int from, int to) {
        // TranslateAnimation deltas are pixels relative to the cursor's laid-out position, so
        // passing absolute offsets makes each move start where the previous one ended.
        TranslateAnimation animation = new TranslateAnimation(from, to, 0, 0);
        animation.setDuration(200);
        // Without fill-after, the cursor would snap back to the first tab when the 200 ms
        // animation ends, since the animation does not change the view's layout position.
        animation.setFillAfter(true);
        mCursor.startAnimation(animation);
    }

    /**
     * Maps a page index to the cursor's x offset in pixels: one third of the display width times
     * the index. With a width of 1080, pages 0, 1 and 2 give 0, 360 and 720, and any other index
     * gives 0. Integer division drops the remainder, so a width of 1081 still gives 360.
     */
    private int getPosition(int index) {
        int width;
        WindowManager windowManager = getWindowManager();
        width = windowManager.getDefaultDisplay().getWidth();// 屏幕宽度
        windowManager.getDefaultDisplay().getHeight();// 屏幕高度
        int alpha = width / 3;
        int position = 0;
        switch (index) {
            case 0:
                position = 0;
                break;
            case 1:
            case 2:
                position = alpha * index;
                break;
        }
        return position;
    }

    /**
     * Serves the prebuilt views from mViewList instead of creating new ones, so a page keeps its
     * views and their text across being removed and re-added.
     */
    private PagerAdapter mPageAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in mViewList for reuse.
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    };

    @Override
    protected Class<PayListPresenter> getPresenterClass() {
        return PayListPresenter.class;
    }

    @Override
    protected Class<IPayListView> getViewClass() {
        return IPayListView.class;
    }

    @OnClick(R.id.name_tab)
    public void nameTab() {
        // Skipped when the page is already shown; otherwise the smooth scroll leads to
        // onPageSelected, which updates the tabs and cursor.
        if (mCurrentPage != PAGE_NAME) {
            mPager.setCurrentItem(PAGE_NAME, true);
        }
    }

    @OnClick(R.id.phone_tab)
    public void phoneTab() {
        if (mCurrentPage != PAGE_PHONE) {
            mPager.setCurrentItem(PAGE_PHONE, true);
        }
    }

    @OnClick(R.id.code_tab)
    public void codeTab() {
        if (mCurrentPage != PAGE_CODE) {
            mPager.setCurrentItem(PAGE_CODE, true);
        }
    }

    /**
     * Replaces the name page's rows. Old rows are cleared first so repeated searches don't pile
     * up, and an empty list leaves the page with no rows. Each row shows name, house number,
     * amount in yuan and billing month. Status 0 shows as unpaid in red, and any other value shows
     * as paid in the theme color.
     */
    @Override
    public void selectForNameSuccess(List<PayListBean> list) {
        layout1.removeAllViews();
        // bean is final so each row's click listener captures its own bean.
        for (final PayListBean bean : list) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_pay_item, null);
            TextView nameTxt = (TextView) view.findViewById(R.id.name_txt);
            TextView houseTxt = (TextView) view.findViewById(R.id.house);
            TextView moneyTxt = (TextView) view.findViewById(R.id.money);
            TextView timeTxt = (TextView) view.findViewById(R.id.time_txt);
            TextView statusTxt = (TextView) view.findViewById(R.id.status_txt);
            nameTxt.setText("业主姓名：" + bean.getName());
            houseTxt.setText(bean.getHouseNo());
            moneyTxt.setText(bean.getMoney() + "元");
            timeTxt.setText("缴费月份：" + bean.getTime());
            if (bean.getStatus() == 0) {
                statusTxt.setText("未缴费");
                statusTxt.setTextColor(ContextCompat.getColor(this, R.color.color_red));
            } else {
                statusTxt.setText("已缴费");
                statusTxt.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
            }
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PayListActivity.this, PayDetailActivity.class);
                    // PayDetailActivity receives the bill's id and status under key_id and
                    // key_status.
                    intent.putExtra("key_id", bean.getId());
                    intent.putExtra("key_status", bean.getStatus());
                    // Started for a result so that a RESULT_OK return reloads the list in
                    // onActivityResult.
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            });
            layout1.addView(view);
        }
    }

    /**
     * Same rendering as selectForNameSuccess, into layout2 for the phone page.
     */
    @Override
    public void selectForPhoneSuccess(List<PayListBean> list) {
        layout2.removeAllViews();
        for (final PayListBean bean : list) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_pay_item, null);
            TextView nameTxt = (TextView) view.findViewById(R.id.name_txt);
            TextView houseTxt = (TextView) view.findViewById(R.id.house);
            TextView moneyTxt = (TextView) view.findViewById(R.id.money);
            TextView timeTxt = (TextView) view.findViewById(R.id.time_txt);
            TextView statusTxt = (TextView) view.findViewById(R.id.status_txt);
            nameTxt.setText("业主姓名：" + bean.getName());
            houseTxt.setText(bean.getHouseNo());
            moneyTxt.setText(bean.getMoney() + "元");
            timeTxt.setText("缴费月份：" + bean.getTime());
            if (bean.getStatus() == 0) {
                statusTxt.setText("未缴费");
                statusTxt.setTextColor(ContextCompat.getColor(this, R.color.color_red));
            } else {
                statusTxt.setText("已缴费");
                statusTxt.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
            }
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PayListActivity.this, PayDetailActivity.class);
                    intent.putExtra("key_id", bean.getId());
                    intent.putExtra("key_status", bean.getStatus());
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            });
            layout2.addView(view);
        }
    }

    /**
     * Same rendering as selectForNameSuccess, into layout3 for the ID-card page.
     */
    @Override
    public void selectForIdCardSuccess(List<PayListBean> list) {
        layout3.removeAllViews();
        for (final PayListBean bean : list) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_pay_item, null);
            TextView nameTxt = (TextView) view.findViewById(R.id.name_txt);
            TextView houseTxt = (TextView) view.findViewById(R.id.house);
            TextView moneyTxt = (TextView) view.findViewById(R.id.money);
            TextView timeTxt = (TextView) view.findViewById(R.id.time_txt);
            TextView statusTxt = (TextView) view.findViewById(R.id.status_txt);
            nameTxt.setText("业主姓名：" + bean.getName());
            houseTxt.setText(bean.getHouseNo());
            moneyTxt.setText(bean.getMoney() + "元");
            timeTxt.setText("缴费月份：" + bean.getTime());
            if (bean.getStatus() == 0) {
                statusTxt.setText("未缴费");
                statusTxt.setTextColor(ContextCompat.getColor(this, R.color.color_red));
            } else {
                statusTxt.setText("已缴费");
                statusTxt.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
            }
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PayListActivity.this, PayDetailActivity.class);
                    intent.putExtra("key_id", bean.getId());
                    intent.putExtra("key_status", bean.getStatus());
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            });
            layout3.addView(view);
        }
    }

    /**
     * super runs for every result. Only a RESULT_OK from PayDetailActivity triggers a reload,
     * which reruns the search of the page in mCurrentPage with that page's current text. If that
     * field has been emptied in the meantime, only the hint toast appears and the old rows stay.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DETAIL) {
            if (resultCode == RESULT_OK) {
                switch (mCurrentPage) {
                    case PAGE_NAME:
                        if (StringUtil.isNull(editText1.getText().toString())) {
                            showToast("请输入业主姓名");
                        } else {
                            mPresenter.requestListByName(editText1.getText().toString());
                        }
                        break;
                    case PAGE_PHONE:
                        if (StringUtil.isNull(editText2.getText().toString())) {
                            showToast("请输入业主电话号码");
                        } else {
                            mPresenter.requestListByPhone(editText2.getText().toString());
                        }
                        break;
                    case PAGE_CODE:
                        if (StringUtil.isNull(editText3.getText().toString())) {
                            showToast("请输入业主身份证号码");
                        } else {
                            mPresenter.requestListByIdCard(editText3.getText().toString());
                        }
                        break;
                }
            }
        }
    }
}
