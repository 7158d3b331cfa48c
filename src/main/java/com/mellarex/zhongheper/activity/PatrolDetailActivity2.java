/*
 * A paged list of one route's patrol points, where the user checks in at each point by scanning
 * its QR code. onCreate reads the route id, name and order flag, sets up a pull-to-refresh list
 * and a scan button, and requests page 1. setList either replaces or extends mList depending on
 * the shared pageNum, and the adapter draws straight from mList. A scan result goes to order or
 * unorder according to IsSort; a match calls updateStatus on the presenter, and updateSuccess
 * reloads from page 1. NFC tag ids are also read as hex strings, and the status of an external NFC
 * module is shown in mLinkTxt.
 */
package com.mellarex.zhongheper.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.model.bean.PatroListAllBean;
import com.mellarex.zhongheper.model.bean.XunGenItemBean;
import com.mellarex.zhongheper.nfclink.bleNfc.LinkNFCEquipment;
import com.mellarex.zhongheper.presenter.PatrolDetailPresenter2;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.view.IPatrolDetailView2;
import com.mellarex.zhongheper.widget.dialog.CommonDialog;
import com.mellarex.zhongheper.widget.zxing.activity.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PatrolDetailActivity2 extends BaseActivity<PatrolDetailPresenter2, IPatrolDetailView2>
    implements IPatrolDetailView2 {

    public static final String KEY_ID = "key_id";
    public static final String KEY_NAME = "key_name";
    /**
     * Order flag: 1, also the default when absent, makes points be scanned in list order; any
     * other value allows any order.
     */
    public static final String KEY_SORT = "key_sort";

    /**
     * Request code for the QR scanner, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SQ = 1;

    @BindView(R.id.week) TextView mWeekTxt;
    @BindView(R.id.time) TextView mTimeTxt;
    @BindView(R.id.name) TextView mNameTxt;
    @BindView(R.id.list_view) PullToRefreshListView mListView;
    @BindView(R.id.devicelink) TextView mLinkTxt;

    private PatrolDetailAdapter mAdapter;

    /**
     * Items of every loaded page in display order; the adapter reads it directly.
     */
    private List<XunGenItemBean> mList = new ArrayList<>();
    private ArrayList<XunGenItemBean> mNlist = new ArrayList<>();
    private int mId;
    private String mName;
    private int IsSort;
    /**
     * Total page count taken from the latest page response.
     */
    private int totalPage;

    private StringBuffer codesb = new StringBuffer();

    private LinkNFCEquipment mEquipment; //NFC操作类
    /**
     * onDestroy calls mEquipment.unbind only while this is true.
     */
    private boolean isBind = false; //连接状态标志

    /**
     * Filled by initNFC; onPause uses the adapter to turn off foreground dispatch.
     */
    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_detail2);
        ButterKnife.bind(this);
        mId = getIntent().getIntExtra(KEY_ID, -1);
        mName = getIntent().getStringExtra(KEY_NAME);
        // A missing extra falls back to 1, the ordered mode.
        IsSort = getIntent().getIntExtra(KEY_SORT, 1);
        initTitleBar("电子巡更");
        initTime();
        initListView();
        // The scan icon opens CaptureActivity for a result, which arrives in onActivityResult.
        initSettingImg(R.mipmap.icon_scanning, new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(PatrolDetailActivity2.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SQ);
            }
        });
        // pageNum must be 1 before the first request so that setList replaces the list rather than
        // appending.
        pageNum = 1;
        getList();
    }

    private void getList() {
        // setList reads pageNum again when the response comes back, so it must still hold the page
        // this request was made for.
        mPresenter.requestDetail(mId, pageNum);
    }

    public void linksuccess() {
        mLinkTxt.setText("外接NFC模块连接成功");
    }

    public void linkfail() {
        mLinkTxt.setText("未连接外接NFC模块");
    }

    private void initTime() {
        long time = System.currentTimeMillis();
        SimpleDateFormat weekFormat = new SimpleDateFormat("EEEE");
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy.MM.dd");
        mWeekTxt.setText(weekFormat.format(time));
        mTimeTxt.setText(dataFormat.format(time));
        mNameTxt.setText(mName);
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        // BOTH mode lets a pull-down reload page 1 and a pull-up fetch the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before requesting, e.g. after pages 1 and 2 are loaded, pageNum
                // becomes 3 and setList appends that page.
                pageNum++;
                getList();
            }
        });
        mAdapter = new PatrolDetailAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override protected Class<PatrolDetailPresenter2> getPresenterClass() {
        return PatrolDetailPresenter2.class;
    }

    @Override protected Class<IPatrolDetailView2> getViewClass() {
        return IPatrolDetailView2.class;
    }

    @Override public void refreshComplete() {
        // Called by the presenter when a request ends, to stop the refresh indicator.
        mListView.onRefreshComplete();
    }

    @Override public void setList(PageBean item) {
        if (item != null){
            // Round-trips the item through Gson to get a typed PageBean, then converts its list
            // field into XunGenItemBean objects using the TypeToken type.
            PageBean pageBean = GsonUtils.getInstants().GsonToBean(item, PageBean.class);
            totalPage = pageBean.totalPage;
            List<XunGenItemBean> list = GsonUtils.getInstants().GsonObjectToList2(pageBean.list, new TypeToken<List<XunGenItemBean>>(){}.getType());
            // Page 1 replaces the list and later pages append; a null item leaves the list as it
            // was.
            if (pageNum == 1) {
                mList.clear();
            }
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }

    }

    public void setnewList() {
        mAdapter.notifyDataSetChanged();
    }

    @Override public void signSuccess() {
        // Only sets the result; the reload after a check-in happens in updateSuccess.
        setResult(RESULT_OK);
    }

    @Override
    public void setnewList(List<PatroListAllBean.PatrolPointInfoListBean.PatrolPointListBean> list) {
    }

    @Override public void updateSuccess() {
        // Reloads from page 1 so statuses refresh; items from later pages return only when pulled
        // up again.
        pageNum = 1;
        showToast("巡更成功");
        getList();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scanner reply with CaptureActivity.RESULT_CODE_QR_SCAN is handled; the scanned
        // text is read from the "qr_scan_result" extra.
        if (requestCode == REQUEST_CODE_SQ && resultCode == CaptureActivity.RESULT_CODE_QR_SCAN) {
            String code_scan = (String) data.getExtras().get("qr_scan_result");
            if (IsSort == 1) {
                order(code_scan);
            } else {
                unorder(code_scan);
            }
        }
    }

    /**
     * Any-order check: the first item whose device id, as a string, equals the scanned text is
     * updated; item status is not looked at, and no match does nothing.
     */
    private void unorder(String code_scan) {
        if (mList != null && mList.size() != 0) {
            for (XunGenItemBean itemBean : mList) {
                if (code_scan.equals(itemBean.tourInspectionDeviceId+"")){
                    ((PatrolDetailPresenter2) mPresenter).updateStatus(itemBean.id);
                    return;
                }
            }
        }
    }

    // 顺序验证
    private void order(String code_scan) {
        // Only the first item with status 0 is considered; its device id must match the scan,
        // otherwise a please-patrol-in-order toast is shown. Example: items A(1), B(0), C(0):
        // scanning B's id updates B, scanning C's id shows the toast. With no status-0 item
        // nothing happens.
        if (mList != null && mList.size() != 0) {
            for (XunGenItemBean itemBean : mList) {
                if (itemBean.status == 0){
                    if (code_scan.equals(itemBean.tourInspectionDeviceId+"")){
                        ((PatrolDetailPresenter2) mPresenter).updateStatus(itemBean.id);
                    }else {
                        showToast("请按顺序巡更");
                        return;
                    }
                    return;
                }
            }
        }
    }

    private PatroListAllBean.PatrolPointInfoListBean.PatrolPointListBean getPoint() {
        return null;
    }

    private void initNFC() {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // The pending intent reopens this same activity class, so tag intents arrive through
        // onNewIntent.
        mPendingIntent = PendingIntent.getActivity(this,0,
                new Intent(this,getClass()),0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The tag's id bytes are turned into a lowercase hex string by bytesToHexString and passed
        // to dealnfccode.
        Tag detectedTag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        byte[] bytesId = detectedTag.getId();//获得Id， 格式为字节数组
        String ID = this.bytesToHexString(bytesId);//将字节数组转化为String
        dealnfccode(ID);
    }

    public void dealnfccode(String code){
        String requestCode = "ID：" + code;
    }

    private void disorderly_patrolling(String cardStr) {

        StringBuffer nopetrol_num = new StringBuffer();
        if (nopetrol_num.toString().length() == 0) {
            final CommonDialog dialog = new CommonDialog(this);
            dialog.setContent("您已全部巡更完毕");
            // Cancel only dismisses; OK dismisses, finishes the screen and plays the finish
            // animation.
            dialog.setListener(new CommonDialog.ClickListener() {
                @Override public void onCancel() {
                    dialog.dismiss();
                }

                @Override public void onOk() {
                    dialog.dismiss();
                    PatrolDetailActivity2.this.finish();
                    initFinishActivityAnimation();
                }
            });
            dialog.show();
        }

        // Redraws the rows from the current mList after the dialog is shown.
        setnewList();
    }

    // 顺序的
    private void orderly_patrolling(String cardStr) {

        PatroListAllBean.PatrolPointInfoListBean.PatrolPointListBean bean = getPoint();
        if (bean == null) {
            final CommonDialog dialog = new CommonDialog(this);
            dialog.setContent("您已全部巡更完毕");
            dialog.setListener(new CommonDialog.ClickListener() {
                @Override public void onCancel() {
                    dialog.dismiss();
                }

                @Override public void onOk() {
                    dialog.dismiss();
                    PatrolDetailActivity2.this.finish();
                    initFinishActivityAnimation();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在暂停的同时取消对当前Activity的NFC操作
        if (mNfcAdapter != null) {
            // Foreground dispatch is turned off only when an adapter exists and NFC is enabled.
            boolean b = mNfcAdapter.isEnabled();
            if (b) {
                mNfcAdapter.disableForegroundDispatch(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the external NFC module only when it was marked as bound.
        if (isBind)
            mEquipment.unbind();
    }

   /**
    * Each byte becomes two lowercase hex digits, high half first; masking with 0x0F drops the sign
    * bits the shift brings in. Example: (byte)0xF3 is -13, >>>4 then &0x0F gives 15 ('f'), and
    * &0x0F alone gives 3, so {0x0A, (byte)0xF3} becomes "0af3". Null or empty input returns null.
    */
   private String bytesToHexString(byte[] src) {
       StringBuilder stringBuilder = new StringBuilder("");
       if (src != null && src.length > 0) {
           char[] buffer = new char[2];
           for (int i = 0; i < src.length; i++) {
               buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
               buffer[1] = Character.forDigit(src[i] & 0x0F, 16);
               stringBuilder.append(buffer);
           }
           return stringBuilder.toString();
       } else {
           return null;
       }
   }

    /**
     * Reads mList directly, so every change to mList must be followed by notifyDataSetChanged.
     */
    class PatrolDetailAdapter extends BaseAdapter {

        @Override public int getCount() {
            return mList.size();
        }

        @Override public Object getItem(int position) {
            return mList.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row and attaches a ViewHolder only when there is no view to recycle;
            // otherwise the holder is taken back from the tag.
            if (convertView == null) {
                convertView =
                    LayoutInflater.from(PatrolDetailActivity2.this).inflate(R.layout.list_view_patrol_detail,
                        null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every shown field is set for each position, so a recycled row never keeps the
            // previous item's text or colour.
            initItem(holder, position);
            return convertView;
        }

        private void initItem(ViewHolder holder, int position) {
            XunGenItemBean bean = mList.get(position);
            holder.name.setText("地点：" + bean.tourInspectionDeviceDrivername);
            holder.requestTime.setText("要求签到时间：" + bean.requireTime);
            // Status 1 means checked in and shows the actual time; any other value shows a red
            // not-patrolled label.
            if (bean.status == 1) {
                holder.time.setText("实际巡更时间：" + bean.checkTime);
                holder.time.setTextColor(
                    ContextCompat.getColor(PatrolDetailActivity2.this, R.color.color_theme));
            } else {
                holder.time.setText("未巡更");
                holder.time.setTextColor(
                        ContextCompat.getColor(PatrolDetailActivity2.this, R.color.color_red));
            }
        }
    }

    /**
     * Caches a row's child views so getView skips findViewById on recycled rows.
     */
    class ViewHolder {
        RelativeLayout layout;
        TextView name;
        TextView requestTime;
        TextView time;
        TextView sign;

        public ViewHolder(View view) {
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            name = (TextView) view.findViewById(R.id.name_txt);
            requestTime = (TextView) view.findViewById(R.id.request_time_txt);
            time = (TextView) view.findViewById(R.id.time_txt);
            sign = (TextView) view.findViewById(R.id.sign_txt);
        }
    }
}
