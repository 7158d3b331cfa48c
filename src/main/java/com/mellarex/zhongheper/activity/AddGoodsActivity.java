/*
 * A form screen for adding an item: the user picks an item type and a region from lists the
 * presenter fetches, types a specification, and attaches one picture taken with the camera or
 * chosen from the gallery. mList backs the picture grid and always ends in one "add" placeholder
 * of type 0, which the adapter creates; each picture, of type 1, is inserted before it, so the
 * list size is the picture count plus one. initBtn runs again after each text edit, picture result
 * and deletion, and enables submit only when all three fields are filled and a picture exists.
 * Camera and gallery first pass a runtime permission check, then start an activity for a result,
 * and onActivityResult turns that result into a JPEG path under Constant.SDCARD_PATH.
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
import com.mellarex.zhongheper.presenter.AddGoodsPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IAddGoodsView;
import com.mellarex.zhongheper.widget.dialog.CameraDialog;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;
import com.mellarex.zhongheper.widget.gridView.MyGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements IAddGoodsView so the presenter can call back into this screen; mPresenter is
 * inherited rather than declared here, and its class comes from getPresenterClass and
 * getViewClass.
 */
public class AddGoodsActivity extends BaseActivity<AddGoodsPresenter,IAddGoodsView> implements IAddGoodsView{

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
     * Reads and changes mList directly, so the adapter and the activity share one list.
     */
    private PictureAdapter adapter;
    /**
     * Request codes for startActivityForResult, told apart in onActivityResult.
     */
    private final int REQUEST_CODE_GALLERY = 0x1;
    private final int REQUEST_CODE_CAMERA = 0x2;
    /**
     * Permission request codes, told apart in onRequestPermissionsResult.
     */
    public static final int PERMISSION_CAMERA = 0x6e;
    public static final int PERMISSION_GALLERY = 0x6f;
    /**
     * After the adapter is built, the last entry is the type-0 placeholder, so a size of 1 means
     * no picture and 2 means one picture.
     */
    private List<PictureBean> mList = new ArrayList<>();
    /**
     * Set by shotPhoto before the camera starts; onActivityResult adds this path as the picture
     * because the camera writes the photo to this file and returns no data to read.
     */
    private String mPath;//照相时图片路径
    /**
     * Set only when an entry is picked in the dialog; submit reads its id and type name.
     */
    private KeyValueBean mGoodsBean;//物品请求bean
    /**
     * Set only when an entry is picked in the dialog; submit reads its id.
     */
    private KeyValueBean mRegionBean;//小区请求bean

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity can be recreated while the camera app is in front; without restoring mPath,
        // the camera result would add a picture with a null path.
        if(savedInstanceState != null){
            mPath = savedInstanceState.getString("photo_path");
        }
        setContentView(R.layout.activity_add_goods);
        // The @BindView fields are null until binding, so this must come before initEditText and
        // initGridView.
        ButterKnife.bind(this);
        initTitleBar("新增物品");
        initEditText(mNameEdit,mNameDeleteImg);
        initEditText(mRegionEdit,mRegionDeleteImg);
        initEditText(mAreaEdit,mAreaDeleteImg);

        // Building the adapter appends the placeholder to mList, which initBtn and submit rely on
        // when counting pictures.
        initGridView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", mPath);
    }

    /**
     * The delete icon is shown only while the field has focus and holds text. Clicking the icon
     * clears the text, and the watcher then hides the icon and rechecks the submit button.
     */
    private void initEditText(final EditText edit, final ImageView deleteImg) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus on an empty field leaves the icon hidden; losing focus always
                // hides it.
                if(hasFocus){
                    if(!StringUtil.isNull(edit.getText().toString())){
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                }else{
                    deleteImg.setVisibility(View.GONE);
                }

            }
        });
        //文本改变监听
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When text arrives through setText from a selection dialog, the field may not
                // have focus, so the icon stays hidden even though the text is not empty.
                if(!StringUtil.isNull(edit.getText().toString())){
                    if(edit.isFocused())
                        deleteImg.setVisibility(View.VISIBLE);
                }else{
                    deleteImg.setVisibility(View.GONE);
                }

                // Runs for every change, including programmatic ones, so the button state follows
                // both typing and dialog selections.
                initBtn();
            }
        });
        //点击删除
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.setText("");
            }
        });
    }

    /**
     * Example: all three fields filled but mList holds only the placeholder, so its size is 1 and
     * the button stays disabled; adding a picture makes the size 2 and enables it.
     */
    private void initBtn(){
        if(StringUtil.isNull(mNameEdit.getText().toString()) ||
                StringUtil.isNull(mRegionEdit.getText().toString()) ||
                StringUtil.isNull(mAreaEdit.getText().toString()) ||
                mList.size() <= 1){//未有图片上传
            mSubmitTxt.setClickable(false);
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
        }else{
            mSubmitTxt.setClickable(true);
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
        }
    }

    private void initGridView() {
        adapter = new PictureAdapter();
        mGridView.setAdapter(adapter);
    }

    @Override
    protected Class<AddGoodsPresenter> getPresenterClass() {
        return AddGoodsPresenter.class;
    }

    @Override
    protected Class<IAddGoodsView> getViewClass() {
        return IAddGoodsView.class;
    }

    @Override
    public void requestGoodsListSuccess(List<KeyValueBean> list) {
        // The choice sets both the field text and the bean; the setText call fires the field's
        // watcher, which rechecks the button.
        KeyValueDialog dialog = new KeyValueDialog(this,list);
        dialog.setTitle("请选择物品");
        dialog.setListener(new KeyValueDialog.OnItemClickListener() {
            @Override
            public void onItemClick(KeyValueBean bean) {
                mNameEdit.setText(bean.getTypeName());
                mGoodsBean = bean;
            }
        });
        dialog.show();
    }

    @Override
    public void requestRegionListSuccess(List<KeyValueBean> list) {
        // Same flow as the item dialog, storing the choice in mRegionBean.
        KeyValueDialog dialog = new KeyValueDialog(this,list);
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

    @Override
    public void submitSuccess() {
        // The toast is shown first, then the screen is closed, and the exit animation is applied
        // after finish.
        showToast("添加成功");
        finish();
        initFinishActivityAnimation();
    }

    @OnClick(R.id.layout)
    public void cancelKeyBoard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    @OnClick({R.id.name_edit,R.id.name_layout})
    public void selectGoods(){
        mPresenter.requestGoodsList();
    }

    @OnClick({R.id.region_edit,R.id.region_layout})
    public void selectRegion(){
        mPresenter.requestRegionList();
    }

    @OnClick(R.id.submit_txt)
    public void submit(){
        if(StringUtil.isNull(mNameEdit.getText().toString())){
            showToast("请选择物品");
        }else if(StringUtil.isNull(mRegionEdit.getText().toString())){
            showToast("请选择小区");
        }else if(StringUtil.isNull(mAreaEdit.getText().toString())){
            showToast("请输入规格型号");
        }else if(mList.size() < 2){
            showToast("请上传仓库图片");
        }else{
            mPresenter.submit(mGoodsBean.getId(),mGoodsBean.getTypeName(),mRegionBean.getId(),mAreaEdit.getText().toString(),
                    mList.get(0).getPath());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Decodes the chosen image to a Bitmap and saves it again as a JPEG at quality 100 under a
        // timestamped name, so the list always holds a local file path and not a content Uri.
        if(requestCode == REQUEST_CODE_GALLERY && resultCode == Activity.RESULT_OK){
            File file = new File(Constant.SDCARD_PATH);
            // Creates the target folder, including parent folders, when it is missing, before any
            // file is written into it.
            if(!file.exists())
                file.mkdirs();
            Uri uri = data.getData();
            Bitmap bm = null;
            try {
                bm = MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
                String path = Constant.SDCARD_PATH+"/"+System.currentTimeMillis()+".jpg";
                File cutFile = new File(path);
                FileOutputStream fos = new FileOutputStream(cutFile);
                // The finally block closes the stream even when compress or flush throws; that
                // IOException then reaches the outer catch, which shows the failure toast and adds
                // no picture.
                try {
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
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
                showToast("图片处理失败");
            }
        }else if(requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK){
            PictureBean bean = new PictureBean();
            bean.setType(1);
            bean.setPath(mPath);
            adapter.addPicture(bean);
        }
        // Runs for every result, including cancelled ones, and only recomputes the button state.
        initBtn();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A camera request asks for two permissions, and both must be granted before the photo is
        // taken; any other result shows the no-permission toast.
        if(requestCode == PERMISSION_CAMERA){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){
                shotPhoto();
            }else{
                showToast(getString(R.string.no_permission));
            }
        }else{
            // Only the branch for codes other than the camera code calls super.
            if(requestCode == PERMISSION_GALLERY){
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ){
                    selectPhotoFromGallery();
                }else{
                    showToast(getString(R.string.no_permission));
                }
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 打开相机
     */
    private void shotPhoto() {
        // Builds a timestamped path, stores it in mPath before launching, and passes it as
        // EXTRA_OUTPUT so the camera writes the photo to that file.
        File file = new File(Constant.SDCARD_PATH);
        if(!file.exists())
            file.mkdirs();
        String path = Constant.SDCARD_PATH+"/"+System.currentTimeMillis()+".jpg";
        File image = new File(path);
        Uri imgUri = Uri.fromFile(image);
        this.mPath = path;
        Intent shotIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        shotIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(shotIntent,REQUEST_CODE_CAMERA);
    }

    /**
     * 打开相册
     */
    private void selectPhotoFromGallery() {
        // Asks for any image type with ACTION_GET_CONTENT; the picked image's Uri comes back in
        // onActivityResult as data.getData().
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent,REQUEST_CODE_GALLERY);
    }

    /**
     * Two view types, the placeholder of type 0 and a picture of type 1. getItemViewType returns
     * the bean's type, so each type must stay within the range set by getViewTypeCount.
     */
    class PictureAdapter extends BaseAdapter{

        /**
         * Adds the placeholder entry; each new adapter appends another one to the shared list.
         */
        public PictureAdapter(){
            PictureBean bean = new PictureBean();
            bean.setType(0);
            mList.add(bean);
        }

        public void addPicture(PictureBean bean){
            // Inserting at size minus one keeps the placeholder last. Example: [placeholder] has
            // size 1, so the picture goes in at index 0, giving [picture, placeholder].
            mList.add(mList.size()-1,bean);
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
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view gets its holder stored as the tag; a reused view takes its holder from
            // the tag. Views are reused by view type, so the cast matches the layout that was
            // inflated.
            if(convertView == null){
                if(getItemViewType(position) == 0){//添加图片
                    convertView = LayoutInflater.from(AddGoodsActivity.this).inflate(R.layout.view_pic_add,null);
                    AddHolder addHolder = new AddHolder(convertView);
                    convertView.setTag(addHolder);
                    initAddItem(addHolder,position);
                }else{
                    convertView = LayoutInflater.from(AddGoodsActivity.this).inflate(R.layout.view_pic,null);
                    PicHolder picHolder = new PicHolder(convertView);
                    convertView.setTag(picHolder);
                    initItem(picHolder,position);
                }

            }else{
                if(getItemViewType(position) == 0){//添加图片
                    AddHolder addHolder = (AddHolder) convertView.getTag();
                    initAddItem(addHolder,position);
                }else{
                    PicHolder picHolder = (PicHolder) convertView.getTag();
                    initItem(picHolder,position);
                }
            }

            return convertView;
        }

        /**
         * A list size of 2 means one picture is already present, so tapping add shows a toast
         * instead of the source dialog.
         */
        private void initAddItem(AddHolder addHolder, int position) {
            addHolder.picAddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mList.size() == 2){
                        showToast("只能上传一张图片");
                    }else{
                        final CameraDialog dialog = new CameraDialog(AddGoodsActivity.this);
                        dialog.setListener(new CameraDialog.ShotHeadIconListener() {
                            @Override
                            public void onShot() {
                                // The camera path needs both the camera and write-storage
                                // permissions. When either is missing, both are requested, and
                                // onRequestPermissionsResult later starts the camera if they are
                                // granted.
                                boolean hasCameraPermission = ContextCompat.checkSelfPermission(AddGoodsActivity.this,
                                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;//有相机权限
                                boolean hasSdcardPermission = ContextCompat.checkSelfPermission(AddGoodsActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;//有写入权限
                                if(hasCameraPermission && hasSdcardPermission){
                                    shotPhoto();
                                }else{
                                    ActivityCompat.requestPermissions(AddGoodsActivity.this,
                                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMERA);
                                }
                                // The dialog is closed whether the camera opens at once or a
                                // permission request is shown.
                                dialog.cancel();
                            }
                            @Override
                            public void onGallery() {
                                // The gallery path needs only the write-storage permission.
                                boolean hasSdcardPermission = ContextCompat.checkSelfPermission(AddGoodsActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;//有写入权限
                                if(hasSdcardPermission){
                                    selectPhotoFromGallery();
                                }else{
                                    ActivityCompat.requestPermissions(AddGoodsActivity.this,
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
            // Loads the stored file path into the thumbnail, scaled with fitCenter.
            Glide.with(AddGoodsActivity.this)
                    .load(mList.get(position).getPath())
                    .fitCenter()
                    .into(picHolder.picImg);
            picHolder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry at the position captured when this view was bound;
                    // notifyDataSetChanged then rebinds the remaining views with their new
                    // positions, and initBtn disables submit once only the placeholder remains.
                    mList.remove(position);
                    notifyDataSetChanged();
                    initBtn();
                }
            });

        }
    }

    /**
     * Caches the thumbnail and delete views found in a picture cell, so a reused view skips
     * findViewById.
     */
    class PicHolder{
        public ImageView picImg;
        public ImageView deleteImg;

        public PicHolder(View convertView){
            this.picImg = convertView.findViewById(R.id.img);
            this.deleteImg = convertView.findViewById(R.id.delete_img);
        }
    }

    /**
     * Holds the tap target of the add cell; its layout reuses the id R.id.img.
     */
    class AddHolder{
        public ImageView picAddImg;

        public AddHolder(View convertView){
            this.picAddImg = convertView.findViewById(R.id.img);
        }
    }
}
