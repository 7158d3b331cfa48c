/*
 * Shows the on-site points of one patrol point, passed in as the "data" extra, and lets the user
 * confirm each device either by scanning its QR code or by reading an NFC tag. Tapping a row
 * stores it in mBean, checks camera permission, records the expected code and opens the scanner. A
 * matching scan opens EquipmentSubmitActivity with request 3. NFC ids arrive either through the
 * phone's adapter (foreground dispatch into onNewIntent) or through the LinkNFCEquipment
 * callbacks, and both paths end in dealnfccode, which uses request 4. A submit result of 44 makes
 * the presenter reload the mission, which comes back through setview and refreshes the shared
 * list.
 */
package com.mellarex.zhongheper.activity;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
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

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.DeviceListBean;
import com.mellarex.zhongheper.nfclink.bleNfc.LinkNFCEquipment;
import com.mellarex.zhongheper.presenter.EquipmentDetailPresenter;
import com.mellarex.zhongheper.utils.LogUtil;
import com.mellarex.zhongheper.view.EquipmentDetailView;
import com.mellarex.zhongheper.widget.dialog.CommonDialog;
import com.mellarex.zhongheper.widget.zxing.activity.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 设备详情界面
 */

public class EquipmentDetailActivity extends BaseActivity<EquipmentDetailPresenter, EquipmentDetailView> implements EquipmentDetailView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are only usable after that
     * call.
     */
    @BindView(R.id.equipmentdetail_list_view)
    PullToRefreshListView mListView;
    @BindView(R.id.equipmentdetail_name)
    TextView mNametv;
    @BindView(R.id.devicelink)
    TextView mLinkTxt;
    @BindView(R.id.equipmentdetail_week)
    TextView mWeektv;
    @BindView(R.id.equipmentdetail_time)
    TextView mTimetv;
    private EquipmentDetailAdapter mAdapter;
    /**
     * Backs the adapter. onCreate points it at the list from mData, and setview later clears and
     * refills it in place, so the adapter never needs a new reference.
     */
    private List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean> mNlist = new ArrayList<>();
    /**
     * Mission id passed to the presenter's readfile to reload this patrol point after a submit.
     */
    private int mMissionid;
    /**
     * Row last tapped; both the camera permission callback and the scan result read it to continue
     * with the same point.
     */
    private DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean mBean;
    private DeviceListBean.PatrolPointInfoListBean mData;

    public static final int PERMISSION_CAMERA = 110;
    /**
     * Expected QR code of mBean's device, written by deviceExamine before each scan and compared
     * with the scan result.
     */
    private String mQr_code;
    /**
     * Value 1 serves two roles: it is the request code for the scanner activity and the
     * permission-result code that binds the external NFC service.
     */
    public static final int REQUEST_CODE_SQ = 1;
    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    private LinkNFCEquipment mEquipment;
    /**
     * Set by linksuccess or by a return of 44 from an NFC-started submit; while it is true,
     * onResume only shows the connected text and does not reconnect.
     */
    private boolean nfcIsCon = false;

    /**
     * Whether the external module link was started; onResume and onDestroy unbind only when it is
     * true.
     */
    private boolean isBind = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipmentdetail);
        ButterKnife.bind(this);
        // Assumes the intent carries extras with a PatrolPointInfoListBean under "data";
        // getExtras() is null when no extras were set.
        mData = (DeviceListBean.PatrolPointInfoListBean) this.getIntent().getExtras().get("data");
        mMissionid = mData.getId();
        mNlist = mData.getOnSitePointList();
        // Gives each point without a device an empty DeviceBean so getView and dealnfccode can
        // call getDevice() without null checks, and shows one toast per such point.
        for (DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean n : mNlist) {
            if (n.getDevice() == null) {
                DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceBean bean = new DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceBean();
                n.setDevice(bean);
                showToast(n.getAddress() + "设备为空！");
            }
        }
        initTitleBar("设备巡检");
        // initTime and initListView need mData, mNlist and the bound views, so they run after the
        // loading above.
        initTime();
        initNFC();
        initListView();
        mEquipment = new LinkNFCEquipment(this);
        // External module events route to the same methods the built-in NFC path uses, so tag
        // matching is shared.
        mEquipment.setListener(new LinkNFCEquipment.NfcStatusCallBack() {
            @Override
            public void linkSuccess() {
                linksuccess();
            }

            @Override
            public void linkFail() {
                linkfail();
            }

            @Override
            public void dealNfcCode(String nfcCode) {
                dealnfccode(nfcCode);
            }
        });

    }

    /**
     * 初始化日期时间
     */
    private void initTime() {
        long time = System.currentTimeMillis();
        // "EEEE" gives the full weekday name in the default locale.
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy.MM.dd");
        mWeektv.setText(format.format(time));
        mTimetv.setText(dataFormat.format(time));
        if (mData != null) {
            mNametv.setText(mData.getTheme());
        }
    }

    /**
     * 初始化listview数据
     */
    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        // Refresh is disabled and the listeners are empty; new data comes only through setview.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        mAdapter = new EquipmentDetailAdapter();
        mListView.setAdapter(mAdapter);
    }

    /**
     * Reads mNlist directly, so any change to that list must be followed by notifyDataSetChanged,
     * as setview does.
     */
    class EquipmentDetailAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mNlist.size();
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
            // A recycled row view carries its ViewHolder in its tag, so child lookups happen once
            // per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(EquipmentDetailActivity.this).inflate(R.layout.list_view_equipmentdetail, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }

        private void initItem(ViewHolder holder, final int position) {
            final DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean bean = mNlist.get(position);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saved before the permission check because a request ends in
                    // onRequestPermissionsResult, which continues with mBean.
                    mBean = mNlist.get(position);
                    boolean permission = ContextCompat.checkSelfPermission(EquipmentDetailActivity.this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                    if (permission) {
                        deviceExamine(mBean);
                    } else {
                        // Only logs when a rationale should be shown; the request is made either
                        // way.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(EquipmentDetailActivity.this, Manifest.permission.CAMERA)) {
                            //多次发起相机权限请求提示
                            LogUtil.logD("多次申请相机权限========================================================");
                        }
                        ActivityCompat.requestPermissions(EquipmentDetailActivity.this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
                    }
                }
            });

            // stime and etime are seconds and are scaled to milliseconds with 1000L, so a stime of
            // 90 becomes 90,000 ms; every row shows the same window because both come from mData.
            int starttime = (int) mData.getStime();
            int endtime = (int) mData.getEtime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String sdate = sdf.format(new java.util.Date(starttime * 1000L));
            String edate = sdf.format(new java.util.Date(endtime * 1000L));
            holder.addressname.setText("地点：" + bean.getAddress());
            holder.devicename.setText("设备名：" + bean.getDevice().getDevice_name());
            holder.requestTime.setText("要求起始签到时间：" + sdate);
            holder.mEndtime.setText("要求截止签到时间：" + edate);
            holder.mDevicetype.setText("设备类型:"+bean.getDevice().getMoName());
            // Status 0 shows the not-inspected text in red; any other status shows the actual
            // visit text in the theme colour.
            if (bean.getStatus() == 0) {
                holder.time.setText("未巡检");
                holder.time.setTextColor(ContextCompat.getColor(EquipmentDetailActivity.this, R.color.color_red));
            } else {
                holder.time.setText("实际巡更时间：\n" + bean.getOnsitetimeMsg());
                holder.time.setTextColor(ContextCompat.getColor(EquipmentDetailActivity.this, R.color.color_theme));
            }
        }
    }

    class ViewHolder {
        RelativeLayout layout;
        TextView devicename;
        TextView addressname;
        TextView requestTime;
        TextView time;
        TextView sign;
        TextView mDevicetype;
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
     * Called with the reloaded patrol point. It replaces mData, refills mNlist in place and adds
     * empty devices again, this time without toasts.
     */
    @Override
    public void setview(DeviceListBean.PatrolPointInfoListBean item) {
        mData = item;
        mNlist.clear();
        mNlist.addAll(mData.getOnSitePointList());
        for (DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean n : mNlist) {
            if (n.getDevice() == null) {
                n.setDevice(new DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceBean());
            }
        }
        mAdapter.notifyDataSetChanged();
        Log.d("sasasa", mNlist.toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Continues the tap that asked for the camera with the saved row.
            case PERMISSION_CAMERA://打开相机
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    deviceExamine(mBean);
                } else {
                    showToast(getString(R.string.no_permission));
                }
                break;
            case REQUEST_CODE_SQ://绑定外接NFC模块服务
                // Binds the external NFC service only once the permission is granted; isBind
                // records the outcome for onDestroy and onResume.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mEquipment.activityBindService(this);
                    isBind = true;
                } else {
                    showToast(getString(R.string.no_permission));
                    isBind = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 记录设备二维码并打开扫码界面
     */

    private void deviceExamine(DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean bean) {
        // Stored before launching because the scanner returns only the scanned text, which
        // onActivityResult compares with this value.
        mQr_code = bean.getDevice().getQr_code();
        Intent intent = new Intent(this, CaptureActivity.class);
        this.startActivityForResult(intent, REQUEST_CODE_SQ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //二维码扫描
            case REQUEST_CODE_SQ:
                // Only RESULT_CODE_QR_SCAN is handled; any other result, such as a cancelled scan,
                // is ignored.
                if (resultCode == CaptureActivity.RESULT_CODE_QR_SCAN) {
                    String qr_scan_result = (String) data.getExtras().get("qr_scan_result");
                    //进行二维码结果对比
                    if (qr_scan_result.equals(mQr_code)) {
                        //跳转到条目数据详情页面
                        Intent intent = new Intent(this, EquipmentSubmitActivity.class);
                        intent.putExtra("data", mBean);
                        intent.putExtra("listData", mData);
                        // Request 3 marks a submit started from a QR scan, and request 4 marks one
                        // started from NFC; both reload on 44.
                        startActivityForResult(intent, 3);
                    } else {
                        Log.d("sasasa", String.valueOf(mQr_code));
                        Log.d("sasasa", qr_scan_result);
                        final CommonDialog dialog = new CommonDialog(this);
                        dialog.setContent("不是该设备！是否重新扫描？");
                        dialog.setListener(new CommonDialog.ClickListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onOk() {
                                deviceExamine(mBean);
                            }
                        });
                        dialog.show();

                    }
                }
                break;
            case 3:
                if (resultCode == 44) {
                    mPresenter.readfile(EquipmentDetailActivity.this, mMissionid);
                }
                break;
            case 4:
                if (resultCode == 44) {
                    // Unlike case 3, this also marks the external link as connected so the
                    // following onResume does not reconnect.
                    nfcIsCon = true;
                    mPresenter.readfile(EquipmentDetailActivity.this, mMissionid);
                }
        }
    }

    @Override
    protected Class<EquipmentDetailPresenter> getPresenterClass() {
        return EquipmentDetailPresenter.class;
    }

    @Override
    protected Class<EquipmentDetailView> getViewClass() {
        return EquipmentDetailView.class;
    }

    /**
     * 初始化读卡操作类
     */
    private void initNFC() {
        // Null on devices without NFC, which sends onResume down the external module path instead.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Targets this activity's own class so that dispatched tags come back through onNewIntent.
        mPendingIntent = PendingIntent.getActivity(
                this, 0, new Intent(this, getClass()), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcAdapter != null) {
            // Null filters and tech lists send every discovered tag to this activity while it is
            // in the foreground; onPause turns this off again.
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
            mLinkTxt.setText("请将卡片靠近手机！");
        } else {
            // Without a built-in adapter, a connected module only updates the text. Otherwise any
            // earlier link is unbound and initlink retried, so each resume without a connection
            // tries again.
            if (nfcIsCon) {
                mLinkTxt.setText("外接NFC模块连接成功");
            } else {
                if (isBind) {
                    mEquipment.unbind();
                    isBind = false;
                    mLinkTxt.setText("正在连接外接NFC模块...");
                    mEquipment.initlink(this);
                    isBind = true;
                } else {
                    mLinkTxt.setText("正在连接外接NFC模块...");
                    mEquipment.initlink(this);
                    isBind = true;
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The tag's id bytes become a lowercase hex string that is compared against each device's
        // nfc field.
        Tag detectedTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        String str_tag_id = bytesToHexString(detectedTag.getId());
        dealnfccode(str_tag_id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only when a link was started, so an unbound service is never released.
        if (isBind) {
            mEquipment.unbind();
            isBind = false;
        }
    }

    public void linksuccess() {
        mLinkTxt.setText("外接NFC模块连接成功");
        nfcIsCon = true;
    }

    public void linkfail() {
        mLinkTxt.setText("未连接外接NFC模块");
        nfcIsCon = false;
    }

    /**
     * Linear search: the first device whose nfc value equals hex, case-sensitively, opens the
     * submit screen with request 4. When no device matches, a toast shows the id.
     */
    public void dealnfccode(String hex) {
        String id = "ID：" + hex;
        for (DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean x : mNlist) {
            if (hex.equals(x.getDevice().getNfc())) {
                Intent intent = new Intent(this, EquipmentSubmitActivity.class);
                intent.putExtra("data", x);
                intent.putExtra("listData", mData);
                this.startActivityForResult(intent, 4);
                return;
            }
        }
            showToast("巡检任务中没有此巡检设备" + id);
    }

    /**
     * Each byte becomes two lowercase hex digits. For the bytes 0x0A and (byte)0xF3 the result is
     * "0af3"; the & 0x0F after >>> 4 discards the sign extension of negative bytes.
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
            // Null or empty input returns null, not an empty string.
            return null;
        }
    }
}
