/*
 * Shows one inspection item, passed in the launching Intent under "data", and collects a rating, a
 * written suggestion, an optional picture and ticked target options. All of these are submitted
 * through the presenter. onCreate binds the views, builds the picture grid and the suggestion
 * watcher, then initUI fills the labels and builds the option views from the item's targetMold.
 * PictureAdapter and the camera and gallery callbacks share mList, which always ends with an add
 * tile; shotPhoto stores the capture path in mPath, which onActivityResult later reads. onSubmit
 * chooses submitQualityContent or submitNew depending on whether the item has an inspectionId, and
 * submitSuccess returns RESULT_OK and closes the screen.
 */
package com.mellarex.zhongheper.activity;

import android.Manifest;
import android.app.Activity;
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
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.model.bean.QualityDetailOptionBean;
import com.mellarex.zhongheper.model.bean.TargetModelBean;
import com.mellarex.zhongheper.model.bean.TargetOptionBean;
import com.mellarex.zhongheper.model.bean.ZiyuanIgemBean;
import com.mellarex.zhongheper.presenter.QualityDetailPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.utils.TargetUtils;
import com.mellarex.zhongheper.view.IQualityDetailView;
import com.mellarex.zhongheper.widget.dialog.CameraDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The two class getters below give BaseActivity the presenter and view types, and BaseActivity
 * provides the mPresenter field that onSubmit calls.
 */
public class QualityDetailActivity extends BaseActivity<QualityDetailPresenter,IQualityDetailView>implements IQualityDetailView {

    /**
     * KEY_ID is read into mId as an int extra and becomes -1 when absent; the item itself comes
     * from the separate "data" extra.
     */
    public static final String KEY_ID = "key_id";
    public static final String KEY_TYPE = "key_type";

    /**
     * Permission request codes, passed to requestPermissions and matched in
     * onRequestPermissionsResult; they are kept apart from the activity result codes 1 and 2
     * declared further down.
     */
    public static final int PERMISSION_CAMERA = 110;
    public static final int PERMISSION_GALLERY = 111;

    public static final int TYPE_QUALITY = 1;
    public static final int TYPE_DEVICE = 2;

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.base_layout)
    LinearLayout mBaseLayout;
    @BindView(R.id.quality_title_txt)
    TextView mTitleTxt;
    @BindView(R.id.building_txt)
    TextView mBuildingTxt;
    @BindView(R.id.location_txt)
    TextView mLocationTxt;
    @BindView(R.id.name_txt)
    TextView mNameTxt;
    @BindView(R.id.type_txt)
    TextView mTypeTxt;
    @BindView(R.id.time_txt)
    TextView mTimeTxt;
    @BindView(R.id.user_name_txt)
    TextView mUserNameTxt;
    @BindView(R.id.user_region_txt)
    TextView mRegionTxt;
    @BindView(R.id.empty_view)
    ImageView mEmptyImg;
    @BindView(R.id.suggest_edit)
    EditText mSuggestEdit;
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;
    /**
     * The five star images are repainted together by stars1 to stars5 so that the filled stars
     * always match mScore.
     */
    @BindView(R.id.stars_1)
    ImageView mImg1;
    @BindView(R.id.stars_2)
    ImageView mImg2;
    @BindView(R.id.stars_3)
    ImageView mImg3;
    @BindView(R.id.stars_4)
    ImageView mImg4;
    @BindView(R.id.stars_5)
    ImageView mImg5;
    @BindView(R.id.root_layout)
    LinearLayout mRootLayout;
    @BindView(R.id.quality_options_ll)
    LinearLayout mQualityOptionsLl;
    @BindView(R.id.options_layout)
    LinearLayout mOptionLayout;
    @BindView(R.id.grid_view)
    GridView mGridView;


    private PictureAdapter adapter;

    /**
     * Request codes for startActivityForResult; onActivityResult tells a gallery pick from a
     * camera capture by these values.
     */
    private final int REQUEST_CODE_GALLERY = 1;
    private final int REQUEST_CODE_CAMERA = 2;

    /**
     * Target file of the current camera capture. It is set in shotPhoto before the camera starts,
     * read when the camera returns, and saved under "key_path" so the path survives if the
     * activity is recreated meanwhile.
     */
    private String mPath;

    private int mType = TYPE_QUALITY;
    private int mId;
    /**
     * The item being shown; initUI and onSubmit read it without a null check, so the "data" extra
     * must be present.
     */
    private ZiyuanIgemBean data;

    private List<QualityDetailOptionBean> optionList = new ArrayList<>();

    /**
     * Grid contents: the adapter constructor adds a type 0 add tile, and pictures (type 1) are
     * always inserted before it, so size 1 means no picture yet.
     */
    private List<PictureBean> mList =new ArrayList<>();



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera path before anything else, so a camera result delivered to a
        // recreated activity can still be added.
        if (savedInstanceState != null) {
            mPath = savedInstanceState.getString("key_path");
        }
        setContentView(R.layout.activity_quality_detail);

        // Must run before initGridView and initEdit, which use the bound grid, edit text and
        // submit button.
        ButterKnife.bind(this);

        initTitleBar("巡检详情");

        initGridView();
        initEdit();

        mType = TYPE_QUALITY;
        mId = getIntent().getIntExtra(KEY_ID,-1);
        data= (ZiyuanIgemBean) getIntent().getSerializableExtra("data");


        initUI();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("key_path", mPath);
    }

    private void initGridView() {
        adapter = new PictureAdapter();
        mGridView.setAdapter(adapter);
    }

    private void initEdit() {
        mSuggestEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Enables the submit button only while the suggestion has text; onSubmit still
                // checks again, since a click can arrive before any text change.
                if(!StringUtil.isNull(mSuggestEdit.getText().toString())) {
                    mSubmitTxt.setClickable(true);
                    mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
                } else {
                    mSubmitTxt.setClickable(false);
                    mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
                }

            }
        });
    }

    @Override
    protected Class<QualityDetailPresenter> getPresenterClass() {
        return QualityDetailPresenter.class;
    }

    @Override
    protected Class<IQualityDetailView> getViewClass() {
        return IQualityDetailView.class;
    }

    /**
     * Fills the labels from data and its optional targetDetail; when targetDetail is null the
     * title, theme and inspection type show only their prefixes.
     */
    public void initUI() {

        mEmptyImg.setVisibility(View.GONE);
        mBaseLayout.setVisibility(View.VISIBLE);


        mTitleTxt.setText("巡检标题：" + (data.targetDetail!=null?data.targetDetail.inspectionName:""));
        mBuildingTxt.setText("绿化品质名：" + data.quailtyName);
        mLocationTxt.setText("巡检位置：" + data.inspectionLocation);
        mTimeTxt.setText("巡检主题：" + (data.targetDetail!=null?data.targetDetail.quiltyName:""));
        mTypeTxt.setText("品质类型名：" + data.typeName);
        mNameTxt.setText("巡检类型：" + (data.targetDetail!=null?data.targetDetail.quiltyTypeName:""));
        // Shows the logged-in user's name and phone, read twice from AppInfo, separated by a
        // full-width comma.
        mUserNameTxt.setText(AppInfo.getUserBean(this).getUserName()+"，" + AppInfo.getUserBean(this).getUserPhone());
        mRegionTxt.setText("中核");

        // Option views are built only for a non-empty targetMold; onSubmit later walks the same
        // option beans and reads their select flags.
        if(data.targetMold != null && data.targetMold.size() > 0) {
            TargetUtils.createOptions(mOptionLayout,data.targetMold,this);
        }

    }


    @Override
    public void submitSuccess() {
        // The result is set before finish so the calling screen receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == Activity.RESULT_OK) { // 从相册选择照片之后

            // Creates the picture folder if needed, because the copy below writes into it.
            File file = new File(Constant.SDCARD_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }

            // The gallery returns a content Uri, which is read as a bitmap and copied to a local
            // file.
            Uri uri = data.getData();
            try {
                // The picked image is re-encoded as a JPEG at quality 100 into the app folder.
                // This way gallery and camera pictures both end up as local file paths. If reading
                // or writing fails, the stack trace is printed, a toast is shown and no picture is
                // added.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                // The file name is the current time in milliseconds plus ".jpg", the same scheme
                // shotPhoto uses.
                String path = Constant.SDCARD_PATH + "/" + System.currentTimeMillis()+".jpg";
                FileOutputStream fos = new FileOutputStream(new File(path));
                // The finally block closes the stream even when compress or flush throws; the
                // IOException then reaches the outer catch.
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                PictureBean pictureBean = new PictureBean();
                pictureBean.setType(1);
                pictureBean.setPath(path);
                adapter.addPicture(pictureBean);
            } catch (IOException e) {
                e.printStackTrace();
                showToast("图片添加失败");
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) { // 拍照回来
            // The camera wrote straight to the file given as EXTRA_OUTPUT, so no data is read from
            // the result intent; only mPath, set by shotPhoto, locates the picture.
            PictureBean pictureBean = new PictureBean();
            pictureBean.setType(1);
            pictureBean.setPath(mPath);
            adapter.addPicture(pictureBean);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permission,
                                           @NonNull int[] grantResults) {

        // The camera request asked for CAMERA and then WRITE_EXTERNAL_STORAGE, so index 0 and
        // index 1 must both be granted before shooting.
        if (requestCode == PERMISSION_CAMERA) {

            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                shotPhoto();
            } else {
                showToast(getString(R.string.no_permission));
            }

        } else {

            // The gallery request asks only for storage, so only the first grant is checked.
            if (requestCode == PERMISSION_GALLERY) {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectPhotoFromGallery();
                } else {
                    showToast(getString(R.string.no_permission));
                }

            }

            // The superclass only sees this callback for codes other than PERMISSION_CAMERA.
            super.onRequestPermissionsResult(requestCode, permission, grantResults);
        }
    }

    /**
     * Makes sure the picture folder exists, names a new timestamped file, and hands it to the
     * camera app as a file Uri.
     */
    private void shotPhoto() {
        File file = new File(Constant.SDCARD_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        String fileName = Constant.SDCARD_PATH + "/" + System.currentTimeMillis()+".jpg";
        File outputImage = new File(fileName);
        Uri imageUri = Uri.fromFile(outputImage);

        // Recorded before the camera starts, because the result callback has no other way to learn
        // the file name.
        mPath = fileName;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }


    /**
     * Opens a picker for any image type; the result comes back through the REQUEST_CODE_GALLERY
     * branch of onActivityResult.
     */
    private void selectPhotoFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*"); // 选择照片
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * Holder for the add tile layout view_pic_add, stored in the view tag so recycled views skip
     * findViewById.
     */
    class AddHolder {

        public ImageView picAddImg;


        public AddHolder(View view){
            picAddImg = (ImageView) view.findViewById(R.id.img);
        }
    }

    /**
     * Holder for a picture tile, which has the image and a delete button.
     */
    class PicHolder {


        public ImageView picImg;
        public ImageView deleteImg;

        public PicHolder(View view){
            picImg = (ImageView) view.findViewById(R.id.img);
            deleteImg = (ImageView) view.findViewById(R.id.delete_img);
        }
    }


    /**
     * Grid adapter over the activity's mList, drawing the add tile and the picture tiles with two
     * separate layouts.
     */
    class PictureAdapter extends BaseAdapter {


        /**
         * Seeds the trailing add tile; the activity creates the adapter only once, so the tile is
         * added only once.
         */
        public PictureAdapter() {
            PictureBean pictureBean = new PictureBean();
            pictureBean.setType(0);
            mList.add(pictureBean);

        }

        /**
         * Inserts just before the add tile; for example, [add] has size 1, so the picture goes to
         * index 0, giving [picture, add].
         */
        public void addPicture(PictureBean item) {
            mList.add(mList.size()-1,item);
            notifyDataSetChanged();
        }

        /**
         * The bean type doubles as the view type, 0 for the add tile and 1 for a picture, which is
         * why getViewTypeCount returns 2.
         */
        @Override
        public int getItemViewType(int position) {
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
            // Because view types are reported, a recycled convertView always has the same layout
            // as this position, so the tag cast in the else branch matches the holder type.
            if(convertView == null) {
                if(getItemViewType(position) == 0) {
                    convertView = LayoutInflater.from(QualityDetailActivity.this).inflate(R.layout.view_pic_add,null);
                    AddHolder addHolder = new AddHolder(convertView);
                    convertView.setTag(addHolder);
                    initAddItem(addHolder,position);
                } else{
                    convertView = LayoutInflater.from(QualityDetailActivity.this).inflate(R.layout.view_pic,null);
                    PicHolder picHolder = new PicHolder(convertView);
                    convertView.setTag(picHolder);
                    initItem(picHolder,position);
                }

            } else {
                if(getItemViewType(position) == 0) {
                    AddHolder addHolder = (AddHolder) convertView.getTag();
                    initAddItem(addHolder,position);
                } else {
                    PicHolder picHolder = (PicHolder) convertView.getTag();
                    initItem(picHolder,position);
                }
            }

            return convertView;
        }

        private void initAddItem(AddHolder addHolder,final int position) {
            addHolder.picAddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 只有在尚未添加图片时才能添加
                    if(mList.size() <= 1) {

                        // Because the dialog opens only while mList holds just the add tile, at
                        // most one picture can be attached.
                        final CameraDialog dialog = new CameraDialog(QualityDetailActivity.this);
                        dialog.setListener(new CameraDialog.ShotHeadIconListener() {
                            @Override
                            public void onShot() {

                                // Shooting needs both the camera and storage permissions, since
                                // the capture is written to external storage.
                                boolean hasCameraPermission = (ContextCompat.checkSelfPermission(QualityDetailActivity.this,
                                        Manifest.permission.CAMERA)
                                        == PackageManager.PERMISSION_GRANTED);

                                boolean hasSdcardPermission = (ContextCompat.checkSelfPermission(QualityDetailActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        == PackageManager.PERMISSION_GRANTED);

                                //有权限，调起相机拍照。
                                if (hasCameraPermission && hasSdcardPermission) {
                                    shotPhoto();
                                } else {
                                    //没有权限、申请权限。
                                    ActivityCompat.requestPermissions(QualityDetailActivity.this,
                                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMERA);
                                }

                                // The dialog closes right after the camera or the permission
                                // request starts; the permission path continues in
                                // onRequestPermissionsResult.
                                dialog.cancel();
                            }

                            @Override
                            public void onGallery() {

                                // Only storage access is checked before picking from the gallery.
                                boolean hasSdcardPermission = (ContextCompat.checkSelfPermission(QualityDetailActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        == PackageManager.PERMISSION_GRANTED);

                                //有权限，打开相册。
                                if (hasSdcardPermission) {
                                    selectPhotoFromGallery();
                                } else {
                                    //没有权限、申请权限。
                                    ActivityCompat.requestPermissions(QualityDetailActivity.this,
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

        private void initItem(PicHolder picHolder,final int position) {

            // Glide loads the local file path saved by the camera or gallery branch and scales it
            // to fit the tile.
            Glide.with(QualityDetailActivity.this).load(mList.get(position).getPath()).fitCenter().into(picHolder.picImg);

            picHolder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the picture leaves only the add tile, so the size 1 check lets the
                    // user add a new picture.
                    mList.remove(position);
                    notifyDataSetChanged();
                }
            });

        }
    }


    /**
     * The score sent on submit; it stays 1 when no star is tapped.
     */
    private int mScore = 1;

    /**
     * Each star handler fills the stars up to the tapped one with icon_stars2, clears the rest
     * with icon_stars, and sets mScore to that count, e.g. stars3 fills three stars and sets 3.
     */
    @OnClick(R.id.stars_1)
    public void stars1() {
        mImg1.setImageResource(R.mipmap.icon_stars2);
        mImg2.setImageResource(R.mipmap.icon_stars);
        mImg3.setImageResource(R.mipmap.icon_stars);
        mImg4.setImageResource(R.mipmap.icon_stars);
        mImg5.setImageResource(R.mipmap.icon_stars);
        mScore = 1;
    }
    @OnClick(R.id.stars_2)
    public void stars2() {
        mImg1.setImageResource(R.mipmap.icon_stars2);
        mImg2.setImageResource(R.mipmap.icon_stars2);
        mImg3.setImageResource(R.mipmap.icon_stars);
        mImg4.setImageResource(R.mipmap.icon_stars);
        mImg5.setImageResource(R.mipmap.icon_stars);
        mScore = 2;
    }
    @OnClick(R.id.stars_3)
    public void stars3() {
        mImg1.setImageResource(R.mipmap.icon_stars2);
        mImg2.setImageResource(R.mipmap.icon_stars2);
        mImg3.setImageResource(R.mipmap.icon_stars2);
        mImg4.setImageResource(R.mipmap.icon_stars);
        mImg5.setImageResource(R.mipmap.icon_stars);
        mScore = 3;
    }
    @OnClick(R.id.stars_4)
    public void stars4() {
        mImg1.setImageResource(R.mipmap.icon_stars2);
        mImg2.setImageResource(R.mipmap.icon_stars2);
        mImg3.setImageResource(R.mipmap.icon_stars2);
        mImg4.setImageResource(R.mipmap.icon_stars2);
        mImg5.setImageResource(R.mipmap.icon_stars);
        mScore = 4;
    }
    @OnClick(R.id.stars_5)
    public void stars5() {
        mImg1.setImageResource(R.mipmap.icon_stars2);
        mImg2.setImageResource(R.mipmap.icon_stars2);
        mImg3.setImageResource(R.mipmap.icon_stars2);
        mImg4.setImageResource(R.mipmap.icon_stars2);
        mImg5.setImageResource(R.mipmap.icon_stars2);
        mScore = 5;
    }

    /**
     * Hides the soft keyboard using the root layout's window token, whichever field has focus.
     */
    @OnClick(R.id.cancel_keyboard_img)
    public void cancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mRootLayout.getWindowToken(), 0); //隐藏键盘
    }

    @OnClick(R.id.submit_txt)
    public void onSubmit() {
        // Repeats the emptiness check so that no submission goes out without a suggestion.
        if (StringUtil.isNull(mSuggestEdit.getText().toString())) {
            showToast("请输入巡检建议");
            return;
        }

        // An item of the older quality list (QualityInspectionActivity) has no inspection: it is
        // sent by its quality id, with its picture, if one was picked, as Base64 text.
        if (data.inspectionId == 0) {
            // With one picture the list is [picture, add], size 2, so index 0 is the picture; with
            // only the add tile an empty string is sent.
            mPresenter.submitQualityContent(mList.size() > 1 ? StringUtil.getImageStr(mList.get(0).getPath()) : "",
                    data.id, "", mScore, mSuggestEdit.getText().toString());
            return;
        }

        // Collects the ids of every selected option across all models and targets, skipping null
        // or empty lists at each level.
        ArrayList<Integer> ids = new ArrayList<Integer>();
        if(data.targetMold != null && data.targetMold.size() > 0) {
            for(TargetModelBean targetModelBean : data.targetMold) {
                if(targetModelBean.EnvironmentTargetList != null && targetModelBean.EnvironmentTargetList.size() > 0){
                    for(TargetModelBean.EnvironmentTargetListBean environmentTarget : targetModelBean.EnvironmentTargetList) {
                        if(environmentTarget.environmentTargetModelDetailEntities != null && environmentTarget.environmentTargetModelDetailEntities.size() > 0) {
                            for(TargetOptionBean targetOptionBean : environmentTarget.environmentTargetModelDetailEntities) {
                                if(targetOptionBean.select) {
                                    ids.add(targetOptionBean.id);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Sends the whole mList, including the trailing add tile, together with the score, user
        // name, suggestion and selected option ids.
        mPresenter.submitNew(data.inspectionId,data.id,mList,mScore,AppInfo.getUserBean(this).getUserName(),mSuggestEdit.getText().toString(),ids);
    }
}
