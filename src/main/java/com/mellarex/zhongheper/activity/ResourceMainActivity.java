/*
 * Shows the resource management screen: image tiles appear one after another through a chained
 * animation, and two of them open the advertisement list in different modes. onCreate binds views,
 * loads three separate copies of the same animation and starts the first after 300 ms, and each
 * animation's end listener starts the next. The list screen gets its mode in the "key_type" extra,
 * 1 for the advertisement tile and 2 for the area tile, and the presenter callbacks open it with
 * the same values. onDestroy drops the pending start.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.presenter.ResourceMainPresenter;
import com.mellarex.zhongheper.view.IResourceMainView;

import java.util.List;

public class ResourceMainActivity extends BaseActivity<ResourceMainPresenter, IResourceMainView>
    implements IResourceMainView {
  @BindView(R.id.advertisement_img) ImageView mAdvertisementImg;
  @BindView(R.id.area_img) ImageView mAreaImg;
  @BindView(R.id.room_img) ImageView mRoomImg;

  private Animation mAnim1;
  private Animation mAnim2;
  private Animation mAnim3;
  /**
   * Created during construction on the main thread, so the Handler posts to the main looper and
   * its runnables may touch views.
   */
  private final Handler mHandler = new Handler();

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_resource_main);
    ButterKnife.bind(this);
    initTitleBarWithOutFinishAnimation("资源管理");

    // Each tile gets its own Animation instance because each carries its own listener; one shared
    // instance would have its listener replaced by the next setAnimationListener call.
    mAnim1 = AnimationUtils.loadAnimation(this, R.anim.resource_anim);
    mAnim2 = AnimationUtils.loadAnimation(this, R.anim.resource_anim);
    mAnim3 = AnimationUtils.loadAnimation(this, R.anim.resource_anim);

    // The first tile starts 300 ms after onCreate; that runnable is the only pending callback and
    // is cleared in onDestroy.
    mHandler.postDelayed(new Runnable() {
      public void run() {
        startAnimation1();
      }
    }, 300);
  }

  private void startAnimation1() {
    mAnim1.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      // Ending the advertisement tile's animation starts the area tile's, which gives the
      // one-after-another order.
      @Override public void onAnimationEnd(Animation animation) {
        startAnimation2();
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });

    // The animation is started first and the view then made visible, so the tile is shown as its
    // animation begins.
    mAdvertisementImg.startAnimation(mAnim1);
    mAdvertisementImg.setVisibility(View.VISIBLE);
  }

  private void startAnimation2() {
    mAnim2.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        startAnimation3();
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });

    mAreaImg.startAnimation(mAnim2);
    mAreaImg.setVisibility(View.VISIBLE);
  }

  private void startAnimation3() {
    mAnim3.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {

      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  @Override protected void onDestroy() {
    // A null token removes every pending runnable, so a destroy within the first 300 ms keeps
    // startAnimation1 from touching views of a dead activity.
    mHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override protected Class<ResourceMainPresenter> getPresenterClass() {
    return ResourceMainPresenter.class;
  }

  @Override protected Class<IResourceMainView> getViewClass() {
    return IResourceMainView.class;
  }

  /**
   * Opens the list with key_type 1, the same mode as tapping the advertisement tile; the received
   * list is not forwarded.
   */
  @Override public void requestRegionListSuccess(List<KeyValueBean> list) {
    Intent intent = new Intent(this, AdvertisementListActivity.class);
    intent.putExtra("key_type", 1);
    startActivity(intent);
  }

  /**
   * Opens the list with key_type 2, the same mode as tapping the area tile.
   */
  @Override public void requestRegionListSuccess2(List<KeyValueBean> list) {
    Intent intent = new Intent(this, AdvertisementListActivity.class);
    intent.putExtra("key_type", 2);
    startActivity(intent);
  }

  @OnClick(R.id.advertisement_img)
  public void advertisement() {
    Intent intent = new Intent(this, AdvertisementListActivity.class);
    intent.putExtra("key_type", 1);
    startActivity(intent);
  }

  @OnClick(R.id.area_img)
  public void area() {
    Intent intent = new Intent(this, AdvertisementListActivity.class);
    intent.putExtra("key_type", 2);
    startActivity(intent);
  }
}
