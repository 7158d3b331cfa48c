/*
 * Offers a bottom sheet with three choices: take a photo, pick one from the gallery, or cancel.
 * The constructor pins the window to the bottom of the screen, and onAttachedToWindow stretches it
 * to the full screen width. The photo and gallery choices each report to an optional listener and
 * then close the sheet, while cancel only closes it.
 */
package com.mellarex.zhongheper.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.mellarex.zhongheper.R;

/**
 * 内容：拍摄头像dialog
 */

public class CameraDialog extends Dialog {

    private Context mContext;
    private LinearLayout mShotLayout, mGalleryLayout, mCancelLayout;
    /**
     * Optional and can be set with setListener at any time before a tap; when it is null, the
     * choices just close the dialog.
     */
    private ShotHeadIconListener mListener;

    public void setListener(ShotHeadIconListener listener) {
        this.mListener = listener;
    }

    public CameraDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        setDialogTheme();
        // BOTTOM gravity anchors the window to the bottom edge of the screen instead of centering
        // it.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_bottom);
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
        // The window takes the full display width in pixels, and its height is left as it was.
        p.width = dm.widthPixels;// 定义宽度
        dialogWindow.setAttributes(p);
    }

    private void initDialog() {
        setContentView(R.layout.dialog_camera);
        mShotLayout = (LinearLayout) findViewById(R.id.shot_layout);
        mGalleryLayout = (LinearLayout) findViewById(R.id.galley_layout);
        mCancelLayout = (LinearLayout) findViewById(R.id.cancel_layout);

        mShotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onShot();
                }
                // cancel() runs after the callback, so the listener's work starts before the
                // dialog closes; cancel also fires any OnCancelListener before the dialog is
                // dismissed.
                cancel();
            }
        });

        mGalleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onGallery();
                }
                cancel();
            }
        });

        mCancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    public interface ShotHeadIconListener {
        /**
         * 拍照
         */
        void onShot();

        /**
         * 相册
         */
        void onGallery();
    }
}
