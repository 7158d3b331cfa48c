/*
 * Plays a camera stream full-screen with the EZUIKit player, taking the stream url, access token
 * and app key from a CameraListBean passed in the intent. onCreate configures the window,
 * schedules the title bar to slide away after two seconds, initialises the SDK and gives the url
 * to the player. The player's onPrepared callback then starts playback. Taps on the root layout
 * toggle the bar and the full-screen flag, and both rotation and window resizes recompute the
 * player surface size. onStop and onResume share the isResumePlay flag, so a stopped stream
 * restarts when the user returns.
 */
package com.mellarex.zhongheper.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ezvizuikit.open.EZUIError;
import com.ezvizuikit.open.EZUIKit;
import com.ezvizuikit.open.EZUIPlayer;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.CameraListBean;
import com.mellarex.zhongheper.presenter.CameraDetailPresenter;
import com.mellarex.zhongheper.view.ICameraDetailView;
import com.mellarex.zhongheper.widget.WindowSizeChangeNotifier;

import java.util.Calendar;

/**
 * 查看视频
 */

public class CameraDetailActivity extends BaseActivity<CameraDetailPresenter, ICameraDetailView>
                implements ICameraDetailView ,EZUIPlayer.EZUIPlayerCallBack,
        WindowSizeChangeNotifier.OnWindowSizeChangedListener {

    /**
     * Intent extra key under which callers put the serialized CameraListBean to play.
     */
    public static final String KEY_BEAN = "key_bean";
    @BindView(R.id.bar_layout) LinearLayout mBarLayout;

    private EZUIPlayer mEZUIPlayer;
    private MyOrientationDetector mOrientationDetector;
    /**
     * Set in onStop and consumed in onResume, so playback restarts only after a stop that this
     * screen recorded.
     */
    private boolean isResumePlay = false;

    /**
     * These stay empty strings when the intent carries no bean, and are handed to the SDK as they
     * are.
     */
    private String playUrl = "";
    private String accessToken = "";
    private String appkey = "";

    private CameraListBean mBean;

    /**
     * Both the delayed auto-hide and rootLayout read and flip this flag, so the bar is not slid up
     * twice in a row.
     */
    private boolean isBarShow = true;
    /**
     * Created on the UI thread, so posted runnables run there; its pending callbacks are cleared
     * in onDestroy.
     */
    private final Handler mHandler = new Handler();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 方向跟随重力感应，保持屏幕常亮并全屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_detail);
        ButterKnife.bind(this);

        // A missing extra leaves the title bar uninitialised and playUrl, accessToken and appkey
        // empty.
        mBean = (CameraListBean) getIntent().getSerializableExtra(KEY_BEAN);
        if (mBean != null) {
            initTitleBar(mBean.getName());
            playUrl = mBean.getUrl();
            accessToken = mBean.getAccessToken();
            appkey = mBean.getAppkey();
        }

        // 2秒后自动隐藏标题栏
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isBarShow) {
                    // Slides by the bar's measured height, e.g. 120 px moves it from 0 to -120;
                    // setFillAfter keeps it there after the 200 ms animation ends.
                    int height = mBarLayout.getMeasuredHeight();
                    TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -height);
                    isBarShow = false;
                    translate.setDuration(200);
                    translate.setFillAfter(true);
                    mBarLayout.startAnimation(translate);
                }
            }
        }, 2000);


        // The detector must exist before setSurfaceSize below, which asks it whether the screen is
        // wide.
        mOrientationDetector = new MyOrientationDetector(this);
        // The notifier is created before mEZUIPlayer is looked up, which is why
        // onWindowSizeChanged checks the player for null.
        new WindowSizeChangeNotifier(this, this);
        mEZUIPlayer = (EZUIPlayer) findViewById(R.id.player_ui);
        mEZUIPlayer.setLoadingView(initProgressBar());
        // 准备好后启动直播
        preparePlay();
        setSurfaceSize();
    }

    /**
     * Builds the player's loading view: a black layout filling its parent, with an indeterminate
     * progress bar centred in it and drawn with the progress drawable.
     */
    private View initProgressBar() {
        RelativeLayout wrap = new RelativeLayout(this);
        wrap.setBackgroundColor(Color.parseColor("#000000"));
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        wrap.setLayoutParams(lp1);
        RelativeLayout.LayoutParams rlp =  new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ProgressBar mProgressBar = new ProgressBar(this);
        mProgressBar.setIndeterminateDrawable(getResources()
                .getDrawable(R.drawable.progress));
        wrap.addView(mProgressBar, rlp);
        return wrap;
    }

    /**
     * Sizes the player surface from the current display metrics. A tall screen gets its width and
     * 0 as height; a wide one gets its full width and height, e.g. 1920x1080 gives
     * setSurfaceSize(1920, 1080).
     */
    private void setSurfaceSize() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        boolean isWideScreen = mOrientationDetector.isWideScrren();
        if (!isWideScreen) {
            mEZUIPlayer.setSurfaceSize(dm.widthPixels, 0);
        } else {
            mEZUIPlayer.setSurfaceSize(width, height);
        }
    }

    private void preparePlay() {
        // The SDK gets the app key and token before the url, and the callback is registered before
        // setUrl so that onPrepared can start playback.
        EZUIKit.initWithAppKey(getApplication(), appkey);
        EZUIKit.setAccessToken(accessToken);
        mEZUIPlayer.setCallBack(this);
        mEZUIPlayer.setUrl(playUrl);
    }


    @Override
    protected Class<CameraDetailPresenter> getPresenterClass() {
        return CameraDetailPresenter.class;
    }

    @Override
    protected Class<ICameraDetailView> getViewClass() {
        return ICameraDetailView.class;
    }


    /**
     * Toggles the title bar. Hiding adds the full-screen flag and slides the bar up by its height.
     * Showing clears the flag and slides the bar back from -height to 0, and setFillAfter keeps
     * the end position.
     */
    @OnClick(R.id.root_layout)
    public void rootLayout() {
        int height = mBarLayout.getMeasuredHeight();
        TranslateAnimation translate;
        if (isBarShow) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            translate = new TranslateAnimation(0, 0, 0, -height);
            isBarShow = false;
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            translate = new TranslateAnimation(0, 0, -height, 0);
            isBarShow = true;
        }
        translate.setDuration(200);
        translate.setFillAfter(true);
        mBarLayout.startAnimation(translate);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mOrientationDetector.enable(); //开启视频的重力感应和角度检测
        // 恢复播放
        Log.d("", "onResume");
        // Restarts only when onStop recorded a stop; clearing the flag first means a later resume
        // without a stop does not start play again.
        if (isResumePlay) {
            isResumePlay = false;
            mEZUIPlayer.startPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mOrientationDetector.disable(); //关闭视频的重力感应和角度检测
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 状态2时返回后不自动恢复播放
        if (mEZUIPlayer.getStatus() != 2) {
            isResumePlay = true;
        }
        // Playback is stopped on every onStop, whether or not a restart was scheduled above.
        mEZUIPlayer.stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending auto-hide runnable so it cannot animate the bar after the activity is
        // destroyed; the player is then released.
        mHandler.removeCallbacksAndMessages(null);
        mEZUIPlayer.releasePlayer();
    }

    /**
     * Listens to device tilt while the activity is resumed and sorts the raw angle into 0, 90, 180
     * or 270. When that quarter turn changes, it hands a pinned portrait or landscape request back
     * to sensor control. It also reports whether the display is wider than tall.
     */
    public class MyOrientationDetector extends OrientationEventListener {

        private WindowManager mWindowManager;
        /**
         * Last quarter turn seen; it starts at 0, so a first upright reading causes no change.
         */
        private int mLastOrientation = 0;

        public MyOrientationDetector(Context ctx) {
            super(ctx);
            this.mWindowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        }

        /**
         * True only when the display is strictly wider than tall; a square display counts as not
         * wide.
         */
        public boolean isWideScrren() {
            boolean result;
            Display display = mWindowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            if (size.x > size.y) {
                result = true;
            } else {
                result = false;
            }
            return result;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            int curOrientation = getCurentOrientationEx(orientation);
            // Raw readings change on nearly every event, so only a move into another 90-degree
            // band acts.
            if (curOrientation != mLastOrientation) {
                mLastOrientation = curOrientation;
                // 方向被固定为竖屏或横屏时，改回由重力感应控制方向
                int rotate = getRequestedOrientation();
                if (rotate == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || rotate == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }

            }
        }

        /**
         * Maps the angle to the nearest quarter turn, e.g. 100 gives 90, 300 gives 270 and 330
         * wraps to 0. ORIENTATION_UNKNOWN (-1), reported when the device lies flat, is below 45
         * and so also gives 0.
         */
        private int getCurentOrientationEx(int orientation) {
            int rotation;
            if (orientation < 45 || orientation >= 315) {
                rotation = 0;
            } else if (orientation >= 45 && orientation < 135) {
                rotation = 90;
            } else if (orientation >= 135 && orientation < 225) {
                rotation = 180;
            } else if (orientation >= 225 && orientation < 315) {
                rotation = 270;
            } else {
                rotation = 0;
            }
            return rotation;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Recomputes the surface size whenever the configuration changes, such as after a
        // rotation.
        super.onConfigurationChanged(newConfig);
        Log.d("", "onConfigurationChanged");
        setSurfaceSize();
    }

    @Override
    public void onWindowSizeChanged(int w, int h, int oldw, int oldh) {
        // Window size changes arrive through WindowSizeChangeNotifier, and the null check covers
        // events before onCreate has found the player.
        if (mEZUIPlayer != null) {
            setSurfaceSize();
        }
    }


    @Override
    public void onPlaySuccess() {
        Log.d("", "onPlaySuccess: ");
    }

    @Override
    public void onPlayFail(EZUIError ezuiError) {
        Log.d("", "onPlayFail: ");
        String err = ezuiError.getErrorString();
        // The toast appears only when the error string equals UE108, compared ignoring case.
        if (!err.equals("UE104") && err.equalsIgnoreCase("UE108")) {
            showToast("未找到录像文件");
        }
    }

    @Override
    public void onVideoSizeChange(int i, int i1) {
        Log.d("", "onVideoSizeChange: ");
    }

    @Override
    public void onPrepared() {
        // Called once the player has loaded the url set in preparePlay; playback starts here
        // rather than in onCreate.
        mEZUIPlayer.startPlay();
    }

    @Override
    public void onPlayTime(Calendar calendar) {

    }

    @Override
    public void onPlayFinish() {
        Log.d("", "onPlayFinish: ");
    }
}
