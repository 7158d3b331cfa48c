package com.mellarex.zhongheper.activity;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.constant.Constant;
import com.mellarex.zhongheper.model.bean.AppVersionBean;
import com.mellarex.zhongheper.model.bean.AutoPicBean;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.model.bean.MainMsgCountBean;
import com.mellarex.zhongheper.presenter.MainPresenter;
import com.mellarex.zhongheper.utils.QRCodeUtils;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IMainView;
import com.mellarex.zhongheper.widget.cutHeadImg.CutHeadImageActivity;
import com.mellarex.zhongheper.widget.dialog.CameraDialog;
import com.mellarex.zhongheper.widget.dialog.CommonDialog;
import com.mellarex.zhongheper.widget.dialog.DownloadDialog;
import com.mellarex.zhongheper.widget.dialog.LadderEditDialog;
import com.mellarex.zhongheper.widget.glide.GlideCircleTransform;
import com.mellarex.zhongheper.widget.glide.GlideImageLoader;
import com.mellarex.zhongheper.widget.pullZoom.PullZoomScrollView;
import com.mellarex.zhongheper.widget.qqDrag.DragLayout;
import com.mellarex.zhongheper.widget.rotate3d.Rotate3d;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen after login. It shows the user header, a grid of module tiles with unread-count
 * badges, and a drag-out drawer of account actions. On create it also checks for an app update and
 * signs the user into JMessage.
 */
public class MainActivity extends BaseActivity<MainPresenter, IMainView> implements IMainView {

    /**
     * Permission request codes. They only need to differ from each other and from the activity
     * result codes (1, 2, 3 and 0x100), because onRequestPermissionsResult tells the flows apart
     * by these values alone.
     */
    public static final int PERMISSION_CAMERA = 110;
    public static final int PERMISSION_GALLERY = 111;
    public static final int PERMISSION_LOCATION = 112;
    public static final int PERMISSION_STORAGE = 113;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.scroll_view)
    PullZoomScrollView mScrollView;
    @BindView(R.id.img_layout)
    RelativeLayout mImgLayout;
    @BindView(R.id.main_head_img)
    ImageView mMainHeadImg;
    @BindView(R.id.main_name_txt)
    TextView mMainNameTxt;
    @BindView(R.id.region_txt)
    TextView region_txt;//角色
    @BindView(R.id.main_company_txt)
    TextView mMainCompanyTxt;
    @BindView(R.id.mine_bg_img)
    ImageView mLeftImg;
    @BindView(R.id.left_company_txt)
    TextView mLeftCompanyTxt;
    @BindView(R.id.nick_name_txt)
    TextView mLeftNameTxt;
    @BindView(R.id.head_img)
    ImageView mLeftHeadImg;
    @BindView(R.id.dl_layout)
    DragLayout mDlLayout;
    @BindView(R.id.left_name_txt)
    TextView mLeftAccountTxt;
    @BindView(R.id.left_pwd_txt)
    TextView mLeftPwdTxt;
    @BindView(R.id.left_phone_txt)
    TextView mLeftPhoneTxt;
    @BindView(R.id.main_grid_layout)
    GridLayout mGridLayout;
    private Animation mHeadAnimation;
    private Animation mGridAnimation;

    private AppVersionBean mAppVersionBean;

    /**
     * Activity result codes for the avatar flow: the gallery or camera result leads on to the crop
     * screen, which reports back under REQUEST_CODE_CLIP.
     */
    private final int REQUEST_CODE_GALLERY = 1;
    private final int REQUEST_CODE_CAMERA = 2;
    private final int REQUEST_CODE_CLIP = 3;
    private String mPath;

    /**
     * The timer and task are created in onResume and dropped in onPause, so they only exist while
     * the screen is in the foreground.
     */
    private Timer mTimer;
    private TimerTask mTask;
    private View mSignView, mNoticeView, mRepairView, mAdviceView, mEquipmentView, mQualityView, mPatrolView;
    //从上往下旋转动画
    private Rotate3d mRotateAnimation1, mRotateAnimation2;
    /**
     * Badge TextViews of the grid tiles. They stay null until initGridLayout inflates the tiles,
     * which is why requestMsgCountSuccess checks each one.
     */
    private TextView mNoticeCount, mRepairCount, mAdviceCount, mEquipmentCount, mQualityCount, mPatrolCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mPath = savedInstanceState.getString("key_path");
        }
        setContentView(R.layout.activity_main);
        // 绑定此Activity的ButterKnife监听
        ButterKnife.bind(this);
        // ButterKnife.bind must run before these calls, because every init method touches bound
        // views.
        initDragLayout();
        initPullZoomScrollView();
        initGridLayout();
        // Runs after initGridLayout so the grid animation attaches to the tiles already added.
        initAnimation();

        // Starts the register-then-login chain with JMessage. The callbacks run later, so nothing
        // after this waits for it.
        JMessageRegister();

        ((MainPresenter) mPresenter).checkVersion();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("key_path", mPath);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Runs on every return to the screen. The header and badge counts refresh here, so changes
     * made in other screens show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setNameCompanyHeadImg();
        ((MainPresenter) mPresenter).requestMsgCount();
        // A cancelled java.util.Timer cannot be scheduled again, so a new Timer and TimerTask are
        // built on each resume.
        mTimer = new Timer();
        // run() executes on the Timer's background thread. It only posts a message, and
        // mViewHandler does the view work on the main thread.
        mTask = new TimerTask() {
            @Override
            public void run() {
                // When mIndex reaches the end, this tick resets it and flips nothing. With 2
                // badged tiles the ticks go: flip 0, flip 1, reset, flip 0. One pass over n tiles
                // therefore takes n + 1 ticks of 3 s each. With an empty list every tick only
                // resets.
                if (mIndex < mViewList.size()) {
                    mViewHandler.sendEmptyMessage(1);
                } else {
                    mIndex = 0;
                }
            }
        };
        // The first run comes 3000 ms after resume, then every 3000 ms. This matches the banner's
        // setDelayTime(3000).
        mTimer.schedule(mTask, 3000, 3000);
        AppInfo.getUserBean(this).getHeadImgUrl();
        //左拉设置页面
        Glide.with(this)
                .load(AppInfo.getUserBean(this).getHeadImgUrl())
                .transform(new GlideCircleTransform(this))
                .placeholder(R.mipmap.base_head_default_big)
                .error(R.mipmap.base_head_default_big)
                .into(mMainHeadImg);
        mLeftCompanyTxt.setText(AppInfo.getUserBean(this).getCompanyName());
        mLeftNameTxt.setText( AppInfo.getUserBean(this).getTrueName());
        // The same avatar URL is loaded into the drawer header with the same circle crop and
        // default image. A null or failed load shows base_head_default_big.
        Glide.with(this)
                .load(AppInfo.getUserBean(this).getHeadImgUrl())
                .transform(new GlideCircleTransform(this))
                .placeholder(R.mipmap.base_head_default_big)
                .error(R.mipmap.base_head_default_big)
                .into(mLeftHeadImg);

        mLeftAccountTxt.setText(AppInfo.getUserBean(this).getUserName());
        // A fixed mask. The stored password is never read back into the drawer.
        mLeftPwdTxt.setText("******");
        AppInfo.getUserBean(this);
        mLeftPhoneTxt.setText(StringUtil.formatPhone(AppInfo.getUserBean(this).getUserPhone()));
    }

    /**
     * Stops the flip timer while the screen is hidden. Both fields are nulled so that onDestroy's
     * checks become no-ops.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Repeats the timer teardown from onPause; the null checks make a second cancel harmless. The
     * head animation is cancelled so it does not keep running after the view is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mHeadAnimation != null) {
            mHeadAnimation.cancel();
            mHeadAnimation.reset();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }

    }



    /**
     * Presenter callback for the version check. bean is kept in mAppVersionBean because
     * downloadApk may run later from the storage permission result.
     */
    @Override
    public void requestVersionSuccess(AppVersionBean bean) {
        mAppVersionBean = bean;
        int versionCode = StringUtil.getAppVersionCode(this);
        // An update is offered only when the server's version code is strictly greater than the
        // installed one. Equal or lower codes do nothing.
        if (versionCode < bean.getVersionCode()) {
            boolean premissionOk;
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                premissionOk = false;
            } else {
                premissionOk = true;
            }

            // The storage permission is needed before the download dialog. Without it the request
            // below is made, and a grant reaches downloadApk through PERMISSION_STORAGE.
            if (premissionOk) {
                downloadApk();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                }
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSION_STORAGE);
            }
        }

    }

    /**
     * Shows the version description and, on OK, starts the download from the server-given
     * location. Cancel closes without any further step.
     */
    private void downloadApk() {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent(mAppVersionBean.getVersionDesc());
        commonDialog.setListener(new CommonDialog.ClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                DownloadDialog downloadDialog = new DownloadDialog(MainActivity.this, mAppVersionBean.getAppLocation());
                downloadDialog.show();
            }
        });
        commonDialog.show();
    }

    /**
     * Updates each tile badge from the server counts. A zero count hides the badge, and a non-zero
     * count shows it and queues the tile for the flip animation.
     */
    @Override
    public void requestMsgCountSuccess(MainMsgCountBean bean) {
        mViewList.clear();
        mIndex = 0;
        if (mNoticeCount != null) {
            if (bean.getNotice() != 0) {
                mNoticeCount.setText(String.valueOf(bean.getNotice()));
                mNoticeCount.setVisibility(View.VISIBLE);
                // The list is rebuilt from the latest counts on each refresh, so each tile with
                // unread items appears once and tiles without unread items are not queued.
                mViewList.add(mNoticeView);
            } else {
                mNoticeCount.setVisibility(View.GONE);
            }
        }

        if (mRepairCount != null) {
            if (bean.getRepair() != 0) {
                mRepairCount.setText(String.valueOf(bean.getRepair()));
                mRepairCount.setVisibility(View.VISIBLE);
                mViewList.add(mRepairView);
            } else {
                mRepairCount.setVisibility(View.GONE);
            }
        }
        if (mAdviceCount != null) {
            if (bean.getAdvice() != 0) {
                mAdviceCount.setText(String.valueOf(bean.getAdvice()));
                mAdviceCount.setVisibility(View.VISIBLE);
                mViewList.add(mAdviceView);
            } else {
                mAdviceCount.setVisibility(View.GONE);
            }
        }

        if (mEquipmentCount != null) {
            if (bean.getEquipment() != 0) {
                mEquipmentCount.setText(String.valueOf(bean.getEquipment()));
                mEquipmentCount.setVisibility(View.VISIBLE);
                mViewList.add(mEquipmentView);
            } else {
                mEquipmentCount.setVisibility(View.GONE);
            }
        }

        if (mQualityCount != null) {
            if (bean.getQuality() != 0) {
                mQualityCount.setText(String.valueOf(bean.getQuality()));
                mQualityCount.setVisibility(View.VISIBLE);
                mViewList.add(mQualityView);
            } else {
                mQualityCount.setVisibility(View.GONE);
            }
        }
        if (mPatrolCount != null) {
            // The patrol badge is driven by getTol(). After initGridLayout, mPatrolCount points at
            // the badge of the last tile that assigned it.
            if (bean.getTol() != 0) {
                mPatrolCount.setText(String.valueOf(bean.getTol()));
                mPatrolCount.setVisibility(View.VISIBLE);
                mViewList.add(mPatrolView);
            } else {
                mPatrolCount.setVisibility(View.GONE);
            }
        }
    }

    //  初始化抽屉
    private void initDragLayout() {
        // All three drawer callbacks are empty. Opening and closing are driven only by setting(),
        // headClick() and the drag gesture.
        mDlLayout.setDragListener(new DragLayout.DragListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onDrag(float percent) {

            }
        });

    }

    // 初始化下拉布局
    private void initPullZoomScrollView() {
        // Hands the header container to the scroll view as the view it zooms on pull-down.
        mScrollView.mImageView = mImgLayout;
        // The drawer background is cropped to the 250dp-to-screen-width ratio by ImageCrop before
        // display.
        mLeftImg.setImageBitmap(ImageCrop(BitmapFactory.decodeResource(getResources(), R.mipmap.base_mine_bg)));
    }

    // 初始化表格
    private void initGridLayout() {
        // A logged-out user is sent to LoginActivity and this screen finishes; in that case no
        // tiles and no badge views are created.
        if (!AppInfo.isLogin(this)) {
            finishActivity();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // Clears the grid first so a second call does not duplicate tiles. The add order is
            // the on-screen order.
            mGridLayout.removeAllViews();
            mGridLayout.addView(getNoticeView());//通知公告---------
            mGridLayout.addView(getRepairView());//我的报修----------
            mGridLayout.addView(getAdviceView());//我的投诉------------
            mGridLayout.addView(getDeviceView());//新设备巡检-----------
            mGridLayout.addView(getQualityView());//品质巡检-----------
            // getNewException and getPatrolView both assign mPatrolCount and mPatrolView.
            // getPatrolView is added after it, so its assignments are the ones left in the fields.
            mGridLayout.addView(getNewException());//新异常--------------
            mGridLayout.addView(getPatrolView());//电子巡更--------------
            mGridLayout.addView(getAdvertisementView());//资源管理--------------
            mGridLayout.addView(getfangke());//访客--------------
            mGridLayout.addView(getSignInView());//上班签到--------------
            mGridLayout.addView(getExpressView());//大件快递--------------
            mGridLayout.addView(getUserCenterView());//业主中心--------------
            mGridLayout.addView(getFeeView());//物业缴费--------------
            mGridLayout.addView(getCameraView());//视频监控--------------
            mGridLayout.addView(getMsgView());//我的消息--------------
            mGridLayout.addView(getSpeakView());//楼宇管家--------------
            mGridLayout.addView(getStorageView());//仓储管理--------------
            mGridLayout.addView(getServiceView());//合同管理--------------
            mGridLayout.addView(getDoorView());//门禁管理--------------
            mGridLayout.addView(getProcessView());//流程审批--------------
            mGridLayout.addView(getDataAnaView());//数据分析--------------
            mGridLayout.addView(getClockinView());//签到记录--------------
            mGridLayout.addView(getDataStatisticsView());//数据统计--------------
            mGridLayout.addView(getHouseView());//抄表管理--------------
        }
    }

    // 初始化动画
    private void initAnimation() {
        // The two Rotate3d objects are shared by every tile. The handler resets their center and
        // listener before each flip.
        mRotateAnimation1 = new Rotate3d();
        mRotateAnimation2 = new Rotate3d();
        mHeadAnimation = AnimationUtils.loadAnimation(this, R.anim.main_head);
        mGridAnimation = AnimationUtils.loadAnimation(this, R.anim.main_grid);
        // setAnimation only attaches the animation; it starts when the view is next drawn.
        mMainHeadImg.setAnimation(mHeadAnimation);
        mGridLayout.setAnimation(mGridAnimation);
    }

    // 加载头像、名字、公司名
    private void setNameCompanyHeadImg() {
        // Same login guard as initGridLayout. On resume it sends a user whose login has ended back
        // to LoginActivity.
        if (!AppInfo.isLogin(this)) {
            finishActivity();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            mMainCompanyTxt.setText(AppInfo.getUserBean(this).getCompanyName());



            AppInfo.getUserBean(this);
            String name = AppInfo.getUserBean(this).getUserName();
            // Identity types 0 to 8 append a role label to the user name. Any other value leaves
            // the plain user name.
            switch (AppInfo.getUserBean(this).getIdentityType()) {
                case 0:
                    //超级管理员
                    name=name+"(超级管理员)";
                    break;
                case 1:
                    //管理员
                    name=name+"(管理员)";
                    break;
                case 2:
                    //客服
                    name=name+"(客服)";
                    break;
                case 3:
                    //工程师
                    name=name+"(工程师)";
                    break;
                case 4:
                    //物业管理员
                    name=name+"(物业管理员)";
                    break;
                case 5:
                    //App管理员
                    name=name+"(APP管理员)";
                    break;
                case 6:
                    //设备管理员
                    name=name+"(设备管理员)";
                    break;
                case 7:
                    //财务管理
                    name=name+"(财务管理)";
                    break;
                case 8:
                    //保安
                    name=name+"(保安)";
                    break;
            }
            // The role text goes to region_txt, while mMainCompanyTxt above holds the company.
            region_txt.setText(name);
        }
    }

    @Override
    protected Class<MainPresenter> getPresenterClass() {
        return MainPresenter.class;
    }

    @Override
    protected Class<IMainView> getViewClass() {
        return IMainView.class;
    }

    @OnClick({R.id.setting, R.id.pic_img})
    public void setting() {
        mDlLayout.open();
    }

    @OnClick({R.id.msg_img, R.id.spot_img})
    public void msg() {
        startActivity(new Intent(this, MessageListActivity.class));
    }

    @OnClick(R.id.head_img)
    public void headClick() {
        mDlLayout.open();
    }


    // Grid模块定义--------------------------------------------------------------------------------------------------------------
    private View getSignInView() {
        // Only this method assigns mSignView, which the location permission result reuses as the
        // shared-element view for skipToSign.
        mSignView = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) mSignView.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) mSignView.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) mSignView.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        // Tile width is 30% of the screen width, with integer division first. For a 1080 px width:
        // 1080 / 10 = 108, then 108 * 3 = 324 px. For 1085 px: 108 * 3 = 324 px as well.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSignView.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_sign);
        blockTxt.setText("上班签到");

        mSignView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                skipToSign(v);
            }
        });
        return mSignView;
    }

    /**
     * Opens SignActivity only when both coarse and fine location are granted. Otherwise it
     * requests both under PERMISSION_LOCATION, and a grant re-enters this method, which checks
     * both again.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void skipToSign(View v) {
        boolean hasPermission1, hasPermission2;
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            hasPermission1 = false;
        } else {
            hasPermission1 = true;
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            hasPermission2 = false;
        } else {
            hasPermission2 = true;
        }

        if (hasPermission1 && hasPermission2) {
            Intent intent = new Intent(this, SignActivity.class);
            startActivityWithAnimation(intent, v);
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_COARSE_LOCATION")) {
            }
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
            }
            // The permission order here decides grantResults order in onRequestPermissionsResult:
            // index 0 is coarse and index 1 is fine.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, PERMISSION_LOCATION);
        }
    }

    //通知公告-------------------
    private View getNoticeView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);
        // The badge view is kept so requestMsgCountSuccess can update it later without looking it
        // up again.
        mNoticeCount = (TextView) view.findViewById(R.id.block_no_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_notice);
        blockTxt.setText("通知公告");

        view.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, NoticeListActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        // The tile itself is kept so requestMsgCountSuccess can queue it for the flip animation.
        mNoticeView = view;
        return view;
    }

    //我的报修-------------------
    private View getRepairView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);
        mRepairCount = (TextView) view.findViewById(R.id.block_no_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_repair);
        blockTxt.setText("报修工单");

        view.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, RepairListActivity.class);
                // RepairListActivity is shared by two tiles; key_type 0 opens the repair list and
                // 1 (the advice tile) the complaint list.
                intent.putExtra("key_type", 0);
                startActivityWithAnimation(intent, v);
            }
        });
        mRepairView = view;
        return view;
    }

    //我的投诉-------------------
    private View getAdviceView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);
        mAdviceCount = (TextView) view.findViewById(R.id.block_no_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_proposal);
        blockTxt.setText("投诉工单");

        view.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, RepairListActivity.class);
                intent.putExtra("key_type", 1);
                startActivityWithAnimation(intent, v);
            }
        });
        mAdviceView = view;
        return view;
    }

    //新设备巡检
    private View getDeviceView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);
        mEquipmentCount = (TextView) view.findViewById(R.id.block_no_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_equipment);
        blockTxt.setText("设备巡检");

        view.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, NewEquipmentActivity.class);
                // The type extras differ per target activity; each value is read only by its own
                // screen.
                intent.putExtra("key_type", 2);
                startActivityWithAnimation(intent, v);

            }
        });
        mEquipmentView = view;
        return view;
    }

    //品质巡检
    private View getQualityView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);
        mQualityCount = (TextView) view.findViewById(R.id.block_no_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_pinzhi);
        blockTxt.setText("品质巡检");

        view.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, QualityExamineListActivity.class);
                intent.putExtra("key_type", 1);
                startActivityWithAnimation(intent, v);

            }
        });
        mQualityView = view;
        return view;
    }

    //电子巡更
    private View getPatrolView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);
        mPatrolCount = (TextView) view.findViewById(R.id.block_no_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_roots);
        blockTxt.setText("电子巡更");

        view.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, PatrolListActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        mPatrolView = view;
        return view;
    }

    //新异常处理---------------------
    private View getNewException() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);
        // This tile reuses the patrol badge and view fields instead of having its own.
        mPatrolCount = (TextView) view.findViewById(R.id.block_no_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_exception);
        blockTxt.setText("异常设备");

        view.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, NewxceptionActivity.class);
                startActivityWithAnimation(intent, v);

            }
        });
        mPatrolView = view;
        return view;
    }

    private View getExpressView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_building);
        blockTxt.setText("大件快递");

        view.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ExpressMainActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        return view;
    }

    private View getUserCenterView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_owner);
        blockTxt.setText("业主中心");

        view.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, UserCenterActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        return view;
    }

    private View getFeeView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_pay);
        blockTxt.setText("物业缴费");

        view.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PayListActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        return view;
    }

    private View getCameraView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_video);
        blockTxt.setText("视频监控");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CameraListActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        return view;
    }

    private View getMsgView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_mine);
        blockTxt.setText("我的消息");

        view.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MessageListActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        return view;
    }

    private View getSpeakView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_building);
        blockTxt.setText("楼宇管家");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, BuildingMasterActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        return view;
    }

    private View getStorageView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_storage);
        blockTxt.setText("仓储管理");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, GoodsMainActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        return view;
    }

    private View getAdvertisementView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_ziyuan);
        blockTxt.setText("资源管理");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ResourceMainActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        return view;
    }

    private View getChangdi() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_changdi);
        blockTxt.setText("场地预定");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ResourceMainActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        return view;
    }

    private View getBaojie() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_baojie);
        blockTxt.setText("保洁绿化");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ResourceMainActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        return view;
    }

    private View getfangke() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_fangke);
        blockTxt.setText("访客");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, VistorActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        return view;
    }


    private View getServiceView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_make);
        blockTxt.setText("合同管理");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AgreementMainActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        return view;
    }

    private View getDoorView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_accessc);
        blockTxt.setText("门禁管理");

        // This tile starts an async region request first. The clicked view is passed along so
        // requestRegionListSuccess can use it for the transition.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainPresenter) mPresenter).requestRegionList(v);
            }
        });
        return view;
    }

    @Override
    public void requestRegionListSuccess(List<KeyValueBean> list, View v) {
        Intent it = new Intent(this, KeyListActivity.class);
        // The list goes in as a Serializable extra. The cast works only when the runtime list type
        // implements Serializable, as ArrayList does.
        it.putExtra("key_list", (Serializable) list);
        startActivityWithAnimation(it, v);
    }

    @Override
    public void setBanner(List<AutoPicBean> list) {
        // Image URLs and titles are built in the same order from the same list, so the banner
        // pairs title i with image i. An empty list gives an empty banner.
        List<String> imgs = new ArrayList<>();
        for (AutoPicBean cnt : list) {
            imgs.add(cnt.getImgUrl());
        }
        List<String> titles = new ArrayList<>();
        for (AutoPicBean cnt : list) {
            titles.add(cnt.getDesc());
        }
        // setIndicatorGravity is called twice in the chain. The later value, 6, is the one that
        // remains.
        mBanner.setBannerStyle(1)
                .setIndicatorGravity(5)
                .setImageLoader(new GlideImageLoader())
                .setImages(imgs)
                .setBannerAnimation(Transformer.Default)
                .setBannerTitles(titles)
                .isAutoPlay(true)
                .setDelayTime(3000)
                .setIndicatorGravity(6)
                .start();
    }

    private View getProcessView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_process);
        blockTxt.setText("流程审批");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, OAMainActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        return view;
    }


    private View getDataAnaView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_dataa);
        blockTxt.setText("数据分析");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, DataAnaActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        return view;
    }

    // 签到记录
    private View getClockinView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_signrecord);
        blockTxt.setText("签到记录");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ClockinActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        return view;
    }


    private View getDataStatisticsView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_signrecord);
        blockTxt.setText("数据统计");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, DataStatisticsActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        return view;
    }


    private View getHouseView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_house);
        blockTxt.setText("抄表管理");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MeterMainActivity.class);
                startActivityWithAnimation(intent, v);
            }
        });
        return view;
    }

    private View getNeedDoView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_agency);
        blockTxt.setText("代办事宜");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    private View getCarView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_parkingl);
        blockTxt.setText("车位管理");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    private View getMoreView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_main_block, null);
        RelativeLayout blockLayout = (RelativeLayout) view.findViewById(R.id.block_layout);
        ImageView blockImg = (ImageView) view.findViewById(R.id.block_img);
        TextView blockTxt = (TextView) view.findViewById(R.id.block_txt);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width / 10 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        blockImg.setImageResource(R.mipmap.icon_add_more);
        blockTxt.setText("待添加");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity.this, "功能待添加", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    // 有未读数的网格图标，由定时器依次播放翻转动画
    private List<View> mViewList = new ArrayList<View>();
    private int mIndex = 0;
    /**
     * Created on the main thread with no looper argument, so messages from the timer thread are
     * handled on the main looper. There, touching views is allowed.
     */
    private Handler mViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The list may have been rebuilt since the timer sent this message, so the index is
            // checked again here. The tile is captured as final so the end listener flips the
            // same view.
            if (mIndex >= mViewList.size()) {
                return;
            }
            final View view = mViewList.get(mIndex);
            // Rotation pivots on the tile's horizontal center, 162 px for a 324 px tile. The first
            // half starts at 0 and the second at -90, so both quarters make up one full flip.
            mRotateAnimation1.setCenter(mViewList.get(mIndex).getWidth() / 2, 0, 0);
            mRotateAnimation1.setDuration(600);
            mRotateAnimation2.setCenter(mViewList.get(mIndex).getWidth() / 2, 0, -90);
            mRotateAnimation2.setDuration(600);
            // The second half starts only when the first ends, giving 600 ms + 600 ms per flip,
            // well inside the 3000 ms tick.
            mRotateAnimation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.startAnimation(mRotateAnimation2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(mRotateAnimation1);
            // Advances to the next queued tile; the timer wraps mIndex back to 0 once it reaches
            // the list size.
            mIndex++;
        }
    };

    /**
     * On Lollipop and later the tapped tile becomes a shared element under the transition name
     * "shareNames". The animation only shows if the target screen has a view with that name. Older
     * versions use a plain start.
     */
    private void startActivityWithAnimation(Intent intent, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, view, "shareNames").toBundle());
        } else {
            startActivity(intent);
        }
    }

    //蓝牙
    private int REQUEST_CODE_BLUE_TOOTH = 0x100;

    /**
     * 获取拍照、相冊、截图之后的结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branches are chained: gallery or camera feeds the crop screen, and the crop screen
        // reports under REQUEST_CODE_CLIP. Results other than RESULT_OK fall through with no
        // action.
        super.onActivityResult(requestCode, resultCode, data);

        //相册回来
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, CutHeadImageActivity.class);
            intent.putExtra(CutHeadImageActivity.TYPE_KEY, CutHeadImageActivity.TYPE_GALLERY);
            // The gallery returns a content URI in data, which is passed as a string to the crop
            // screen.
            intent.putExtra(CutHeadImageActivity.CHOICE_ICON_URI_KEY, data.getData().toString());
            startActivityForResult(intent, REQUEST_CODE_CLIP);
        }
        //相机回来
        else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, CutHeadImageActivity.class);
            intent.putExtra(CutHeadImageActivity.TYPE_KEY, CutHeadImageActivity.TYPE_CAMERA);
            // The camera writes to the file named in shotPhoto, so mPath, set before launch, is
            // the only record of where the photo is. The result Intent is not read.
            intent.putExtra(CutHeadImageActivity.CHOICE_ICON_URI_KEY, mPath);
            startActivityForResult(intent, REQUEST_CODE_CLIP);
        }
        //剪切回来
        else if (requestCode == REQUEST_CODE_CLIP && resultCode == RESULT_OK) {

        } else if (requestCode == REQUEST_CODE_BLUE_TOOTH && resultCode == RESULT_OK) {

        }

    }

    /**
     * android 6.0权限回调
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request codes are matched to the flow that asked. Unknown codes go to the superclass.
        if (requestCode == PERMISSION_CAMERA) {
            // grantResults can be empty when a request is interrupted, hence the length check.
            // Index 0 is CAMERA and index 1 is WRITE_EXTERNAL_STORAGE, matching the request order
            // in onShot.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                shotPhoto();
            } else {
                showToast(getString(R.string.no_permission));
            }
        } else if (requestCode == PERMISSION_GALLERY) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gallery();
            } else {
                showToast(getString(R.string.no_permission));
            }
        } else if (requestCode == PERMISSION_LOCATION) {
            // Both the coarse and fine location results must be granted before skipToSign is
            // entered again.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                skipToSign(mSignView);
            } else {
                showToast(getString(R.string.no_permission));
            }
        } else if (requestCode == PERMISSION_STORAGE) {
            // A grant resumes the update offer that requestVersionSuccess had to postpone.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadApk();
            } else {
                showToast(getString(R.string.no_permission));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Tapping the header avatar offers camera or gallery. Each choice checks its permissions and
     * either acts now or requests under its own code, and the result handler resumes the same
     * action.
     */
    @OnClick(R.id.main_head_img)
    public void setHeadImg() {
        CameraDialog cameraDialog = new CameraDialog(this);
        cameraDialog.setListener(new CameraDialog.ShotHeadIconListener() {
            @Override
            public void onShot() {
                boolean hasPermission;
                if (ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                } else {
                    hasPermission = true;
                }
                boolean hasPermission2;
                if (ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    hasPermission2 = false;
                } else {
                    hasPermission2 = true;
                }

                if (hasPermission && hasPermission2) {
                    shotPhoto();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, "android.permission.CAMERA")) {
                    }
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    }
                    // The camera path needs both the camera and storage permissions, because the
                    // photo is written to a file under Constant.SDCARD_PATH.
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSION_CAMERA);
                }
            }

            @Override
            public void onGallery() {
                boolean premission;
                if (ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    premission = false;
                } else {
                    premission = true;
                }

                if (premission) {
                    gallery();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    }
                    // The gallery path needs only storage, requested under PERMISSION_GALLERY.
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSION_GALLERY);
                }
            }
        });
        cameraDialog.show();
    }

    @OnClick(R.id.left_name_txt)
    public void setName() {
        Intent intent = new Intent(this, SetAccountActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.left_pwd_txt)
    public void resetPwd() {
        Intent intent = new Intent(this, SetPwdActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.left_phone_txt)
    public void resetPhone() {
        Intent intent = new Intent(this, SetPhoneActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.set_nfc_txt)
    public void nfc() {
        Intent intent = new Intent(this, NFCActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.set_monitor_txt)
    public void equipmentNfc() {
        Intent intent = new Intent(this, EquipmentNfcListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.about_txt)
    public void about() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.logout_txt)
    public void logout() {
        logout2();
    }

    /**
     * Both the logout and consult entries end here. Logout only proceeds after the user confirms
     * in the dialog.
     */
    @OnClick(R.id.consult_txt)
    public void logout2() {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent("确认退出登录");
        commonDialog.setListener(new CommonDialog.ClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                // The presenter does the logout; the screen changes only when it calls back
                // logoutSuccess.
                upfile();

            }
        });
        commonDialog.show();
    }


    // 梯控二维码
    @OnClick(R.id.Scan_Code_txt)
    public void ladderset() {
        // The dialog's sure() hands over the entered text and the ImageView that shows the
        // resulting QR code. Cancel dismisses the dialog, while sure() leaves it open with the
        // code shown.
        final LadderEditDialog dialog = new LadderEditDialog(this);
        dialog.setListener(new LadderEditDialog.LadderDialogListener() {
            @Override
            public void sure(String name, ImageView imgRQcode) {



                //产生二维码
                String versionTypeNew = "01";
                String  cmdContent = name;
                String deviceMac = "1A23456789BC";
                String encryptionTypeNew = "0";
                // Only cmdContent comes from the user; the version, device MAC and encryption type
                // are fixed strings passed as they are.
                String content = com.xmt.blue.newblueapi.QRCodeUtil.produceQRCodeForNewRule(versionTypeNew, cmdContent,
                        deviceMac, encryptionTypeNew);
                // The QR bitmap is 480 x 480 px.
                Bitmap bitmap = QRCodeUtils.createQRCodeBitmap(content, 480, 480);
                imgRQcode.setImageBitmap(bitmap);


            }

            @Override
            public void cancel() {
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    //修改密码
    @OnClick(R.id.set_psw_txt)
    public void reSetPsw() {
        Intent intent = new Intent(this, ReSetPswActivity.class);
        startActivity(intent);
    }


    private void upfile() {
        ((MainPresenter) mPresenter).logout(this);
    }

    // 拍照
    private void shotPhoto() {
        // The target directory is created on demand; mkdirs also creates any missing parent
        // directories.
        File dir = new File(Constant.SDCARD_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name comes from the current time in milliseconds, so each shot gets a new file,
        // for example "<SDCARD_PATH>/1700000000000.jpg".
        mPath = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
        File f = new File(mPath);
        Uri uri = Uri.fromFile(f);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    // 相册
    private void gallery() {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * Time of the last back press that showed the toast. Starting at 0, the first press always
     * falls in the toast branch.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                // A second back press within 2000 ms of the first finishes the screen. A slower
                // press restarts the window and is consumed by returning true.
                if (secondTime - firstTime > 2000) {
                    showToast("再按一次退出程序");
                    firstTime = secondTime;
                    return true;
                } else {
                    finish();
                }
        }
        // Reached for other keys, and after finish() on a quick second back press.
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Crops a bitmap so its height-to-width ratio matches a 250dp-tall header on this screen's
     * width.
     */
    public Bitmap ImageCrop(Bitmap bitmap) {
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        int retX = 0;
        int retY = 0;
        int nh = h;
        // 按 250dp 与屏宽之比截取图片高度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Ratio of header height to screen width. With densityDpi 480 and a 1080 px width:
        // dp2px(250) = 750, r = 750 / 1080 ≈ 0.694.
        float r = dp2px(250, MainActivity.this) / (float) dm.widthPixels;

        // Target height for the bitmap's own scale; a 1000 px tall bitmap with r ≈ 0.694 gives nh
        // = 694.
        nh = (int) (h * r);
        // A taller bitmap is cut from its vertical middle: (1000 - 694) / 2 = 153, so rows 153 to
        // 846 are kept.
        if (h > nh) {
            retX = 0;
            // 纵向居中截取
            retY = (h - nh) / 2;
        } else {
            retX = (w - (int) (h / r)) / 2;
            retY = 0;
        }
        // The last two arguments are a null matrix and no filtering, so pixels are copied without
        // scaling.
        return Bitmap.createBitmap(bitmap, retX, retY, w, nh, null, false);
    }

    /**
     * Converts dp to pixels using the screen density, rounded to the nearest pixel.
     */
    public int dp2px(float l, Context context) {

        float density = context.getResources().getDisplayMetrics().densityDpi;
        // densityDpi / 160 is the scale factor; 480 dpi gives 3.0, and 250dp gives 3.0 * 250 + 0.5
        // = 750.5, truncated to 750.
        return (int) (density / 160 * l + 0.5f);

    }


    /**
     * The login screen is started before this one finishes, so the task is never left without a
     * screen.
     */
    @Override
    public void logoutSuccess() {
        Intent it = new Intent(this, LoginActivity.class);
        startActivity(it);

        finish();
    }

    /**
     * The JMessage user name is derived from the app user id, so each app user maps to exactly one
     * IM account. Registration is tried on every create.
     */
    private void JMessageRegister() {
        String username = "imuser123456" + AppInfo.getUserBean(this).getUserId();
        String password = "IM_PASSWORD_PLACEHOLDER";
        RegisterOptionalUserInfo info = new RegisterOptionalUserInfo();
        info.setNickname(AppInfo.getUserBean(this).getTrueName());
        info.setAddress(AppInfo.getUserBean(this).getHeadImgUrl());
        // Login follows a registration result of 0 or 898001. Any other code ends the chain with
        // no login attempt.
        JMessageClient.register(username, password, info, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {// 注册成功
                    JMessageLogin1();
                } else if (responseCode == 898001) {
                    JMessageLogin1();
                }
            }
        });
    }

    /**
     * Logs in with the same derived name and password as registration. Only a 0 result goes on to
     * update the profile.
     */
    private void JMessageLogin1() {
        String username = "imuser123456" + AppInfo.getUserBean(this).getUserId();
        String password = "IM_PASSWORD_PLACEHOLDER";
        JMessageClient.login(username, password, new BasicCallback() {
            @Override
            public void gotResult(int responceCode, String loginDesc) {
                if (responceCode == 0) {
                    updateInfo();
                }
            }
        });
    }


    /**
     * Copies the current head image URL and real name onto the logged-in IM user's info, keeping
     * them current after register time.
     */
    private void updateInfo() {
        UserInfo info = JMessageClient.getMyInfo();
        info.setAddress(AppInfo.getUserBean(this).getHeadImgUrl());
        info.setNickname(AppInfo.getUserBean(this).getTrueName());
        // UserInfo.Field.address and UserInfo.Field.nickname are updated, and the results are
        // ignored.
        JMessageClient.updateMyInfo(UserInfo.Field.address, info, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
            }
        });
        JMessageClient.updateMyInfo(UserInfo.Field.nickname, info, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
            }
        });
    }


}
