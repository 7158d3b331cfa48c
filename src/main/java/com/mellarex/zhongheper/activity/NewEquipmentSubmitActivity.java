/*
 * Shows one inspection item received through the intent and lets the user rate it, choose the
 * public or private condition, tick target options and attach a photo, then hands everything to
 * NewEquipmentSubmitPresenter. onCreate reads the EquipmentItemBean, builds the picture grid and
 * fills the labels. The star and radio handlers keep mScore and condition, and submittxt gathers
 * the selected option ids and sends them with mList. Photos come from the camera or the gallery
 * after a permission check, return through onActivityResult and are inserted into mList by
 * PictureAdapter, which keeps an add tile as the last entry. On success the presenter calls
 * setSubmitSuccess, which closes the screen with RESULT_OK.
 */
package com.mellarex.zhongheper.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.constant.Constant;
import com.mellarex.zhongheper.model.bean.EquipmentItemBean;
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.model.bean.QualityDetailDeviceOptionBean;
import com.mellarex.zhongheper.model.bean.QualityDetailOptionBean;
import com.mellarex.zhongheper.model.bean.TargetModelBean;
import com.mellarex.zhongheper.model.bean.TargetOptionBean;
import com.mellarex.zhongheper.presenter.NewEquipmentSubmitPresenter;
import com.mellarex.zhongheper.utils.TargetUtils;
import com.mellarex.zhongheper.view.INewEquipmentSubmitView;
import com.mellarex.zhongheper.widget.dialog.CameraDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 巡检详情界面
 * 接收巡检详情数据并展示；
 * 提交巡检数据；
 */
public class NewEquipmentSubmitActivity extends BaseActivity<NewEquipmentSubmitPresenter, INewEquipmentSubmitView> implements INewEquipmentSubmitView {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.equipmentsubmit_root_layout)
    LinearLayout mRootLayout;
    @BindView(R.id.equipmentsubmit_name_txt)
    TextView mNameTxt;
    @BindView(R.id.equipmentsubmit_type_txt)
    TextView mTypeTxt;
    @BindView(R.id.equipmentsubmit_time_txt)
    TextView mTimeTxt;
    @BindView(R.id.equipmentsubmit_location_txt)
    TextView mLocationTxt;
    @BindView(R.id.equipmentsubmit_title_txt)
    TextView mTitleTxt;

    @BindView(R.id.equipmentsubmit_options_layout)
    LinearLayout mOptionLayout;
    @BindView(R.id.equipmentsubmit_grid_view)
    GridView mGridView;

    @BindView(R.id.equipmentsubmit_user_name_txt)
    TextView mUserNameTxt;
    @BindView(R.id.equipmentsubmit_user_region_txt)
    TextView mRegionTxt;

    @BindView(R.id.equipmentsubmit_suggest_edit)
    EditText mSuggestEdit;
    @BindView(R.id.equipmentsubmit_building_txt)
    TextView mBuildingTxt;
    @BindView(R.id.equipmentsubmit_base_layout)
    LinearLayout mBaseLayout;
    @BindView(R.id.equipmentsubmit_submit_txt)
    TextView mSubmitTxt;

    /**
     * Request codes for onRequestPermissionsResult: the camera code covers two permissions, the
     * gallery code covers one.
     */
    public static final int PERMISSION_CAMERA = 110;
    public static final int PERMISSION_GALLERY = 111;
    /**
     * Request codes for onActivityResult that tell a camera capture apart from a gallery pick.
     */
    private final int REQUEST_CODE_CAMERA = 2;
    private final int REQUEST_CODE_GALLERY = 1;

    private PictureAdapter adapter;
    /**
     * Path of the file the camera app is asked to write. shotPhoto sets it before launch and
     * onActivityResult reads it back, so it is also kept across recreation by onSaveInstanceState.
     */
    private String mPath;
    /**
     * Backing list of the grid, shared with PictureAdapter and sent on submit. Entries of type 0
     * are the add tile and entries of type 1 are chosen photos.
     */
    private List<PictureBean> mList = new ArrayList<>();
    private String mFatherTheme;

    @BindView(R.id.equipmentsubmit_stars_1)
    ImageView mImg1;
    @BindView(R.id.equipmentsubmit_stars_2)
    ImageView mImg2;
    @BindView(R.id.equipmentsubmit_stars_3)
    ImageView mImg3;
    @BindView(R.id.equipmentsubmit_stars_4)
    ImageView mImg4;
    @BindView(R.id.equipmentsubmit_stars_5)
    ImageView mImg5;  //评星图片

    @BindView(R.id.public_type_img)
    ImageView mImg6;
    @BindView(R.id.personal_type_img)
    ImageView mImg7; //公私图片

    private boolean Issubmit = false;
    /**
     * Set to 0 by type1 and to 1 by type2; it starts at 0, the same value type1 sets.
     */
    private int condition = 0;
    /**
     * Star rating from 1 to 5, set by the star handlers; it starts at 1, so a submit without
     * tapping any star sends one star.
     */
    private int mScore = 1;
    private List<QualityDetailDeviceOptionBean> deviceOptionList = new ArrayList<>();
    private List<QualityDetailOptionBean> optionList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pending camera path is restored first, so a capture that finishes after the activity
        // was recreated still finds its file.
        if (savedInstanceState != null) {
            mPath = savedInstanceState.getString("key_path");
        }
        setContentView(R.layout.activity_newequipmentsubmit);
        Issubmit = true;
        ButterKnife.bind(this);
        initTitleBar("巡检详情");
        // The intent must carry an EquipmentItemBean under "data", because its id and mission id
        // are read right away.
        data = (EquipmentItemBean) getIntent().getSerializableExtra("data");
        mFatherTheme = getIntent().getStringExtra("title");
        mId = data.id;
        mMissonId = data.onSiteMissionId;
        // The grid is set up before initUI; creating the adapter is what puts the add tile into
        // mList.
        initGridView();
        initUI(data);
        mSubmitTxt.setClickable(true);
        mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera path; without it mPath would be null after recreation and the
        // camera result would add a photo with no path.
        outState.putString("key_path", mPath);
    }

    private void initGridView(){
        adapter = new PictureAdapter();
        mGridView.setAdapter(adapter);

    }
    @Override
    protected Class<NewEquipmentSubmitPresenter> getPresenterClass() {
        return NewEquipmentSubmitPresenter.class;
    }

    @Override
    protected Class<INewEquipmentSubmitView> getViewClass() {
        return INewEquipmentSubmitView.class;
    }

    @OnClick(R.id.equipmentsubmit_submit_txt)
    public void submittxt(){ //提交巡检信息
        // Walks targetMold, then each model's deviceTargetList, then each target's option list,
        // and collects the id of every option whose select flag is set; a null or empty list at
        // any level is skipped. For example, two targets with options [a selected, b] and [c
        // selected] give ids [a, c].
        ArrayList<Integer> ids = new ArrayList<>();
        List<TargetModelBean> targetMold = data.targetMold;
        if (targetMold != null && targetMold.size()>0){
            for (TargetModelBean item : targetMold){
                List<TargetModelBean.EnvironmentTargetListBean> environmentTargetList = item.deviceTargetList;
                if (environmentTargetList != null && environmentTargetList.size()>0){
                    for (TargetModelBean.EnvironmentTargetListBean tt : environmentTargetList){
                        List<TargetOptionBean> environmentTargetModelDetailEntities = tt.deviceTargetModelDetailEntities;
                        if (environmentTargetModelDetailEntities != null && environmentTargetModelDetailEntities.size()>0){
                            for (TargetOptionBean kk : environmentTargetModelDetailEntities){
                                if(kk.select){
                                    ids.add(kk.id);
                                }
                            }
                        }
                    }
                }
            }
        }
        // mList is passed whole, so it still holds the type-0 add-tile entry next to any photo;
        // the user name comes from the stored user bean.
        mPresenter.submitallData(data.id,data.onSiteMissionId,mList,mScore,AppInfo.getUserBean(this).getUserName(),mSuggestEdit.getText().toString(),condition,ids);
    }

    /**
     * Swaps the two radio images and sets condition to 0; type2 does the mirror swap and sets 1.
     */
    @OnClick(R.id.public_type_layout)
    public void type1(){
        mImg6.setImageResource(R.mipmap.icon_radio1);
        mImg7.setImageResource(R.mipmap.icon_radio2);
        condition = 0;
    }
    @OnClick(R.id.private_type_layout)
    public void type2(){
        mImg6.setImageResource(R.mipmap.icon_radio2);
        mImg7.setImageResource(R.mipmap.icon_radio1);
        condition = 1;
    }

    /**
     * Each star handler shows icon_stars2 on the first n stars and icon_stars on the rest, then
     * sets mScore to n. For example, tapping star 3 lights stars 1 to 3, leaves 4 and 5 plain and
     * sets mScore to 3.
     */
    @OnClick(R.id.equipmentsubmit_stars_1)
    public void stars1(){
        mImg1.setImageResource(R.mipmap.icon_stars2);
        mImg2.setImageResource(R.mipmap.icon_stars);
        mImg3.setImageResource(R.mipmap.icon_stars);
        mImg4.setImageResource(R.mipmap.icon_stars);
        mImg5.setImageResource(R.mipmap.icon_stars);
        mScore = 1;
    }
    @OnClick(R.id.equipmentsubmit_stars_2)
    public void stars2(){
        mImg1.setImageResource(R.mipmap.icon_stars2);
        mImg2.setImageResource(R.mipmap.icon_stars2);
        mImg3.setImageResource(R.mipmap.icon_stars);
        mImg4.setImageResource(R.mipmap.icon_stars);
        mImg5.setImageResource(R.mipmap.icon_stars);
        mScore = 2;
    }
    @OnClick(R.id.equipmentsubmit_stars_3)
    public void stars3(){
        mImg1.setImageResource(R.mipmap.icon_stars2);
        mImg2.setImageResource(R.mipmap.icon_stars2);
        mImg3.setImageResource(R.mipmap.icon_stars2);
        mImg4.setImageResource(R.mipmap.icon_stars);
        mImg5.setImageResource(R.mipmap.icon_stars);
        mScore = 3;
    }
    @OnClick(R.id.equipmentsubmit_stars_4)
    public void stars4(){
        mImg1.setImageResource(R.mipmap.icon_stars2);
        mImg2.setImageResource(R.mipmap.icon_stars2);
        mImg3.setImageResource(R.mipmap.icon_stars2);
        mImg4.setImageResource(R.mipmap.icon_stars2);
        mImg5.setImageResource(R.mipmap.icon_stars);
        mScore = 4;
    }
    @OnClick(R.id.equipmentsubmit_stars_5)
    public void stars5(){
        mImg1.setImageResource(R.mipmap.icon_stars2);
        mImg2.setImageResource(R.mipmap.icon_stars2);
        mImg3.setImageResource(R.mipmap.icon_stars2);
        mImg4.setImageResource(R.mipmap.icon_stars2);
        mImg5.setImageResource(R.mipmap.icon_stars2);
        mScore = 5;
    }

    @OnClick(R.id.equipmentsubmit_base_layout)
    public void cancelKeyBoard(){
        // 点击空白处时，隐藏掉键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The root layout only supplies the window token; any view attached to this window would
        // give the same one.
        imm.hideSoftInputFromWindow(mRootLayout.getWindowToken(), 0);
    }
    @Override
    public void setSubmitSuccess(Object items) {  //提交巡检数据成功
        showToast("巡检成功");
        setResult(RESULT_OK);
        finish();
    }


    /**
     * View holder for a photo tile, stored as the tag of a view_pic view so a recycled view skips
     * findViewById.
     */
    class PicHolder {
        public ImageView picImg;//图片
        public ImageView deleteImg;//删除按钮

        public PicHolder(View view) {
            picImg = (ImageView) view.findViewById(R.id.img);
            deleteImg = (ImageView) view.findViewById(R.id.delete_img);
        }
    }
    /**
     * View holder for the add tile inflated from view_pic_add.
     */
    class AddHolder {
        public ImageView picAddImg;//添加按钮

        public AddHolder(View view) {
            picAddImg = (ImageView) view.findViewById(R.id.img);
        }
    }
    /**
     * Works directly on the activity's mList, so photos added in onActivityResult and entries
     * removed by delete are exactly what submittxt sends.
     */
    class PictureAdapter extends BaseAdapter {

        public PictureAdapter() {
            // Seeds the single type-0 entry, the add tile; a second adapter over the same list
            // would add a second tile.
            PictureBean bean = new PictureBean();
            bean.setType(0);
            mList.add(bean);//先添加
        }

        public void addPicture(PictureBean bean) {
            // Inserts before the last index so the add tile stays at the end: [add] becomes
            // [photo, add].
            mList.add(mList.size() - 1, bean);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the bean's type, 0 or 1, which matches the two view types declared below;
            // recycling needs every value inside 0..getViewTypeCount()-1.
            return mList.get(position).getType();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled convertView is only handed back for the same view type, so the tag cast
            // below matches the layout that was inflated for it.
            if (convertView == null) {
                if (getItemViewType(position) == 0) {
                    convertView = LayoutInflater.from(NewEquipmentSubmitActivity.this).inflate(R.layout.view_pic_add, null);
                    AddHolder addHolder = new AddHolder(convertView);
                    convertView.setTag(addHolder);
                    initAddItem(addHolder, position);
                } else {
                    convertView = LayoutInflater.from(NewEquipmentSubmitActivity.this).inflate(R.layout.view_pic, null);
                    PicHolder picHolder = new PicHolder(convertView);
                    convertView.setTag(picHolder);
                    initItem(picHolder, position);
                }
            } else {
                if (getItemViewType(position) == 0) {
                    AddHolder addHolder = (AddHolder) convertView.getTag();
                    initAddItem(addHolder, position);
                } else {
                    PicHolder picHolder = (PicHolder) convertView.getTag();
                    initItem(picHolder, position);
                }
            }
            return convertView;
        }

        private void initAddItem(AddHolder addHolder, int position) {
            addHolder.picAddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mList holds the add tile plus the photos, so a size of two means one photo
                    // is already attached and another pick is refused.
                    if (mList.size() >= 2) {
                        showToast("提交照片不能超过1张！");
                    } else {
                        // 选择拍照或本地相册
                        final CameraDialog dialog = new CameraDialog(NewEquipmentSubmitActivity.this);
                        dialog.setListener(
                                new CameraDialog.ShotHeadIconListener() {
                                    @Override
                                    public void onShot() {
                                        /**调用相机前检查权限*/
                                        boolean allowCamera = ContextCompat.checkSelfPermission(NewEquipmentSubmitActivity.this,
                                                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                                        boolean allowStorage = ContextCompat.checkSelfPermission(NewEquipmentSubmitActivity.this,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                                        if (allowCamera && allowStorage) {
                                            shotPhoto();
                                        } else {
                                            ActivityCompat.requestPermissions(NewEquipmentSubmitActivity.this,
                                                    new String[]{Manifest.permission.CAMERA,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMERA);
                                        }
                                        // The dialog is dismissed whichever branch ran, including
                                        // when only a permission request was made.
                                        dialog.cancel();
                                    }
                                    @Override
                                    public void onGallery() {
                                        /**从相册选取图片前检查权限*/
                                        boolean allowStorage = ContextCompat.checkSelfPermission(NewEquipmentSubmitActivity.this,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                                        if (allowStorage) {
                                            selectPhotoFromGallery();
                                        } else {
                                            ActivityCompat.requestPermissions(NewEquipmentSubmitActivity.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_GALLERY);
                                        }
                                        dialog.cancel();
                                    }
                                });
                        dialog.show();
                    }
                }
            });
        }

        private void initItem(PicHolder picHolder, final int position) {
            //加载图片
            Glide.with(NewEquipmentSubmitActivity.this)
                    .load(mList.get(position).getPath())
                    .fitCenter()
                    .into(picHolder.picImg);
            picHolder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the position captured when the tile was bound;
                    // notifyDataSetChanged rebinds the tiles, so their listeners get the new
                    // positions.
                    mList.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }
    /**
     * 拍照获取照片
     */
    private void shotPhoto() {
        // Makes sure the target directory exists, then names the file after the current time in
        // milliseconds.
        File dir = new File(Constant.SDCARD_PATH);
        if (!dir.exists()) { // 判断文件目录是否存在
            dir.mkdirs();
        }
        String path = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
        File imgFile = new File(path);
        Uri imgUri = Uri.fromFile(imgFile);
        // The path is kept before launching because the capture result is matched only by request
        // code; onActivityResult builds the photo entry from mPath.
        mPath = path;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 本地相册取图
     */
    private void selectPhotoFromGallery() {
        Intent intent = new Intent();
        // Accepts any image type through the generic content picker; the chosen image comes back
        // as a Uri in the result intent.
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of either request are ignored. The data parameter here is
        // the result intent, not the equipment field of the same name.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            //获取图片路径
            File dir = new File(Constant.SDCARD_PATH);
            if (!dir.exists()) { // 判断文件目录是否存在
                dir.mkdirs();
            }
            Uri uri = data.getData();
            try {
                // The picked image is decoded and re-encoded as a JPEG at quality 100 into a new
                // timestamped file, so the photo list holds only local file paths whatever the
                // source Uri was.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                String path = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
                FileOutputStream fos = new FileOutputStream(new File(path));
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    // finally closes the stream even when compress or flush throws; the
                    // IOException then reaches the catch below and no bean is added.
                    fos.close();
                }

                PictureBean bean = new PictureBean();
                bean.setType(1);
                bean.setPath(path);
                adapter.addPicture(bean);
            } catch (IOException e) {
                e.printStackTrace();
                showToast("图片添加失败");
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            // The camera wrote straight to mPath, so only a bean pointing at that file is added.
            PictureBean bean = new PictureBean();
            bean.setType(1);
            bean.setPath(mPath);
            adapter.addPicture(bean);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For the camera request, index 0 is CAMERA and index 1 is WRITE_EXTERNAL_STORAGE, the
        // order they were requested in, and both must be granted before shotPhoto runs.
        if (requestCode == PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                shotPhoto();
            } else {
                showToast(getString(R.string.no_permission));
            }
        } else {
            if (requestCode == PERMISSION_GALLERY) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectPhotoFromGallery();
                } else {
                    showToast(getString(R.string.no_permission));
                }
            }
            // The superclass is only called on this branch, that is, for request codes other than
            // PERMISSION_CAMERA.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Equipment item from the intent, assigned in onCreate and read by initUI and submittxt.
     */
    private EquipmentItemBean data;
    private int mId;
    private int mMissonId; //任务id
    /**
     * Fills the labels with fixed prefixes followed by the bean's fields; the user line joins name
     * and phone with a full-width comma.
     */
    public void initUI(EquipmentItemBean data) {

        mBaseLayout.setVisibility(View.VISIBLE);

        mTitleTxt.setText("巡检标题："+mFatherTheme);
        mLocationTxt.setText("巡检位置："+data.address);
        mTimeTxt.setText("巡检周期："+data.period);
        mTypeTxt.setText("设备类型："+data.typeName);
        mNameTxt.setText("设备名称："+data.deviceName);
        mUserNameTxt.setText(AppInfo.getUserBean(this).getUserName()+"，"+AppInfo.getUserBean(this).getUserPhone());
        mRegionTxt.setText("中核");
        // Option rows are built into mOptionLayout only when targetMold is non-empty; submittxt
        // later reads the select flags on these same beans.
        if (data.targetMold != null && data.targetMold.size()>0){
            TargetUtils.createOptionsSec(mOptionLayout,data.targetMold,this);
        }
    }
}
