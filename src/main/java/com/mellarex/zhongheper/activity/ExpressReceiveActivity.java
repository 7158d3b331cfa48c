/*
 * Collects a received parcel's details in a form, lets the user attach photos from the camera or
 * the gallery, and hands everything to ExpressReceivePresenter on submit. Each text field gets a
 * clear icon and a watcher that re-runs initBtn, so the submit button follows the text as it
 * changes. The store comes from a list the presenter fetches and is kept as mStoreBean. Photos
 * live in mList, which PictureAdapter shows in the grid with an add tile at the end. Camera and
 * gallery requests pass a runtime permission check first, and their results come back through
 * onActivityResult as local JPEG paths.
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
import com.mellarex.zhongheper.presenter.ExpressReceivePresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IExpressReceiveView;
import com.mellarex.zhongheper.widget.dialog.CameraDialog;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;
import com.mellarex.zhongheper.widget.gridView.MyGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Records a received parcel: the scanned number (extra "key_express_no"), courier and receiver,
 * the store it is kept in, a note and any number of photos.
 */
public class ExpressReceiveActivity extends BaseActivity<ExpressReceivePresenter, IExpressReceiveView> implements IExpressReceiveView {

    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.express_no_edit)
    EditText mExpressNoEdit;
    @BindView(R.id.express_no_img)
    ImageView mExpressNoImg;
    @BindView(R.id.express_name_edit)
    EditText mExpressNameEdit;
    @BindView(R.id.express_name_img)
    ImageView mExpressNameImg;
    @BindView(R.id.express_phone_edit)
    EditText mExpressPhoneEdit;
    @BindView(R.id.express_phone_img)
    ImageView mExpressPhoneImg;
    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.name_img)
    ImageView mNameImg;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.phone_img)
    ImageView mPhoneImg;
    @BindView(R.id.store_edit)
    EditText mStoreEdit;
    @BindView(R.id.store_img)
    ImageView mStoreImg;
    @BindView(R.id.about_edit)
    EditText mAboutEdit;
    @BindView(R.id.about_img)
    ImageView mAboutImg;
    @BindView(R.id.grid_view)
    MyGridView mGridView;
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;

    /**
     * Intent extra holding the parcel number that onCreate prefills into mExpressNoEdit. Without
     * it the field starts empty and must be typed in.
     */
    public static final String KEY_EXPRESS_NO = "key_express_no";

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a gallery pick
     * from a camera shot.
     */
    private final int REQUEST_CODE_GALLERY = 1;
    private final int REQUEST_CODE_CAMERA = 2;
    /**
     * Request codes for requestPermissions, matched in onRequestPermissionsResult to resume the
     * camera or gallery action that asked for them.
     */
    public static final int PERMISSION_CAMERA = 110;
    public static final int PERMISSION_GALLERY = 111;

    private PictureAdapter adapter;
    /**
     * Always ends with the type-0 add tile, as ExpressReceivePresenter.submit expects.
     */
    private List<PictureBean> mList = new ArrayList<>();
    /**
     * Set only from the store dialog.
     */
    private KeyValueBean mStoreBean;
    /**
     * File the camera is told to write. shotPhoto chooses it before the camera starts,
     * onActivityResult reads it when the result arrives, and onSaveInstanceState keeps it under
     * key_path.
     */
    private String mPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the pending path lets a camera result that reaches a recreated activity still
        // find its photo.
        if (savedInstanceState != null) {
            mPath = savedInstanceState.getString("key_path");
        }
        setContentView(R.layout.activity_express_receive);
        ButterKnife.bind(this);
        initTitleBar("大件快递");
        initEditText(mExpressNoEdit, mExpressNoImg);
        initEditText(mExpressNameEdit, mExpressNameImg);
        initEditText(mExpressPhoneEdit, mExpressPhoneImg);
        initEditText(mNameEdit, mNameImg);
        initEditText(mPhoneEdit, mPhoneImg);
        initEditText(mStoreEdit, mStoreImg);
        initEditText(mAboutEdit, mAboutImg);
        // The constructor appends the add tile to mList, so the adapter is built once, while the
        // list is still empty; a second adapter would add a second tile.
        adapter = new PictureAdapter();
        mGridView.setAdapter(adapter);
        mExpressNoEdit.setText(getIntent().getStringExtra(KEY_EXPRESS_NO));
        // Runs after the number is prefilled, so submit starts disabled until the courier,
        // receiver and store fields are filled in too.
        initBtn();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("key_path", mPath);
    }

    /**
     * Gives a field a clear icon that shows only while the field has focus and text. Focus changes
     * and text edits both update the icon. Tapping the icon empties the field, which fires
     * afterTextChanged to hide the icon and re-check the submit button.
     */
    private void initEditText(final EditText edit, final ImageView deleteImg) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && !StringUtil.isNull(edit.getText().toString())) {
                    deleteImg.setVisibility(View.VISIBLE);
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
                if (StringUtil.isNull(edit.getText().toString())) {
                    deleteImg.setVisibility(View.GONE);
                } else if (edit.isFocused()) {
                    deleteImg.setVisibility(View.VISIBLE);
                }
                // Every edit, whether typed, cleared or set by code, re-checks the submit button.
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
     * Submit is enabled once the number, courier, receiver and store are set; note and photos are
     * optional.
     */
    private void initBtn() {
        // The store is judged here by its text, while submit() judges it by mStoreBean. Text typed
        // straight into the store field therefore enables the button, but submit still refuses it
        // until a store is picked.
        if (StringUtil.isNull(mExpressNoEdit.getText().toString())
                || StringUtil.isNull(mExpressNameEdit.getText().toString())
                || StringUtil.isNull(mExpressPhoneEdit.getText().toString())
                || StringUtil.isNull(mNameEdit.getText().toString())
                || StringUtil.isNull(mPhoneEdit.getText().toString())
                || StringUtil.isNull(mStoreEdit.getText().toString())) {
            // A non-clickable view never delivers taps to submit(); the unable shape only changes
            // the look.
            mSubmitTxt.setClickable(false);
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
        } else {
            mSubmitTxt.setClickable(true);
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
        }
    }

    @Override
    protected Class<ExpressReceivePresenter> getPresenterClass() {
        return ExpressReceivePresenter.class;
    }

    @Override
    protected Class<IExpressReceiveView> getViewClass() {
        return IExpressReceiveView.class;
    }

    /**
     * Called with the store list after selectStore asks the presenter. The chosen bean's id is
     * what submit sends, while its name only fills the text field.
     */
    @Override
    public void requestStoreListSuccess(List<KeyValueBean> preList) {
        KeyValueDialog dialog = new KeyValueDialog(this, preList);
        dialog.setTitle("请选择存放位置");
        dialog.setListener(new KeyValueDialog.OnItemClickListener() {
            @Override
            public void onItemClick(KeyValueBean bean) {
                mStoreBean = bean;
                mStoreEdit.setText(bean.getTypeName());
            }
        });
        dialog.show();
    }

    @Override
    public void submitSuccess() {
        showToast("提交成功");
        finish();
        initFinishActivityAnimation();
    }

    /**
     * Tapping the background layout hides the soft keyboard; the layout's window token identifies
     * the window the keyboard serves.
     */
    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    /**
     * The store field opens a picker rather than relying on typed text; the list is delivered
     * later to requestStoreListSuccess.
     */
    @OnClick(R.id.store_edit)
    public void selectStore() {
        mPresenter.requestStoreList();
    }

    /**
     * Re-checks each required field in form order and toasts only the first one that is missing.
     * For example, with both the courier name and the receiver empty, only 请输入快递员姓名 is shown. The
     * store test uses mStoreBean, so a store name that was typed without a dialog choice is
     * refused.
     */
    @OnClick(R.id.submit_txt)
    public void submit() {
        if (StringUtil.isNull(mExpressNoEdit.getText().toString())) {
            showToast("请输入快递单号");
        } else if (StringUtil.isNull(mExpressNameEdit.getText().toString())) {
            showToast("请输入快递员姓名");
        } else if (StringUtil.isNull(mExpressPhoneEdit.getText().toString())) {
            showToast("请输入快递员电话");
        } else if (StringUtil.isNull(mNameEdit.getText().toString())) {
            showToast("请输入收件人姓名");
        } else if (StringUtil.isNull(mPhoneEdit.getText().toString())) {
            showToast("请输入收件人电话");
        } else if (mStoreBean == null) {
            showToast("请选择存放位置");
        } else {
            // mList is passed whole, add tile included. The store goes as its id, and the optional
            // note goes as plain text, which may be empty.
            mPresenter.submit(mList, mExpressNoEdit.getText().toString(), mExpressNameEdit.getText().toString(),
                    mExpressPhoneEdit.getText().toString(), mNameEdit.getText().toString(),
                    mPhoneEdit.getText().toString(), mStoreBean.getId(), mAboutEdit.getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery image is re-encoded into SDCARD_PATH, so both sources end up as local files.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            File dir = new File(Constant.SDCARD_PATH);
            if (!dir.exists())
                dir.mkdirs();
            try {
                // getBitmap decodes the picked content Uri into memory, and quality 100 keeps the
                // re-encoded JPEG as close to that image as JPEG allows.
                Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                // Named by the current time in milliseconds, with a .jpg suffix, under
                // SDCARD_PATH.
                String imagePath = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
                FileOutputStream fos = new FileOutputStream(new File(imagePath));
                try {
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    // Closing in finally releases the stream even when compress or flush throws.
                    // The IOException then reaches the catch below, which shows a failure toast
                    // and adds nothing.
                    fos.close();
                }
                // Reached only after the file is written and closed, so the grid never gets a
                // half-written path.
                adapter.addPicture(imagePath);
            } catch (IOException e) {
                e.printStackTrace();
                showToast("图片添加失败");
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            // The camera wrote to mPath through EXTRA_OUTPUT, so the returned Intent is not read.
            // A cancelled shot is not RESULT_OK and adds nothing.
            adapter.addPicture(mPath);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera flow asked for two permissions, so both results must be present and granted;
        // any denial ends with the no_permission toast.
        if (requestCode == PERMISSION_CAMERA) {
            if (grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                shotPhoto();
            } else {
                showToast(getString(R.string.no_permission));
            }
        } else if (requestCode == PERMISSION_GALLERY) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPhotoFromGallery();
            } else {
                showToast(getString(R.string.no_permission));
            }
        }
    }

    /**
     * Makes sure the directory exists, then passes a file Uri for a fresh timestamped path as
     * EXTRA_OUTPUT so the camera writes its image there.
     */
    private void shotPhoto() {
        File dir = new File(Constant.SDCARD_PATH);
        if (!dir.exists())
            dir.mkdirs();
        mPath = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mPath)));
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    private void selectPhotoFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * Offers camera or gallery in a CameraDialog. Each choice proceeds at once when its
     * permissions are already held; otherwise it requests them and resumes in
     * onRequestPermissionsResult. The dialog is cancelled in both branches.
     */
    private void addPhoto() {
        final CameraDialog dialog = new CameraDialog(this);
        dialog.setListener(new CameraDialog.ShotHeadIconListener() {
            @Override
            public void onShot() {
                // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE because the photo
                // is written under SDCARD_PATH. The gallery path needs only storage, for the
                // re-encoded copy.
                if (ContextCompat.checkSelfPermission(ExpressReceiveActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(ExpressReceiveActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    shotPhoto();
                } else {
                    ActivityCompat.requestPermissions(ExpressReceiveActivity.this, new String[]{
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMERA);
                }
                dialog.cancel();
            }

            @Override
            public void onGallery() {
                if (ContextCompat.checkSelfPermission(ExpressReceiveActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    selectPhotoFromGallery();
                } else {
                    ActivityCompat.requestPermissions(ExpressReceiveActivity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_GALLERY);
                }
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Photos (type 1) followed by the add tile (type 0).
     */
    class PictureAdapter extends BaseAdapter {

        /**
         * Seeds mList with the single add tile. mList is the activity's own field, so the adapter
         * and submit share one list.
         */
        public PictureAdapter() {
            PictureBean bean = new PictureBean();
            bean.setType(0);
            mList.add(bean);
        }

        /**
         * Inserts before the last element so the add tile stays last: [add] becomes [A, add], then
         * [A, B, add].
         */
        public void addPicture(String path) {
            PictureBean bean = new PictureBean();
            bean.setType(1);
            bean.setPath(path);
            mList.add(mList.size() - 1, bean);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return mList.get(position).getType();
        }

        /**
         * The two view types match type values 0 and 1. A recycled view handed to getView
         * therefore always comes from the same layout as the one needed.
         */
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
            if (getItemViewType(position) == 0) {
                if (view == null) {
                    view = LayoutInflater.from(ExpressReceiveActivity.this).inflate(R.layout.view_pic_add, null);
                }
                // The listener is set on every call, not only on inflation, so a recycled tile
                // always gets a current one.
                view.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addPhoto();
                    }
                });
            } else {
                if (view == null) {
                    view = LayoutInflater.from(ExpressReceiveActivity.this).inflate(R.layout.view_pic, null);
                }
                Glide.with(ExpressReceiveActivity.this)
                        .load(mList.get(position).getPath())
                        .fitCenter()
                        .into((ImageView) view.findViewById(R.id.img));
                // position is captured at bind time, and notifyDataSetChanged then rebinds every
                // tile with its new index. For example, deleting A from [A, B, add] leaves [B,
                // add], and B's listener is reset to remove index 0.
                view.findViewById(R.id.delete_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            return view;
        }
    }
}
