/*
 * Shows pages of equipment inspection tasks in a pull-to-refresh list and opens
 * NewEquipmentDetailActivity for a tapped row. Paging state lives in the presenter: onCreate
 * resets the page number before fetching, pull-down also calls clear before resetting, and pull-up
 * calls commitList without a reset. Responses return through setListSuccess, which replaces the
 * rows, or addListSuccess, which appends them; both convert PageBean.list into NewEquipBean items
 * through GsonUtils and store totalPage. The inner adapter reads and writes the activity's mList
 * directly, and onRefreshComplete stops the pull-to-refresh indicator.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.google.gson.reflect.TypeToken;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.NewEquipBean;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.presenter.NewEquipmentPresenter;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.view.INewEquipmentView;

import java.util.ArrayList;
import java.util.List;

public class NewEquipmentActivity extends BaseActivity<NewEquipmentPresenter, INewEquipmentView> implements INewEquipmentView {
    @BindView(R.id.equipment_view)
    PullToRefreshListView mListView;
    /**
     * The adapter's backing list, owned by the activity; it changes only through setList and
     * addList, which then call notifyDataSetChanged.
     */
    private List<NewEquipBean> mList = new ArrayList<>();
    private QualityExamineListAdapter mAdapter;
    /**
     * Total page count copied from the latest PageBean.
     */
    private int totalPage;
    private int PERMISSION_WRITE = 333;
    private boolean ISCheck = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newequipment);
        ButterKnife.bind(this);
        initListView();
        initTitleBarWithOutFinishAnimation("设备巡检");
        // Resetting first makes the initial load start from the first page.
        mPresenter.resetPageNo();
        getList();
    }

    private void getList() {
        mPresenter.commitList(true, this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        // BOTH turns on pull-down refresh and pull-up load-more, which map to the two listener
        // methods below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down both clears the presenter's state and resets the page before fetching
                // again.
                mPresenter.clear();
                mPresenter.resetPageNo();
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getList();
            }
        });
        mAdapter = new QualityExamineListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<NewEquipmentPresenter> getPresenterClass() {
        return NewEquipmentPresenter.class;
    }

    @Override
    protected Class<INewEquipmentView> getViewClass() {
        return INewEquipmentView.class;
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    @Override
    public void setListSuccess(PageBean items) {
        if (items != null) {
            totalPage = items.totalPage;
            // The anonymous TypeToken subclass keeps the generic List<NewEquipBean> type that
            // erasure would otherwise lose, so Gson builds NewEquipBean elements.
            List<NewEquipBean> list = GsonUtils.getInstants().GsonObjectToList2(items.list, new TypeToken<List<NewEquipBean>>() {
            }.getType());
            // A null response leaves the current rows and totalPage unchanged.
            mAdapter.setList(list);
        }
    }

    @Override
    public void addListSuccess(PageBean items) {
        if (items != null) {
            totalPage = items.totalPage;
            List<NewEquipBean> list = GsonUtils.getInstants().GsonObjectToList2(items.list, new TypeToken<List<NewEquipBean>>() {
            }.getType());
            mAdapter.addList(list);
        }
    }

    class QualityExamineListAdapter extends BaseAdapter {
        /**
         * Replaces all rows in place; because mList is the same object, getCount and getView see
         * the new data after notifyDataSetChanged.
         */
        public void setList(List<NewEquipBean> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public void addList(List<NewEquipBean> list) {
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
            // The row position doubles as its id, so ids are not stable across data changes.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored in the tag, which avoids repeating the
            // findViewById calls.
            if (view == null) {
                view = LayoutInflater.from(NewEquipmentActivity.this).inflate(R.layout.list_equipment, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            initItem(holder, position);
            return view;
        }

        public void initItem(ViewHolder holder, int position) {
            final NewEquipBean bean = mList.get(position);
            holder.title.setText("巡检标题：" + bean.theme);
            holder.stime.setText("起始时间：" + bean.startTime);
            holder.etime.setText("截止时间：" + bean.endTime);
            holder.createTime.setText(bean.createTime);
            // Status text: 0 gives 未巡检, 2 gives 巡检中, any other value, 1 included, gives 巡检完成; the
            // color below is red except for status 1, which gets the theme color.
            holder.status.setText(bean.status == 0 ? "未巡检" :
                    (bean.status == 2 ? "巡检中" : "巡检完成")
            );
            if (bean.status == 0) {
                holder.status.setTextColor(ContextCompat.getColor(NewEquipmentActivity.this, R.color.color_red));
            } else if (bean.status == 1) {
                holder.status.setTextColor(ContextCompat.getColor(NewEquipmentActivity.this, R.color.color_theme));
            } else {
                holder.status.setTextColor(ContextCompat.getColor(NewEquipmentActivity.this, R.color.color_red));
            }
            // The listener is set again on every bind, so a recycled row opens the bean now shown
            // rather than the one it was first built for.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(NewEquipmentActivity.this, NewEquipmentDetailActivity.class);
                    // The detail screen receives the row's id and theme under the keys "dataid"
                    // and "theme".
                    intent.putExtra("dataid", bean.id);
                    intent.putExtra("theme", bean.theme);
                    startActivity(intent);
                }
            });
        }
    }

    class ViewHolder {
        LinearLayout layout;
        TextView title;
        TextView stime;
        TextView etime;
        TextView createTime;
        TextView typeTxt;
        TextView status;

        public ViewHolder(View itemView) {
            this.layout = (LinearLayout) itemView.findViewById(R.id.equipment_layout);
            this.title = (TextView) itemView.findViewById(R.id.equipment_title_txt);
            this.stime = (TextView) itemView.findViewById(R.id.equipment_stime_txt);
            this.etime = (TextView) itemView.findViewById(R.id.equipment_etime_txt);
            this.createTime = (TextView) itemView.findViewById(R.id.equipment_create_time_txt);
            this.status = (TextView) itemView.findViewById(R.id.equipment_status_txt);
            this.typeTxt = (TextView) itemView.findViewById(R.id.equipment_type_name_txt);
        }
    }

}
