/*
 * Lists abnormal devices in a pull-to-refresh list and opens a detail screen for a tapped row.
 * Data is requested through the presenter on every onResume and on each pull from the top.
 * setException, the view callback, converts the raw object with GsonUtils into NewBadPtBean items,
 * stores them in mNlist and refreshes the adapter. onRefreshComplete ends the pull animation.
 * ExceptionAdapter reads mNlist directly and reuses row views through ViewHolder tags.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.google.gson.reflect.TypeToken;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.NewBadPtBean;
import com.mellarex.zhongheper.model.bean.NewSitePointBean;
import com.mellarex.zhongheper.presenter.NewExceptionPresenter;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.view.INewExceptionView;
import com.mellarex.zhongheper.widget.zxing.activity.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 功能描述:点位信息列表(异常设备)
 *
 */
public class NewxceptionActivity extends BaseActivity<NewExceptionPresenter,INewExceptionView> implements INewExceptionView {

    @BindView(R.id.patrol_list_view)
    PullToRefreshListView mListView;
    private NewSitePointBean mBean;
    private List<NewBadPtBean> mNlist;
    private String mQr_code;
    /**
     * Request code passed to startActivityForResult when the QR scanner is opened.
     */
    public static final int REQUEST_CODE_SQ = 1;
    public final static int PERMISSION_CAMERA = 110;
    public final static int PERMISSION_CAMERA2 = 111;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_exception);
        ButterKnife.bind(this);

        initTitleBarWithOutFinishAnimation("异常设备");

        initListView();
    }

    @Override
    protected Class<NewExceptionPresenter> getPresenterClass() {
        return NewExceptionPresenter.class;
    }

    @Override
    protected Class<INewExceptionView> getViewClass() {
        return INewExceptionView.class;
    }

    private void initListView() {
        //空布局
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        // Shown while the adapter reports zero rows, including before the first response when
        // mNlist is still null.
        mListView.setEmptyView(emptyView);
        //增加下拉刷新
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getExceptionDevice();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        mAdapter = new ExceptionAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the screen returns to the foreground, for
        // example when coming back from the detail screen.
        getExceptionDevice();
    }

    private void getExceptionDevice() {
        ((NewExceptionPresenter) mPresenter).getExceptionDevice();
    }

    /**
     * 关闭上下拉刷新
     */
    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    @Override
    public void setException(Object list) {
        // The anonymous TypeToken subclass keeps the generic List<NewBadPtBean> type, which a
        // plain class literal would lose to erasure.
        List<NewBadPtBean> list_ = GsonUtils.getInstants().GsonObjectToList2(list, new TypeToken<List<NewBadPtBean>>() {
        }.getType());
        // Replaces the whole list instead of appending to it, so each refresh shows only the
        // latest response.
        mNlist = list_;
        mAdapter.notifyDataSetChanged();
    }

    private ExceptionAdapter mAdapter;
    class ExceptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list gives zero rows, which lets the empty view show.
            return mNlist == null ? 0 : mNlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mNlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered; recycled views carry
            // the ViewHolder stored in their tag here.
            if (convertView == null) {
                convertView = LayoutInflater.from(NewxceptionActivity.this).inflate(R.layout.list_view_equipmentdetail, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }

        private void initItem(ViewHolder holder, int position) {

            final NewBadPtBean bean = mNlist.get(position);

            // Each bind installs a new listener that captures this row's bean, so a recycled view
            // opens the point id of the row it now shows.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewxceptionActivity.this, NewExceptionDetailActivity.class);
                    intent.putExtra("id", bean.pointId);
                    startActivity(intent);
                }
            });

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.addressname.setText("地点：" + bean.address);//设置地址名称
            holder.devicename.setText("设备名：" + bean.deviceName);//设置设备名字
            // The request-time and end-time fields of the row layout are hidden, and the time
            // field shows a fixed abnormal label instead.
            holder.requestTime.setVisibility(View.GONE);//隐藏请求时间
            holder.mEndtime.setVisibility(View.GONE);
            holder.mDevicetype.setText("设备类型:" + bean.moName);
            holder.time.setText("异常");
        }
    }

    /**
     * Looks up the row layout's child views once per inflated row, so getView does not repeat the
     * findViewById calls for recycled rows.
     */
    class ViewHolder {
        RelativeLayout layout;
        TextView devicename;//设备名
        TextView addressname;//地址名
        TextView requestTime;
        TextView time;
        TextView sign;
        TextView mDevicetype;//设备类型
        TextView mEndtime;

        public ViewHolder(View view) {
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            devicename = (TextView) view.findViewById(R.id.devicename_txt);
            addressname = (TextView) view.findViewById(R.id.addressname_txt);
            requestTime = (TextView) view.findViewById(R.id.request_time_txt);
            time = (TextView) view.findViewById(R.id.time_txt);
            sign = (TextView) view.findViewById(R.id.sign_txt);
            mDevicetype = (TextView) view.findViewById(R.id.devicetype_txt);
            mEndtime = (TextView) view.findViewById(R.id.request_endtime_txt);
        }
    }

    /**
     * 扫描设备二维码
     */
    private void deviceExamine(final NewSitePointBean mBean) {
        // Stores the device QR code from the given bean in mQr_code before launching the scanner
        // with REQUEST_CODE_SQ.
        mQr_code = mBean.getDevice().getQr_code();
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SQ);
    }
}
