/*
 * Shows a splash screen and then moves on through delayed runnables posted to one Handler. If
 * AppInfo.isLogin is false, it waits 4000 ms, calls SharedPrefUtil.firstInApp and opens
 * LoginActivity. Otherwise it waits 2000 ms, checks login again, and opens MainActivity or
 * LoginActivity. Each path finishes this activity after starting the next one, so Back does not
 * return to the splash. A paged guide of three inflated views goes to login from a tap on its last
 * page, and dispatchTouchEvent checks for a leftward swipe gated by flag. onDestroy clears every
 * pending runnable.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.presenter.WelcomePresenter;
import com.mellarex.zhongheper.utils.SharedPrefUtil;
import com.mellarex.zhongheper.view.IWelcomeView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 欢迎页
 *
 */
public class WelcomeActivity extends BaseActivity<WelcomePresenter, IWelcomeView> implements IWelcomeView{

    private ViewPager mPager;
    private CirclePageIndicator mIndicator;
    private TextView mInTxt;
    /**
     * Pages shown by mAdapter; views are added only in initWelcomePage, so getCount is 0 on the
     * other paths.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * Created with the activity on the main thread, so posted runnables run on the UI thread and
     * can start activities directly.
     */
    private final Handler mHandler = new Handler();
    /**
     * Uses each page view as its own key: instantiateItem adds the view at the position and
     * returns that same view, isViewFromObject compares by identity, and destroyItem removes the
     * view at the position.
     */
    private PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        bindView();
    }

    /**
     * 无论有没有登录过，都先展示欢迎页
     * 未登录 ： 延时后进入登录页
     * 已登录 ： 延时后进入主页
     */
    private void bindView(){
        // The login state picks both the delay (4000 ms or 2000 ms) and the layout setup.
        if(!AppInfo.isLogin(this)){
            initWelcome2();
        }else{
            initWelcome();
        }
    }

    private void initWelcome2(){
        setContentView(R.layout.activity_welcome);
        /** 延时启动登录页*/
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The same three steps appear on every route to login: firstInApp is recorded
                // first, then LoginActivity starts, then this screen finishes.
                SharedPrefUtil.firstInApp(WelcomeActivity.this);
                Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                WelcomeActivity.this.startActivity(intent);
                WelcomeActivity.this.finish();
            }
        }, 4000);
    }

    /**
     * Builds the three-page guide; the pages are inflated without a parent, so the pager supplies
     * their layout params when instantiateItem adds them.
     */
    private void initWelcomePage(){
        setContentView(R.layout.activity_welcome_page);
        mPager = (ViewPager)findViewById(R.id.welcome_view_pager);
        View view1 = LayoutInflater.from(this).inflate(R.layout.view_welcome_first_page, null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.view_welcome_second_page, null);
        View view3 = LayoutInflater.from(this).inflate(R.layout.view_welcome_third_page, null);
        // in_txt is looked up on the third page only, so only the last page can open login by a
        // tap.
        TextView inTxt = (TextView)view3.findViewById(R.id.in_txt);
        inTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefUtil.firstInApp(WelcomeActivity.this);
                Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                WelcomeActivity.this.startActivity(intent);
                WelcomeActivity.this.finish();

            }
        });
        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);
        // The list is filled before the adapter is set, so the pager sees all three pages at once.
        mPager.setAdapter(mAdapter);
        mIndicator = (CirclePageIndicator)findViewById(R.id.welcome_indicator);
        // CirclePageIndicator reads the pager's adapter, so it is bound only after setAdapter.
        mIndicator.setViewPager(mPager);
    }

    private void initWelcome(){
        setContentView(R.layout.activity_welcome);
        mInTxt = (TextView)findViewById(R.id.in_txt);
        mInTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        /** 延时启动主页面*/
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Login is read again when the runnable fires, so a change during the 2000 ms wait
                // still picks the right target.
                if(AppInfo.isLogin(WelcomeActivity.this)){
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    WelcomeActivity.this.startActivity(intent);
                } else{
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    WelcomeActivity.this.startActivity(intent);
                }
                WelcomeActivity.this.finish();
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so leaving during the wait (for example
        // pressing Back in the first 4 s) does not start another screen afterwards.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected Class<WelcomePresenter> getPresenterClass() {
        return WelcomePresenter.class;
    }

    @Override
    protected Class<IWelcomeView> getViewClass() {
        return IWelcomeView.class;
    }

    /**
     * Gates the swipe check: -1 ignores every lift, and 1 lets a qualifying leftward swipe open
     * login.
     */
    private int flag = -1;
    private float startX;
    private float endX;
    private float startY;
    private float endY;

    /**
     * Sees each touch before any child view and always passes it on to super, so the pager still
     * scrolls normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float deltaX;
        float deltaY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the deltas independent of whichever child view
                // receives the event.
                startX = event.getRawX();
                startY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                endX = event.getRawX();
                endY = event.getRawY();
                deltaX = endX - startX;
                deltaY = endY - startY;
                //手指必须是向左滑动的，并且X轴滑动的距离必须大于Y轴滑动的距离，否则不做响应
                if(flag == -1){
                    break;
                }else if(flag==1){
                    // Example: down at (500,300) and up at (420,320) gives deltaX -80 and deltaY
                    // 20, which is leftward, horizontal (80 > 20) and beyond 30 px, so login
                    // opens; an up at x 480 gives -20 and is ignored.
                    if(deltaX<0 && Math.abs(deltaX)>Math.abs(deltaY) && Math.abs(deltaX)>30){
                        //保存状态
                        SharedPrefUtil.firstInApp(this);
                        Intent intent = new Intent(WelcomeActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
            default:
                break;
        }
        return   super.dispatchTouchEvent(event);
    }

}
