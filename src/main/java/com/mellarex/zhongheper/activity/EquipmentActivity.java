/*
 * Shows equipment patrol points in a pull-down-to-refresh list for an activity driven by
 * EquipmentPresenter through the IEquipmentView callbacks. A load starts from onResume or from a
 * pull-down, but on API 23 and above only once write-storage permission is held; otherwise
 * permission is requested and onRequestPermissionsResult starts the load or reports the refusal.
 * The presenter hands results back through setList and ends the spinner through onRefreshComplete.
 * The inner adapter and the activity share mList, and tapping a row opens EquipmentDetailActivity
 * for that row's bean.
 */
package com.mellarex.zhongheper.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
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
import com.mellarex.zhongheper.model.bean.DeviceListBean;
import com.mellarex.zhongheper.presenter.EquipmentPresenter;
import com.mellarex.zhongheper.view.IEquipmentView;

import java.util.ArrayList;
import java.util.List;

public class EquipmentActivity extends BaseActivity<EquipmentPresenter, IEquipmentView> implements IEquipmentView{

    @BindView(R.id.equipment_view)
    PullToRefreshListView            mListView;

    private QualityExamineListAdapter  mAdapter;
    /**
     * Shared between the activity and the adapter; only the adapter's setList changes its
     * contents.
     */
    private List<DeviceListBean.PatrolPointInfoListBean> mList = new ArrayList<>();

    /**
     * Request code that ties the permission request to the branch in onRequestPermissionsResult.
     */
    private int PERMISSION_WRITE = 333;
    /**
     * Starts true; after any permission result it stays false for this activity instance, so
     * onResume stops loading and only pull-down or the result handler start loads.
     */
    private boolean ISCheck = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment);
        // Binding has to run before initListView, which calls methods on mListView and would fail
        // while it is still null.
        ButterKnife.bind(this);
        initListView();
        initTitleBarWithOutFinishAnimation("设备巡检");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While this stays true and permission is already held, every resume reloads the list,
        // including a return from the detail screen.
        if (ISCheck) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //请求权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE);
                    // Nothing loads yet; the load waits for the permission result.
                    return;
                } else {
                    mPresenter.commitList(true, this);
                }
            } else {
                mPresenter.commitList(true, this);
            }
        }
    }

    //权限列表，结果列表
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag is cleared before the request code is checked, so even a result for another
        // request code stops later automatic loads in onResume.
        ISCheck = false;
        if (requestCode == PERMISSION_WRITE) {
            // An empty grantResults array counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //获取权限成功
                mPresenter.commitList(true, this);
            } else {
                //拒绝权限
                showToast(getString(R.string.no_permission));
                // If a pull-down asked for permission, its spinner is still showing, so it is
                // stopped here because no load will follow.
                mListView.onRefreshComplete();
            }
        }
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        // Only pulling down from the top refreshes, so the empty onPullUpToRefresh is never
        // reached.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.clear();
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(EquipmentActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //请求权限
                        ActivityCompat.requestPermissions(EquipmentActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE);
                        // The spinner keeps running until the permission result arrives: a refusal
                        // stops it in onRequestPermissionsResult, and a grant leaves it to the
                        // presenter's load.
                        return;
                    } else {
                        mPresenter.commitList(true, EquipmentActivity.this);
                    }
                } else {
                    mPresenter.commitList(true, EquipmentActivity.this);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        mAdapter = new QualityExamineListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<EquipmentPresenter> getPresenterClass() {
        return EquipmentPresenter.class;
    }

    @Override
    protected Class<IEquipmentView> getViewClass() {
        return IEquipmentView.class;
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    @Override
    public void setList(DeviceListBean list) {
        List<DeviceListBean.PatrolPointInfoListBean> patrolPointInfoList = list.getPatrolPointInfoList();
        // The new patrol points replace everything shown before; they are not appended.
        mAdapter.setList(patrolPointInfoList);
    }

    class QualityExamineListAdapter extends BaseAdapter {

        private int prePosition = -1;

        public void setList(List<DeviceListBean.PatrolPointInfoListBean> list){
            mList.clear();
            mList.addAll(list);
            // Redraws the list from the updated contents of mList.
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
            // Positions double as ids, so an id does not stay with the same bean after the list is
            // replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new view is inflated only when there is none to reuse, and its
            // ViewHolder is kept in the view's tag so later reuse skips the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(EquipmentActivity.this).inflate(R.layout.list_equipment, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }

        public void initItem(ViewHolder holder, final int position) {
            final DeviceListBean.PatrolPointInfoListBean bean = mList.get(position);
            String strFrom = bean.getStimeMsg();
            String strTo = bean.getEtimeMsg();
            holder.title.setText("巡检标题：" + bean.getTheme());
            holder.stime.setText("起始时间：" + strFrom);
            holder.etime.setText("截止时间：" + strTo);
            holder.createTime.setText(bean.getDatelineMsg());
            holder.status.setText(bean.getStatusMsg());
            // Status 1 shows in the theme colour, and every other value shows red: for example 0
            // and 2 both end up red.
            if (bean.getStatus() == 0) {
                holder.status.setTextColor(ContextCompat.getColor(EquipmentActivity.this, R.color.color_red));
            }else if (bean.getStatus() == 1){
                holder.status.setTextColor(ContextCompat.getColor(EquipmentActivity.this, R.color.color_theme));
            }else {
                holder.status.setTextColor(ContextCompat.getColor(EquipmentActivity.this, R.color.color_red));
            }
            // The listener is set again on every bind so that a recycled row opens its current
            // bean rather than the bean it showed before; bean is final so the listener can
            // capture it.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(EquipmentActivity.this, EquipmentDetailActivity.class);
                    // putExtra only accepts a bean that is Serializable or Parcelable, and the
                    // detail screen reads it back under the key "data".
                    intent.putExtra("data", bean);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Caches one row's child views, found once per inflated row layout.
     */
    class ViewHolder{
        LinearLayout layout;
        TextView title,stime,etime,createTime,status,typeTxt;

        public ViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.equipment_layout);
            title = (TextView) view.findViewById(R.id.equipment_title_txt);
            stime = (TextView) view.findViewById(R.id.equipment_stime_txt);
            etime = (TextView) view.findViewById(R.id.equipment_etime_txt);
            createTime = (TextView) view.findViewById(R.id.equipment_create_time_txt);
            status = (TextView) view.findViewById(R.id.equipment_status_txt);
            typeTxt = (TextView) view.findViewById(R.id.equipment_type_name_txt);

        }
    }

}
