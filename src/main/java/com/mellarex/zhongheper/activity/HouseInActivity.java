/*
 * Stock-in form: the user picks a region, then goods within that region, then a warehouse. Each
 * pick asks the presenter for a list and opens a KeyValueDialog with the result, and the chosen
 * item is stored in one of three bean fields. Each of the nine edit texts gets a clear icon that
 * shows only while the field is focused and non-empty. Every text change re-checks whether the
 * submit button looks enabled. Submit validates the fields in a fixed order, shows a toast for the
 * first missing one, or passes ids and values to the presenter. submitSuccess then toasts and
 * closes the screen.
 */
package com.mellarex.zhongheper.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.presenter.HouseInPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IHouseInView;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;

import java.util.List;

public class HouseInActivity extends BaseActivity<HouseInPresenter, IHouseInView> implements IHouseInView {


    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.region_edit)
    EditText mRegionEdit;
    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.no_edit)
    EditText mNoEdit;
    @BindView(R.id.size_edit)
    EditText mTypeEdit;
    @BindView(R.id.house_edit)
    EditText mHouseEdit;
    @BindView(R.id.out_no_edit)
    EditText mCountEdit;
    @BindView(R.id.price_edit)
    EditText mPriceEdit;
    @BindView(R.id.do_edit)
    EditText mDoEdit;
    @BindView(R.id.about_edit)
    EditText mAboutEdit;
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;
    @BindView(R.id.pic_img)
    ImageView mGoodsImg;
    @BindView(R.id.region_delete_img)
    ImageView mRegionDeleteImg;
    @BindView(R.id.name_delete_img)
    ImageView mNameDeleteImg;
    @BindView(R.id.no_delete_img)
    ImageView mNoDeleteImg;
    @BindView(R.id.size_delete_img)
    ImageView mTypeDeleteImg;
    @BindView(R.id.house_delete_img)
    ImageView mHouseDeleteImg;
    @BindView(R.id.out_no_delete_img)
    ImageView mCountDeleteImg;
    @BindView(R.id.price_delete_img)
    ImageView mPriceDeleteImg;
    @BindView(R.id.do_delete_img)
    ImageView mDoDeleteImg;
    @BindView(R.id.about_delete_img)
    ImageView mAboutDeleteImg;
    /**
     * Each bean is null until the user picks one from a dialog. Choosing a new region resets the
     * goods and warehouse beans to null.
     */
    private KeyValueBean mRegionBean;
    private KeyValueBean mGoodsBean;
    private KeyValueBean mHouseBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_in);
        ButterKnife.bind(this);
        initTitleBar("新增入库");
        initEditText(mRegionEdit, mRegionDeleteImg);
        initEditText(mNameEdit, mNameDeleteImg);
        initEditText(mNoEdit, mNoDeleteImg);
        initEditText(mTypeEdit, mTypeDeleteImg);
        initEditText(mHouseEdit, mHouseDeleteImg);
        initEditText(mCountEdit, mCountDeleteImg);
        initEditText(mPriceEdit, mPriceDeleteImg);
        initEditText(mDoEdit, mDoDeleteImg);
        initEditText(mAboutEdit, mAboutDeleteImg);
        // The watchers are attached first, so this setText runs initBtn once. The submit button
        // starts in the disabled style because no bean is chosen yet.
        mDoEdit.setText(AppInfo.getUserBean(this).getTrueName());
    }


    /**
     * The same three listeners serve every field, so the clear icon and the button check behave
     * the same across the form.
     */
    private void initEditText(final EditText edit, final ImageView deleteImg) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On gaining focus the icon appears only if the field already has text. Losing
                // focus always hides it.
                if (b) {
                    if (!StringUtil.isNull(edit.getText().toString())) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtil.isNull(edit.getText().toString())) {
                    // Text set from a dialog goes into an unfocused field, so the icon stays
                    // hidden until the user focuses that field.
                    if (edit.isFocused()) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
                // Dialog picks change the state only through setText on the region, name or house
                // field. This watcher is therefore what re-checks the button after a bean is
                // chosen.
                initBtn();
            }
        });
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing to "" fires afterTextChanged, which hides the icon and re-checks the
                // button.
                edit.setText("");
            }
        });
    }

    /**
     * The button is clickable only when all three beans are set and the count, price, operator and
     * remark fields are non-empty. Otherwise it is made unclickable and given the disabled
     * background.
     */
    private void initBtn() {
        if (mRegionBean == null || mGoodsBean == null || mHouseBean == null || StringUtil.isNull(mCountEdit.getText().toString())
                || StringUtil.isNull(mPriceEdit.getText().toString()) || StringUtil.isNull(mDoEdit.getText().toString()) || StringUtil.isNull(mAboutEdit.getText().toString())) {
            mSubmitTxt.setClickable(false);
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
        } else {
            mSubmitTxt.setClickable(true);
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
        }
    }

    @Override
    protected Class<HouseInPresenter> getPresenterClass() {
        return HouseInPresenter.class;
    }

    @Override
    protected Class<IHouseInView> getViewClass() {
        return IHouseInView.class;
    }

    @Override
    public void requestRegionListSuccess(List<KeyValueBean> list) {
        KeyValueDialog dialog = new KeyValueDialog(this, list);
        dialog.setTitle("请选择小区");
        dialog.setListener(new KeyValueDialog.OnItemClickListener() {
            @Override
            public void onItemClick(KeyValueBean bean) {
                // The beans are nulled before the text fields are cleared, so the watchers on
                // those fields see the reset state. The region text is set last, so the final
                // initBtn sees the new region.
                mRegionBean = bean;
                mGoodsBean = null;
                mHouseBean = null;
                mNameEdit.setText("");
                mNoEdit.setText("");
                mTypeEdit.setText("");
                mHouseEdit.setText("");
                mGoodsImg.setVisibility(View.GONE);
                mRegionEdit.setText(bean.getTypeName());
            }
        });
        dialog.show();
    }

    @Override
    public void requestGoodsListSuccess(List<KeyValueBean> list) {
        KeyValueDialog dialog = new KeyValueDialog(this, list);
        dialog.setTitle("请选择物品");
        dialog.setListener(new KeyValueDialog.OnItemClickListener() {
            @Override
            public void onItemClick(KeyValueBean bean) {
                mGoodsBean = bean;
                mNameEdit.setText(bean.getTypeName());
                // extra1 fills the number field, extra2 fills the type field and extra3 is loaded
                // by Glide as the image source.
                mNoEdit.setText(bean.getExtra1());
                mTypeEdit.setText(bean.getExtra2());
                Glide.with(HouseInActivity.this).load(bean.getExtra3()).into(mGoodsImg);
                mGoodsImg.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();

    }

    @Override
    public void requestHouseListSuccess(List<KeyValueBean> list) {
        KeyValueDialog dialog = new KeyValueDialog(this, list);
        dialog.setTitle("请选择仓库");
        dialog.setListener(new KeyValueDialog.OnItemClickListener() {
            @Override
            public void onItemClick(KeyValueBean bean) {
                mHouseBean = bean;
                mHouseEdit.setText(bean.getTypeName());
            }
        });
        dialog.show();

    }

    @Override
    public void submitSuccess() {
        showToast("新增入库成功");
        finish();
        initFinishActivityAnimation();
    }

    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Tapping the background hides the soft keyboard of the window that holds the layout.
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    @OnClick({R.id.region_txt, R.id.region_edit})
    public void selectRegion() {
        mPresenter.requestRegionList();
    }

    @OnClick({R.id.name_txt, R.id.name_edit})
    public void selectGoods() {
        // The goods list depends on the region id, so a toast is shown until a region is chosen.
        if (mRegionBean == null) {
            showToast("请先选择小区");
        } else {
            mPresenter.requestGoodsList(mRegionBean.getId());
        }
    }

    @OnClick({R.id.house_txt, R.id.house_edit})
    public void selectHouse() {
        if (mRegionBean == null) {
            showToast("请先选择小区");
        } else if (mGoodsBean == null) {
            showToast("请先选择物品");
        } else {
            // The warehouse list is fetched by region id, but the code also requires a goods pick
            // first.
            mPresenter.requestHouseList(mRegionBean.getId());
        }
    }

    @OnClick(R.id.submit_txt)
    public void submit() {
        // These checks run in the same order as the dialogs and show a toast only for the first
        // missing item.
        if (mRegionBean == null) {
            showToast("请选择小区");
        } else if (mGoodsBean == null) {
            showToast("请选择物品");
        } else if (mHouseBean == null) {
            showToast("请选择仓库");
        } else if (StringUtil.isNull(mCountEdit.getText().toString())) {
            showToast("请填写入库数量");
        } else if (StringUtil.isNull(mPriceEdit.getText().toString())) {
            showToast("请填写入库价格");
        } else if (StringUtil.isNull(mDoEdit.getText().toString())) {
            showToast("请填写经办人员");
        } else if (StringUtil.isNull(mAboutEdit.getText().toString())) {
            showToast("请填写备注");
        } else {
            // The count text is parsed to an int, so "12" is sent as 12. Price, operator and
            // remark are sent as the typed strings.
            mPresenter.submit(mGoodsBean.getId(), mHouseBean.getId(), Integer.parseInt(mCountEdit.getText().toString()), mDoEdit.getText().toString(),
                    mAboutEdit.getText().toString(), mPriceEdit.getText().toString(), mRegionBean.getId());
        }
    }
}
