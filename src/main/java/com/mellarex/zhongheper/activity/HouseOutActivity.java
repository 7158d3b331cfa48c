/*
 * Collects an outbound record and submits it through HouseOutPresenter. Region, goods and
 * warehouse are picked in that order. Each picker asks the presenter for a list, the list returns
 * through a matching Success callback that opens a KeyValueDialog, and the chosen KeyValueBean is
 * stored before its name is written into the field. Goods and warehouse lists are fetched by
 * region id, so choosing a region clears both later choices. Every field has a clear icon, and
 * every text change re-runs initBtn to enable or disable submit.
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
import com.mellarex.zhongheper.presenter.HouseOutPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IHouseOutView;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;

import java.util.List;

/**
 * Form for recording goods leaving a warehouse, the counterpart of HouseInActivity. Region, goods
 * and warehouse are chosen from server lists; count, taker (price_edit), handler and note are
 * typed in.
 */
public class HouseOutActivity extends BaseActivity<HouseOutPresenter, IHouseOutView> implements IHouseOutView {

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
     * Set only by dialog selections; submission goes by these, not by the text.
     */
    private KeyValueBean mRegionBean;
    private KeyValueBean mGoodsBean;
    private KeyValueBean mHouseBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_out);
        ButterKnife.bind(this);
        initTitleBar("新增出库");
        initEditText(mRegionEdit, mRegionDeleteImg);
        initEditText(mNameEdit, mNameDeleteImg);
        initEditText(mNoEdit, mNoDeleteImg);
        initEditText(mTypeEdit, mTypeDeleteImg);
        initEditText(mHouseEdit, mHouseDeleteImg);
        initEditText(mCountEdit, mCountDeleteImg);
        initEditText(mPriceEdit, mPriceDeleteImg);
        initEditText(mDoEdit, mDoDeleteImg);
        initEditText(mAboutEdit, mAboutDeleteImg);
        // Prefills the handler field with the name from AppInfo's user bean. This setText fires
        // the watcher, so initBtn runs once here and leaves submit disabled because no bean is
        // chosen yet.
        mDoEdit.setText(AppInfo.getUserBean(this).getTrueName());
    }

    /**
     * Shows a field's clear icon only while the field is focused and not empty. Losing focus
     * always hides the icon. Gaining focus on an empty field leaves it hidden, because emptying
     * the text already hid it.
     */
    private void initEditText(final EditText edit, final ImageView deleteImg) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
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
                    if (edit.isFocused()) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
                // Runs on every change, including those made by the dialogs, which is why each
                // dialog stores its bean before calling setText.
                initBtn();
            }
        });
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the text is cleared; the bean chosen for that field stays set.
                edit.setText("");
            }
        });
    }

    /**
     * Region, goods and warehouse are judged by their beans, and count, taker, handler and note by
     * their text, so the note is required here. The goods number and size fields are not checked,
     * since the goods choice fills them.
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
    protected Class<HouseOutPresenter> getPresenterClass() {
        return HouseOutPresenter.class;
    }

    @Override
    protected Class<IHouseOutView> getViewClass() {
        return IHouseOutView.class;
    }

    /**
     * Choosing a region resets goods and warehouse because both lists are fetched by region id.
     * The beans are nulled before the setText calls, so each watcher-run initBtn disables submit,
     * and the region name is written last.
     */
    @Override
    public void requestRegionListSuccess(List<KeyValueBean> list) {
        KeyValueDialog dialog = new KeyValueDialog(this, list);
        dialog.setTitle("请选择小区");
        dialog.setListener(new KeyValueDialog.OnItemClickListener() {
            @Override
            public void onItemClick(KeyValueBean bean) {
                mRegionBean = bean;
                mGoodsBean = null;
                mHouseBean = null;
                mNameEdit.setText("");
                mNoEdit.setText("");
                mTypeEdit.setText("");
                mHouseEdit.setText("");
                // The picture belonged to the cleared goods choice, so it is hidden as well.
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
                // getExtra1 and getExtra2 fill the number and size fields, and getExtra3 is loaded
                // by Glide as the goods picture. A new goods choice keeps the warehouse already
                // picked.
                mNoEdit.setText(bean.getExtra1());
                mTypeEdit.setText(bean.getExtra2());
                Glide.with(HouseOutActivity.this).load(bean.getExtra3()).into(mGoodsImg);
                mGoodsImg.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();
    }

    /**
     * Only stores the choice and its name; no other field depends on the warehouse.
     */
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
        showToast("新增出库成功");
        finish();
        initFinishActivityAnimation();
    }

    /**
     * Tapping the background hides the soft keyboard for the layout's window.
     */
    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    /**
     * Both the row and its field open the region picker.
     */
    @OnClick({R.id.region_layout, R.id.region_edit})
    public void selectRegion() {
        mPresenter.requestRegionList();
    }

    /**
     * Goods can be fetched only once a region is chosen, because the request takes the region's
     * id.
     */
    @OnClick({R.id.name_layout, R.id.name_edit})
    public void selectGoods() {
        if (mRegionBean == null) {
            showToast("请先选择小区");
        } else {
            mPresenter.requestGoodsList(mRegionBean.getId());
        }
    }

    /**
     * The warehouse also waits for a goods choice, though the request itself sends only the region
     * id.
     */
    @OnClick({R.id.house_layout, R.id.house_edit})
    public void selectHouse() {
        if (mRegionBean == null) {
            showToast("请先选择小区");
        } else if (mGoodsBean == null) {
            showToast("请先选择物品");
        } else {
            mPresenter.requestHouseList(mRegionBean.getId());
        }
    }

    /**
     * Repeats initBtn's checks in form order and toasts only the first that fails; for example,
     * with a region chosen but no goods, only 请选择物品 appears. The count goes through
     * Integer.parseInt, so only a decimal integer string gets past this point without a
     * NumberFormatException.
     */
    @OnClick(R.id.submit_txt)
    public void submit() {
        if (mRegionBean == null) {
            showToast("请选择小区");
        } else if (mGoodsBean == null) {
            showToast("请选择物品");
        } else if (mHouseBean == null) {
            showToast("请选择仓库");
        } else if (StringUtil.isNull(mCountEdit.getText().toString())) {
            showToast("请填写出库数量");
        } else if (StringUtil.isNull(mPriceEdit.getText().toString())) {
            showToast("请填写领用人");
        } else if (StringUtil.isNull(mDoEdit.getText().toString())) {
            showToast("请填写经办人员");
        } else if (StringUtil.isNull(mAboutEdit.getText().toString())) {
            showToast("请填写备注");
        } else {
            // Presenter order: goods id, warehouse id, count, handler, note, taker, region id.
            mPresenter.submit(mGoodsBean.getId(), mHouseBean.getId(), Integer.parseInt(mCountEdit.getText().toString()), mDoEdit.getText().toString(),
                    mAboutEdit.getText().toString(), mPriceEdit.getText().toString(), mRegionBean.getId());
        }
    }
}
