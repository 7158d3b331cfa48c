/*
 * Takes a ladder number. On confirm it reveals an image slot and passes the trimmed number and
 * that ImageView to the listener, which puts the QR code in it. Neither button closes the dialog,
 * and outside taps are ignored, so the listener decides when to dismiss it.
 */
package com.mellarex.zhongheper.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.mellarex.zhongheper.R;

/**
 * 内容：输入梯号，确定后由调用方把生成的二维码放进框内的ImageView（框不关闭，供读头扫描）
 */
public class LadderEditDialog extends Dialog {
    private EditText mNumEdit;
    private ImageView mQrImg;
    private LadderDialogListener mListener;

    public LadderEditDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Outside taps do not close it, which keeps the code on screen for the reader to scan.
        setCanceledOnTouchOutside(false);
        getWindow().setWindowAnimations(R.style.dialog_common);
        setContentView(R.layout.dialog_ladder_edit);
        mNumEdit = (EditText) findViewById(R.id.num_edit);
        mQrImg = (ImageView) findViewById(R.id.qr_img);
        findViewById(R.id.cancel_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Only notifies the listener; closing is left to it.
                    mListener.cancel();
                }
            }
        });
        findViewById(R.id.sure_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = mNumEdit.getText().toString().trim();
                // Trimmed input that is empty shows a toast and leaves the dialog as it is.
                if (num.isEmpty()) {
                    Toast.makeText(getContext(), "请输入梯号", Toast.LENGTH_SHORT).show();
                } else if (mListener != null) {
                    // The image is made visible before the listener gets it; with no listener,
                    // nothing changes.
                    mQrImg.setVisibility(View.VISIBLE);
                    mListener.sure(num, mQrImg);
                }
            }
        });
    }

    public void setListener(LadderDialogListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // 85 percent of the screen width: 1080 px gives 918.
        p.width = (int) (dm.widthPixels * 0.85f);
        getWindow().setAttributes(p);
    }

    public interface LadderDialogListener {
        void sure(String num, ImageView imageView);

        void cancel();
    }
}
