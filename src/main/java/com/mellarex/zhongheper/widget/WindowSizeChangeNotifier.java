/*
 * Reports size changes of an activity's window by listening to layout passes of its decor view and
 * forwarding only those whose width or height differs from the previous pass.
 */
package com.mellarex.zhongheper.widget;

import android.app.Activity;
import android.view.View;

/**
 * 内容：监听Activity窗口尺寸变化（如横竖屏切换）
 */
public class WindowSizeChangeNotifier implements View.OnLayoutChangeListener {
    private OnWindowSizeChangedListener mListener;

    public WindowSizeChangeNotifier(Activity activity, OnWindowSizeChangedListener listener) {
        this.mListener = listener;
        activity.getWindow().getDecorView().addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int w = right - left, h = bottom - top, oldW = oldRight - oldLeft, oldH = oldBottom - oldTop;
        // A pass that only moves the view keeps both sizes and is ignored; a null listener
        // receives nothing.
        if ((w != oldW || h != oldH) && mListener != null) {
            mListener.onWindowSizeChanged(w, h, oldW, oldH);
        }
    }

    public interface OnWindowSizeChangedListener {
        void onWindowSizeChanged(int w, int h, int oldW, int oldH);
    }
}
