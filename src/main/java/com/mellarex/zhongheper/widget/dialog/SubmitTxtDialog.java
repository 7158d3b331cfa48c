/*
 * Text-entry dialog whose single hint string serves as the title, the input hint and the
 * empty-input warning. Submit passes the trimmed text to the listener and closes; cancel just
 * closes. showPic reveals an image grid for callers that attach pictures, and the caller supplies
 * its adapter.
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
import android.widget.TextView;
import android.widget.Toast;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.widget.gridView.MyGridView;

/**
 * 内容：填写文字（回复、拒单/同意原因）的输入框，可选附带图片
 */
public class SubmitTxtDialog extends Dialog {
    /**
     * Assigned in the constructor before initDialog runs, because that method reads it for the
     * title and hint.
     */
    private String mHint;
    private EditText mContentEdit;
    private MyGridView mGridView;
    private SubmitTxtListener mListener;

    /**
     * @param hint 标题及输入框提示，如"请填写回复内容"
     */
    public SubmitTxtDialog(@NonNull Context context, String hint) {
        super(context);
        this.mHint = hint;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.dialog_common);
        initDialog();
    }

    public void setListener(SubmitTxtListener listener) {
        this.mListener = listener;
    }

    /**
     * 显示图片栏，返回其GridView由调用方设置Adapter
     */
    public MyGridView showPic() {
        // Can be called any time after construction, because initDialog has already found the
        // grid.
        mGridView.setVisibility(View.VISIBLE);
        return mGridView;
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

    private void initDialog() {
        setContentView(R.layout.dialog_submit_txt);
        ((TextView) findViewById(R.id.title_txt)).setText(mHint);
        mContentEdit = (EditText) findViewById(R.id.content_edit);
        mContentEdit.setHint(mHint);
        mGridView = (MyGridView) findViewById(R.id.grid_view);
        findViewById(R.id.cancel_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() also fires any cancel listener the caller set.
                cancel();
            }
        });
        findViewById(R.id.submit_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mContentEdit.getText().toString().trim();
                // Empty trimmed text shows the hint as a toast and keeps the dialog open.
                if (text.isEmpty()) {
                    Toast.makeText(getContext(), mHint, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mListener != null) {
                    mListener.onSubmit(text);
                }
                // Closes after notifying, even when no listener is set.
                dismiss();
            }
        });
    }

    public interface SubmitTxtListener {
        void onSubmit(String text);
    }
}
