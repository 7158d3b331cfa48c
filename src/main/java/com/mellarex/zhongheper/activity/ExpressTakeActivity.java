/*
 * Shows one large-parcel record for pickup and lets the user confirm taking it. onCreate reads the
 * code from the KEY_CODE extra and asks ExpressTakePresenter for the details. The presenter
 * answers through initUI, which fills the read-only form and builds a tappable picture grid.
 * Pressing submit opens a confirmation dialog whose OK sends the same code to the presenter's
 * take, and takeSuccess then closes the screen.
 */
package com.mellarex.zhongheper.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.base.ShowPicListActivity;
import com.mellarex.zhongheper.model.bean.ExpressDetailBean;
import com.mellarex.zhongheper.presenter.ExpressTakePresenter;
import com.mellarex.zhongheper.view.IExpressTakeView;
import com.mellarex.zhongheper.widget.dialog.CommonDialog;

import java.util.ArrayList;

/**
 * 大件快递取件
 */
public class ExpressTakeActivity extends BaseActivity<ExpressTakePresenter, IExpressTakeView> implements IExpressTakeView {

    /**
     * initUI hides mEmptyImg and shows this layout, so the form appears only once details have
     * arrived.
     */
    @BindView(R.id.layout)
    LinearLayout mBaseLayout;

    @BindView(R.id.empty_img)
    ImageView mEmptyImg;

    @BindView(R.id.express_no_edit)
    EditText mExpressNoEdit;

    @BindView(R.id.express_name_edit)
    EditText mExpressNameEdit;

    @BindView(R.id.express_phone_edit)
    EditText mExpressPhoneEdit;

    @BindView(R.id.name_edit)
    EditText mNameEdit;

    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;

    @BindView(R.id.about_edit)
    EditText mAboutEdit;

    @BindView(R.id.grid_layout)
    GridLayout mPicLayout;

    /**
     * 二维码
     */
    public static final String KEY_CODE = "key_code";
    /**
     * 快递Id
     */
    private String qrCode;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_take);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // content that was just set.
        ButterKnife.bind(this);
        initTitleBar("大件快递");

        //取出快递信息
        qrCode = getIntent().getStringExtra(KEY_CODE);
        //请求网络
        mPresenter.requestDetail(qrCode);
    }

    @Override
    protected Class<ExpressTakePresenter> getPresenterClass() {
        return ExpressTakePresenter.class;
    }

    @Override
    protected Class<IExpressTakeView> getViewClass() {
        return IExpressTakeView.class;
    }

    @Override
    public void takeSuccess() {
        // Closes the screen once the presenter reports that pickup succeeded, then runs
        // BaseActivity's finish animation helper.
        finish();
        initFinishActivityAnimation();
    }

    @Override
    public void initUI(final ExpressDetailBean bean) {
        mEmptyImg.setVisibility(View.GONE);
        mBaseLayout.setVisibility(View.VISIBLE);
        // The number field shows the code that was used for the request, not a value read from the
        // bean.
        mExpressNoEdit.setText(qrCode);
        mExpressNameEdit.setText(bean.getExpressName());
        mExpressPhoneEdit.setText(bean.getExpressPhone());
        mNameEdit.setText(bean.getName());
        mPhoneEdit.setText(bean.getPhone());
        mAboutEdit.setText(bean.getAbout());
        // Clearing first stops a repeated initUI call from appending a second copy of every
        // picture.
        mPicLayout.removeAllViews();
        for (int i = 0; i < bean.getPicList().size(); i++) {
            String picUrl = bean.getPicList().get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.view_item_img, null);
            ImageView imageView = view.findViewById(R.id.img);
            Glide.with(this).load(picUrl).into(imageView);
            mPicLayout.addView(view);

            // The anonymous listener can capture only an effectively final copy of the loop index.
            // For the third picture finalI is 2, which is sent as key_index so the viewer opens on
            // that image.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onClick(View view) {
                    // 进入查看大图界面
                    Intent intent = new Intent(ExpressTakeActivity.this, ShowPicListActivity.class);
                    intent.putStringArrayListExtra("key_pic_list", (ArrayList<String>) bean.getPicList());
                    intent.putExtra("key_index", finalI);

                    // Shared-element transitions need API 21. From 21 on, the tapped image, tagged
                    // "shareName", animates into the viewer; below that the viewer simply starts.
                    if (Build.VERSION.SDK_INT >= 21) {
                        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(ExpressTakeActivity.this, view, "shareName").toBundle());
                    } else {
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @OnClick(R.id.submit_txt)
    public void take() {
        // Cancel does nothing, so only OK sends the take request, using the code read in onCreate.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("确认取件？");
        dialog.setListener(new CommonDialog.ClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOk() {
                mPresenter.take(qrCode);
            }
        });
        dialog.show();
    }
}
