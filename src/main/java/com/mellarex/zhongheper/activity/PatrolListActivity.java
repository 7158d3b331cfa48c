/*
 * Shows the paged list of patrol routes and opens the patrol screen for a route only inside its
 * time window and with location permission. onResume and pull gestures ask the presenter for a
 * page, and the presenter answers through setList and onRefreshComplete. setList fills mList,
 * which the inner adapter reads. Tapping a row checks the current time against the route's start
 * and end, and stores the route in selectBean. It then either opens the detail screen at once or
 * asks for coarse and fine location and continues in onRequestPermissionsResult.
 */
package com.mellarex.zhongheper.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.model.bean.XunGenBean;
import com.mellarex.zhongheper.presenter.PatrolListPresenter;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.utils.LogUtil;
import com.mellarex.zhongheper.view.IPatrolListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PatrolListActivity extends BaseActivity<PatrolListPresenter, IPatrolListView> implements IPatrolListView {

    @BindView(R.id.patrol_list_view)
    PullToRefreshListView mListView;

    /**
     * Total number of pages reported by the last non-null response.
     */
    private int totalPage;

    private List<XunGenBean> mList = new ArrayList<>();//列表数据
    private PatrolListAdapter mAdapter;//列表适配器

    public static final int REQUEST_CODE_DETAIL = 0x1234;//从列表界面跳转到详情界面时的requestCode

    public static final int PERMISSION_LOCATION = 112;//定位权限的请求码
    public static final int PERMISSION_WRITE = 111;//写入存储卡权限请求码

    /**
     * Set before any permission request, so skipToDetail can still reach the tapped route when the
     * permission callback arrives later.
     */
    private XunGenBean selectBean;//当前选择的巡更集合

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_list);
        ButterKnife.bind(this);
        initTitleBarWithOutFinishAnimation("巡更路线");

        initListView();
    }

    /**
     * Asks the presenter for the page held in pageNum; onResume passes true for isShow and the
     * pull gestures pass false.
     */
    private void checkrequest(boolean isShow) {
        mPresenter.requestList(isShow, pageNum);
    }

    private void initListView() {
        // The list shows this view whenever the adapter is empty, including before the first
        // response arrives.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        // In this mode only pulling from the top of the list is enabled.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                checkrequest(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances the page before requesting, and setList steps it back if the response
                // is null: for example, 2 becomes 3 for the request and returns to 2 on a null
                // result.
                pageNum++;
                checkrequest(false);
            }
        });
        mAdapter = new PatrolListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<PatrolListPresenter> getPresenterClass() {
        return PatrolListPresenter.class;
    }

    @Override
    protected Class<IPatrolListView> getViewClass() {
        return IPatrolListView.class;
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    @Override
    public void setList(PageBean items) {
        // A null page means no data came back, so the earlier page change is undone and the rows
        // already shown are left as they are.
        if (items == null) {
            pageNum--;
        } else {
            // The page is passed through GsonUtils to get a PageBean, and its list field is then
            // converted to XunGenBean items; the anonymous TypeToken subclass carries the generic
            // element type that a plain class literal would lose.
            PageBean page = GsonUtils.getInstants().GsonToBean(items, PageBean.class);
            totalPage = page.totalPage;
            List<XunGenBean> list = GsonUtils.getInstants().GsonObjectToList2(page.list, new TypeToken<List<XunGenBean>>() {
            }.getType());
            if (pageNum == 1) {
                mAdapter.setList(list);
            } else {
                mAdapter.setList(list);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again on return from the detail screen, so the list reloads from
        // page 1 each time this screen comes to the front.
        pageNum = 1;
        checkrequest(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults follow the order of the array passed to requestPermissions: index 0 is
        // coarse location and index 1 is fine location.
        if (requestCode == PERMISSION_LOCATION) {
            // Both results, coarse and fine location, must be granted for the detail screen to open.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                //该权限开启成功
                skipToDetail();
            } else {
                //该权限开启失败
                showToast(getString(R.string.no_permission));
            }
        }
    }

    //权限请求通过后，跳转到具体的巡更界面
    private void skipToDetail() {
        // Does nothing while selectBean is null, since every extra comes from the selected route.
        if (selectBean != null) {
            Intent intent = new Intent(this, PatrolDetailActivity2.class);
            intent.putExtra("key_id", selectBean.id);
            intent.putExtra("key_name", selectBean.routeName);
            intent.putExtra("key_sort", selectBean.isSort);
            // On return, onResume requests page 1 again.
            startActivityForResult(intent, REQUEST_CODE_DETAIL);
        }
    }

    /**
     * listView适配器
     */
    class PatrolListAdapter extends BaseAdapter {

        /**
         * Replaces every row with the given items and redraws; mList is the activity's field, so
         * initItem and the adapter read the same list.
         */
        public void setList(List<XunGenBean> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public void addList(List<XunGenBean> list) {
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
            View view = convertView;
            // Reuses convertView when the list offers one; the ViewHolder stored in its tag avoids
            // repeating findViewById, and initItem resets every field, so a reused row shows no
            // old data.
            if (view == null) {
                view = LayoutInflater.from(PatrolListActivity.this).inflate(R.layout.list_view_patrol_list, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            initItem(holder, position);
            return view;
        }

    }

    private void initItem(ViewHolder holder, int i) {
        // Status 1 is shown as patrolled and 0 as not patrolled; any other value is shown as in
        // progress, with the not-patrolled background.
        final XunGenBean bean = mList.get(i);
        if (bean.status == 1) {
            holder.statusImg.setImageResource(R.mipmap.icon_rhombus);
            holder.statusTxt.setText("已巡更");
            holder.statusTxt.setBackgroundResource(R.drawable.patrol_list_is_clear_shape);
        } else if (bean.status == 0) {
            holder.statusImg.setImageResource(R.mipmap.icon_rhombus2);
            holder.statusTxt.setText("未巡更");
            holder.statusTxt.setBackgroundResource(R.drawable.patrol_list_not_clear_shape);
        } else {
            holder.statusImg.setImageResource(R.mipmap.icon_rhombus2);
            holder.statusTxt.setText("巡更中");
            holder.statusTxt.setBackgroundResource(R.drawable.patrol_list_not_clear_shape);
        }
        holder.mameTxt.setText(bean.routeName);
        holder.timeTxt.setText("巡更时间：" + bean.startTime + " ~ " + bean.endTime);
        holder.dateTxt.setText("创建时间：" + bean.createTime);

        // The listener is replaced on every bind, so it captures this row's bean rather than the
        // one a recycled view showed before.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start and end times must match this pattern and are read in the device's default
                // time zone; a route is open when start <= now <= end, with both ends included.
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                long currentTime = System.currentTimeMillis();
                try {
                    // If now is before the start, the tap only shows a toast, and endTime is
                    // parsed only when this check passes.
                    if (currentTime < format.parse(bean.startTime).getTime()) {
                        showToast("还未到巡更时间！");
                    } else if (currentTime > format.parse(bean.endTime).getTime()) {
                        showToast("巡更时间已过期！");
                    } else {
                        selectBean = bean;
                        //权限检测
                        boolean permissionGranted = (ContextCompat.checkSelfPermission(PatrolListActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
                        boolean permissionGranted2 = (ContextCompat.checkSelfPermission(PatrolListActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
                        // Both location permissions are needed; if either is missing, both are
                        // requested together and the flow resumes in onRequestPermissionsResult.
                        if (permissionGranted && permissionGranted2) {
                            //权限打开
                            skipToDetail();
                        } else {
                            //权限没打开,请求权限
                            if (ActivityCompat.shouldShowRequestPermissionRationale(PatrolListActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                LogUtil.logD("多次申请定位权限========================================================");
                            }
                            if (ActivityCompat.shouldShowRequestPermissionRationale(PatrolListActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                LogUtil.logD("多次申请定位权限========================================================");
                            }
                            ActivityCompat.requestPermissions(PatrolListActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_LOCATION);
                        }
                    }
                } catch (ParseException e) {
                    // A start or end time that doesn't match the pattern ends the tap here: no
                    // message is shown and the detail screen is not opened.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds one row's views, looked up once when the row is inflated and then reused through the
     * view's tag.
     */
    class ViewHolder {
        LinearLayout layout;
        ImageView statusImg;
        TextView mameTxt;
        TextView timeTxt;
        TextView dateTxt;
        TextView statusTxt;

        public ViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout);
            statusImg = (ImageView) view.findViewById(R.id.is_clear_img);
            mameTxt = (TextView) view.findViewById(R.id.name_txt);
            timeTxt = (TextView) view.findViewById(R.id.time_txt);
            dateTxt = (TextView) view.findViewById(R.id.date_txt);
            statusTxt = (TextView) view.findViewById(R.id.is_clear_txt);
        }
    }
}
