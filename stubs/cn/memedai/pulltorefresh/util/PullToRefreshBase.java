// Stand-in for the memedai pull-to-refresh library: a view that refreshes when dragged past its top or bottom.
package cn.memedai.pulltorefresh.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The library's Mode also has PULL_FROM_END and MANUAL_REFRESH_ONLY, which this stub lacks.
     */
    public enum Mode { DISABLED, PULL_FROM_START, BOTH }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final FrameLayout mContent;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mTrigger;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private float mDownY;
    // The indicator being dragged out, or null while no pull is under way.
    private TextView mPulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (56 * getResources().getDisplayMetrics().density);
        mHeader = createIndicator(context);
        mFooter = createIndicator(context);
        mContent = new FrameLayout(context);
        mRefreshableView = createRefreshableView(context);
        mContent.addView(mRefreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mHeader);
        addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter);
    }

    protected abstract T createRefreshableView(Context context);

    private TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(13);
        view.setVisibility(GONE);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Shows the refreshing header for a load the caller has already started; no listener is called. */
    public void setRefreshing(boolean showHeader) {
        // The library calls the refresh listener after a manual setRefreshing, but this stub
        // leaves starting the load to the caller.
        mRefreshing = true;
        if (showHeader) {
            showIndicator(mHeader, mTrigger, "正在刷新...");
        }
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        hideIndicator(mHeader);
        hideIndicator(mFooter);
    }

    /** Shows the view inside this one, over the list, whenever the list's adapter is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyView.getParent() == null) {
            mContent.addView(emptyView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mRefreshableView instanceof AdapterView) {
            ((AdapterView<?>) mRefreshableView).setEmptyView(emptyView);
        }
    }

    private TextView pullTarget(float dy) {
        if (dy > mTouchSlop && !mRefreshableView.canScrollVertically(-1)) {
            return mHeader;
        }
        if (dy < -mTouchSlop && mMode == Mode.BOTH && !mRefreshableView.canScrollVertically(1)) {
            return mFooter;
        }
        return null;
    }

    private boolean canPull() {
        return mMode != Mode.DISABLED && !mRefreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPulling == null) {
            mPulling = pullTarget(ev.getY() - mDownY);
        }
        return mPulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        // Half the finger's travel, so the indicator lags the finger as a pull should.
        float distance = Math.abs(ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == null) {
                    mPulling = pullTarget(ev.getY() - mDownY);
                }
                if (mPulling != null) {
                    String text = distance >= mTrigger ? "释放立即刷新"
                            : mPulling == mHeader ? "下拉刷新" : "上拉加载更多";
                    showIndicator(mPulling, (int) Math.min(distance, mTrigger * 2), text);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mPulling != null && distance >= mTrigger) {
                    startRefresh(mPulling == mHeader);
                } else if (mPulling != null) {
                    hideIndicator(mPulling);
                }
                mPulling = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mPulling != null) {
                    hideIndicator(mPulling);
                }
                mPulling = null;
                break;
        }
        return true;
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        showIndicator(fromStart ? mHeader : mFooter, mTrigger, fromStart ? "正在刷新..." : "正在加载...");
        if (mListener != null) {
            if (fromStart) {
                mListener.onPullDownToRefresh(this);
            } else {
                mListener.onPullUpToRefresh(this);
            }
        }
    }

    private void showIndicator(TextView view, int height, String text) {
        view.setText(text);
        view.getLayoutParams().height = height;
        view.setVisibility(VISIBLE);
        view.requestLayout();
    }

    private void hideIndicator(TextView view) {
        view.setVisibility(GONE);
    }
}
