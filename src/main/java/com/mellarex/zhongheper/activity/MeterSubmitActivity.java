/*
 * Shows one meter's account and its last reading, then lets the user enter a reader name, a new
 * reading and a note, attach one photo, and submit. The presenter loads the meter using the serial
 * code from the intent and hands the result back through initUI. The photo grid is backed by
 * mList, which ends with a type-0 "add" tile; photos from the camera or the gallery are inserted
 * in front of it. initBtn re-checks the three fields and the list size after every text or list
 * change to enable the submit button. The camera's target path survives recreation through the
 * saved-instance bundle.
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
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.constant.Constant;
import com.mellarex.zhongheper.model.bean.MeterBean;
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.presenter.MeterSubmitPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IMeterSubmitView;
import com.mellarex.zhongheper.widget.dialog.CameraDialog;
import com.mellarex.zhongheper.widget.gridView.MyGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MeterSubmitActivity extends BaseActivity<MeterSubmitPresenter, IMeterSubmitView> implements IMeterSubmitView {
    @BindView(R.id.layout)
    LinearLayout mBaseLayout;
    @BindView(R.id.empty_img)
    ImageView mEmptyImg;
    @BindView(R.id.name_txt)
    TextView mNameTxt;
    @BindView(R.id.phone_txt)
    TextView mPhoneTxt;
    @BindView(R.id.building_txt)
    TextView mBuildingTxt;
    @BindView(R.id.unit_txt)
    TextView mUnitTxt;
    @BindView(R.id.door_txt)
    TextView mDoorTxt;
    @BindView(R.id.last_name_txt)
    TextView mLastNameTxt;
    @BindView(R.id.last_time_txt)
    TextView mLastTimeTxt;
    @BindView(R.id.last_no_txt)
    TextView mLastNoTxt;

    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.name_delete_img)
    ImageView mNameDeleteImg;
    @BindView(R.id.no_edit)
    EditText mNoEdit;
    @BindView(R.id.no_delete_img)
    ImageView mNoDeleteImg;
    @BindView(R.id.desc_edit)
    EditText mDescEdit;
    @BindView(R.id.desc_delete_img)
    ImageView mDescDeleteImg;
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;
    @BindView(R.id.grid_view)
    MyGridView mGridView;

    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera shot.
     */
    private final int REQUEST_CODE_GALLERY = 1;
    private final int REQUEST_CODE_CAMERA = 2;

    /**
     * Request codes for runtime permissions; onRequestPermissionsResult uses them to resume the
     * matching action once permission is granted.
     */
    public static final int PERMISSION_CAMERA = 110;
    public static final int PERMISSION_GALLERY = 111;

    /**
     * File the camera app was told to write to. shotPhoto sets it before launching the camera and
     * the camera branch of onActivityResult reads it. It is saved in onSaveInstanceState so the
     * path is still known if the activity is recreated while the camera is open.
     */
    private String mPath;
    private static final String KEY_PATH = "key_path";

    /**
     * Intent extra holding the serial code. onCreate reads it, and it is sent with both the info
     * request and the submission.
     */
    public static final String KEY_SN = "key_sn";
    /**
     * Set only when initUI runs; submit takes the meter type from it.
     */
    private MeterBean mBean;
    private String mSnCode;
    /**
     * Shared by the activity and PictureAdapter. The adapter constructor appends the add tile, so
     * a size above 1 means at least one photo is present.
     */
    private List<PictureBean> mList = new ArrayList<>();
    private PictureAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPath is restored before anything else, so a camera result that arrives after recreation
        // still finds its file.
        if (savedInstanceState != null) {
            mPath = savedInstanceState.getString(KEY_PATH);
        }
        setContentView(R.layout.activity_meter_submit);
        ButterKnife.bind(this);
        initTitleBar("抄表");

        // Creating the adapter also puts the add tile into mList.
        initGridView();
        initEditText(mNameEdit, mNameDeleteImg);
        initEditText(mNoEdit, mNoDeleteImg);
        initEditText(mDescEdit, mDescDeleteImg);

        // initUI is called back with the loaded bean, and only then are the empty image hidden and
        // the details layout shown.
        mSnCode = getIntent().getStringExtra(KEY_SN);
        mPresenter.requestInfo(mSnCode);
    }

    private void initGridView() {
        adapter = new PictureAdapter();
        mGridView.setAdapter(adapter);
    }

    /**
     * Shows a field's clear icon only while that field is focused and non-empty. Tapping the icon
     * empties the text, which runs afterTextChanged to hide the icon again and re-check the submit
     * button.
     */
    private void initEditText(EditText edit, ImageView deleteImg) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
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
                // Also fires for programmatic changes, such as the name that initUI prefills and
                // clearing through the delete icon.
                if (!StringUtil.isNull(edit.getText().toString())) {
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

    //验证是否能够提交
    private void initBtn() {
        // Example: when mList holds only the add tile (size 1), the button stays disabled even if
        // all three fields are filled; after one photo is added (size 2), it becomes enabled.
        if (!StringUtil.isNull(mNameEdit.getText().toString())
                && !StringUtil.isNull(mNoEdit.getText().toString())
                && !StringUtil.isNull(mDescEdit.getText().toString()) && mList.size() > 1) {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
            mSubmitTxt.setClickable(true);
        } else {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            // Making the view unclickable keeps taps from reaching submit while input is
            // incomplete.
            mSubmitTxt.setClickable(false);
        }
    }

    @Override
    protected Class<MeterSubmitPresenter> getPresenterClass() {
        return MeterSubmitPresenter.class;
    }

    @Override
    protected Class<IMeterSubmitView> getViewClass() {
        return IMeterSubmitView.class;
    }

    /**
     * Presenter callback with the loaded meter. It fills the read-only labels and prefills the
     * reader name with the logged-in user's true name, which re-runs initBtn through the text
     * watcher.
     */
    @Override
    public void initUI(MeterBean bean) {
        mBean = bean;
        mEmptyImg.setVisibility(View.GONE);
        mBaseLayout.setVisibility(View.VISIBLE);

        mNameTxt.setText("用户姓名：" + bean.getName());
        mPhoneTxt.setText("电话号码：" + bean.getPhone());
        mBuildingTxt.setText("楼  栋  号：" + bean.getBuilding() + "栋");
        mUnitTxt.setText("单  元  号：" + bean.getUnit() + "单元");
        mDoorTxt.setText("门  牌  号：" + bean.getDoor());

        mLastNameTxt.setText("抄表人员：" + bean.getLastName());
        mLastTimeTxt.setText("抄表时间：" + bean.getLastTime());
        mLastNoTxt.setText("抄表记录：" + bean.getLastNo());

        mNameEdit.setText(AppInfo.getUserBean(this).getTrueName());
    }

    /**
     * Called by the presenter after a successful submission; closes the screen with the finish
     * animation.
     */
    @Override
    public void submitSuccess() {
        finish();
        initFinishActivityAnimation();
    }

    @OnClick(R.id.submit_txt)
    public void submit() {
        // Repeats the initBtn rule, so submission requires the same conditions whatever state the
        // button is in. Because the add tile is last and size exceeds 1, index 0 is the photo
        // whose path is sent.
        if (!StringUtil.isNull(mNameEdit.getText().toString())
                && !StringUtil.isNull(mNoEdit.getText().toString())
                && !StringUtil.isNull(mDescEdit.getText().toString()) && mList.size() > 1) {
            mPresenter.submit(mBean.getType(), mSnCode, mNameEdit.getText().toString(),
                    mNoEdit.getText().toString(),
                    mList.get(0).getPath(), mDescEdit.getText().toString());
        }
    }

    @OnClick(R.id.root_layout)
    public void cancelKeyBoard() {
        // Hides the soft keyboard when the root layout is tapped. Any window token of this screen
        // works, so the token comes from mBaseLayout.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBaseLayout.getWindowToken(), 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PATH, mPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked image is decoded and re-encoded as a full-quality JPEG into a new file under
        // SDCARD_PATH. That way photos from the gallery, like those from the camera, are stored as
        // local file paths.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            File dir = new File(Constant.SDCARD_PATH);
            if (!dir.exists()) { // 如果不存在，就创建这个目录
                dir.mkdirs();
            }
            Uri uri = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                // Names the file with the current time in milliseconds, the same scheme that
                // shotPhoto uses.
                String path = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
                FileOutputStream fos = new FileOutputStream(new File(path));
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    // The stream is closed even if compress or flush throws. Any IOException in
                    // the block shows a failure toast, and no picture is added.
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
            // The camera app has already written the image to mPath, so only the path needs
            // recording.
            PictureBean bean = new PictureBean();
            bean.setType(1);
            bean.setPath(mPath);
            adapter.addPicture(bean);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Taking a photo needs both the camera and storage permissions. The results are read by
        // index, in the order they were requested in onShot.
        if (requestCode == PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                shotPhoto();
            } else {
                showToast(getString(R.string.no_permission));
            }
        } else {
            if (requestCode == PERMISSION_GALLERY) {
                // Picking from the gallery needs only the storage permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectPhotoFromGallery();
                } else {
                    showToast(getString(R.string.no_permission));
                }
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Creates the directory if needed, picks a timestamped file path, and stores it in mPath
     * before launching, because the camera result carries no path. The file Uri goes in as
     * EXTRA_OUTPUT so the camera writes the image there.
     */
    private void shotPhoto() {
        File dir = new File(Constant.SDCARD_PATH);
        if (!dir.exists()) { // 如果不存在，就创建这个目录
            dir.mkdirs();
        }

        String path = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";

        File imgFile = new File(path);
        Uri imgUri = Uri.fromFile(imgFile);
        mPath = path;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Opens a content picker for any image type; the chosen Uri comes back in onActivityResult.
     */
    private void selectPhotoFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * Grid adapter over mList with two view types taken from PictureBean's type: 0 is the add tile
     * and 1 is a photo. getViewTypeCount must return 2 so that recycled views are only handed back
     * for items of the same layout.
     */
    class PictureAdapter extends BaseAdapter {
        public PictureAdapter() {
            PictureBean bean = new PictureBean();
            bean.setType(0);
            mList.add(bean);
        }

        public void addPicture(PictureBean bean) {
            // Inserting at size-1 keeps the add tile last. For example, [add] becomes [photo,
            // add].
            mList.add(mList.size() - 1, bean);
            notifyDataSetChanged();
            // Adding a photo can satisfy the submit condition, so the button is re-checked.
            initBtn();
        }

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
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new view gets a holder stored in its tag. A recycled view reuses that holder, and
            // both paths rebind, because the item at a position can change.
            if (view == null) {
                if (getItemViewType(position) == 0) {
                    view = LayoutInflater.from(MeterSubmitActivity.this).inflate(R.layout.view_pic_add, null);
                    AddHolder addHolder = new AddHolder(view);
                    view.setTag(addHolder);

                    initAddItem(addHolder, position);
                } else {
                    view = LayoutInflater.from(MeterSubmitActivity.this).inflate(R.layout.view_pic, null);
                    PicHolder picHolder = new PicHolder(view);
                    view.setTag(picHolder);

                    initItem(picHolder, position);
                }
            } else {
                if (getItemViewType(position) == 0) {
                    AddHolder addHolder = (AddHolder) view.getTag();
                    initAddItem(addHolder, position);
                } else {
                    PicHolder picHolder = (PicHolder) view.getTag();
                    initItem(picHolder, position);
                }
            }

            return view;

        }

        private void initAddItem(AddHolder addHolder, int position) {
            addHolder.picAddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A size of 2 or more means a photo is already attached, which enforces the
                    // one-photo limit shown in the toast.
                    if (mList.size() >= 2) {
                        showToast("只能上传一张图片");
                    } else {
                        CameraDialog dialog = new CameraDialog(MeterSubmitActivity.this);
                        dialog.setListener(new CameraDialog.ShotHeadIconListener() {
                            @Override
                            public void onShot() {
                                // If both permissions are already granted, the camera launches at
                                // once. Otherwise both are requested together under
                                // PERMISSION_CAMERA, and onRequestPermissionsResult continues the
                                // flow.
                                boolean hasCameraPermission = false;
                                boolean hasSdcardPermission = false;
                                int permissionCheck = ContextCompat.checkSelfPermission(MeterSubmitActivity.this,
                                        Manifest.permission.CAMERA);
                                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                    hasCameraPermission = true;
                                }
                                permissionCheck = ContextCompat.checkSelfPermission(MeterSubmitActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                    hasSdcardPermission = true;
                                }
                                if (hasCameraPermission && hasSdcardPermission) {
                                    shotPhoto();
                                } else {
                                    ActivityCompat.requestPermissions(MeterSubmitActivity.this, new String[]{Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMERA);
                                }

                                // The chooser dialog is dismissed whichever path was taken.
                                dialog.cancel();
                            }

                            @Override
                            public void onGallery() {
                                // Same pattern as onShot, with only the storage permission,
                                // requested under PERMISSION_GALLERY.
                                boolean hasSdcardPermission = false;
                                int permissionCheck = ContextCompat.checkSelfPermission(MeterSubmitActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                    hasSdcardPermission = true;
                                }

                                if (hasSdcardPermission) {
                                    selectPhotoFromGallery();
                                } else {
                                    ActivityCompat.requestPermissions(MeterSubmitActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            PERMISSION_GALLERY);
                                }

                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                }
            });
        }

        private void initItem(PicHolder picHolder, int position) {
            // Loads the photo from its file path, scaled to fit the cell.
            Glide.with(MeterSubmitActivity.this).load(mList.get(position).getPath()).fitCenter().into(picHolder.picImg);
            picHolder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the entry at the position bound to this view, refreshes the grid and
                    // re-checks the button. Removing the only photo leaves [add], which disables
                    // submit.
                    mList.remove(position);
                    notifyDataSetChanged();
                    initBtn();
                }
            });
        }
    }

    /**
     * View holders cached in each cell's tag, so recycled cells skip findViewById.
     */
    class AddHolder {
        public ImageView picAddImg;


        public AddHolder(View view) {
            picAddImg = view.findViewById(R.id.img);
        }
    }

    class PicHolder {
        public ImageView picImg;
        public ImageView deleteImg;

        public PicHolder(View view) {
            picImg = view.findViewById(R.id.img);
            deleteImg = view.findViewById(R.id.delete_img);
        }
    }
}
