/*
 * Draws a pill-shaped progress bar: a solid track across the whole view, then a left-aligned fill
 * whose length follows a clamped 0–100 percent and whose color runs from a start color to an end
 * color; setPercent stores the value and onDraw reads it.
 */
package com.mellarex.zhongheper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.mellarex.zhongheper.R;

/**
 * 内容：渐变色的横向百分比进度条
 */
public class GradientProgressBar extends View {
    private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    /**
     * Kept within 0–100 by setPercent; it starts at 0, so a new bar shows only the track.
     */
    private int mPercent;

    public GradientProgressBar(Context context) {
        this(context, null);
    }

    public GradientProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(getResources().getColor(R.color.widget_progress_bg));
    }

    /**
     * @param percent 0~100，超出范围的值按边界处理
     */
    public void setPercent(int percent) {
        mPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), r = h / 2;
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mBgPaint);
        if (mPercent == 0) {
            return;
        }
        // The fill is never shorter than the height, so its h/2 corners always fit: with w=300,
        // h=20 and 3 percent, 9 becomes 20.
        float right = Math.max(h, w * mPercent / 100f);
        // The gradient spans x=0 to the fill's end, so the fill shows the whole start-to-end color
        // range at any percent.
        mPaint.setShader(new LinearGradient(0, 0, right, 0,
                getResources().getColor(R.color.widget_progress_start),
                getResources().getColor(R.color.widget_progress_end), Shader.TileMode.CLAMP));
        mRect.set(0, 0, right, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
    }
}
