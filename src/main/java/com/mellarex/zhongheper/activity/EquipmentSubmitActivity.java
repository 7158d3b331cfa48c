/*
 * Shows one inspection point passed in through the intent, lets the user answer each device
 * template with a single choice, attach up to three photos from the camera or gallery, give a 1 to
 * 5 star score and type a suggestion, then hands it all to the presenter. mList holds the picture
 * entries, with the type-0 add tile always kept last; PictureAdapter draws them and
 * onActivityResult inserts new photos just before that tile. initUI fills deviceOptionList once,
 * and its option beans hold their own views, so click handlers restyle the views and update
 * isChecked together. getJSONString reads the same beans back at submit time, and a successful
 * submit returns result code 44.
 */
package com.mellarex.zhongheper.activity;

import android.Manifest;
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
import android.text.Editable;
import android.text.TextWatcher;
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
import com.mellarex.zhongheper.model.bean.DeviceListBean;
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.model.bean.QualityDetailDeviceOptionBean;
import com.mellarex.zhongheper.model.bean.QualityDetailOptionBean;
import com.mellarex.zhongheper.presenter.EquipmentSubmitPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IEquipmentSubmitView;
import com.mellarex.zhongheper.widget.dialog.CameraDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class is told the presenter and view types through getPresenterClass and getViewClass,
 * and it supplies the mPresenter used in submittxt.
 */
public class EquipmentSubmitActivity extends BaseActivity<EquipmentSubmitPresenter,IEquipmentSubmitView> implements IEquipmentSubmitView {
    /**
     * 相机权限申请标志
     */
    public static final int PERMISSION_CAMERA = 110;

    /**
     * 读写SD卡权限申请标志
     */
    public static final int PERMISSION_GALLERY = 111;

    @BindView(R.id.equipmentsubmit_submit_txt)
    TextView mSubmitTxt;
    @BindView(R.id.equipmentsubmit_root_layout)
    LinearLayout mRootLayout;
    @BindView(R.id.equipmentsubmit_grid_view)
    GridView mGridView;
    @BindView(R.id.equipmentsubmit_suggest_edit)
    EditText mSuggestEdit;
    @BindView(R.id.equipmentsubmit_stars_1)
    ImageView mImg1;
    @BindView(R.id.equipmentsubmit_stars_2)
    ImageView mImg2;
    @BindView(R.id.equipmentsubmit_stars_3)
    ImageView mImg3;
    @BindView(R.id.equipmentsubmit_stars_4)
    ImageView mImg4;
    @BindView(R.id.equipmentsubmit_stars_5)
    ImageView mImg5;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**
     * Codes given to startActivityForResult; onActivityResult matches on them together with
     * RESULT_OK.
     */
    private final int REQUEST_CODE_CAMERA = 2;
    private final int REQUEST_CODE_GALLERY = 1;
    /**
     * Picture entries for the grid: type 1 entries are photos with file paths, and the single type
     * 0 entry is the add tile. A size of 1 means no photos, and a size of 4 means three photos
     * plus the tile.
     */
    private List<PictureBean> mList = new ArrayList<>();
    private PictureAdapter adapter;
    /**
     * File path the camera app was told to write to. It is saved and restored with the instance
     * state, so the camera result can still find the file if the activity is recreated while the
     * camera app is in front.
     */
    private String mPath;
    /**
     * Checked first by submittxt; onCreate sets it to true before the user can tap anything.
     */
    private boolean Issubmit = false;
    /**
     * Star score sent with the submission. It starts at 1, and each starsN handler sets it to its
     * own N.
     */
    private int mScore=1;
    @BindView(R.id.equipmentsubmit_base_layout)
    LinearLayout mBaseLayout;
    @BindView(R.id.equipmentsubmit_title_txt)
    TextView mTitleTxt;
    @BindView(R.id.equipmentsubmit_location_txt)
    TextView mLocationTxt;
    @BindView(R.id.equipmentsubmit_time_txt)
    TextView mTimeTxt;
    @BindView(R.id.equipmentsubmit_type_txt)
    TextView mTypeTxt;
    @BindView(R.id.equipmentsubmit_name_txt)
    TextView mNameTxt;
    @BindView(R.id.equipmentsubmit_user_name_txt)
    TextView mUserNameTxt;
    @BindView(R.id.equipmentsubmit_user_region_txt)
    TextView mRegionTxt;
    @BindView(R.id.equipmentsubmit_building_txt)
    TextView mBuildingTxt;
    @BindView(R.id.equipmentsubmit_options_layout)
    LinearLayout mOptionLayout;

    /**
     * Built once by initUI and read again by getJSONString, so the answers the user picks are
     * whatever isChecked values these beans hold at submit time. optionList is also reused as a
     * working variable in both loops of initUI.
     */
    private List<QualityDetailDeviceOptionBean> deviceOptionList = new ArrayList<>();
    private List<QualityDetailOptionBean> optionList = new ArrayList<>();
    /**
     * Ids taken from the point bean in onCreate and passed unchanged to the presenter on submit.
     */
    private int mId;
    private int mMissonId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // mPath is restored before the views are built, so a camera result that arrives after
            // recreation can still be added.
            mPath = savedInstanceState.getString("key_path");
        }

        setContentView(R.layout.activity_equipmentsubmit);

        // Both extras, "data" and "listData", must be present with these exact types; a missing
        // extra leaves a null bean, and the getId call below then fails.
        DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean bean = (DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean) getIntent().getExtras().get("data");
        DeviceListBean.PatrolPointInfoListBean beanData = (DeviceListBean.PatrolPointInfoListBean) getIntent().getExtras().get("listData");

        mId = bean.getId();
        mMissonId = bean.getOnSiteMissonId();

        // Binding has to follow setContentView and come before initGridView and initUI, because
        // both of them touch bound views.
        ButterKnife.bind(this);
        initTitleBar("巡检详情");

        // Creating the adapter seeds mList with the add tile, so this has to run only once per
        // activity instance.
        initGridView();

        initUI(beanData,bean);

        // The submit button starts enabled, so a submission does not require any suggestion text.
        Issubmit =true;
        mSubmitTxt.setClickable(true);
        mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera file path across process or configuration recreation.
        outState.putString("key_path", mPath);
    }

    @Override
    protected Class<EquipmentSubmitPresenter> getPresenterClass() {
        return EquipmentSubmitPresenter.class;
    }

    @Override
    protected Class<IEquipmentSubmitView> getViewClass() {
        return IEquipmentSubmitView.class;
    }

    /**
     * 初始化GridView
     */
    private void initGridView() {
        // The PictureAdapter constructor appends the add tile to mList; calling this again would
        // add a second tile.
        adapter = new PictureAdapter();
        mGridView.setAdapter(adapter);
    }

    /**
     * 初始化编辑框
     */
    private void initEdit() {
        // After each edit, only the button's clickability and background follow whether
        // StringUtil.isNull treats the text as empty. Issubmit is set to true in both branches.
        mSuggestEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtil.isNull(mSuggestEdit.getText().toString())) {
                    Issubmit =true;
                    mSubmitTxt.setClickable(true);
                    mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
                } else {
                    Issubmit =true;
                    mSubmitTxt.setClickable(false);
                    mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
                }
            }
        });
    }

    @OnClick(R.id.equipmentsubmit_submit_txt)
    public void submittxt(){
        // Tapping the button does nothing unless Issubmit is true.
        if(!Issubmit){
            return;
        }
        try {
            long currentTime = System.currentTimeMillis();
            Date mydate = new Date(currentTime);
            // The timestamp uses the device's local time as year-month-day and a 24-hour
            // hour:minute:second.
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String showtime = sd.format(mydate);

            // base64 stays null when mList holds only the add tile. Otherwise each photo path goes
            // through StringUtil.getImageStr; for example, with three photos mList has size 4, so
            // indices 0 to 2 are encoded and index 3, the tile, is skipped.
            String base64 = null;
            // 最后一项是添加按钮，不参与提交
            if (mList.size() > 1) {
                JSONArray  array = new JSONArray();
                for (int i = 0; i < mList.size() ; i++) {
                    if(i < mList.size() -1)
                    array.put(StringUtil.getImageStr(mList.get(i).getPath()));
                }
                base64 = array.toString();
            }

            // The presenter returns whether the submission went through. Only on true is result
            // code 44 set and the screen closed; on false the user stays here and can retry.
            boolean res = mPresenter.submitdata(this, base64, mId,mMissonId, showtime,getJSONString(),mScore,mSuggestEdit.getText().toString());
            if(res){
                setResult(44);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each starsN handler fills the first N stars with icon_stars2, sets the remaining stars to
     * icon_stars, and stores N in mScore; stars1 lights only the first star.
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
        // stars5 lights all five stars, which is the top score.
        mScore = 5;
    }

    /**
     * 空白操作
     */
    @OnClick(R.id.equipmentsubmit_root_layout)
    public void cancelKeyBoard() {
        //关闭键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Tapping the blank root layout hides the soft keyboard through the root layout's window
        // token.
        imm.hideSoftInputFromWindow(mRootLayout.getWindowToken(), 0);
    }
    /**
     * A grid adapter with two view types: 0 is the add tile and 1 is a photo with a delete button.
     * Its data lives in the activity's mList.
     */
    class PictureAdapter extends BaseAdapter {
        public PictureAdapter() {
            // Seeds the add tile as the first and only entry, and addPicture keeps it at the end
            // from then on.
            PictureBean bean = new PictureBean();
            bean.setType(0);
            mList.add(bean);
        }

        public void addPicture(PictureBean bean) {
            // Inserting at size minus 1 keeps the tile last; for example, [tile] becomes [photo1,
            // tile], and then [photo1, photo2, tile].
            mList.add(mList.size() - 1, bean);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // The bean type doubles as the view type, so it must be 0 or 1 to fit
            // getViewTypeCount.
            return mList.get(position).getType();
        }

        @Override
        public int getViewTypeCount() {
            // Two types let the GridView recycle add tiles and photo cells separately, so the
            // holder taken from a recycled view's tag always matches the row's type.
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
            // New views get a holder stored in their tag, and recycled views reuse it. Either way,
            // the item is bound again so its listeners see the current position.
            if (convertView == null) {
                if (getItemViewType(position) == 0) {
                    convertView = LayoutInflater.from(EquipmentSubmitActivity.this).inflate(R.layout.view_pic_add, null);
                    AddHolder addHolder = new AddHolder(convertView);
                    convertView.setTag(addHolder);
                    initAddItem(addHolder, position);
                } else {
                    convertView = LayoutInflater.from(EquipmentSubmitActivity.this).inflate(R.layout.view_pic, null);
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
                    // Size 4 means three photos plus the tile, so a fourth photo is refused.
                    if (mList.size() >= 4) {
                        showToast("提交照片不能超过3张！");
                        return;
                    }
                    final CameraDialog dialog = new CameraDialog(EquipmentSubmitActivity.this);

                    dialog.setListener(new CameraDialog.ShotHeadIconListener() {
                        @Override
                        public void onShot() {
                            // The camera path needs storage as well, because the photo is written
                            // under Constant.SDCARD_PATH. If either permission is missing, both
                            // are requested, and the permission result decides whether shotPhoto
                            // runs.
                            boolean permiss1 = ContextCompat.checkSelfPermission(EquipmentSubmitActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                            boolean permiss2 = ContextCompat.checkSelfPermission(EquipmentSubmitActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

                            if (permiss1 && permiss2) {
                                shotPhoto();
                            } else {
                                // 请求拍照权限
                                ActivityCompat.requestPermissions(EquipmentSubmitActivity.this,
                                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMERA);
                            }
                            // The dialog is closed whether the camera opened or a permission
                            // request was shown.
                            dialog.cancel();
                        }

                        @Override
                        public void onGallery() {
                            // Only storage is checked here, because the gallery result is copied
                            // into the app's picture folder.
                            boolean permiss = ContextCompat.checkSelfPermission(EquipmentSubmitActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

                            if (permiss) {
                                selectPhotoFromGallery();
                            } else {
                                // 请求读写SD卡权限
                                ActivityCompat.requestPermissions(EquipmentSubmitActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_GALLERY);
                            }
                            dialog.cancel();
                        }
                    });

                    dialog.show();
                }
            });
        }

        private void initItem(PicHolder picHolder, final int position) {
            // Glide loads the photo from its local file path and fits it into the cell.
            Glide
                    .with(EquipmentSubmitActivity.this)
                    .load(mList.get(position).getPath())
                    .fitCenter()
                    .into(picHolder.picImg);
            picHolder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the entry at the position bound to this cell; notifyDataSetChanged
                    // redraws the grid, which binds every cell again with its new position.
                    mList.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Holds the photo and delete views of a type-1 cell so getView can skip finding them again on
     * reuse.
     */
    class PicHolder {
        public ImageView picImg;
        public ImageView deleteImg;

        public PicHolder(View view) {
            picImg = (ImageView) view.findViewById(R.id.img);
            deleteImg = (ImageView) view.findViewById(R.id.delete_img);
        }
    }

    /**
     * Holds the add tile's image view of a type-0 cell.
     */
    class AddHolder {
        public ImageView picAddImg;

        public AddHolder(View view) {
            picAddImg = (ImageView) view.findViewById(R.id.img);

        }
    }
    private void shotPhoto() {

        // Makes sure the picture folder exists before the camera app is asked to write into it.
        File dir = new File(Constant.SDCARD_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The file is named after the current time in milliseconds with a .jpg extension, which
        // keeps each capture's name distinct.
        String path = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";

        File imgFile = new File(path);
        Uri imgUri = Uri.fromFile(imgFile);

        // Remembered because, with EXTRA_OUTPUT set, the result intent is not used to find the
        // photo; onActivityResult adds mPath instead.
        mPath = path;

        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }
    /**
     * 从相册中选择照片
     */
    private void selectPhotoFromGallery() {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick is decoded to a Bitmap and re-encoded as JPEG at quality 100 into the
        // app's own folder, so every entry in mList is a local file path that Glide and
        // getImageStr can read.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {

            File dir = new File(Constant.SDCARD_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            Uri uri = data.getData();
            //得到bitmap
            try {
                Bitmap photo = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                //保存图片
                String path = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
                FileOutputStream fos = new FileOutputStream(new File(path));
                // The finally block closes the stream even if compress or flush throws. That
                // IOException is then caught below, a toast is shown, and no picture is added.
                try {
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }


                PictureBean bean = new PictureBean();
                bean.setType(1);
                bean.setPath(path);

                //添加到列表中
                adapter.addPicture(bean);
            } catch (IOException e) {
                e.printStackTrace();
                showToast("图片读取失败，请重新选择！");
            }

        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            PictureBean bean = new PictureBean();
            bean.setType(1);
            bean.setPath(mPath);
            //添加到列表中
            adapter.addPicture(bean);
        }
    }

    /**
     * 运行时权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_CAMERA) {
            // The camera request asked for two permissions, so the first and second results must
            // both be granted before shotPhoto runs.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                shotPhoto();
            else {
                showToast(getString(R.string.no_permission));
            }
        } else {
            if (requestCode == PERMISSION_GALLERY) {
                // The gallery request asked for storage only, so one granted result is enough.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    selectPhotoFromGallery();
                else {
                    showToast(getString(R.string.no_permission));
                }
            }
            // The base class handler runs only for request codes other than PERMISSION_CAMERA.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Fills the header text from the two beans and the logged-in user, converts the point's device
     * models into option beans, and then inflates one view per device, template and option into
     * mOptionLayout.
     */
    public void initUI(DeviceListBean.PatrolPointInfoListBean beanData,DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean bean) {
        mBaseLayout.setVisibility(View.VISIBLE);
        mTitleTxt.setText("巡检标题：" + beanData.getTheme());
        mLocationTxt.setText("巡检位置：" + bean.getAddress());
        mTimeTxt.setText("巡检周期：" + beanData.getPeriod());
        mTypeTxt.setText("设备类型：" + bean.getDevice().getMoName());
        mNameTxt.setText("设备名称：" + bean.getDevice().getDevice_name());
        mUserNameTxt.setText(AppInfo.getUserBean(this).getTrueName() + "，" + AppInfo.getUserBean(this).getUserPhone());
        mRegionTxt.setText("示例单位");

        try{

                // First pass, data only: each device model becomes one
                // QualityDetailDeviceOptionBean, each template becomes one
                // QualityDetailOptionBean, and each template option becomes an Option.
                List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean> deviceModelList = bean.getDeviceModelList();
                for(DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean bean1 : deviceModelList) {
                    QualityDetailDeviceOptionBean qualityDetailDeviceOptionBean = new QualityDetailDeviceOptionBean();
                    qualityDetailDeviceOptionBean.setTitle(bean1.getName());
                    qualityDetailDeviceOptionBean.setId(bean1.getId());
                    // A fresh list per device model, so devices do not share template entries.
                    optionList = new ArrayList<>();
                    List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean> templateListBean = bean1.getTemplateList();
                    for (int i =0;i < templateListBean.size();i++) {
                        DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean listBean = templateListBean.get(i);
                        QualityDetailOptionBean bean2 = new QualityDetailOptionBean();
                        bean2.setTitle(listBean.getTarget());
                        bean2.setId(listBean.getId());

                        List<QualityDetailOptionBean.Option> options = new ArrayList<>();
                        List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean.OptionssBean> option1 = listBean.getOptionss();
                        for (int j = 0; j < option1.size(); j++) {
                            DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean.OptionssBean object1 = option1.get(j);
                            QualityDetailOptionBean.Option option = new QualityDetailOptionBean.Option();
                            option.setName(object1.getOptionss());
                            option.setId(object1.getId());
                            // 默认选中第一项
                            if(j == 0){
                                // Marking the first option checked means each template sends
                                // exactly one answer even if the user never taps it.
                                option.setIsChecked(1);
                            }else {
                                option.setIsChecked(0);
                            }
                            options.add(option);
                        }
                        bean2.setOptionList(options);
                        optionList.add(bean2);
                    }
                    qualityDetailDeviceOptionBean.setOptionList(optionList);
                    deviceOptionList.add(qualityDetailDeviceOptionBean);
                }

                // Second pass, views only: each device gets a view_quality_device_options block,
                // each template a view_quality_options row inside it, and each option a
                // view_option item inside that row.
                for (int m  = 0 ; m < deviceOptionList.size();m++){
                    optionList = deviceOptionList.get(m).getOptionList();
                    View view = LayoutInflater.from(this).inflate(R.layout.view_quality_device_options, null);
                    TextView textView = (TextView) view.findViewById(R.id.device_title);
                    LinearLayout layout = (LinearLayout) view.findViewById(R.id.device_layout);
                    textView.setText(deviceOptionList.get(m).getTitle());
                    for(int i  = 0 ; i < optionList.size();i++){

                        QualityDetailOptionBean options = optionList.get(i);

                        View view1 = LayoutInflater.from(this).inflate(R.layout.view_quality_options, null);
                        TextView textView1 = (TextView) view1.findViewById(R.id.title);
                        LinearLayout layout1 = (LinearLayout) view1.findViewById(R.id.layout);
                        textView1.setText(options.getTitle());
                        for (int j = 0; j < options.getOptionList().size(); j++) {
                            final int finalJ = j;
                            QualityDetailOptionBean.Option optionBean = options.getOptionList().get(j);

                            View view2 = LayoutInflater.from(this).inflate(R.layout.view_option, null);
                            // The option bean keeps its own image and text views, so any click
                            // handler in the row can restyle its siblings without looking views
                            // up.
                            optionBean.setImg((ImageView) view2.findViewById(R.id.radio_img));
                            optionBean.setTxt((TextView) view2.findViewById(R.id.value));

                            if (optionBean.getIsChecked() == 1) {
                                optionBean.getImg().setImageResource(R.mipmap.icon_radio1);
                                optionBean.getTxt().setText(optionBean.getName());
                                optionBean.getTxt().setTextColor(ContextCompat.getColor(this, R.color.color_theme));
                            } else {
                                optionBean.getImg().setImageResource(R.mipmap.icon_radio2);
                                optionBean.getTxt().setText(optionBean.getName());
                                optionBean.getTxt().setTextColor(ContextCompat.getColor(this, R.color.color_txt_3));
                            }
                            // 单选：选中点击项，取消其余项
                            view2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<QualityDetailOptionBean.Option> oList = options.getOptionList();
                                    for (int k = 0; k < oList.size(); k++) {
                                        QualityDetailOptionBean.Option o = oList.get(k);
                                        if (k == finalJ) {
                                            o.getImg().setImageResource(R.mipmap.icon_radio1);
                                            o.getTxt().setText(o.getName());
                                            o.getTxt().setTextColor(ContextCompat.getColor(EquipmentSubmitActivity.this, R.color.color_theme));
                                            o.setIsChecked(1);
                                        } else {
                                            o.getImg().setImageResource(R.mipmap.icon_radio2);
                                            o.getTxt().setText(o.getName());
                                            o.getTxt().setTextColor(ContextCompat.getColor(EquipmentSubmitActivity.this, R.color.color_txt_3));
                                            o.setIsChecked(0);
                                        }
                                    }
                                }
                            });
                            layout1.addView(view2);
                        }
                        layout.addView(view1);
                    }
                    mOptionLayout.addView(view);
                }
           }catch(Exception e){
                e.printStackTrace();
           }


    }

    /**
     * Builds an array of {title, id, devicesModel}, where each devicesModel entry is {title, id,
     * optionss} and optionss holds {value, ischecked, id}. For example, one device with two
     * templates, left at their defaults, gives two template objects, each with a one-element
     * optionss holding its first option.
     */
    public String getJSONString() throws JSONException {
        JSONArray  array = new JSONArray();

        for(QualityDetailDeviceOptionBean deviceOptionBean : deviceOptionList){

            JSONObject object1= new JSONObject();
            object1.put("title",deviceOptionBean.getTitle());
            object1.put("id",deviceOptionBean.getId());

            JSONArray  deviceOptionArray = new JSONArray();
            for (QualityDetailOptionBean bean : deviceOptionBean.getOptionList()) {
                JSONObject object3= new JSONObject();
                object3.put("title",bean.getTitle());
                object3.put("id",bean.getId());
                JSONArray optionArray = new JSONArray();
                // 只提交选中的选项
                for (QualityDetailOptionBean.Option option : bean.getOptionList()) {
                    JSONObject optionObject = new JSONObject();
                    // Unchecked options are left out, so after the radio handling each optionss
                    // array normally holds exactly one entry.
                    if (option.getIsChecked() == 1) {
                        optionObject.put("value", option.getName());
                        optionObject.put("ischecked", option.getIsChecked());
                        optionObject.put("id", option.getId());
                        optionArray.put(optionObject);
                    }

                }
                object3.put("optionss",optionArray);
                deviceOptionArray.put(object3);

            }
            object1.put("devicesModel",deviceOptionArray);
            array.put(object1);
        }

        // An empty deviceOptionList produces the string "[]".
        return array.toString();
    }
}
