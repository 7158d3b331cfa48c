// Stand-in for the EZVIZ UIKit camera SDK: the player view; with no camera service it shows "no video" and reports each play as failed.
package com.ezvizuikit.open;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Calendar;

public class EZUIPlayer extends FrameLayout {

    public static final int STATUS_INIT = 0;
    public static final int STATUS_STOP = 2;

    public interface EZUIPlayerCallBack {
        void onPlaySuccess();

        void onPlayFail(EZUIError error);

        void onVideoSizeChange(int width, int height);

        void onPrepared();

        void onPlayTime(Calendar calendar);

        void onPlayFinish();
    }

    private View mLoadingView;
    private EZUIPlayerCallBack mCallBack;
    private int mStatus = STATUS_INIT;

    public EZUIPlayer(Context context) {
        this(context, null);
    }

    public EZUIPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView noVideo = new TextView(context);
        noVideo.setText("暂无视频");
        noVideo.setTextColor(Color.LTGRAY);
        noVideo.setGravity(Gravity.CENTER);
        addView(noVideo, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shown while a play is being tried. */
    public void setLoadingView(View view) {
        if (mLoadingView != null) {
            removeView(mLoadingView);
        }
        mLoadingView = view;
        view.setVisibility(GONE);
        addView(view);
    }

    /** Sizes the player; a height of 0 means 16:9 of the width. */
    public void setSurfaceSize(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = height == 0 ? width * 9 / 16 : height;
            setLayoutParams(lp);
        }
    }

    public void setCallBack(EZUIPlayerCallBack callBack) {
        mCallBack = callBack;
    }

    public void setUrl(String url) {
        tryPlay();
    }

    public void startPlay() {
        tryPlay();
    }

    public void stopPlay() {
        mStatus = STATUS_STOP;
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
        }
    }

    public void releasePlayer() {
        stopPlay();
        mCallBack = null;
    }

    public int getStatus() {
        return mStatus;
    }

    // There is no camera service behind the stand-in: the loading view shows until the failure is reported.
    private void tryPlay() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(VISIBLE);
        }
        post(new Runnable() {
            @Override
            public void run() {
                stopPlay();
                if (mCallBack != null) {
                    mCallBack.onPlayFail(new EZUIError(EZUIError.NO_VIDEO));
                }
            }
        });
    }
}
