/*
 * Shows the inspection checklist for one mission, whose id comes from the "dataid" extra, and
 * drives a scan-to-inspect flow. The presenter loads the items and hands them back through
 * setListSuccess into mNlist, which the inner adapter renders. Tapping a row stores that item in
 * mBean, makes sure the camera permission is held, and opens the QR scanner. The scanned text is
 * compared with the item's QRCode. A match opens the submit screen, and a RESULT_OK from that
 * screen reloads the list. The external NFC link status is kept in nfcIsCon and shown in mLinkTxt.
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
import com.mellarex.zhongheper.model.bean.EquipmentItemBean;
import com.mellarex.zhongheper.nfclink.bleNfc.LinkNFCEquipment;
import com.mellarex.zhongheper.presenter.NewEquipmentDetailPresenter;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.utils.LogUtil;
import com.mellarex.zhongheper.view.INewEquipmentDetailView;
import com.mellarex.zhongheper.widget.dialog.CommonDialog;
import com.mellarex.zhongheper.widget.zxing.activity.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述：设备巡检界面
 */

public class NewEquipmentDetailActivity extends BaseActivity<NewEquipmentDetailPresenter, INewEquipmentDetailView>
        implements INewEquipmentDetailView {
    @BindView(R.id.equipmentdetail_list_view)
    PullToRefreshListView mListView;
    @BindView(R.id.equipmentdetail_name)
    TextView mNametv;
    @BindView(R.id.devicelink)
    TextView mLinkTxt;//蓝牙连接 返回状态
    @BindView(R.id.equipmentdetail_week)
    TextView mWeektv;
    @BindView(R.id.equipmentdetail_time)
    TextView mTimetv;
    /**
     * Set from the "dataid" extra, with -1 when it is absent. It is passed to the presenter both
     * for the item list and for readfile.
     */
    private int mMissionid;
    private String mFatherTheme;//父级的主题
    private EquipmentDetailAdapter mAdapter;
    /**
     * Backing list shared by the adapter and the presenter callback. It is only ever replaced as a
     * whole, never appended to piecemeal.
     */
    private List<EquipmentItemBean> mNlist=new ArrayList<>();
    private int mQr_code;//扫码上传获取的id,用户二次扫码判断是否是同一个机器;
    private EquipmentItemBean mBean;//扫描好的那个bean 二次扫码判断是否是同一个
    /**
     * Request code for scanning a tapped item; its result is checked against mQr_code.
     * REQUEST_CODE_SCAN results only produce a toast.
     */
    public static final int REQUEST_CODE_SQ=1;//扫码要求的
    public static final int REQUEST_CODE_SCAN=2;
    public static final int PERMISSION_CAMERA=110;//相机权限requestcode
    public static final int PERMISSION_CAMERA2=111;//相机权限requestcode


    private LinkNFCEquipment mEquipment;//蓝牙对象
    private boolean isBind = false;  //蓝牙绑定？
    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    /**
     * Set true by linksuccess and by the request-code-4 result; set false by linkfail.
     */
    private boolean nfcIsCon = false;//nfc连接状态


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: setContentView must run before ButterKnife.bind so the bound views exist,
        // and the extras must be read before initTime, which shows mFatherTheme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newequipmentdetail);
        ButterKnife.bind(this);
        mMissionid=getIntent().getIntExtra("dataid",-1);
        mFatherTheme=getIntent().getStringExtra("theme");
        // The saved-state value is consulted only when the intent carried no "dataid" extra.
        if (mMissionid==-1){
            if(savedInstanceState!=null){
                mMissionid= savedInstanceState.getInt("dataid", -1);
            }
        }
        initTitleBar("设备巡检");
        initTime();
        initListView();
        // mAdapter is created in initListView, so that call must come before notifyDataSetChanged
        // or mAdapter would still be null.
        mNlist.clear();
        mAdapter.notifyDataSetChanged();
        getList();
    }


    /**************************系統方法***************************/
    private void getList(){
        // The result arrives later through setListSuccess, which replaces mNlist.
        mPresenter.getMissionList(mMissionid);
    }

    private void initTime() {
        long time= System.currentTimeMillis();
        // "EEEE" yields the full weekday name in the device's default locale.
        SimpleDateFormat format=new SimpleDateFormat("EEEE");
        // Four-digit year, then two-digit month and day, separated by dots.
        SimpleDateFormat format2=new SimpleDateFormat("yyyy.MM.dd");
        mWeektv.setText(format.format(time));
        mTimetv.setText(format2.format(time));
        mNametv.setText(mFatherTheme);
    }

    private void initListView() {
        View emptyview= LayoutInflater.from(this).inflate(R.layout.empty_view,null);
        mListView.setEmptyView(emptyview);
        // With mode DISABLED, pull gestures never fire, so the empty refresh callbacks below are
        // never reached.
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


    /**************************接口回调返回数据***************************/
    @Override
    public void setListSuccess(Object data) {
        // A null payload leaves the current list and display unchanged.
        if(data!=null){
            List<EquipmentItemBean> list= GsonUtils.getInstants().GsonObjectToList2(data, new TypeToken<List<EquipmentItemBean>>(){}.getType());
            // Clearing before addAll makes a reload replace the rows instead of appending
            // duplicates.
            mNlist.clear();
            mNlist.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**************************系列接口方法***************************/

    @Override
    protected Class<NewEquipmentDetailPresenter> getPresenterClass() {
        return NewEquipmentDetailPresenter.class;
    }

    @Override
    protected Class<INewEquipmentDetailView> getViewClass() {
        return INewEquipmentDetailView.class;
    }


    /**************************监听权限***************************/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read, because each request asks for the CAMERA permission
        // alone.
        if(requestCode==PERMISSION_CAMERA){
            if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                //成功
                deviceExamine(mBean);
            }else{
                //失败
                showToast(getString(R.string.no_permission));
            }
        }else if(requestCode==PERMISSION_CAMERA2){
            if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                //成功
                deviceExamine2();
            }else{
                //失败
                showToast(getString(R.string.no_permission));
            }
        }
    }

    /**************************点击事件方法***************************/
    private void deviceExamine(EquipmentItemBean bean){
        // The expected code is stored before the scanner opens, because onActivityResult compares
        // the scan against it.
        mQr_code=bean.QRCode;
        Intent intent=new Intent(this,CaptureActivity.class);
        startActivityForResult(intent,REQUEST_CODE_SQ);
    }

    private void deviceExamine2(){
        Intent intent=new Intent(this,CaptureActivity.class);
        startActivityForResult(intent,REQUEST_CODE_SCAN);
    }




    /**************************监听扫码回传***************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes, such as a cancelled scan, fall through with no action.
        if(requestCode==REQUEST_CODE_SQ&&resultCode== CaptureActivity.RESULT_CODE_QR_SCAN){
            String s= (String) data.getExtras().get("qr_scan_result");
            // The int is compared as its decimal text. QRCode 1024 matches only the exact scan
            // text "1024", so "01024" or " 1024" counts as a different device.
            if(s.equals(mQr_code+"")){
                Intent intent=new Intent(this,NewEquipmentSubmitActivity.class);
                intent.putExtra("data",mBean);
                intent.putExtra("title",mFatherTheme);
                // Request code 3 is matched below, where RESULT_OK triggers a list reload after
                // submitting.
                startActivityForResult(intent,3);
            }else{
                CommonDialog cd = new CommonDialog(NewEquipmentDetailActivity.this);
                cd.setContent("不是该设备！是否重新扫描？");
                cd.setListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        // Retrying rescans the same item held in mBean.
                        deviceExamine(mBean);
                    }
                });
                cd.show();
            }
        }else if(requestCode==3&&resultCode==RESULT_OK){
            getList();
        }else if(requestCode==4&&resultCode==44){
            // Request code 4 returning result 44 marks the NFC link as up and asks the presenter
            // to read the mission's file.
            nfcIsCon = true;
            mPresenter.readfile(NewEquipmentDetailActivity.this,mMissionid);
        }else if (requestCode == REQUEST_CODE_SCAN && resultCode == CaptureActivity.RESULT_CODE_QR_SCAN){
            // A free scan, not tied to a row, only reports its text in a toast.
            String s= (String) data.getExtras().get("qr_scan_result");
            showToast("巡检任务中没有此巡检设备"+s);
        }
    }

    private void initNFC(){
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // The pending intent targets this activity's own class, with request code 0 and no flags.
        mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //读取NFC标签的卡号
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag detectedTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // The tag id bytes become lowercase hex before being passed to dealnfccode.
        String cardStr = bytesToHexString(detectedTag.getId());
        dealnfccode(cardStr);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only when a bind was recorded, and clears the flag so a second unbind does not
        // follow.
        if (isBind) {
            mEquipment.unbind();
            isBind = false;
        }
    }

    public void linksuccess(){
        mLinkTxt.setText("外接NFC模块连接成功");
        nfcIsCon = true;
    }

    public void linkfail(){
        mLinkTxt.setText("未连接外接NFC模块");
        nfcIsCon = false;
    }

    public void dealnfccode(String nfccode){
    }


    class EquipmentDetailAdapter extends BaseAdapter{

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
            // Row ids are plain positions, so they change whenever mNlist is replaced.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view=null;
            ViewHolder holder=null;
            // Recycled rows reuse the ViewHolder stored in their tag, which avoids repeated
            // findViewById lookups.
            if(convertView==null){
                view= LayoutInflater.from(NewEquipmentDetailActivity.this).inflate(R.layout.list_view_equipmentdetail,null);
                holder=new ViewHolder(view);
                view.setTag(holder);
            }else {
                view=convertView;
                holder=(ViewHolder) view.getTag();
            }
            // Every call rebinds the text and the click listener, so a recycled row never shows
            // the previous item's data.
            initItem(holder,position);
            return view;
        }

        private void initItem(ViewHolder holder,final int position) {
            final EquipmentItemBean bean=mNlist.get(position);

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read again at click time, so it is whatever sits at that
                    // position when the row is tapped.
                    mBean=mNlist.get(position);
                    boolean hasPermission=false;
                    if(ContextCompat.checkSelfPermission(NewEquipmentDetailActivity.this,Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED){
                        //检查权限
                        hasPermission=true;
                    }else {
                        hasPermission=false;
                    }
                    if(hasPermission){
                        //已有权限
                        deviceExamine(mBean);
                    }else{
                        // When a rationale should be shown, the code only logs it and then
                        // requests the permission anyway.
                        if(ActivityCompat.shouldShowRequestPermissionRationale(NewEquipmentDetailActivity.this,Manifest.permission.CAMERA)){
                            LogUtil.logD("多次申请相机权限========================================================");
                        }
                        // The answer comes back in onRequestPermissionsResult under
                        // PERMISSION_CAMERA.
                        ActivityCompat.requestPermissions(NewEquipmentDetailActivity.this,new String[]{Manifest.permission.CAMERA},PERMISSION_CAMERA);
                    }
                }
            });

            holder.addressname.setText("地点："+bean.address);
            holder.devicename.setText("设备名："+bean.deviceName);
            holder.requestTime.setText("要求起始签到时间："+bean.startTime);
            holder.mEndtime.setText("要求截止签到时间："+bean.endTime);
            holder.mDevicetype.setText("设备类型:"+ bean.typeName);

            // Status 0 shows "not inspected" in red. Any other status shows onSiteTime in the
            // theme colour.
            if(bean.status==0){
                holder.time.setText("未巡检");
                holder.time.setTextColor(ContextCompat.getColor(NewEquipmentDetailActivity.this,R.color.color_red));
            }else {
                holder.time.setText("实际巡检时间：\n"+bean.onSiteTime);
                holder.time.setTextColor(ContextCompat.getColor(NewEquipmentDetailActivity.this,R.color.color_theme));
            }
        }
    }

    class ViewHolder{
        TextView devicename;
        TextView time;
        TextView addressname;
        TextView requestTime;
        TextView sign;
        RelativeLayout layout;
        TextView mDevicetype;
        TextView mEndtime;

        /**
         * The ids must exist in list_view_equipmentdetail, otherwise the fields stay null and
         * initItem fails.
         */
        public ViewHolder(View view) {
            layout= (RelativeLayout) view.findViewById(R.id.layout);
            devicename=(TextView)view.findViewById(R.id.devicename_txt);
            addressname=(TextView)view.findViewById(R.id.addressname_txt);
            requestTime=(TextView)view.findViewById(R.id.request_time_txt);
            time=(TextView)view.findViewById(R.id.time_txt);
            sign=(TextView)view.findViewById(R.id.sign_txt);
            mDevicetype = (TextView)view.findViewById(R.id.devicetype_txt);
            mEndtime = (TextView)view.findViewById(R.id.request_endtime_txt);
        }
    }



    /**
     * Returns null for a null or empty array. Otherwise it returns two lowercase hex characters
     * per byte, most significant nibble first.
     */
    private String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        char[] buffer = new char[2];
        for (int i = 0; i < src.length; i++) {
            // A byte is sign-extended to an int, so the mask keeps only the high nibble. For byte
            // 0xA5 (-91), >>>4 gives 0x0FFFFFFA, and masking leaves 0xA, giving "a"; the low
            // nibble gives "5", so the pair is "a5".
            buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
            buffer[1] = Character.forDigit(src[i] & 0x0F, 16);
            stringBuilder.append(buffer);
        }
        return stringBuilder.toString();
    }
}
