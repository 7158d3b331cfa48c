/*
 * Draws a divider in the widget_divider color under every RecyclerView item except the last:
 * getItemOffsets reserves the space and onDraw paints it into that gap.
 */
package com.mellarex.zhongheper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mellarex.zhongheper.R;

/**
 * 内容：RecyclerView 列表项之间的分割线
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int mHeight;

    public CustomDecoration(Context context) {
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.widget_divider));
        // Roughly one density-independent pixel: density 2.75 gives 2 px, and anything below 1
        // still gives 1.
        mHeight = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No line under the last item.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, mHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Same rule as getItemOffsets; with 5 items, positions 0 to 3 get lines.
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            // Starts below the child's bottom margin so the line fills the reserved offset.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
