/*
 * Draws a pill-shaped download bar: a full-width track in the background color, then a
 * theme-colored bar from the left whose width is the stored progress share of the view width.
 */
package com.mellarex.zhongheper.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mellarex.zhongheper.R;

/**
 * 内容：下载进度条
 */
public class DownloadProgressView extends View {
    private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private int mProgress;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(getResources().getColor(R.color.widget_progress_bg));
        mPaint.setColor(getResources().getColor(R.color.color_theme));
    }

    /**
     * @param progress 0~100
     */
    public void setProgress(int progress) {
        // Clamps to 0–100, so 120 becomes 100, then schedules a redraw.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight(), r = h / 2;
        mRect.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(mRect, r, r, mBgPaint);
        // The fill width is width times progress over 100: 200 px at 37 gives 74 px; at 0 the rect
        // has no width.
        mRect.set(0, 0, getWidth() * mProgress / 100f, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
    }
}
