/*
 * Shows a confirmation popup with a message and cancel and OK buttons, 78% of the screen wide, and
 * vibrates briefly each time it is shown. Callers construct it, set the message with setContent
 * and a ClickListener, and then call show. The views already exist once construction finishes, so
 * the two setters can be called in either order before show.
 */
package com.mellarex.zhongheper.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellarex.zhongheper.R;

public class CommonDialog extends Dialog {
    private Context mContext;
    private LinearLayout mCancelLayout, mOkLayout;
    private ClickListener mListener;
    private TextView mContentTxt;

    public void setListener(ClickListener mListener) {
        this.mListener = mListener;
    }

    public void setContent(String content){
        if(mContentTxt != null){
           mContentTxt.setText(content);
        }
    }

    public CommonDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        setDialogTheme();
        getWindow().setWindowAnimations(R.style.dialog_common);
        initDialog();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // On a screen 1080 px wide this gives (int)(1080*0.78) = 842 px; the height is left
        // unchanged.
        p.width = (int) (dm.widthPixels * 0.78f);
        dialogWindow.setAttributes(p);
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        // The 100 ms vibration follows super.show(), and Vibrator.vibrate needs the VIBRATE
        // permission.
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    private void initDialog() {
        setContentView(R.layout.dialog_common);
        mCancelLayout = (LinearLayout) findViewById(R.id.cancel_layout);
        mOkLayout = (LinearLayout) findViewById(R.id.ok_layout);
        mContentTxt = (TextView) findViewById(R.id.content_txt);

        mCancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the callback and the close sit inside the null check, so without a listener
                // a tap on either button leaves the dialog open; a touch outside still cancels it.
                if (mListener != null) {
                    mListener.onCancel();
                    cancel();
                }
            }
        });

        mOkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Same rule as the cancel button: onOk runs first and the dialog then closes,
                    // but only when a listener is set.
                    mListener.onOk();
                    cancel();
                }
            }
        });
    }

    public interface ClickListener {
        /**
         * 取消
         */
        void onCancel();

        /**
         * 确定
         */
        void onOk();
    }
}
