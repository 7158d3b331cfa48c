/*
 * Asks for a new password. Confirm passes the trimmed text to the listener and cancel only
 * notifies it. Neither button closes the dialog, so the listener must dismiss it.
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
import android.widget.Toast;

import com.mellarex.zhongheper.R;

/**
 * 内容：输入梯控新密码
 */
public class ReSetPasswordDialgo extends Dialog {
    private EditText mPswEdit;
    /**
     * Typed as this class's own nested LadderDialogListener, which differs from the one in
     * LadderEditDialog by taking only the password.
     */
    private LadderDialogListener mListener;

    public ReSetPasswordDialgo(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Outside taps do not close it; closing is left to the listener.
        setCanceledOnTouchOutside(false);
        getWindow().setWindowAnimations(R.style.dialog_common);
        setContentView(R.layout.dialog_reset_password);
        mPswEdit = (EditText) findViewById(R.id.psw_edit);
        findViewById(R.id.cancel_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel();
                }
            }
        });
        findViewById(R.id.sure_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String psw = mPswEdit.getText().toString().trim();
                // Empty or whitespace-only input shows a toast and is not passed on.
                if (psw.isEmpty()) {
                    Toast.makeText(getContext(), "请输入新密码", Toast.LENGTH_SHORT).show();
                } else if (mListener != null) {
                    // The dialog stays open after this call; with no listener, confirm does
                    // nothing.
                    mListener.sure(psw);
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
        // 78 percent of the screen width, truncated: 1080 px gives 842.
        p.width = (int) (dm.widthPixels * 0.78f);
        getWindow().setAttributes(p);
    }

    public interface LadderDialogListener {
        void sure(String psw);

        void cancel();
    }
}
