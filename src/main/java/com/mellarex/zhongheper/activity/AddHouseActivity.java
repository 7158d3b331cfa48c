/*
 * Collects a new storage location's name, region and area plus one photo, and hands them to
 * AddHousePresenter once all are present. The region comes from a dialog that the presenter fills
 * through the requestRegionListSuccess callback. The photo comes from the camera or the gallery
 * after a runtime permission check and arrives back through onActivityResult. mList is shared by
 * the grid adapter, the submit-button state check and submit itself. It keeps a type-0 add tile as
 * its last item, so pictures sit before it and a size of two means exactly one photo.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.constant.Constant;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.presenter.AddHousePresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IAddHouseView;
import com.mellarex.zhongheper.widget.dialog.CameraDialog;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;
import com.mellarex.zhongheper.widget.gridView.MyGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the screen and the IAddHouseView the presenter calls back; the two class getters
 * below report the presenter and view types to BaseActivity.
 */
public class AddHouseActivity extends BaseActivity<AddHousePresenter, IAddHouseView> implements IAddHouseView {

    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.name_delete_img)
    ImageView mNameDeleteImg;
    @BindView(R.id.region_edit)
    EditText mRegionEdit;
    @BindView(R.id.region_delete_img)
    ImageView mRegionDeleteImg;
    @BindView(R.id.area_edit)
    EditText mAreaEdit;
    @BindView(R.id.area_delete_img)
    ImageView mAreaDeleteImg;
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;
    @BindView(R.id.grid_view)
    MyGridView mGridView;

    /**
     * Request codes that tell the two picture sources apart in onActivityResult.
     */
    private final int REQUEST_CODE_GALLERY = 1;
    private final int REQUEST_CODE_CAMERA = 2;

    /**
     * Permission request codes routed in onRequestPermissionsResult; the camera path asks for two
     * permissions, the gallery path for one.
     */
    public static final int PERMISSION_CAMERA = 110;
    public static final int PERMISSION_GALLERY = 111;

    private PictureAdapter adapter;
    /**
     * Grid data: pictures of type 1 followed by the type-0 add tile that the adapter constructor
     * appends; initBtn and submit read its size, so size 1 means no photo yet.
     */
    private List<PictureBean> mList = new ArrayList<>();
    /**
     * Region picked in the dialog; submit reads its name and id from here, while the edit text
     * only displays the name.
     */
    private KeyValueBean mRegionBean;

    /**
     * File path handed to the camera as its output, read back when the camera returns RESULT_OK.
     */
    private String mPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera path if the activity was recreated while the camera app was in
        // front; otherwise the camera result would add a picture with a null path.
        if (savedInstanceState != null) {
            mPath = savedInstanceState.getString("key_path");
        }
        setContentView(R.layout.activity_add_house);
        // Binding must follow setContentView so the bound fields exist before the edit texts and
        // grid are set up below.
        ButterKnife.bind(this);
        initTitleBar("新增仓库");
        initEditText(mNameEdit, mNameDeleteImg);
        initEditText(mRegionEdit, mRegionDeleteImg);
        initEditText(mAreaEdit, mAreaDeleteImg);
        initGridView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("key_path", mPath);
    }

    /**
     * Ties a clear icon to an edit text: the icon shows only while the field has focus and text,
     * tapping it empties the field, and each text change re-evaluates the submit button.
     */
    private void initEditText(final EditText edit, final ImageView deleteImg) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Regaining focus on a non-empty field shows the icon; losing focus hides it.
                    if (!StringUtil.isNull(edit.getText().toString())) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtil.isNull(edit.getText().toString())) {
                    // Text set from code on an unfocused field, such as the region picked in the
                    // dialog, leaves the icon hidden.
                    if (edit.isFocused()) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
                initBtn();
            }
        });
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit.setText("");
            }
        });
    }

    /**
     * Enables submit only when all three fields are non-empty and mList holds more than the add
     * tile, e.g. size 2 with one photo; otherwise the button is made unclickable and given the
     * disabled background.
     */
    private void initBtn() {
        if (StringUtil.isNull(mNameEdit.getText().toString())
                || StringUtil.isNull(mRegionEdit.getText().toString())
                || StringUtil.isNull(mAreaEdit.getText().toString())
                || mList.size() <= 1) {
            mSubmitTxt.setClickable(false);
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
        } else {
            mSubmitTxt.setClickable(true);
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
        }
    }

    /**
     * Creating the adapter appends the add tile to mList, so this must run before anything reads
     * mList's size.
     */
    private void initGridView() {
        adapter = new PictureAdapter();
        mGridView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Class<AddHousePresenter> getPresenterClass() {
        return AddHousePresenter.class;
    }

    @Override
    protected Class<IAddHouseView> getViewClass() {
        return IAddHouseView.class;
    }

    /**
     * Callback for selectRegion and selectRegion2; the chosen item fills the region field and is
     * kept in mRegionBean for submit.
     */
    @Override
    public void requestRegionListSuccess(List<KeyValueBean> beanList) {
        KeyValueDialog dialog = new KeyValueDialog(this, beanList);
        dialog.setTitle("请选择小区");
        dialog.setListener(new KeyValueDialog.OnItemClickListener() {
            @Override
            public void onItemClick(KeyValueBean bean) {
                mRegionEdit.setText(bean.getTypeName());
                mRegionBean = bean;
            }
        });
        dialog.show();
    }

    /**
     * Called by the presenter after a successful submit; shows a toast and closes the screen with
     * the exit animation.
     */
    @Override
    public void submitSuccess() {
        showToast("添加成功");
        finish();
        initFinishActivityAnimation();
    }

    /**
     * Tapping the background layout hides the soft keyboard.
     */
    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 强制隐藏键盘
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    /**
     * Both the region row and the region field ask the presenter for the list; the dialog opens
     * only in requestRegionListSuccess.
     */
    @OnClick(R.id.region_layout)
    public void selectRegion() {
        mPresenter.requestRegionList();
    }

    @OnClick(R.id.region_edit)
    public void selectRegion2() {
        mPresenter.requestRegionList();
    }

    /**
     * Checks the same conditions as initBtn in order, toasting the first missing one; mList.get(0)
     * is the single photo because it precedes the add tile.
     */
    @OnClick(R.id.submit_txt)
    public void submit() {
        if (StringUtil.isNull(mNameEdit.getText().toString())) {
            showToast("请输入仓库名称");
        } else if (StringUtil.isNull(mRegionEdit.getText().toString())) {
            showToast("请选择所属小区");
        } else if (StringUtil.isNull(mAreaEdit.getText().toString())) {
            showToast("请输入仓库面积");
        } else if (mList.size() < 2) {
            showToast("请上传仓库图片");
        } else {
            mPresenter.submit(mRegionBean.getTypeName(), mNameEdit.getText().toString(),
                    mRegionBean.getId(), mAreaEdit.getText().toString(), mList.get(0).getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery branch: the picked content is decoded to a bitmap and re-encoded as a JPEG at
        // quality 100 into a timestamp-named file under Constant.SDCARD_PATH, so the stored path
        // points to a local file.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            File dir = new File(Constant.SDCARD_PATH);
            if (!dir.exists())
                dir.mkdirs();
            Uri uri = data.getData();
            try {
                Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                String imagePath = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
                FileOutputStream fos = new FileOutputStream(new File(imagePath));
                // The finally block closes the stream even if compress or flush throws; the
                // IOException then reaches the catch and no picture is added.
                try {
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                PictureBean bean = new PictureBean();
                bean.setType(1);
                bean.setPath(imagePath);
                adapter.addPicture(bean);
            } catch (IOException e) {
                e.printStackTrace();
                showToast("图片添加失败");
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            PictureBean bean = new PictureBean();
            bean.setType(1);
            bean.setPath(mPath);
            adapter.addPicture(bean);
        }
        // Runs for every result, including cancelled ones, so the button reflects the current
        // list.
        initBtn();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Camera results follow the order the permissions were requested in: index 0 is CAMERA,
        // index 1 WRITE_EXTERNAL_STORAGE.
        if (requestCode == PERMISSION_CAMERA) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                shotPhoto();
            } else {
                showToast(getString(R.string.no_permission));
            }
        } else {
            if (requestCode == PERMISSION_GALLERY) {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectPhotoFromGallery();
                } else {
                    showToast(getString(R.string.no_permission));
                }
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 拍照
     */
    private void shotPhoto() {

        // Makes sure the target directory exists, then stores the new path in mPath before
        // launching, so onActivityResult and a recreated activity can find it.
        File dir = new File(Constant.SDCARD_PATH);
        if (!dir.exists())
            dir.mkdirs();
        String imagePath = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
        File imgFile = new File(imagePath);
        Uri imgUri = Uri.fromFile(imgFile);
        mPath = imagePath;
        Intent imgCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imgCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(imgCaptureIntent, REQUEST_CODE_CAMERA);
    }

    /**
     * 从系统图库获取图片
     */
    private void selectPhotoFromGallery() {
        Intent localIntent = new Intent();
        localIntent.setType("image/*");
        localIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(localIntent, REQUEST_CODE_GALLERY);
    }

    /**
     * View holders cached in each grid cell's tag so recycled cells skip the findViewById lookups.
     */
    class AddHolder {
        public ImageView picAddImg;

        public AddHolder(View view) {
            picAddImg = (ImageView) view.findViewById(R.id.img);
        }
    }

    class PicHolder {
        public ImageView picImg;
        public ImageView deleteImg;

        public PicHolder(View view) {
            picImg = (ImageView) view.findViewById(R.id.img);
            deleteImg = (ImageView) view.findViewById(R.id.delete_img);
        }
    }

    /**
     * Grid adapter over the activity's mList; its constructor appends the add tile, so creating a
     * second adapter would append a second tile.
     */
    class PictureAdapter extends BaseAdapter {

        public PictureAdapter() {
            PictureBean bean = new PictureBean();
            bean.setType(0);
            mList.add(bean);
        }

        /**
         * Inserts before the last element so the add tile stays at the end: with [tile], adding a
         * photo gives [photo, tile].
         */
        public void addPicture(PictureBean bean) {
            mList.add(mList.size() - 1, bean);
            notifyDataSetChanged();
        }

        /**
         * Bean types double as view types, so they must stay within 0 to getViewTypeCount() - 1,
         * i.e. 0 for the tile and 1 for pictures.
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
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Because view types are reported, a recycled view matches the position's type, so the
            // tag cast to AddHolder or PicHolder holds; listeners are rebound in both branches
            // because the position may differ.
            if (view == null) {
                if (getItemViewType(position) == 0) {
                    view = LayoutInflater.from(AddHouseActivity.this).inflate(R.layout.view_pic_add, null);
                    AddHolder holder = new AddHolder(view);
                    view.setTag(holder);
                    initAddItem(holder, position);
                } else {
                    view = LayoutInflater.from(AddHouseActivity.this).inflate(R.layout.view_pic, null);
                    PicHolder holder = new PicHolder(view);
                    view.setTag(holder);
                    initItem(holder, position);
                }
            } else {
                if (getItemViewType(position) == 0) {
                    AddHolder holder = (AddHolder) view.getTag();
                    initAddItem(holder, position);
                } else {
                    PicHolder holder = (PicHolder) view.getTag();
                    initItem(holder, position);
                }

            }
            return view;
        }

        private void initAddItem(AddHolder holder, int position) {
            holder.picAddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Size 2 means one photo plus the tile, so a second photo is refused with a
                    // toast.
                    if (mList.size() == 2) {
                        showToast("只能上传一张图片");
                    } else {
                        final CameraDialog dialog = new CameraDialog(AddHouseActivity.this);
                        dialog.setListener(new CameraDialog.ShotHeadIconListener() {
                            @Override
                            public void onShot() {
                                // Shooting needs both CAMERA and storage write; if either is
                                // missing both are requested, and onRequestPermissionsResult calls
                                // shotPhoto once they are granted.
                                boolean cameraPermission = PackageManager.PERMISSION_GRANTED == ContextCompat.
                                        checkSelfPermission(AddHouseActivity.this, Manifest.permission.CAMERA);
                                boolean writeSdcardPermission = PackageManager.PERMISSION_GRANTED == ContextCompat.
                                        checkSelfPermission(AddHouseActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (cameraPermission && writeSdcardPermission) {
                                    shotPhoto();
                                } else {
                                    ActivityCompat.requestPermissions(AddHouseActivity.this, new String[]{
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMERA);
                                }
                                // The dialog closes right after the choice, whether or not a
                                // permission request is pending.
                                dialog.cancel();
                            }

                            @Override
                            public void onGallery() {
                                boolean writeSdcardPermission = PackageManager.PERMISSION_GRANTED == ContextCompat.
                                        checkSelfPermission(AddHouseActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (writeSdcardPermission) {
                                    selectPhotoFromGallery();
                                } else {
                                    ActivityCompat.requestPermissions(AddHouseActivity.this, new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_GALLERY);
                                }
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                }
            });
        }

        /**
         * Loads the picture's file path with Glide, scaled to fit; the delete icon removes that
         * position from mList and refreshes both the grid and the submit button.
         */
        private void initItem(PicHolder holder, final int position) {
            Glide.with(AddHouseActivity.this)
                    .load(mList.get(position).getPath())
                    .fitCenter()
                    .into(holder.picImg);
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mList.remove(position);
                    notifyDataSetChanged();
                    initBtn();
                }
            });
        }

    }
}
