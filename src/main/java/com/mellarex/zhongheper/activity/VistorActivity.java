/*
 * Shows a paged, searchable list of visitor records. A pen icon in the title bar opens
 * VistorAddActivity, and tapping a row opens VistorDetailActivity with that record's id. The
 * inherited pageNum and the local totalPage drive paging: the first load, the search button and a
 * pull-down set page 1, while a pull-up moves one page forward until totalPage. Every path
 * requests data through getList. Responses arrive in setListSUccess, which parses the page's raw
 * list with Gson and either replaces or extends mList, the adapter's backing store.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.google.gson.reflect.TypeToken;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.model.bean.VistorBean;
import com.mellarex.zhongheper.presenter.VistorPresenter;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.view.IVistorView;

import java.util.ArrayList;
import java.util.List;

/**
 * des 访客信息
 */
public class VistorActivity extends BaseActivity<VistorPresenter, IVistorView> implements IVistorView {

    @BindView(R.id.equipment_view)
    PullToRefreshListView mListView;
    @BindView(R.id.edit)
    EditText mEt;

    private QualityExamineListAdapter mAdapter;
    /**
     * Page count from the last response; it is 0 until the first response arrives, so a pull-up
     * before then only stops the spinner.
     */
    private int totalPage;

    private List<VistorBean> mList = new ArrayList<>();

    /**
     * Search text shared by every page of the current sequence; getList sets it only when starting
     * at page 1.
     */
    private String mKeyword = "";

    @Override
    protected Class getPresenterClass() {
        return VistorPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IVistorView.class;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vistor);
        ButterKnife.bind(this);

        initTitleBarWithOutFinishAnimation("访客");
        initView();
    }

    private void initView() {

        initSettingImg(R.mipmap.icon_neighborhood_pen, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到添加页
                Intent intent = new Intent(VistorActivity.this, VistorAddActivity.class);
                startActivity(intent);
            }
        });

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        // Both directions are enabled: pull-down restarts at page 1 and pull-up appends the next
        // page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with totalPage 3, pulls starting from page 1 request page 2 and then
                // page 3. A pull on page 3 requests nothing and just ends the refresh animation,
                // which would otherwise keep spinning.
                if (pageNum >= totalPage) {
                    onRefreshComplete();
                } else {
                    pageNum++;
                    getList();
                }
            }
        });

        mAdapter = new QualityExamineListAdapter();
        mListView.setAdapter(mAdapter);

        // The first page is requested only after the adapter is attached, because the response
        // writes into mAdapter.
        pageNum = 1;
        getList();

    }

    @OnClick(R.id.select_layout)
    public void select() {
        pageNum = 1;
        getList();
    }

    private void getList() {
        // The search text is read when a request starts at page 1, and later pages reuse that
        // same text.
        if (pageNum == 1) {
            mKeyword = mEt.getText().toString();
        }
        mPresenter.getFangList(pageNum, mKeyword);
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }


    @Override
    public void setListSUccess(PageBean items) {
        // A null page is ignored, leaving the rows and totalPage unchanged. The branch reads
        // pageNum when the response arrives, so pageNum must still hold the page that was
        // requested: page 1 replaces the rows and later pages are appended.
        if (items != null) {
            //解析
            totalPage = items.totalPage;
            List<VistorBean> list = GsonUtils.getInstants().GsonObjectToList2(items.list, new TypeToken<List<VistorBean>>() {
            }.getType());
            if (pageNum == 1) {
                mAdapter.setList(list);
            } else {
                mAdapter.addList(list);
            }
        }
    }

    class QualityExamineListAdapter extends BaseAdapter {

        public void setList(List<VistorBean> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Appends after the rows already shown, then redraws the list.
         */
        public void addList(List<VistorBean> list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(VistorActivity.this).inflate(R.layout.list_vistor, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            initItem(viewHolder, position);
            return convertView;
        }

        public void initItem(ViewHolder holder, int position) {
            // Each field is shown after a fixed label, for example 手机号： followed by the phone
            // number.
            final VistorBean bean = mList.get(position);
            holder.name_txt.setText("访客姓名：" + bean.name);
            holder.equipment_stime_txt.setText("访问类型：" + bean.typeName);
            holder.equipment_etime_txt.setText("访问时间：" + bean.visitTime);
            holder.phone_txt.setText("手机号：" + bean.phone);
            holder.address_txt.setText("被访者姓名：" + bean.masterName);

            // The listener is reset on every bind, so that a recycled row opens the record it now
            // shows.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转详情页
                    Intent intent = new Intent(VistorActivity.this, VistorDetailActivity.class);
                    intent.putExtra("id", bean.id);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Holds one visitor row's views, found once per inflated list_vistor row and reused through
     * the view tag.
     */
    class ViewHolder {
        LinearLayout layout;
        TextView name_txt, equipment_stime_txt, equipment_etime_txt, equipment_create_time_txt, phone_txt, address_txt;

        public ViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.equipment_layout);
            name_txt = (TextView) view.findViewById(R.id.name_txt);
            equipment_stime_txt = (TextView) view.findViewById(R.id.equipment_stime_txt);
            equipment_etime_txt = (TextView) view.findViewById(R.id.equipment_etime_txt);
            equipment_create_time_txt = (TextView) view.findViewById(R.id.equipment_create_time_txt);
            phone_txt = (TextView) view.findViewById(R.id.phone_txt);
            address_txt = (TextView) view.findViewById(R.id.address_txt);
        }
    }

}
