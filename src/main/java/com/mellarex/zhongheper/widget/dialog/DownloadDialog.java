/*
 * Downloads an installer package from a URL on a worker thread while a popup that can't be
 * cancelled shows the progress in percent. The file then goes to an ACTION_VIEW intent of
 * package-archive type. The worker writes the response body to a fixed file under
 * Constant.SDCARD_PATH, replacing any earlier copy, and posts each percent or a failure code to a
 * Handler. The Handler updates the bar and the text and closes the dialog at 100 or on failure.
 * The download starts as soon as the dialog is constructed, not when it is shown.
 */
package com.mellarex.zhongheper.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.constant.Constant;
import com.mellarex.zhongheper.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 内容：下载框
 */

public class DownloadDialog extends Dialog {
    // Sent in place of a progress when the download fails; progress is never negative.
    private static final int DOWNLOAD_FAILED = -1;

    private Context mContext;

    private DownloadProgressView mProgressView;
    private TextView mProgressTxt;
    private String mDownloadUrl;

    /**
     * Created on the thread that constructs the dialog, which needs a Looper, so handleMessage
     * runs there and can touch views. The message's what field carries the percent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DOWNLOAD_FAILED) {
                Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                cancel();
                return;
            }
            mProgressView.setProgress(msg.what);
            mProgressTxt.setText(msg.what + "%");
            // The dialog closes at 100. The worker also sends 100 after its loop, so the dialog
            // closes even when the content length is unknown.
            if (msg.what == 100) {
                cancel();
            }
        }
    };

    public DownloadDialog(@NonNull Context context, String url) {
        super(context);
        this.mDownloadUrl = url;
        this.mContext = context;
        setDialogTheme();
        // Called after setDialogTheme, so neither a back press nor a touch outside closes the
        // dialog while the download runs.
        setCancelable(false);
        getWindow().setWindowAnimations(R.style.dialog_common2);
        initDialog();
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // On a screen 1080 px wide this gives (int)(1080*0.76) = 820 px.
        p.width = (int) (dm.widthPixels * 0.76);
        dialogWindow.setAttributes(p);
    }

    private void initDialog() {
        setContentView(R.layout.dialog_download);
        mProgressView = (DownloadProgressView) findViewById(R.id.progress_view);
        mProgressTxt = (TextView) findViewById(R.id.progress_txt);
        // Starts during construction, so progress messages can arrive before show() is called.
        new Thread() {
            @Override
            public void run() {
                super.run();
                downLoadApk();
            }
        }.start();
    }

    private void downLoadApk() {
        //创建目录
        File dirFile = new File(Constant.SDCARD_PATH);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        //删除已存在的文件
        File apkFile = new File(Constant.SDCARD_PATH + "/_update.apk");
        // Any earlier file at this path is deleted first, so the download starts from an empty
        // file.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        //开始下载
        URL url;
        try {
            url = new URL(mDownloadUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            int code = conn.getResponseCode();
            // Status codes below 400 count as success; 400 and above send the failure code without
            // reading the body.
            if (code < 400) {
                InputStream is = conn.getInputStream();
                FileOutputStream fos = new FileOutputStream(apkFile);
                byte[] b = new byte[1024];
                int len;
                double count = 0;
                double totalSize = conn.getContentLength();
                LogUtil.logD("文件大小 == " + totalSize);
                LogUtil.logD("开始读写");
                while ((len = is.read(b)) != -1) {
                    fos.write(b, 0, len);
                    // The count is a double, so the fraction survives until the cast: after 512000
                    // of 1024000 bytes the percent is (int)(0.5*100) = 50.
                    count += len;
                    // Without a content length (-1) the share is unknown, so 0 shows until the end.
                    mHandler.sendEmptyMessage(totalSize > 0 ? (int) ((count / totalSize) * 100) : 0);
                }
                is.close();
                fos.close();
                // Sent only after both streams have closed; the installer intent then starts from
                // this worker thread.
                mHandler.sendEmptyMessage(100);
                openFile(apkFile);
            } else {
                mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
            }
        } catch (MalformedURLException e) {
            LogUtil.logD("MalformedURLException");
            e.printStackTrace();
            mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
        }
    }

    /**
     * 打开文件
     *
     * @param file 要打开的文件
     */
    private void openFile(File file) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The package-archive MIME type directs the view intent to an app that installs packages.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }
}
