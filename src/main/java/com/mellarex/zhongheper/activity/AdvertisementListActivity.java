/*
 * Shows a paged list of either advertising slots or venues, picked by the KEY_TYPE extra, which
 * defaults to advertising. Requests go through the presenter's requestList with the type, the
 * chosen project id and the page number. Results come back through setList, which replaces the
 * rows for page 1 and appends them for later pages. Pull-down reloads page 1, and pull-up loads
 * the next page until totalPage is reached. Tapping the region field either shows a dialog of
 * projects or first asks the presenter for them. Its result arrives in setXiaoquList, which
 * reopens the dialog, and picking a project reloads page 1 filtered by that project.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.google.gson.reflect.TypeToken;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.AdverAreaBean;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.presenter.AdvertisementListPresenter;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IAdvertisementListView;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 广告列表
 */
public class AdvertisementListActivity extends BaseActivity<AdvertisementListPresenter, IAdvertisementListView> implements IAdvertisementListView {

    @BindView(R.id.edit)
    EditText mRegionEdit;
    @BindView(R.id.select_layout)
    RelativeLayout mSelectLayout;
    @BindView(R.id.list_view)
    PullToRefreshListView mListView;
    private List<AdverAreaBean> mList = new ArrayList<>();
    /**
     * Starts at 0, so the first request in onCreate is sent with project id 0 until the user picks
     * a project.
     */
    private int projectid;//小区Id
    /**
     * Set to 1 before each fresh load. setList reads it to decide whether to clear the existing
     * rows.
     */
    private int pageNum;//页码
    /**
     * Stays 0 until the first setList, so a pull-up before any result arrives (pageNum 1 >= 0)
     * only ends the refresh.
     */
    private int totalPage;//总页码
    /**
     * Null until setXiaoquList fills it; changeRegion checks this to decide between showing the
     * dialog and requesting the projects.
     */
    private List<KeyValueBean> mTypeList;//小区类型数据集合
    private KeyValueBean mRegionBean;
    private AdvertisementListAdapter mAdapter;
    public static final String KEY_TYPE = "key_type";
    public static final int TYPE_ADVERTISEMENT = 1;
    public static final int TYPE_AREA = 2;
    private int mType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_list);
        ButterKnife.bind(this);

        // Only the values 1 and 2 get a title; any other value leaves the title bar uninitialised
        // here, though the list is still requested with that type.
        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_ADVERTISEMENT);
        if (mType == 1) {
            initTitleBar("广告管理");
        } else if (mType == 2) {
            initTitleBar("场地管理");
        }

        initEdit();
        initListView();

        pageNum = 1;
        getList();
    }

    private void getList() {
        mPresenter.requestList(mType, projectid, pageNum);
    }

    /**
     * 根据输入框内容切换选择按钮是否可点
     */
    private void initEdit() {
        mRegionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The select layout is clickable and shown with the normal button background only
                // while StringUtil.isNull reports the field's text as non-empty; otherwise it gets
                // the disabled shape.
                if (!StringUtil.isNull(mRegionEdit.getText().toString())) {
                    //可选
                    mSelectLayout.setClickable(true);
                    mSelectLayout.setBackgroundResource(R.drawable.common_btn_selector);
                } else {
                    //不可选
                    mSelectLayout.setClickable(false);
                    mSelectLayout.setBackgroundResource(R.drawable.common_btn_unable_shape);
                }
            }
        });

    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        // The inflated empty view is shown by the list whenever the adapter has no rows.
        mListView.setEmptyView(emptyView);

        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, with totalPage 3 and pageNum 3, pulling up only ends the refresh
                // animation. With pageNum 2 it moves to page 3 and requests it.
                if (pageNum >= totalPage) {
                    completeRefresh();
                } else {
                    pageNum++;
                    getList();
                }
            }
        });

        mAdapter = new AdvertisementListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<AdvertisementListPresenter> getPresenterClass() {
        return AdvertisementListPresenter.class;
    }

    @Override
    protected Class<IAdvertisementListView> getViewClass() {
        return IAdvertisementListView.class;
    }

    @Override
    public void setList(PageBean item) {
        if (item != null) {
            // A null page is ignored entirely, leaving the rows and totalPage unchanged.
            totalPage = item.totalPage;
            List<AdverAreaBean> list = GsonUtils.getInstants().GsonObjectToList2(item.list,
                    new TypeToken<List<AdverAreaBean>>() {
                    }.getType());
            // Page 1 replaces the current rows, whether it comes from a pull-down, a new project
            // choice or the initial load. Any other page is appended after the rows already shown.
            if (pageNum == 1) {
                mList.clear();
            }
            mList.addAll(list);

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void completeRefresh() {
        mListView.onRefreshComplete();
    }

    @Override
    public void setXiaoquList(Object items) {
        //选择小区
        if (items != null) {
            mTypeList = GsonUtils.getInstants().GsonObjectToList2(items,
                    new TypeToken<List<KeyValueBean>>() {
                    }.getType());
            // The dialog lists typeName; these beans come with the project's name only.
            for (KeyValueBean bean : mTypeList) {
                bean.setTypeName(bean.getName());
            }
            // The dialog is opened right after the data arrives, finishing the tap that triggered
            // getXiaoQu.
            changeRegion();
        }
    }

    @OnClick(R.id.edit)
    public void changeRegion() {
        // Once mTypeList is loaded, later taps reuse it without asking the presenter again.
        if (mTypeList != null) {
            KeyValueDialog dialog = new KeyValueDialog(this, mTypeList);
            dialog.setTitle("请选择小区");
            dialog.setListener(new KeyValueDialog.OnItemClickListener() {
                @Override
                public void onItemClick(KeyValueBean bean) {
                    // The chosen project's name fills the field, which also drives the select
                    // layout's state through the TextWatcher. Its id becomes the filter for a
                    // fresh page-1 request.
                    mRegionEdit.setText(bean.getName());
                    mRegionBean = bean;
                    projectid = mRegionBean.getId();
                    pageNum = 1;
                    getList();
                }
            });
            dialog.show();
        } else {
            mPresenter.getXiaoQu();
        }
    }

    /**
     * Holds a row's child views so reused rows skip the findViewById lookups.
     */
    class ViewHolder {
        RelativeLayout layout;
        ImageView label;
        TextView name;
        TextView area;
        TextView status;
        TextView money;

        public ViewHolder(View view) {
            layout = view.findViewById(R.id.layout);
            label = view.findViewById(R.id.label_img);
            name = view.findViewById(R.id.name_txt);
            area = view.findViewById(R.id.area_txt);
            status = view.findViewById(R.id.status_txt);
            money = view.findViewById(R.id.money_txt);
        }
    }

    /**
     * Reads the activity's mList directly, so every change to that list must be followed by
     * notifyDataSetChanged, as setList does.
     */
    class AdvertisementListAdapter extends BaseAdapter {

        //随机生成无规则图标
        private int[] pic = new int[]{R.mipmap.icon_makeapp1, R.mipmap.icon_makeapp2, R.mipmap.icon_makeapp3, R.mipmap.icon_makeapp4, R.mipmap.icon_makeapp5,
                R.mipmap.icon_makeapp6, R.mipmap.icon_makeapp7, R.mipmap.icon_makeapp8};

        private int prePosition = -1;

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only new rows inflate a layout and attach a holder as the tag; recycled rows take
            // the holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(AdvertisementListActivity.this).inflate(R.layout.list_view_advertisement_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(convertView, holder, position);

            return convertView;
        }

        private void initItem(View convertView, ViewHolder holder, int position) {
            final AdverAreaBean bean = mList.get(position);
            // The click listener is reattached on every bind, so a recycled row opens the bean now
            // shown rather than the one it was first built for.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入详情页面
                    Intent intent = new Intent(AdvertisementListActivity.this, AdvertisementDetail2Activity.class);
                    intent.putExtra("id", bean.id);
                    intent.putExtra("data", bean);
                    // The type and title are passed along so the detail screen can show the same
                    // mode, advertising or venue, as this list.
                    intent.putExtra(KEY_TYPE, mType);
                    if (mType == 1) {
                        intent.putExtra("title", "广告管理");
                    } else if (mType == 2) {
                        intent.putExtra("title", "场地管理");
                    }
                    startActivity(intent);
                }
            });

            //生成随机数
            Random r = new Random();
            // nextInt(8) returns 0 to 7, matching the eight entries in pic. A fresh Random is
            // drawn on every bind, so a row's icon can change when it scrolls back into view.
            int s = r.nextInt(8);
            holder.label.setImageResource(pic[s]);
            if (mType == 1) {
                holder.name.setText("广告位名称：" + bean.name);
                holder.area.setText("广告位位置：" + bean.address);
                holder.money.setText("广告位租金：" + StringUtil.doubleRetain2(bean.cost));
            } else if (mType == 2) {
                holder.name.setText("场地名称：" + bean.name);
                holder.area.setText("场地位置：" + bean.address);
                holder.money.setText("场地租金：" + StringUtil.doubleRetain2(bean.cost));
            }
            holder.status.setText(bean.status);
            // Only the "空闲" (free) status uses the theme colour and keeps the random icon. Any
            // other status is shown in red with the fixed red label icon replacing it.
            if (bean.status.equals("空闲")) {
                holder.status.setTextColor(ContextCompat.getColor(AdvertisementListActivity.this, R.color.color_theme));
            } else {
                holder.status.setTextColor(ContextCompat.getColor(AdvertisementListActivity.this, R.color.color_red));
                //红色标签
                holder.label.setImageResource(R.mipmap.icon_prouse);
            }
        }
    }
}
