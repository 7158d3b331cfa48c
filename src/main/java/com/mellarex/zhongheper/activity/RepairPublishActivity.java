/*
 * Form screen for filing a repair or complaint work order. The KEY_TYPE intent extra selects the
 * title, the category code requested from the presenter and the kind code sent on submit. Region
 * and category are picked from dialogs built in the presenter callbacks requestRegionListSuccess
 * and requestTypeListSuccess, which store the chosen KeyValueBean. Photos come from the camera or
 * gallery after a permission check, are saved under Constant.SDCARD_PATH and are added to mList.
 * mList drives the grid adapter, which ends with an add tile. submitSuccess sets RESULT_OK and
 * closes the screen.
 */
package com.mellarex.zhongheper.activity;

import android.Manifest;
import android.content.ContentResolver;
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
import com.google.gson.reflect.TypeToken;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.constant.Constant;
import com.mellarex.zhongheper.model.bean.AreaTypeBean;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.model.bean.ProjectBean;
import com.mellarex.zhongheper.presenter.RepairPublishPresenter;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IRepairPublishView;
import com.mellarex.zhongheper.widget.dialog.CameraDialog;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RepairPublishActivity extends BaseActivity<RepairPublishPresenter,IRepairPublishView> implements IRepairPublishView{
    /**
     * Intent extra read in onCreate, holding VALUE_REPAIR or VALUE_ADVICE. A missing extra
     * defaults to 0, so it counts as repair.
     */
    public static final String KEY_TYPE = "key_type";

    public static final int VALUE_REPAIR = 0;
    public static final int VALUE_ADVICE = 1;
    @BindView(R.id.root_layout)
    LinearLayout mRootLayout;
    @BindView(R.id.region_name_edit)
    EditText mRegionEdit;
    @BindView(R.id.type_edit)
    EditText mTypeEdit;
    @BindView(R.id.content_edit)
    EditText mContentEdit;
    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.advice_edit)
    EditText mSuggestEdit;
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;

    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera shot.
     */
    private final int REQUEST_CODE_GALLERY = 1;
    private final int REQUEST_CODE_CAMERA = 2;

    /**
     * File the pending camera shot is written to. It is saved in onSaveInstanceState and restored
     * in onCreate, so it survives the activity being recreated while the camera app is open. The
     * camera branch of onActivityResult reads only this field.
     */
    private String mPath;

    /**
     * Codes matched in onRequestPermissionsResult to resume the shot or the gallery pick once the
     * user answers the prompt.
     */
    public static final int PERMISSION_CAMERA = 110;
    public static final int PERMISSION_GALLERY = 111;
    private PictureAdapter adapter;

    private int mType = 0;

    /**
     * Set only by the picker dialogs. submit sends their ids rather than the edit text, and
     * refuses to send while either is null.
     */
    private KeyValueBean mRegionBean;
    private KeyValueBean mTypeBean;

    /**
     * Backing list shared with PictureAdapter. It holds picture entries of type 1 followed by one
     * add tile of type 0, which the adapter constructor appends and keeps last.
     */
    private List<PictureBean> mList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved path is restored so a camera result that arrives after recreation still finds
        // its file.
        if(savedInstanceState != null){
            mPath = savedInstanceState.getString("key_path");
        }
        setContentView(R.layout.activity_repair_publish);
        ButterKnife.bind(this);

        mType = getIntent().getIntExtra(KEY_TYPE,0);
        // Values other than the two constants match no case here or in the later switches on
        // mType.
        switch (mType){
            case VALUE_REPAIR:
                initTitleBar("报修工单");
                break;
            case VALUE_ADVICE:
                initTitleBar("投诉工单");
                break;
        }
        // The adapter must exist before any picture arrives, because its constructor seeds mList
        // with the add tile.
        initGridView();
        initEdit();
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
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!StringUtil.isNull(mRegionEdit.getText().toString())&&
                        !StringUtil.isNull(mTypeEdit.getText().toString())&&
                        !StringUtil.isNull(mContentEdit.getText().toString())&&
                        !StringUtil.isNull(mSuggestEdit.getText().toString())){
                    mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
                    mSubmitTxt.setClickable(true);
                }else {
                    mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
                    mSubmitTxt.setClickable(false);
                }
            }
        };
        // One watcher is shared by all four fields.
        mRegionEdit.addTextChangedListener(textWatcher);
        mTypeEdit.addTextChangedListener(textWatcher);
        mContentEdit.addTextChangedListener(textWatcher);
        mSuggestEdit.addTextChangedListener(textWatcher);
    }

    @Override
    protected Class<RepairPublishPresenter> getPresenterClass() {
        return RepairPublishPresenter.class;
    }

    @Override
    protected Class<IRepairPublishView> getViewClass() {
        return IRepairPublishView.class;
    }

    @Override
    public void requestRegionListSuccess(Object object) {
        if(object!=null){
            List<ProjectBean> list = (List<ProjectBean>) GsonUtils.getInstants().<ProjectBean>GsonObjectToList2(object,new TypeToken<List<ProjectBean>>(){}.getType());
            List<KeyValueBean> mXiaoquList = new ArrayList<>();
            if(list!=null&&list.size()>0){
                for(ProjectBean item : list){
                    KeyValueBean keyValueBean = new KeyValueBean();
                    keyValueBean.setId(item.id);
                    keyValueBean.setTypeName(item.name);
                    mXiaoquList.add(keyValueBean);
                }
            }
            KeyValueDialog dialog = new KeyValueDialog(this,mXiaoquList);
            dialog.setTitle("请选择小区");
            dialog.setListener(new KeyValueDialog.OnItemClickListener() {
                @Override
                public void onItemClick(KeyValueBean keyValueBean) {
                    mRegionEdit.setText(keyValueBean.getTypeName());
                    // The bean is kept because submit sends its id, while the field shows only the
                    // name.
                    mRegionBean = keyValueBean;
                }
            });
            dialog.show();
        }
    }

    @Override
    public void requestTypeListSuccess(Object object) {
        if(object!=null){
            List<AreaTypeBean> list = (List<AreaTypeBean>) GsonUtils.getInstants().<AreaTypeBean>GsonObjectToList2(object,
                    new TypeToken<List<AreaTypeBean>>(){}.getType());
            if(list!=null&&list.size()!=0){
                List<KeyValueBean> mRepairTypeList = new ArrayList<>();
                for(AreaTypeBean bean : list){
                    KeyValueBean keyValueBean = new KeyValueBean();
                    keyValueBean.setId(bean.id);
                    keyValueBean.setTypeName(bean.name);
                    mRepairTypeList.add(keyValueBean);
                }
                KeyValueDialog dialog = new KeyValueDialog(this,mRepairTypeList);
                dialog.setTitle("请选择类型");
                dialog.setListener(new KeyValueDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(KeyValueBean keyValueBean) {
                        mTypeEdit.setText(keyValueBean.getTypeName());
                        mTypeBean = keyValueBean;
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public void submitSuccess() {
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }

    @OnClick(R.id.region_layout)
    public void selectRegion(){
        // The list comes back through requestRegionListSuccess, which opens the picker.
        mPresenter.requestRegionList();
    }

    @OnClick(R.id.type_layout)
    public void selectType(){
        // The category code sent depends on the mode: repair asks for 2 and complaint asks for 1.
        switch (mType){
            case VALUE_REPAIR:
                mPresenter.requestType(2);
                break;
            case VALUE_ADVICE:
                mPresenter.requestType(1);
                break;
        }
    }

    @OnClick(R.id.submit_txt)
    public void submit(){
        // Checks run in form order and stop at the first gap with a single toast. The text watcher
        // only looks at field text, so these checks are what catch a missing dialog pick.
        if(mRegionBean==null){
            showToast("请选择小区");
            return;
        }
        if(mTypeBean==null){
            showToast("请选择类型");
            return;
        }
        if(StringUtil.isNull(mContentEdit.getText().toString())){
            showToast("请填写内容");
            return;
        }
        if(StringUtil.isNull(mSuggestEdit.getText().toString())){
            showToast("请填写建议");
            return;
        }
        switch (mType){
            case VALUE_REPAIR:
                // The second argument is the work order kind, 0 for repair and 1 for complaint,
                // matching mType. mList is passed whole, so it still ends with the add tile entry.
                mPresenter.submitContent(mList,0,mRegionBean.getId(),mTypeBean.getId(),mContentEdit.getText().toString(),mSuggestEdit.getText().toString());
                break;
            case VALUE_ADVICE:
                mPresenter.submitContent(mList,1,mRegionBean.getId(),mTypeBean.getId(),mContentEdit.getText().toString(),mSuggestEdit.getText().toString());
                break;
        }
    }

    @OnClick(R.id.blank_layout)
    public void cancelKeyBoard(){
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the root layout's window token, so the keyboard hides whichever field has focus.
        imm.hideSoftInputFromWindow(mRootLayout.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery returns a content Uri. The image is decoded and re-encoded as JPEG at
        // quality 100 into a new file named by the current time in milliseconds, so the adapter
        // always loads a local path. Any IOException while reading or writing shows a failure
        // toast and adds nothing.
        if(requestCode == REQUEST_CODE_GALLERY &&
                resultCode == RESULT_OK){
            File file = new File(Constant.SDCARD_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            try {
                // 获取bitmap
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
                String path = Constant.SDCARD_PATH + '/' + System.currentTimeMillis() + ".jpg";
                FileOutputStream out = new FileOutputStream(new File(path));
                // finally closes the stream even when compress or flush throws, and the exception
                // still reaches the outer catch.
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
                PictureBean bean = new PictureBean();
                bean.setType(1);
                bean.setPath(path);
                adapter.addPicture(bean);
            } catch (IOException e) {
                e.printStackTrace();
                showToast("图片添加失败");
            }
        }else if(requestCode == REQUEST_CODE_CAMERA
                && resultCode == RESULT_OK){
            // The camera app wrote to the file chosen in shotPhoto, so only the remembered mPath
            // is needed here and the returned intent is not read.
            PictureBean bean = new PictureBean();
            bean.setType(1);
            bean.setPath(mPath);
            adapter.addPicture(bean);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The camera request asked for CAMERA and then WRITE_EXTERNAL_STORAGE, so results 0 and 1
        // follow that order and both must be granted.
        if (requestCode == PERMISSION_CAMERA) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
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
            // Only the non-camera branch passes the results on to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void shotPhoto() {
        File cacheFile = new File(Constant.SDCARD_PATH);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        // The file name is the current time in milliseconds, so each shot gets a new file.
        String path = Constant.SDCARD_PATH + '/' + System.currentTimeMillis() + ".jpg";
        File imgFile = new File(path);
        Uri imgUri = Uri.fromFile(imgFile);
        // Stored before launching because onActivityResult gets no path back from the camera.
        mPath = path;
        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(getImageByCamera, REQUEST_CODE_CAMERA);
    }

    private void selectPhotoFromGallery() {
        Intent intent = new Intent();
        // Accepts any image type through ACTION_GET_CONTENT. The chosen Uri comes back as
        // data.getData() in onActivityResult.
        intent.setType("image/*");// 设置文件类型
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * Grid adapter over mList with two row types: 0 is the add tile and 1 is a picture. The
     * constructor appends the tile and addPicture inserts just before it, so [add] becomes [pic,
     * add].
     */
    class PictureAdapter extends BaseAdapter{

        public PictureAdapter(){
            PictureBean bean = new PictureBean();
            bean.setType(0);
            mList.add(bean);
        }

        public void addPicture(PictureBean bean){
            // Inserting at size minus one keeps the add tile at the end.
            mList.add(mList.size()-1,bean);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return mList.get(position).getType();
        }

        @Override
        public int getViewTypeCount() {
            // Must cover both values returned by getItemViewType, so the grid only recycles a view
            // into a position of the same type and the tag cast in getView matches.
            return 2;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(final int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view stores a holder for its type in its tag. A recycled view has the same
            // type, so its tag is cast straight back. Either way the item is re-bound, because the
            // position may have changed.
            if(convertView == null){
                if(getItemViewType(position)==0){
                    convertView = LayoutInflater.from(RepairPublishActivity.this).inflate(R.layout.view_pic_add,null);
                    AddHolder holder = new AddHolder(convertView);
                    convertView.setTag(holder);
                    initAddItem(holder,position);
                }else{
                    convertView = LayoutInflater.from(RepairPublishActivity.this).inflate(R.layout.view_pic,null);
                    PicHolder holder = new PicHolder(convertView);
                    convertView.setTag(holder);
                    initItem(holder,position);
                }
            }else{
                if(getItemViewType(position)==0){
                    AddHolder holder = (AddHolder) convertView.getTag();
                    initAddItem(holder,position);
                }else{
                    PicHolder holder = (PicHolder) convertView.getTag();
                    initItem(holder,position);
                }
            }
            return convertView;
        }

        private void initAddItem(AddHolder holder, int position){
            holder.picAddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mList always holds the add tile, so a size of 2 means one photo is already
                    // present. The limit is one photo.
                    if(mList.size()>=2){
                        showToast("照片不能超过1张");
                        return;
                    }
                    final CameraDialog mCameraDialog = new CameraDialog(RepairPublishActivity.this);
                    mCameraDialog.setListener(new CameraDialog.ShotHeadIconListener() {
                        @Override
                        public void onShot() {
                            // Shooting needs both camera and storage permission. If either is
                            // missing, both are requested and shotPhoto waits for
                            // onRequestPermissionsResult.
                            boolean camera_granted = (ContextCompat.checkSelfPermission(RepairPublishActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
                            boolean sdcard_granted = (ContextCompat.checkSelfPermission(RepairPublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                            if (camera_granted && sdcard_granted) {
                                shotPhoto();
                            } else {
                                ActivityCompat.requestPermissions(RepairPublishActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMERA);
                            }
                            // The dialog closes whether the action ran now or is waiting on the
                            // permission prompt.
                            mCameraDialog.cancel();
                        }

                        @Override
                        public void onGallery() {
                            boolean sdcard_granted = (ContextCompat.checkSelfPermission(RepairPublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                            if (sdcard_granted) {
                                selectPhotoFromGallery();
                            } else {
                                ActivityCompat.requestPermissions(RepairPublishActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_GALLERY);
                            }
                            mCameraDialog.cancel();
                        }
                    });
                    mCameraDialog.show();
                }
            });
        }

        /**
         * Glide loads the stored file path. The delete button removes the entry at the position
         * captured when this view was last bound, and notifyDataSetChanged re-binds every view
         * with fresh positions.
         */
        private void initItem(final PicHolder holder, final int position){
            Glide.with(RepairPublishActivity.this).load(mList.get(position).getPath()).fitCenter().into(holder.picImg);
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mList.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Holder for the add tile's image, kept in the view's tag.
     */
    class AddHolder{
        public ImageView picAddImg;
        public AddHolder(View view){
            picAddImg = (ImageView) view.findViewById(R.id.img);
        }
    }

    /**
     * Holder for a picture cell's thumbnail and its delete button.
     */
    class PicHolder{
        public ImageView picImg;
        public ImageView deleteImg;
        public PicHolder(View view){
            picImg = (ImageView) view.findViewById(R.id.img);
            deleteImg = (ImageView) view.findViewById(R.id.delete_img);
        }
    }
}
