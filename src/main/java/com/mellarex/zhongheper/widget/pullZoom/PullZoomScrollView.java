/*
 * While the scroll view is at its top, a downward drag scales the header view up from its top
 * edge, capped at 1.6×. Lifting or cancelling the touch animates the scale back to 1 over 200 ms.
 * mDownY holds where the pull began and is reset to -1 when the content is scrolled or the touch
 * ends. mScale carries the current zoom into the release animation. With no header assigned,
 * touches go straight to ScrollView.
 */
package com.mellarex.zhongheper.widget.pullZoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 内容：下拉时放大顶部头图的ScrollView，松手后回弹。头图由使用者赋给 mImageView
 */
public class PullZoomScrollView extends ScrollView {
    /** 下拉时放大的头部View */
    public View mImageView;

    private static final float MAX_SCALE = 1.6f;
    /**
     * -1 means no pull is in progress; the first MOVE at scroll position 0 sets the baseline.
     */
    private float mDownY = -1;
    private float mScale = 1f;

    public PullZoomScrollView(Context context) {
        super(context);
    }

    public PullZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mImageView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Once the content has scrolled, the pull is dropped, so returning to the top
                // starts from a new baseline instead of jumping.
                if (getScrollY() > 0) {
                    mDownY = -1;
                    break;
                }
                if (mDownY < 0) {
                    mDownY = ev.getY();
                }
                float dy = ev.getY() - mDownY;
                if (dy > 0) {
                    // Half the finger travel goes into the zoom, measured on the header's height.
                    setZoom(1f + dy / 2 / Math.max(1, mImageView.getHeight()));
                    // Consuming the move keeps ScrollView from scrolling during the pull. For
                    // example, a 200 px pull on a 400 px header gives 1 + 200/2/400 = 1.25.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                // Only a header that is actually zoomed needs the spring-back animation.
                if (mScale > 1f) {
                    ValueAnimator animator = ValueAnimator.ofFloat(mScale, 1f).setDuration(200);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            setZoom((Float) animation.getAnimatedValue());
                        }
                    });
                    animator.start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoom(float scale) {
        // The scale is clamped to [1, 1.6]. The pivot is at top centre, so the header grows
        // downward and evenly to both sides while its top edge stays fixed.
        mScale = Math.min(MAX_SCALE, Math.max(1f, scale));
        mImageView.setPivotY(0);
        mImageView.setPivotX(mImageView.getWidth() / 2f);
        mImageView.setScaleX(mScale);
        mImageView.setScaleY(mScale);
    }
}
