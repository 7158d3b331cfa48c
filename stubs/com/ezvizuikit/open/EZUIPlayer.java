// Stand-in for the EZVIZ UIKit camera SDK: the player view; it asks the stand-in cloud (EZUIKit) for the URL and reports prepared, playing or failed to its callback.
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
    public static final int STATUS_PLAY = 3;

    public interface EZUIPlayerCallBack {
        void onPlaySuccess();

        void onPlayFail(EZUIError error);

        void onVideoSizeChange(int width, int height);

        void onPrepared();

        void onPlayTime(Calendar calendar);

        void onPlayFinish();
    }

    private final TextView mPicture;
    private View mLoadingView;
    private EZUIPlayerCallBack mCallBack;
    private String mUrl;
    private int mStatus = STATUS_INIT;

    public EZUIPlayer(Context context) {
        this(context, null);
    }

    public EZUIPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mPicture = new TextView(context);
        mPicture.setText("暂无视频");
        mPicture.setTextColor(Color.LTGRAY);
        mPicture.setGravity(Gravity.CENTER);
        addView(mPicture, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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

    /** Looks the URL up in the cloud; onPrepared follows when it can be played, else onPlayFail. */
    public void setUrl(String url) {
        mUrl = url;
        mStatus = STATUS_INIT;
        attempt(false);
    }

    /** Plays the prepared URL: onVideoSizeChange and onPlaySuccess, or onPlayFail. */
    public void startPlay() {
        attempt(true);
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

    // The answer comes on a later pass of the main loop, as the real player's does.
    private void attempt(final boolean play) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(VISIBLE);
        }
        post(new Runnable() {
            @Override
            public void run() {
                EZUIError error = EZUIKit.check(mUrl);
                if (error != null) {
                    stopPlay();
                    mPicture.setText("暂无视频");
                    if (mCallBack != null) {
                        mCallBack.onPlayFail(error);
                    }
                } else if (!play) {
                    if (mLoadingView != null) {
                        mLoadingView.setVisibility(GONE);
                    }
                    if (mCallBack != null) {
                        mCallBack.onPrepared();
                    }
                } else {
                    mStatus = STATUS_PLAY;
                    if (mLoadingView != null) {
                        mLoadingView.setVisibility(GONE);
                    }
                    mPicture.setText("直播中");
                    if (mCallBack != null) {
                        mCallBack.onVideoSizeChange(1280, 720);
                        mCallBack.onPlaySuccess();
                    }
                }
            }
        });
    }
}
