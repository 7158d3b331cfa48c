/*
 * Screen where the user attaches one photo and enters text, then submits both with the record id
 * passed in the intent. onCreate reads the "id" extra and fills the GridView from PictureAdapter,
 * whose list always ends with an "add" placeholder item. Tapping that placeholder opens
 * CameraDialog; after the permission check, either the camera or a gallery pick follows.
 * onActivityResult then inserts a picture item just before the placeholder. submitclikc validates
 * the input and hands id, list and text to NewExceptionDetailPresenter, which calls submitSuccess
 * to close the screen. mPath is saved in the instance state so a pending camera result survives
 * recreation of the activity.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.constant.Constant;
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.presenter.NewExceptionDetailPresenter;
import com.mellarex.zhongheper.view.INewExceptionDetailView;
import com.mellarex.zhongheper.widget.dialog.CameraDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NewExceptionDetailActivity extends BaseActivity<NewExceptionDetailPresenter, INewExceptionDetailView>
        implements INewExceptionDetailView {

    /**
     * Both fields are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.content_edit)
    EditText mEdit;

    /**
     * Shared by the activity and PictureAdapter. The adapter's constructor puts a type-0
     * placeholder at the end, and every later insert keeps that placeholder last.
     */
    private List<PictureBean> mList = new ArrayList<>();
    private PictureAdapter adapter;
    /**
     * Record id from the launching intent; defaults to 0 when the extra is absent.
     */
    private int id;
    /**
     * File the camera was asked to write into; onActivityResult reads it for REQUEST_CODE_CAMERA.
     */
    private String mPath;

    /**
     * Activity request codes for startActivityForResult. They are separate from the permission
     * request codes 110 and 111 below.
     */
    private final int REQUEST_CODE_GALLERY = 1;// 相册
    private final int REQUEST_CODE_CAMERA = 2;// 相机

    public static final int PERMISSION_CAMERA = 110;
    public static final int PERMISSION_GALLERY = 111;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores mPath before anything else, because the activity can be recreated while the
        // camera app is in front; without this step the camera result would record a null path.
        if (savedInstanceState != null) {
            mPath = savedInstanceState.getString("mPath");
        }
        setContentView(R.layout.activity_new_exception_detail);
        ButterKnife.bind(this);
        initTitleBarWithOutFinishAnimation("异常整改");
        id = getIntent().getIntExtra("id", 0);
        // Must come after ButterKnife.bind, since initGridView uses mGridView.
        initGridView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mPath", mPath);
    }

    private void initGridView() {
        // Building the adapter adds the placeholder, so mList holds exactly one item, the add
        // slot, right after this line.
        adapter = new PictureAdapter();
        mGridView.setAdapter(adapter);
    }

    @Override
    protected Class<NewExceptionDetailPresenter> getPresenterClass() {
        return NewExceptionDetailPresenter.class;
    }

    @Override
    protected Class<INewExceptionDetailView> getViewClass() {
        return INewExceptionDetailView.class;
    }


    @OnClick(R.id.equipmentsubmit_submit_txt)
    public void submitclikc(){
        String content = mEdit.getText().toString().trim();
        // A size of 1 means only the placeholder is present. With one photo the list is [photo,
        // add], size 2, and the check passes.
        if(mList.size() <= 1){
            showToast("请上传图片");
        }else if(TextUtils.isEmpty(content)){
            showToast("请输入整改内容");
        }
        else{
            // The list passed on still ends with the type-0 placeholder, which has no path set.
            mPresenter.submit(id,mList,content);
        }
    }



    // 回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Decodes the picked image and writes it again as a new JPEG under Constant.SDCARD_PATH,
        // named by the current time in milliseconds. This gives gallery picks a file path just
        // like camera shots.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            File file = new File(Constant.SDCARD_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            Uri uri = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                String path = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
                FileOutputStream fos = new FileOutputStream(new File(path));
                try {
                    // Quality 100 keeps the re-encoded file as close to the source as JPEG allows;
                    // the finally block closes the stream even if compress or flush throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                PictureBean bean = new PictureBean();
                bean.setType(1);
                bean.setPath(path);
                adapter.addPicture(bean);
            } catch (IOException e) {
                e.printStackTrace();
                showToast("图片保存失败");
            }
        }else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            PictureBean bean = new PictureBean();
            bean.setType(1);
            bean.setPath(mPath);
            adapter.addPicture(bean);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The camera flow asks for CAMERA and WRITE_EXTERNAL_STORAGE in that order, so indexes 0
        // and 1 of the results match those two permissions.
        if(requestCode == PERMISSION_CAMERA){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){
                shotPhoto();
            }else{
                showToast(getString(R.string.no_permission));
            }
        }else {
            if (requestCode == PERMISSION_GALLERY) {
                // Gallery access asks only for storage, so one result is enough.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    selectPhotoFromGallery();
                }else {
                    showToast(getString(R.string.no_permission));
                }
            }
            // The superclass handler runs only for codes other than PERMISSION_CAMERA, including
            // codes this class does not recognise.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * 拍摄
     */
    private void shotPhoto() {
        // 保存图片的文件夹
        File file = new File(Constant.SDCARD_PATH);
        // mkdirs also creates any missing parent folders of the photo directory.
        if (!file.exists()) {
            file.mkdirs();
        }
        String path = Constant.SDCARD_PATH + "/" + System.currentTimeMillis()
                + ".jpg";
        File imgFile = new File(path);
        // Passing a file Uri through EXTRA_OUTPUT makes the camera write the full image there; the
        // result intent then carries no bitmap to read.
        Uri imgUri = Uri.fromFile(imgFile);
        // Set before the camera starts, so both onSaveInstanceState and onActivityResult see the
        // pending path.
        mPath = path;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 从图库选取图片
     */
    private void selectPhotoFromGallery() {
        // 打开系统相册
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }
    /**
     * 提交成功
     */
    @Override
    public void submitSuccess() {
        // Called through INewExceptionDetailView once the presenter's submit succeeds.
        finish();
    }



    /**
     * Shows mList with two view types: 0 is the add button and 1 is a picture with a delete icon.
     * The bean's type is used directly as the view type, so it must stay 0 or 1 to fit
     * getViewTypeCount.
     */
    class PictureAdapter extends BaseAdapter {

        public PictureAdapter(){
            PictureBean b = new PictureBean();
            b.setType(0);
            mList.add(b);
        }

        public void addPicture(PictureBean bean) {
            // Inserting at size - 1 keeps the placeholder last. For example, [add] becomes [photo,
            // add].
            mList.add(mList.size() - 1, bean);
            notifyDataSetChanged();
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // New rows are inflated by type and their holder is stored in the tag. A recycled view
            // is offered only for the same view type, so the tag cast below matches.
            if (view == null) {
                if (getItemViewType(position) == 0) {
                    view = LayoutInflater.from(NewExceptionDetailActivity.this).inflate(R.layout.view_pic_add, null);
                    AddHolder h = new AddHolder(view);
                    view.setTag(h);
                    // Items are rebound on every getView call, so a recycled view gets listeners
                    // and image data for its current position.
                    initAddItem(h, position);
                } else {
                    view = LayoutInflater.from(NewExceptionDetailActivity.this).inflate(R.layout.view_pic, null);
                    PicHolder h = new PicHolder(view);
                    view.setTag(h);
                    initItem(h, position);
                }
            } else {
                if (getItemViewType(position) == 0) {
                    AddHolder h = (AddHolder) view.getTag();
                    initAddItem(h, position);
                } else {
                    PicHolder h = (PicHolder) view.getTag();
                    initItem(h, position);
                }
            }
            return view;
        }

        private void initAddItem(AddHolder h, int position) {
            h.picAddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Two or more items means a photo is already present besides the placeholder,
                    // which caps the screen at one photo; the toast says no more than one photo
                    // may be submitted.
                    if(mList.size()>=2){
                        showToast("提交照片不能超过1张！");
                    }else{
                        CameraDialog dialog = new CameraDialog(NewExceptionDetailActivity.this);
                        dialog.setListener(new CameraDialog.ShotHeadIconListener() {
                            @Override
                            public void onShot() {
                                // 检查相机和存储权限
                                boolean openCamera = ContextCompat
                                        .checkSelfPermission(NewExceptionDetailActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                                // Storage permission is needed for shooting too, because the photo
                                // file is written under Constant.SDCARD_PATH.
                                boolean openSDCard = ContextCompat
                                        .checkSelfPermission(NewExceptionDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                                if (openCamera && openSDCard) {
                                    shotPhoto();
                                }else{
                                    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    // The outcome arrives in onRequestPermissionsResult under
                                    // PERMISSION_CAMERA, which calls shotPhoto if both permissions
                                    // are granted.
                                    ActivityCompat.requestPermissions(NewExceptionDetailActivity.this, permissions, PERMISSION_CAMERA);
                                }
                            }

                            @Override
                            public void onGallery() {
                                boolean openSDCard = ContextCompat
                                        .checkSelfPermission(NewExceptionDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                                if (openSDCard) {
                                    selectPhotoFromGallery();
                                }else{
                                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    ActivityCompat.requestPermissions(NewExceptionDetailActivity.this, permissions, PERMISSION_GALLERY);
                                }
                            }

                        });
                        dialog.show();
                    }

                }
            });
        }

        private void initItem(PicHolder h, final int postion) {
            // Loads the picture from its local file path and fits it inside the cell.
            Glide.with(NewExceptionDetailActivity.this).load(mList.get(postion).getPath()).fitCenter().into(h.picImg);
            h.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured when this view was bound; notifyDataSetChanged
                    // then rebinds every visible row, so the remaining items get listeners for
                    // their new positions.
                    mList.remove(postion);
                    notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Holder for the add-slot row layout view_pic_add.
     */
    class AddHolder {
        public ImageView picAddImg;

        public AddHolder(View view) {
            picAddImg = view.findViewById(R.id.img);
        }
    }

    /**
     * Holder for a picture row: the preview image plus its delete button.
     */
    class PicHolder {
        public ImageView picImg;
        public ImageView deleteImg;

        public PicHolder(View view) {
            picImg = view.findViewById(R.id.img);
            deleteImg = view.findViewById(R.id.delete_img);
        }
    }

}
