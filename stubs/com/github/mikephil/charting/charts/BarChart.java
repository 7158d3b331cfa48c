// Stand-in for MPAndroidChart: a bar chart view drawing its BarData on a plain Canvas.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {

    private static final int Y_LABELS = 5;

    /**
     * MPAndroidChart draws the description text, "Description Label" unless it is changed, in the
     * chart's lower right corner, but onDraw here never reads this object, so no description is
     * drawn and turning it off changes nothing.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private BarData mData;
    private int mMaxVisibleCount = 100;
    private boolean mDrawBarShadow;
    /**
     * Starts true in this stub, so the grey plot background is drawn by default, whereas
     * MPAndroidChart leaves the grid background off until setDrawGridBackground(true) is called.
     */
    private boolean mDrawGridBackground = true;
    private boolean mFitBars;
    private float mPhaseY = 1f;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * mDensity);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /** Value labels are drawn only while a set has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** The stand-in has no zoom, so pinch zoom stays off whatever is asked. */
    public void setPinchZoom(boolean enabled) {
    }

    /** The stand-in has no highlighting, so there is nothing for this to change. */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Leaves half a bar slot of room at both ends, so the outer bars are drawn whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    public void setData(BarData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    /** Grows the bars from the base line to full height over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = 8 * mDensity;
        float textH = mPaint.getTextSize();
        // MPAndroidChart shows its no-data text, "No chart data available." unless changed, only
        // while the data is null; this stub draws a fixed text instead, and also does so when the
        // data holds no sets.
        if (mData == null || mData.getDataSetCount() == 0) {
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float yMin = Math.min(0, mData.getYMin());
        float yMax = Math.max(0, mData.getYMax());
        if (yMax == yMin) {
            yMax = yMin + 1;
        }
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float left = pad + (mAxisLeft.isEnabled() ? mPaint.measureText(mAxisLeft.getFormattedLabel(yMax)) + pad : 0);
        float top = pad + textH + (mXAxis.isEnabled() && !xBottom ? textH + pad : 0);
        float right = getWidth() - pad;
        float bottom = getHeight() - pad - (mXAxis.isEnabled() && xBottom ? textH + pad : 0)
                - (mLegend.isEnabled() ? textH + pad : 0);
        if (right <= left || bottom <= top) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, mPaint);
        }

        float xMin = mData.getXMin() - (mFitBars ? 0.5f : 0);
        float xMax = mData.getXMax() + (mFitBars ? 0.5f : 0);
        float slot = (right - left) / Math.max(1f, xMax - xMin + (mFitBars ? 0 : 1));
        float xOffset = mFitBars ? 0 : slot / 2;
        float scaleY = (bottom - top) / (yMax - yMin);
        float zeroY = bottom + yMin * scaleY;

        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= Y_LABELS && mAxisLeft.isEnabled(); i++) {
            float value = yMin + (yMax - yMin) * i / Y_LABELS;
            float y = bottom - (value - yMin) * scaleY;
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, mPaint);
            }
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(mAxisLeft.getFormattedLabel(Math.round(value * 10) / 10f), left - pad / 2, y + textH / 3, mPaint);
        }

        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int x = (int) Math.ceil(mData.getXMin()); x <= mData.getXMax() && mXAxis.isEnabled(); x++) {
            float cx = left + xOffset + (x - xMin) * slot;
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(cx, top, cx, bottom, mPaint);
            }
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(mXAxis.getFormattedLabel(x), cx, xBottom ? bottom + pad + textH : top - pad, mPaint);
        }

        float barHalf = slot * 0.85f / 2;
        for (IBarDataSet set : mData.getDataSets()) {
            boolean drawValues = set.isDrawValuesEnabled() && set.getEntryCount() < mMaxVisibleCount;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cx = left + xOffset + (e.getX() - xMin) * slot;
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(cx - barHalf, top, cx + barHalf, bottom, mPaint);
                }
                float y = zeroY - e.getY() * mPhaseY * scaleY;
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(cx - barHalf, Math.min(y, zeroY), cx + barHalf, Math.max(y, zeroY), mPaint);
                if (drawValues) {
                    mPaint.setColor(Color.DKGRAY);
                    canvas.drawText(mAxisLeft.getFormattedLabel(e.getY()), cx, Math.min(y, zeroY) - pad / 2, mPaint);
                }
            }
        }
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(left, zeroY, right, zeroY, mPaint);
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(left, top, left, bottom, mPaint);
        }

        if (mLegend.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.LEFT);
            float lx = left;
            float ly = getHeight() - pad;
            for (IBarDataSet set : mData.getDataSets()) {
                mPaint.setColor(set.getColor(0));
                canvas.drawRect(lx, ly - textH * 0.8f, lx + textH * 0.8f, ly, mPaint);
                mPaint.setColor(Color.DKGRAY);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, lx + textH, ly, mPaint);
                lx += textH * 2 + mPaint.measureText(label);
            }
        }
    }
}
