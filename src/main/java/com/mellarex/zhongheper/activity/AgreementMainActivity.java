/*
 * Main agreement screen, where two images animate in one after the other and each opens the
 * agreement list for its kind. The advertisement image starts 300 ms after creation, and the area
 * image starts only when the first animation ends. Tapping an image asks the presenter for a
 * region list. The matching success callback then starts AgreementListActivity with the kind and
 * that list.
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
import com.mellarex.zhongheper.presenter.AgreementMainPresenter;
import com.mellarex.zhongheper.view.IAgreementMainView;

import java.io.Serializable;
import java.util.List;

public class AgreementMainActivity extends BaseActivity<AgreementMainPresenter, IAgreementMainView>
    implements IAgreementMainView {

  @BindView(R.id.advertisement_img)
  ImageView mAdvertisementImg;

  @BindView(R.id.area_img)
  ImageView mAreaImg;

  private Animation mAnim1;

  private Animation mAnim2;

  private final Handler mHandler = new Handler();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_agreement_main);
    ButterKnife.bind(this);
    initTitleBarWithOutFinishAnimation("合同管理");
    startAnimation1();
  }

  private void startAnimation1() {
    // The Handler is created on the main thread with the activity, so the runnable runs there
    // after 300 ms; onDestroy removes it if the screen closes first.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // loadAnimation returns a new instance on each call, so the two images never share one
        // animation object.
        mAnim1 = AnimationUtils.loadAnimation(AgreementMainActivity.this, R.anim.resource_anim);
        mAnim1.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {

          }

          @Override
          public void onAnimationEnd(Animation animation) {
            // Chaining from onAnimationEnd makes the area image wait until the advertisement image
            // has finished.
            startAnimation2();
          }

          @Override
          public void onAnimationRepeat(Animation animation) {

          }
        });
        mAdvertisementImg.startAnimation(mAnim1);
        // The image becomes visible as its animation starts. Until then it keeps the visibility
        // set by the layout.
        mAdvertisementImg.setVisibility(View.VISIBLE);
      }
    }, 300);
  }

  private void startAnimation2() {
    mAnim2 = AnimationUtils.loadAnimation(AgreementMainActivity.this, R.anim.resource_anim);
    mAreaImg.startAnimation(mAnim2);
    mAreaImg.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onDestroy() {
    // A null token removes every pending runnable and message on this Handler, not only the
    // delayed start.
    mHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  protected Class<AgreementMainPresenter> getPresenterClass() {
    return AgreementMainPresenter.class;
  }

  @Override
  protected Class<IAgreementMainView> getViewClass() {
    return IAgreementMainView.class;
  }

  @OnClick(R.id.advertisement_img)
  public void advertisement() {
    // The result arrives through requestRegionListSuccess, which opens the advertisement list.
    mPresenter.requestRegionList();
  }

  @OnClick(R.id.area_img)
  public void area() {
    // The result arrives through requestRegionListSuccess2, which opens the house list.
    mPresenter.requestRegionList2();
  }

  @Override
  public void requestRegionListSuccess(List<KeyValueBean> list) {
    Intent intent = new Intent(AgreementMainActivity.this, AgreementListActivity.class);
    intent.putExtra(AgreementListActivity.KEY_TYPE, AgreementListActivity.TYPE_ADVERTISEMENT);
    // The list is cast to Serializable for the extra. AgreementListActivity reads it back under
    // KEY_LIST and closes if it is null or empty.
    intent.putExtra(AgreementListActivity.KEY_LIST, (Serializable) list);
    startActivity(intent);
  }

  @Override
  public void requestRegionListSuccess2(List<KeyValueBean> list) {
    Intent intent = new Intent(AgreementMainActivity.this, AgreementListActivity.class);
    // Same as above but with TYPE_HOUSE, so the list screen shows house agreements under the house
    // title.
    intent.putExtra(AgreementListActivity.KEY_TYPE, AgreementListActivity.TYPE_HOUSE);
    intent.putExtra(AgreementListActivity.KEY_LIST, (Serializable) list);
    startActivity(intent);
  }
}
