/*
 * Shows a pull-to-refresh list of inspection items that is filled page by page through
 * QualityExamineListPresenter. onCreate, and pull-down in TYPE_QUALITY mode, set pageNum
 * (inherited from BaseActivity) to 1 and request a page, while pull-up increments it first. The
 * presenter answers through setList, which converts the page's list with GsonUtils and then either
 * replaces or extends mList for the inner adapter. Tapping a row opens ZIYuanItemActivity for a
 * result, and any returning activity reloads page 1. A granted PERMISSION_CAMERA request opens the
 * scanner.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.mellarex.zhongheper.model.bean.NewPinzhiBean;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.model.bean.QualityExamineListBean;
import com.mellarex.zhongheper.presenter.QualityExamineListPresenter;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.view.IQualityExamineListView;
import com.mellarex.zhongheper.widget.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class QualityExamineListActivity extends BaseActivity<QualityExamineListPresenter, IQualityExamineListView> implements IQualityExamineListView {

    @BindView(R.id.quality_list_view)
    PullToRefreshListView mListView;
    /**
     * REQUEST_CODE_DETAIL is used when a row is opened and REQUEST_CODE_SQ when the scanner is
     * opened.
     */
    public static final int REQUEST_CODE_DETAIL = 2;
    public static final int REQUEST_CODE_SQ = 1;

    public static final int PERMISSION_CAMERA = 110;

    private QualityExamineListAdapter mAdapter;
    private int totalPage;
    private QualityExamineListBean mBean;
    /**
     * Backing list shared by the activity and the adapter. Any change must be followed by
     * notifyDataSetChanged, because the adapter reads it by position.
     */
    private List<NewPinzhiBean> mList = new ArrayList<>();

    /**
     * Read from the intent in onCreate after initListView has run. That order works because the
     * refresh listener reads mType only when a pull happens.
     */
    private int mType = 1;
    public static final int TYPE_QUALITY = 1;
    public static final int TYPE_DEVICE = 2;
    public static final String KEY_TYPE = "key_type";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_examine_list);
        ButterKnife.bind(this);

        initListView();
        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_QUALITY);
        initTitleBarWithOutFinishAnimation("品质巡检");
        // Page numbering starts at 1, and setList replaces the rows instead of appending only when
        // pageNum is 1.
        pageNum = 1;
        getList();
    }

    private void getList() {
        // Requests the quality list for the current pageNum whatever mType is; only pull-down
        // checks the type.
        mPresenter.requestQualityList(false, pageNum);
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears the presenter before each pull-down reload.
                mPresenter.clear();
                if (mType == TYPE_QUALITY) {
                    pageNum = 1;
                    getList();
                } else if (mType == TYPE_DEVICE) {
                    // Device mode requests a different list and leaves pageNum as it was.
                    mPresenter.requestDeviceList(false);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Increments before requesting, and setList rolls the value back on a null
                // response. For example, 3 becomes 4, a failure returns it to 3, and the next
                // pull-up asks for page 4 again.
                pageNum++;
                getList();
            }
        });
        mAdapter = new QualityExamineListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<QualityExamineListPresenter> getPresenterClass() {
        return QualityExamineListPresenter.class;
    }

    @Override
    protected Class<IQualityExamineListView> getViewClass() {
        return IQualityExamineListView.class;
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    @Override
    public void setList(PageBean item) {
        if (item == null) {
            // A null page undoes the pull-up increment, stopping at 0. If page 1 fails, pageNum
            // becomes 0; the next pull-up then asks for page 1 and replaces mList.
            if (pageNum != 0) {
                pageNum--;
            }
            return;
        }
        totalPage = item.totalPage;
        // The TypeToken carries the full List<NewPinzhiBean> type, which a plain class literal
        // can't express because of erasure.
        List<NewPinzhiBean> list = GsonUtils.getInstants().GsonObjectToList2(item.list, new TypeToken<List<NewPinzhiBean>>() {
        }.getType());
        // Page 1 replaces the rows and later pages append to them, so two pages of 10 items leave
        // 20 rows.
        if (pageNum == 1) {
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Renders the activity's mList. Its own setList replaces the whole list, while the activity's
     * setList pages into mList directly.
     */
    class QualityExamineListAdapter extends BaseAdapter {
        private int prePosition = -1;

        public void setList(List<NewPinzhiBean> list) {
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
            // Inflates a row only when no recycled view is offered, and keeps the row's ViewHolder
            // in the tag so reused rows skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(QualityExamineListActivity.this).inflate(R.layout.list_view_quality, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every row is rebound because a recycled view still shows the previous item's text,
            // colour and listener.
            initItem(holder, position);
            return convertView;
        }

        public void initItem(ViewHolder holder, int position) {
            final NewPinzhiBean bean = mList.get(position);
            // The location and time views receive the start and end times, and createTime repeats
            // the start time.
            holder.title.setText("巡检标题：" + bean.environmentalInspectionName);
            holder.name.setText("项目名称：" + bean.projectName);
            holder.location.setText("开始时间：" + bean.inspectionStartTime);
            holder.time.setText("截止时间：" + bean.inspectionEndTime);
            holder.createTime.setText(bean.inspectionStartTime);
            // Status 2 is shown as inspected in the theme colour, 1 as in progress in red, and any
            // other value as not inspected in red.
            if (bean.status == 2) {
                holder.status.setText("已巡检");
                holder.status.setTextColor(ContextCompat.getColor(QualityExamineListActivity.this, R.color.color_theme));
            } else if (bean.status == 1) {
                holder.status.setText("巡检中");
                holder.status.setTextColor(ContextCompat.getColor(QualityExamineListActivity.this, R.color.color_red));
            } else {
                holder.status.setText("未巡检");
                holder.status.setTextColor(ContextCompat.getColor(QualityExamineListActivity.this, R.color.color_red));
            }
            // Each bind creates a new listener that captures this row's bean. The bean is passed
            // under "data" alongside its id, so NewPinzhiBean has to be a type that an Intent
            // extra accepts.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(QualityExamineListActivity.this, ZIYuanItemActivity.class);
                    intent.putExtra("id",bean.id);
                    intent.putExtra("data",bean);
                    startActivityForResult(intent,REQUEST_CODE_DETAIL);
                }
            });
        }
    }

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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CAMERA) {
            // An empty result array, as returned for an interrupted request, is treated as a
            // denial and shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                deviceExamine();
            } else {
                showToast(getString(R.string.no_permission));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 after any returning activity, whatever the request or result code,
        // so a page already loaded is not appended again.
        pageNum = 1;
        getList();
    }

    private void deviceExamine() {
        // The scanner's returned data is not read; its return only triggers the page-1 reload.
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SQ);
    }
}
