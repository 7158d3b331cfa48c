/*
 * Lists inspection items for the id passed in the launching Intent and lets the user open one only
 * after scanning its QR code. onCreate binds the views, sets up a list with pull-to-refresh off,
 * and asks the presenter for items; initUI, the view callback, parses the loaded object with Gson
 * into mList, which the adapter reads. Tapping a row stores it in mSelectBean, then starts
 * CaptureActivity if the camera is allowed, or requests the permission, whose grant resumes the
 * same scan. onActivityResult compares the scanned text with the stored code and opens
 * QualityDetailActivity on a match or offers a rescan; a RESULT_OK from the detail reloads the
 * list.
 */
package com.mellarex.zhongheper.activity;

import android.Manifest;
import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.google.gson.reflect.TypeToken;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.NewPinzhiBean;
import com.mellarex.zhongheper.model.bean.ZiyuanIgemBean;
import com.mellarex.zhongheper.presenter.ZIYuanItemPresenter;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.utils.LogUtil;
import com.mellarex.zhongheper.view.IZIYuanItemView;
import com.mellarex.zhongheper.widget.dialog.CommonDialog;
import com.mellarex.zhongheper.widget.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class ZIYuanItemActivity extends BaseActivity<ZIYuanItemPresenter,IZIYuanItemView> implements IZIYuanItemView{
    /**
     * Request code for CaptureActivity; a scan is only handled when the result code is also
     * CaptureActivity.RESULT_CODE_QR_SCAN.
     */
    public static final int REQUEST_CODE_SQ = 1;
    /**
     * Request code for QualityDetailActivity; only a RESULT_OK return triggers a reload.
     */
    private static final int REQUEST_CODE_DETAIL = 101;
    /**
     * Matched in onRequestPermissionsResult to resume the pending scan.
     */
    public static final int PERMISSION_CAMERA = 110;
    /**
     * Single list shared by initUI and the adapter; it is refilled in place, so the adapter's
     * reference stays valid.
     */
    private List<ZiyuanIgemBean> mList = new ArrayList<>();
    private QualityExamineListAdapter mAdapter;

    @BindView(R.id.quality_list_view)
    PullToRefreshListView mListView;

    private int id;
    private NewPinzhiBean Bbean;
    /**
     * QR code of the item being scanned, set by deviceExamine just before CaptureActivity starts.
     */
    private int mQr_code;
    /**
     * Row last tapped; read by the permission callback, the scan result and the rescan dialog, and
     * null until the first tap.
     */
    private ZiyuanIgemBean mSelectBean;

    @Override
    protected Class getPresenterClass() {
        return ZIYuanItemPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IZIYuanItemView.class;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziyuan_item);
        ButterKnife.bind(this);
        initListView();
        // Falls back to 0 when the Intent has no "id" extra; the same id is reused for every
        // reload.
        id = getIntent().getIntExtra("id", 0);
        Bbean = (NewPinzhiBean) getIntent().getSerializableExtra("data");
        initTitleBarWithOutFinishAnimation("品质巡检");
        pageNum = 1;
        getList(id);

    }

    private void getList(int id) {
        mPresenter.getList(id);
    }

    private void initListView(){
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        // Refresh gestures are off, so the list reloads only through getList (on create and after
        // a detail returns OK).
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new QualityExamineListAdapter();
        mListView.setAdapter(mAdapter);
    }


    @Override
    public void initUI(Object object) {
        if(object!=null){
            // The TypeToken keeps the generic element type, so Gson builds ZiyuanIgemBean objects;
            // a null object leaves the current list shown.
            List<ZiyuanIgemBean> tempList = GsonUtils.getInstants().GsonObjectToList2(object,new TypeToken<List<ZiyuanIgemBean>>() {}.getType());
            mList.clear();
            mList.addAll(tempList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after the detail screen reports success so item statuses reflect the change.
        if(requestCode == REQUEST_CODE_DETAIL&&resultCode== Activity.RESULT_OK){
            getList(id);
        } else if(requestCode==REQUEST_CODE_SQ&&resultCode==CaptureActivity.RESULT_CODE_QR_SCAN){
            // Expects the scanner to put the decoded text under "qr_scan_result" in the returned
            // extras.
            Bundle bundle = data.getExtras();
            String codeStr = (String) bundle.get("qr_scan_result");

            // The int code is turned into decimal text before comparing: code 1024 matches only
            // the scan "1024", not "01024" or " 1024".
            if(codeStr.equals(mQr_code+"")){
                Intent intent = new Intent(this, QualityDetailActivity.class);
                intent.putExtra("id", mSelectBean.id);
                intent.putExtra("data", mSelectBean);
                startActivityForResult(intent, REQUEST_CODE_DETAIL);
            }else{
                CommonDialog dialog = new CommonDialog(this);
                dialog.setContent("不是该设备！是否重新扫描？");
                dialog.setListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        // Confirming restarts the scanner for the same selected item.
                        deviceExamine(mSelectBean);
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once the camera is allowed, the scan for the tapped item starts.
        if (requestCode == PERMISSION_CAMERA && mSelectBean != null) {
            // grantResults can be empty when the request is interrupted, which is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                deviceExamine(mSelectBean);
            } else {
                showToast(getString(R.string.no_permission));
            }
        }
    }

    class  QualityExamineListAdapter extends BaseAdapter {
        /**
         * Replaces mList in place and redraws, like initUI does.
         */
        public void setList(List<ZiyuanIgemBean> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        private int prePosition = -1;

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the position as the row id.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ZIYuanItemActivity.ViewHolder viewHolder  = null;

            // Inflates and caches a holder only for a new row; recycled rows reuse the holder
            // stored in their tag.
            if(convertView==null){
                convertView = LayoutInflater.from(ZIYuanItemActivity.this).inflate(R.layout.list_view_quality,null);
                viewHolder = new ZIYuanItemActivity.ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ZIYuanItemActivity.ViewHolder)convertView.getTag();
            }
            // Binds on every call, including for recycled rows, so text, color and click listener
            // always match the current position.
            initItem(viewHolder,position);
            return convertView;
        }

        /**
         *
         * 加载列表项视图
         *
         * @param viewHolder
         * @param position
         */
        public void initItem(ZIYuanItemActivity.ViewHolder viewHolder,final int position){
            final ZiyuanIgemBean data = mList.get(position);
            viewHolder.title.setText("绿化品质名："+data.quailtyName);
            viewHolder.name.setText("品质类型名："+data.typeName);
            viewHolder.location.setText("巡检点地址："+data.inspectionLocation);
            viewHolder.time.setText("巡检时间："+data.startTime+"~"+data.endTime);
            viewHolder.createTime.setText(data.createTime);
            // Status 1 means inspected and is shown in the theme color; any other value is shown
            // as not inspected in red.
            if(data.inspectionStatus==1){
                viewHolder.status.setText("已巡检");
                viewHolder.status.setTextColor(ContextCompat.getColor(ZIYuanItemActivity.this,R.color.color_theme));
            }else{
                viewHolder.status.setText("未巡检");
                viewHolder.status.setTextColor(ContextCompat.getColor(ZIYuanItemActivity.this,R.color.color_red));
            }
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the item at click time and keeps it so the scan result and permission
                    // callback know which item was chosen.
                    mSelectBean = mList.get(position);
                    boolean isGrantedCamera = false;
                    //动态申请相机权限
                    int status = ContextCompat.checkSelfPermission(ZIYuanItemActivity.this, Manifest.permission.CAMERA);
                    isGrantedCamera = status == PackageManager.PERMISSION_GRANTED;
                    // If the camera is already allowed, the scan starts at once; otherwise the
                    // request result arrives in onRequestPermissionsResult.
                    if(isGrantedCamera){
                        deviceExamine(mSelectBean);
                        return;
                    }else{
                        //下面如果返回true的话，代表着至少拒绝过一次
                        if(ActivityCompat.shouldShowRequestPermissionRationale(ZIYuanItemActivity.this, Manifest.permission.CAMERA)){
                            LogUtil.logD("\u591a\u6b21\u7533\u8bf7\u76f8\u673a\u6743\u9650========================================================");
                        }
                        ActivityCompat.requestPermissions(ZIYuanItemActivity.this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
                    }

                }
            });

        }
    }

    private void deviceExamine(ZiyuanIgemBean data) {
        // Stores the code before launching so onActivityResult can compare the scan against it.
        mQr_code = data.QRCode;
        Intent intent = new Intent(this,CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SQ);
    }

    /**
     * Holds a row's child views, found once when the row is inflated and kept in its tag.
     */
    class ViewHolder{
        LinearLayout layout;
        TextView title;
        TextView name;
        TextView location;
        TextView time;
        TextView typeTxt;
        TextView createTime;
        TextView status;
        public ViewHolder(View convertView) {
            layout = (LinearLayout) convertView.findViewById(R.id.layout);
            title = (TextView)convertView.findViewById(R.id.quality_title_txt);
            name = (TextView)convertView.findViewById(R.id.name_txt);
            location  = (TextView)convertView.findViewById(R.id.location_txt);
            time = (TextView)convertView.findViewById(R.id.time_txt);
            createTime = (TextView)convertView.findViewById(R.id.create_time_txt);
            status = (TextView) convertView.findViewById(R.id.status_txt);
            typeTxt = (TextView)convertView.findViewById(R.id.type_name_txt);
        }
    }

}
