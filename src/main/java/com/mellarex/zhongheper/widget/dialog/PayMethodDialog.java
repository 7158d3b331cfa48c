/*
 * Bottom sheet with four payment options and a cancel row. Every row routes to onClick, which
 * first closes the dialog and then calls the listener method that matches the tapped row; the
 * cancel row matches none, so it only closes.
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

import com.mellarex.zhongheper.R;

/**
 * 内容：选择支付方式（刷卡、现金、微信、支付宝）的底部弹框
 */
public class PayMethodDialog extends Dialog implements View.OnClickListener {
    private PayMethodListener mListener;

    public PayMethodDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
        // Bottom gravity, together with the full width set in onAttachedToWindow, pins the sheet
        // to the lower screen edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_bottom);
        setContentView(R.layout.dialog_pay_method);
        findViewById(R.id.card_layout).setOnClickListener(this);
        findViewById(R.id.cash_layout).setOnClickListener(this);
        findViewById(R.id.wechat_layout).setOnClickListener(this);
        findViewById(R.id.alipay_layout).setOnClickListener(this);
        findViewById(R.id.cancel_layout).setOnClickListener(this);
    }

    public void setListener(PayMethodListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Full screen width, so the sheet spans edge to edge.
        p.width = dm.widthPixels;
        getWindow().setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        // cancel() rather than dismiss(), so any cancel listener set by the caller also fires, for
        // choices as well as for the cancel row.
        cancel();
        // Without a listener, a tap just closes the dialog.
        if (mListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.card_layout) {
            mListener.onCardSelect();
        } else if (id == R.id.cash_layout) {
            mListener.onCashSelect();
        } else if (id == R.id.wechat_layout) {
            mListener.onWechatSelect();
        } else if (id == R.id.alipay_layout) {
            mListener.onAlipaySelect();
        }
    }

    public interface PayMethodListener {
        /** 刷卡 */
        void onCardSelect();

        /** 现金 */
        void onCashSelect();

        /** 微信 */
        void onWechatSelect();

        /** 支付宝 */
        void onAlipaySelect();
    }
}
