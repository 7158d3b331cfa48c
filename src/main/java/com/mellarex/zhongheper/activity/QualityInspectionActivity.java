/*
 * Shows a single, non-paged pull-down list of QualityExamineListBean items loaded through
 * QualityInspectionPresenter. onCreate requests the list with true, and each pull-down clears the
 * presenter and requests it with false. The presenter delivers results through setList, which
 * replaces all rows via the adapter. Tapping a row opens QualityDetailActivity for a result,
 * passing a type, the id and a ZiyuanIgemBean built from the row.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.QualityExamineListBean;
import com.mellarex.zhongheper.model.bean.ZiyuanIgemBean;
import com.mellarex.zhongheper.presenter.QualityInspectionPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IQualityInspectionView;

import java.util.ArrayList;
import java.util.List;

public class QualityInspectionActivity extends BaseActivity<QualityInspectionPresenter, IQualityInspectionView> implements IQualityInspectionView {

    @BindView(R.id.qualityinspection_list_view)
    PullToRefreshListView mListView;
    public static final int REQUEST_CODE_DETAIL = 2;
    private QualityExamineListAdapter mAdapter;
    /**
     * Backing list for the adapter, replaced in full on each delivery and never appended to.
     */
    private List<QualityExamineListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualityinspection);
        ButterKnife.bind(this);

        // initListView runs after ButterKnife.bind has filled mListView, and before the first
        // request so that the adapter exists when results arrive.
        initListView();
        initTitleBarWithOutFinishAnimation("品质巡检");
        mPresenter.requestQualityList(true);
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        // PULL_FROM_START enables pull-down only, and the pull-up callback below is empty.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.clear();
                mPresenter.requestQualityList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        mAdapter = new QualityExamineListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    @Override
    public void setList(List<QualityExamineListBean> list) {
        // No page merging takes place: whatever list arrives becomes the whole content.
        mAdapter.setList(list);
    }

    @Override
    protected Class getPresenterClass() {
        return QualityInspectionPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IQualityInspectionView.class;
    }

    /**
     * Uses the same row layout and structure as the adapter in QualityExamineListActivity, but is
     * fed by getter-based QualityExamineListBean items with a boolean status.
     */
    class QualityExamineListAdapter extends BaseAdapter {
        private int prePosition = -1;

        public void setList(List<QualityExamineListBean> list) {
            // Clears and then copies, so the adapter keeps no reference to the caller's list; a
            // null list would make addAll throw NullPointerException.
            mList.clear();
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
            ViewHolder holder = null;
            // Recycled rows reuse the ViewHolder kept in the tag instead of repeating the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(QualityInspectionActivity.this).inflate(R.layout.list_view_quality, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }

        public void initItem(ViewHolder holder, int position) {
            final QualityExamineListBean bean = mList.get(position);
            // The location view shows the address and the time view shows the inspection deadline;
            // createTime shows the creation time.
            holder.title.setText("巡检标题：" + bean.getTitle());
            holder.name.setText("设备名称：" + bean.getName());
            holder.location.setText("巡检位置：" + bean.getAddress());
            holder.time.setText("截止日期：" + bean.getInspectionTime());
            holder.createTime.setText(bean.getCreateTime());
            // A boolean status gives only two states: inspected in the theme colour, or not
            // inspected in red.
            if (bean.isStatus()) {
                holder.status.setText("已巡检");
                holder.status.setTextColor(ContextCompat.getColor(QualityInspectionActivity.this, R.color.color_theme));
            } else {
                holder.status.setText("未巡检");
                holder.status.setTextColor(ContextCompat.getColor(QualityInspectionActivity.this, R.color.color_red));
            }
            // typeTxt shows the type name when StringUtil.isNull reports one. Otherwise its
            // text is cleared.
            if (!StringUtil.isNull(bean.getTypeName())) {
                holder.typeTxt.setText("类型：" + bean.getTypeName());
            } else {
                // Clearing matters because a recycled row would otherwise keep the previous item's
                // type text.
                holder.typeTxt.setText("");
            }
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(QualityInspectionActivity.this, QualityDetailActivity.class);
                    // The literal "key_type" has the same value as
                    // QualityExamineListActivity.KEY_TYPE, and the value sent is that class's
                    // TYPE_QUALITY.
                    intent.putExtra("key_type", QualityExamineListActivity.TYPE_QUALITY);
                    intent.putExtra("key_id", bean.getId());
                    // The form shows the item it reads under "data".
                    ZiyuanIgemBean data = new ZiyuanIgemBean();
                    // The row's title goes to quailtyName, its address to inspectionLocation, and
                    // its name (not its type name) to typeName.
                    data.id = bean.getId();
                    data.quailtyName = bean.getTitle();
                    data.inspectionLocation = bean.getAddress();
                    data.typeName = bean.getName();
                    intent.putExtra("data", data);
                    // Opens the screen with REQUEST_CODE_DETAIL, which has the same value, 2, as
                    // in QualityExamineListActivity.
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            });
        }
    }

    /**
     * Caches the same view ids as the ViewHolder in QualityExamineListActivity, since both inflate
     * list_view_quality.
     */
    class ViewHolder {
        public LinearLayout layout;
        public TextView title;
        public TextView name;
        public TextView location;
        public TextView time;
        public TextView createTime;
        public TextView status;
        public TextView typeTxt;

        public ViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout);
            title = (TextView) view.findViewById(R.id.quality_title_txt);
            name = (TextView) view.findViewById(R.id.name_txt);
            location = (TextView) view.findViewById(R.id.location_txt);
            time = (TextView) view.findViewById(R.id.time_txt);
            createTime = (TextView) view.findViewById(R.id.create_time_txt);
            status = (TextView) view.findViewById(R.id.status_txt);
            typeTxt = (TextView) view.findViewById(R.id.type_name_txt);
        }
    }
}
