/*
 * Lays the menu (child 0) full size under the main view (child 1) and slides the main view right,
 * from 0 up to 60% of the width. It moves either through ViewDragHelper drags or through the
 * open/close animator. Each position change goes through dispatchDrag, which turns mMainLeft into
 * a 0–1 fraction. That fraction shrinks the main view and grows, slides and fades in the menu. It
 * also fires onDrag, and fires onOpen or onClose on reaching an end. mOpen records the last end
 * reached, and mPendingOpen keeps an open() made before sizing so onSizeChanged can place the main
 * view.
 */
package com.mellarex.zhongheper.widget.qqDrag;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 内容：QQ式侧滑抽屉。第一个子View是左侧菜单，第二个子View是主界面；
 * 主界面右滑（或调用open()）打开菜单，菜单打开时点主界面关闭。
 */
public class DragLayout extends FrameLayout {
    private static final float RANGE = 0.6f;

    private ViewDragHelper mDragHelper;
    private View mMenu, mMain;
    /**
     * Farthest left edge of the main view, RANGE times the width; it is set in onSizeChanged and
     * is 0 until then.
     */
    private int mRange;
    /**
     * Current left edge of the main view, kept within [0, mRange] by the clamps and the animator's
     * endpoints. onLayout re-applies it so FrameLayout's own layout does not snap the view back.
     */
    private int mMainLeft;
    private boolean mOpen;
    private boolean mPendingOpen;
    private float mDownX;
    private ValueAnimator mAnimator;
    private DragListener mListener;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Starting a drag stops any running slide, so the drag and the animator never both
                // update mMainLeft.
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                return child == mMain || child == mMenu;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return mRange;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (child == mMenu) {
                    // Let the helper report the real dx; the menu is put back in onViewPositionChanged.
                    return left;
                }
                // The main view can only move between fully closed (0) and fully open (mRange).
                return Math.max(0, Math.min(mRange, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (changedView == mMenu) {
                    // A drag that starts on the menu moves the main view instead.
                    mMenu.layout(0, 0, getWidth(), getHeight());
                    // The menu stays pinned while the main view takes the drag's dx. For example,
                    // a width of 1000 gives mRange 600, and a 50 px drag from 580 stops at 600.
                    mMainLeft = Math.max(0, Math.min(mRange, mMainLeft + dx));
                    mMain.layout(mMainLeft, 0, mMainLeft + getWidth(), getHeight());
                } else {
                    mMainLeft = left;
                }
                dispatchDrag();
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Any rightward fling opens and any leftward fling closes. With no fling, the
                // drawer goes to the nearer end: on a 600 range, a left edge past 300 opens.
                if (xvel > 0 || (xvel == 0 && mMainLeft > mRange / 2)) {
                    open();
                } else {
                    close();
                }
            }
        });
    }

    public void setDragListener(DragListener listener) {
        this.mListener = listener;
    }

    public void open() {
        // The request is remembered, so that if the view is not sized yet, onSizeChanged still
        // places the main view open.
        mPendingOpen = true;
        slideTo(mRange);
    }

    public void close() {
        mPendingOpen = false;
        slideTo(0);
    }

    private void slideTo(int left) {
        if (mMain == null) {
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (getWidth() == 0) {
            // Not laid out yet: take the end position at once.
            mMainLeft = left;
            requestLayout();
            return;
        }
        // The animation starts from the current position, so a slide interrupted midway carries on
        // from there. Each frame lays out the main view directly and updates the effects.
        mAnimator = ValueAnimator.ofInt(mMainLeft, left).setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mMainLeft = (Integer) animation.getAnimatedValue();
                mMain.layout(mMainLeft, 0, mMainLeft + getWidth(), getHeight());
                dispatchDrag();
            }
        });
        mAnimator.start();
    }

    private void dispatchDrag() {
        // Fraction of the way open. mMainLeft 300 of 600 gives 0.5: the main view scales to 0.9,
        // the menu scales to 0.75, sits a quarter width left of its place and has alpha 0.5. With
        // a zero range, any offset counts as fully open.
        float percent = mRange == 0 ? (mMainLeft > 0 ? 1 : 0) : (float) mMainLeft / mRange;
        mMain.setScaleX(1 - 0.2f * percent);
        mMain.setScaleY(1 - 0.2f * percent);
        mMenu.setScaleX(0.5f + 0.5f * percent);
        mMenu.setScaleY(0.5f + 0.5f * percent);
        mMenu.setTranslationX(-getWidth() / 2f * (1 - percent));
        mMenu.setAlpha(percent);
        if (mListener != null) {
            mListener.onDrag(percent);
        }
        // onOpen and onClose fire once per arrival at an end, because mOpen only flips when the
        // fraction is exactly 1 or 0.
        if (percent == 1 && !mOpen) {
            mOpen = true;
            if (mListener != null) {
                mListener.onOpen();
            }
        } else if (percent == 0 && mOpen) {
            mOpen = false;
            if (mListener != null) {
                mListener.onClose();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by index, so the layout must declare the menu first and the main view
        // second. Alpha 0 hides the menu until the first dispatchDrag.
        mMenu = getChildAt(0);
        mMain = getChildAt(1);
        mMenu.setAlpha(0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRange = (int) (w * RANGE);
        // On the first sizing (oldw 0), a pending open() decides the position. On later resizes,
        // the open or closed state is kept and mapped onto the new range.
        mMainLeft = (oldw == 0 ? mPendingOpen : mOpen) ? mRange : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mMain != null) {
            // FrameLayout places the main view at 0; it is moved back to mMainLeft here, and the
            // effects are reapplied.
            mMain.layout(mMainLeft, 0, mMainLeft + getWidth(), getHeight());
            dispatchDrag();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mOpen && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() >= mMainLeft) {
            // With the menu open, the shrunken main view only closes the drawer.
            return true;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down position is kept so that ACTION_UP can tell a tap from a drag.
            mDownX = ev.getX();
        }
        mDragHelper.processTouchEvent(ev);
        if (mOpen && ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getX() >= mMainLeft
                && Math.abs(ev.getX() - mDownX) < mDragHelper.getTouchSlop()) {
            // A tap on the main view.
            close();
        }
        // Claiming every event keeps the rest of the gesture coming here, so the drag helper sees
        // the whole stream.
        return true;
    }

    public interface DragListener {
        void onOpen();

        void onClose();

        void onDrag(float percent);
    }
}
