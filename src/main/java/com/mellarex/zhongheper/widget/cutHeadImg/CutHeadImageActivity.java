/*
 * Reads the chosen picture, decodes it scaled down and cuts out its central square, capped at SIZE
 * pixels, for display. Tapping confirm writes the square as a JPEG under Constant.SDCARD_PATH and
 * hands the path to the model for upload. The intent extras pick the source: TYPE_KEY chooses file
 * or content-resolver decoding, and CHOICE_ICON_URI_KEY holds the path or address. onCreate closes
 * with a toast when no bitmap results, and a successful upload returns RESULT_OK.
 */
package com.mellarex.zhongheper.widget.cutHeadImg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.constant.Constant;
import com.mellarex.zhongheper.model.CutHeadImgModel;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 内容：裁剪头像。取图片中间的正方形，保存到 Constant.SDCARD_PATH 并上传，成功后返回 RESULT_OK
 */
public class CutHeadImageActivity extends BaseActivity<IBasePresenter, IBaseView> {
    /** 图片来源，取值 TYPE_GALLERY 或 TYPE_CAMERA */
    public static final String TYPE_KEY = "type_key";
    public static final int TYPE_GALLERY = 1;
    public static final int TYPE_CAMERA = 2;
    /** 相册为 content:// 地址，相机为文件路径 */
    public static final String CHOICE_ICON_URI_KEY = "choice_icon_uri_key";

    /**
     * Edge length in pixels of the final square, and also the lower bound that the decode sampling
     * keeps the short side above.
     */
    private static final int SIZE = 400;

    /**
     * Cropped square, set once in onCreate, shown on screen and later compressed by submit.
     */
    private Bitmap mBitmap;
    private CutHeadImgModel mModel = new CutHeadImgModel();

    @Override
    protected Class<IBasePresenter> getPresenterClass() {
        return null;
    }

    @Override
    protected Class<IBaseView> getViewClass() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_head_image);
        initTitleBar("裁剪头像");
        mBitmap = cropCenter(loadImage());
        if (mBitmap == null) {
            showToast("图片读取失败");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.cut_head_img)).setImageBitmap(mBitmap);
        findViewById(R.id.sure_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private Bitmap loadImage() {
        String source = getIntent().getStringExtra(CHOICE_ICON_URI_KEY);
        if (source == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions into outWidth and outHeight, without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            decode(source, options);
            options.inSampleSize = 1;
            // Doubles the sample size while the short side still reaches SIZE after the next
            // halving: for 3000x2000, 2000/2 and 2000/4 pass and 2000/8 = 250 fails, giving 4 and
            // a 750x500 decode.
            while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return decode(source, options);
        } catch (IOException e) {
            return null;
        }
    }

    private Bitmap decode(String source, BitmapFactory.Options options) throws IOException {
        // A missing type defaults to gallery, so only TYPE_CAMERA treats the string as a file
        // path.
        if (getIntent().getIntExtra(TYPE_KEY, TYPE_GALLERY) == TYPE_CAMERA) {
            return BitmapFactory.decodeFile(source, options);
        }
        // Gallery sources are parsed as a content address; an unreadable one throws, and loadImage
        // then returns null. The finally block closes the stream whether or not decoding succeeds.
        InputStream in = getContentResolver().openInputStream(Uri.parse(source));
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private static Bitmap cropCenter(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets centre the square on the longer axis: 750x500 gives side 500, cut from
        // x=125, y=0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        // Only larger squares are scaled down to SIZE x SIZE, so 500 becomes 400 while 300 stays
        // 300.
        return side > SIZE ? Bitmap.createScaledBitmap(square, SIZE, SIZE, true) : square;
    }

    private void submit() {
        File dir = new File(Constant.SDCARD_PATH);
        // The millisecond timestamp gives each save its own file name.
        File file = new File(dir, "head_" + System.currentTimeMillis() + ".jpg");
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                // JPEG at quality 90; a write failure lands in the catch, shows a toast and skips
                // the upload.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            showToast("图片保存失败");
            return;
        }
        // The model uploads the file and, on success, stores the new headImgUrl in the saved user.
        mModel.uploadHeadImg(this, file.getPath(), new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                cancelLoadingDialog();
            }

            @Override
            public void onResponseSuccess(int requestCode, String data) {
                showToast("头像修改成功");
                // RESULT_OK tells the calling screen that the head image changed.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onResponseError(int requestCode, String error) {
                showToast(error);
            }

            @Override
            public void onTokenError(int requestCode, String error) {
                tokenError();
            }

            @Override
            public void onNetworkError() {
                showNetErrorToast();
            }
        });
    }
}
