/*
 * Owner search screen with four pages in a ViewPager: three single-field searches and one by
 * building, unit and door. initViewPager inflates every page up front into mViewList and records
 * each page's result container in mItemLayouts. A fixed adapter shows those views. A page's search
 * button checks its fields and calls the matching presenter request, and the matching success
 * callback fills that page's container with rows. Tab clicks move the pager, and the page-change
 * listener recolours the tabs and slides the cursor.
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
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.UserCenterListBean;
import com.mellarex.zhongheper.presenter.UserCenterPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IUserCenterView;
import com.mellarex.zhongheper.widget.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Owner lookup by name, phone, ID number or building, one pager page each, like PayListActivity.
 * A result row opens UserCenterDetailActivity for that owner.
 */
public class UserCenterActivity extends BaseActivity<UserCenterPresenter, IUserCenterView> implements IUserCenterView {

    @BindView(R.id.name_tab)
    TextView mNameTab;
    @BindView(R.id.phone_tab)
    TextView mPhoneTab;
    @BindView(R.id.code_tab)
    TextView mCodeTab;
    @BindView(R.id.building_tab)
    TextView mBuildingTab;
    @BindView(R.id.cursor)
    LinearLayout mCursor;
    @BindView(R.id.page)
    ViewPager mPager;

    /**
     * Page indices, in the order initViewPager adds the pages.
     */
    public final static int PAGE_NAME = 0;
    public final static int PAGE_PHONE = 1;
    public final static int PAGE_CODE = 2;
    public final static int PAGE_BUILDING = 3;

    /**
     * The page the cursor currently sits on, which resetTab reads as the animation's start.
     */
    private int mCurrentPage = PAGE_NAME;
    /**
     * The pages in index order, filled once in initViewPager and served by mPageAdapter.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * Result list of each page, indexed like the pages.
     */
    private LinearLayout[] mItemLayouts = new LinearLayout[4];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        ButterKnife.bind(this);
        initTitleBarWithOutFinishAnimation("业主中心");
        initViewPager();
    }

    private void initViewPager() {
        // Four pages, so a limit of 3 keeps every page attached.
        mPager.setOffscreenPageLimit(3);
        addSearchPage(PAGE_NAME, "请输入业主姓名", InputType.TYPE_CLASS_TEXT, 20);
        addSearchPage(PAGE_PHONE, "请输入业主电话号码", InputType.TYPE_CLASS_PHONE, 11);
        addSearchPage(PAGE_CODE, "请输入业主身份证号码", InputType.TYPE_CLASS_TEXT, 18);
        addBuildingPage();
        // The adapter is set only after all four pages exist, because getCount reads mViewList's
        // size.
        mPager.setAdapter(mPageAdapter);
        // Both swipes and tab clicks reach onPageSelected, so tabs and cursor follow either way.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                resetTab(position);
            }
        });
    }

    /**
     * The page index picks both the result slot and the request. Any index other than name or
     * phone searches by ID card.
     */
    private void addSearchPage(final int page, final String hint, int inputType, int maxLength) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_pager_user_center, null);
        final EditText edit = (EditText) view.findViewById(R.id.edit);
        mItemLayouts[page] = (LinearLayout) view.findViewById(R.id.item_layout);
        RelativeLayout selectLayout = (RelativeLayout) view.findViewById(R.id.select_layout);
        edit.setHint(hint);
        edit.setInputType(inputType);
        // Input is capped at maxLength characters, for example 11 on the phone page.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        initSelectBtn(selectLayout, edit);
        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edit.getText().toString();
                // An empty field shows the page's hint as a toast instead of searching.
                if (StringUtil.isNull(text)) {
                    showToast(hint);
                } else if (page == PAGE_NAME) {
                    mPresenter.requestListForName(text);
                } else if (page == PAGE_PHONE) {
                    mPresenter.requestListForPhone(text);
                } else {
                    mPresenter.requestListForIdCard(text);
                }
            }
        });
        mViewList.add(view);
    }

    private void addBuildingPage() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_pager_user_center_building, null);
        final EditText buildingEdit = (EditText) view.findViewById(R.id.building_edit);
        final EditText unitEdit = (EditText) view.findViewById(R.id.unit_edit);
        final EditText doorEdit = (EditText) view.findViewById(R.id.door_edit);
        mItemLayouts[PAGE_BUILDING] = (LinearLayout) view.findViewById(R.id.item_layout);
        RelativeLayout selectLayout = (RelativeLayout) view.findViewById(R.id.select_layout);
        initSelectBtn(selectLayout, buildingEdit, unitEdit, doorEdit);
        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order, and only the first empty one is reported.
                if (StringUtil.isNull(buildingEdit.getText().toString())) {
                    showToast("请输入楼栋号");
                } else if (StringUtil.isNull(unitEdit.getText().toString())) {
                    showToast("请输入单元号");
                } else if (StringUtil.isNull(doorEdit.getText().toString())) {
                    showToast("请输入房间号");
                } else {
                    mPresenter.requestListForBuilding(buildingEdit.getText().toString(),
                            unitEdit.getText().toString(), doorEdit.getText().toString());
                }
            }
        });
        mViewList.add(view);
    }

    /**
     * The search button is greyed while any of the page's fields is empty.
     */
    private void initSelectBtn(final RelativeLayout selectLayout, final EditText... edits) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every field must have text. For example, with building and unit filled and door
                // empty, filled ends false.
                boolean filled = true;
                for (EditText edit : edits) {
                    filled = filled && !StringUtil.isNull(edit.getText().toString());
                }
                // Only the background changes and the layout stays clickable, which is why the
                // click handlers validate again.
                selectLayout.setBackgroundResource(filled ? R.drawable.common_btn_selector : R.drawable.common_btn_unable_shape);
            }
        };
        for (EditText edit : edits) {
            edit.addTextChangedListener(watcher);
        }
        // Starts greyed because the fields start empty and no watcher has run yet.
        selectLayout.setBackgroundResource(R.drawable.common_btn_unable_shape);
    }

    private void resetTab(int selectPage) {
        TextView[] tabs = {mNameTab, mPhoneTab, mCodeTab, mBuildingTab};
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab gets the theme colour and the others the normal text colour.
            tabs[i].setTextColor(ContextCompat.getColor(this, i == selectPage ? R.color.color_theme : R.color.color_txt_1));
        }
        // The cursor slides from the old page's offset, so mCurrentPage changes only after.
        TranslateAnimation animation = new TranslateAnimation(getPosition(mCurrentPage), getPosition(selectPage), 0, 0);
        animation.setDuration(200);
        // Without fill-after the cursor would jump back, since the animation does not move the
        // view's layout position.
        animation.setFillAfter(true);
        mCursor.startAnimation(animation);
        mCurrentPage = selectPage;
    }

    /**
     * The cursor's X offset for a page: a quarter of the screen width per page.
     */
    private int getPosition(int index) {
        // Divides before multiplying. For example, a 1080-pixel display gives 270 per page, so
        // page 2 sits at 540.
        return getWindowManager().getDefaultDisplay().getWidth() / 4 * index;
    }

    /**
     * Pages are never recreated. instantiateItem attaches the stored view and returns it as the
     * key, and destroyItem only detaches it.
     */
    private PagerAdapter mPageAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    };

    @Override
    protected Class<UserCenterPresenter> getPresenterClass() {
        return UserCenterPresenter.class;
    }

    @Override
    protected Class<IUserCenterView> getViewClass() {
        return IUserCenterView.class;
    }

    @OnClick(R.id.name_tab)
    public void nameTab() {
        // The smooth scroll fires onPageSelected, which updates the tabs and cursor.
        mPager.setCurrentItem(PAGE_NAME, true);
    }

    @OnClick(R.id.phone_tab)
    public void phoneTab() {
        mPager.setCurrentItem(PAGE_PHONE, true);
    }

    @OnClick(R.id.code_tab)
    public void codeTab() {
        mPager.setCurrentItem(PAGE_CODE, true);
    }

    @OnClick(R.id.building_tab)
    public void buildingTab() {
        mPager.setCurrentItem(PAGE_BUILDING, true);
    }

    @Override
    public void selectForNameSuccess(List<UserCenterListBean> list) {
        showList(mItemLayouts[PAGE_NAME], list);
    }

    @Override
    public void selectForPhoneSuccess(List<UserCenterListBean> list) {
        showList(mItemLayouts[PAGE_PHONE], list);
    }

    @Override
    public void selectForIdCardSuccess(List<UserCenterListBean> list) {
        showList(mItemLayouts[PAGE_CODE], list);
    }

    @Override
    public void selectForBuildingSuccess(List<UserCenterListBean> list) {
        showList(mItemLayouts[PAGE_BUILDING], list);
    }

    /**
     * Replaces the page's rows with one row per owner.
     */
    private void showList(LinearLayout itemLayout, List<UserCenterListBean> list) {
        // Old rows are removed first so that each search replaces the results. An empty list
        // leaves the page blank.
        itemLayout.removeAllViews();
        for (final UserCenterListBean bean : list) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_view_user_center, null);
            ImageView headImg = (ImageView) view.findViewById(R.id.head_img);
            ((TextView) view.findViewById(R.id.name_txt)).setText("业主姓名：" + bean.getName());
            ((TextView) view.findViewById(R.id.phone_txt)).setText("联系电话：" + bean.getPhone());
            ((TextView) view.findViewById(R.id.building_txt)).setText("房屋信息：" + bean.getBuildingInfo());
            Glide.with(this)
                    .load(bean.getHeadIcon())
                    .transform(new GlideCircleTransform(this))
                    .placeholder(R.mipmap.base_head_default_big)
                    .error(R.mipmap.base_head_default_big)
                    .into(headImg);
            view.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserCenterActivity.this, UserCenterDetailActivity.class);
                    // The detail screen receives the owner's id under
                    // UserCenterDetailActivity.KEY_ID.
                    intent.putExtra(UserCenterDetailActivity.KEY_ID, bean.getId());
                    startActivity(intent);
                }
            });
            itemLayout.addView(view);
        }
    }
}
