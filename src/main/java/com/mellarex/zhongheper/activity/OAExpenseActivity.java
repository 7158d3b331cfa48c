/*
 * Reimbursement form screen whose submit button is enabled only when isFilled holds. Name, phone
 * and company come prefilled from the stored user, and the other inputs are the amount, a type
 * picked from a server list, details and the approvers. Every text change, each picked type and
 * each approver added or removed re-runs initBtn. Tapping the type field asks the presenter for
 * types, and requestTypeSuccess shows a picker that sets mTypeBean. The add tile asks for groups,
 * and requestMemBerSuccess shows a member picker whose choice goes into mList, which the activity
 * and adapter share. submit joins the approver ids for the presenter, and commitSuccess closes the
 * screen.
 */
package com.mellarex.zhongheper.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.model.bean.OAGroupBean;
import com.mellarex.zhongheper.model.bean.OAMemberBean;
import com.mellarex.zhongheper.presenter.OAExpensePresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IOAExpenseView;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;
import com.mellarex.zhongheper.widget.dialog.UserDialog;
import com.mellarex.zhongheper.widget.glide.GlideCircleTransform;
import com.mellarex.zhongheper.widget.gridView.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reimbursement request form, built like OALeaveActivity: amount (type_edit), a reimbursement
 * type picked from the server list (start_time_edit), details and at least one approver.
 */
public class OAExpenseActivity extends BaseActivity<OAExpensePresenter, IOAExpenseView> implements IOAExpenseView {
    @BindView(R.id.layout)
    RelativeLayout mLayout;
    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.name_delete_img)
    ImageView mNameDeleteImg;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.phone_delete_img)
    ImageView mPhoneDeleteImg;
    @BindView(R.id.company_edit)
    EditText mCompanyEdit;
    @BindView(R.id.company_delete_img)
    ImageView mCompanyDeleteImg;
    @BindView(R.id.type_edit)
    EditText mMoneyEdit;
    @BindView(R.id.type_delete_img)
    ImageView mMoneyDeleteImg;
    @BindView(R.id.start_time_edit)
    EditText mTypeEdit;
    @BindView(R.id.start_time_delete_img)
    ImageView mTypeDeleteImg;
    @BindView(R.id.reason_edit)
    EditText mReasonEdit;
    @BindView(R.id.grid_view)
    MyGridView mGridView;
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;

    /**
     * Its constructor seeds mList with the add placeholder, so it is built in onCreate before the
     * grid first draws.
     */
    private OAAdapter mAdapter;
    /**
     * Approvers followed by the "add" placeholder, so size > 1 means at least one approver.
     */
    private List<OAMemberBean> mList = new ArrayList<>();
    /**
     * The chosen reimbursement type is set only from the picker. Typing into mTypeEdit by hand
     * leaves it null and keeps submit disabled.
     */
    private KeyValueBean mTypeBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_expense);
        ButterKnife.bind(this);
        initTitleBar("报销申请");
        // Creating the adapter appends the type-0 placeholder that renders as the add tile.
        mAdapter = new OAAdapter();
        mGridView.setAdapter(mAdapter);
        initEditText(mNameEdit, mNameDeleteImg);
        initEditText(mPhoneEdit, mPhoneDeleteImg);
        initEditText(mCompanyEdit, mCompanyDeleteImg);
        initEditText(mMoneyEdit, mMoneyDeleteImg);
        initEditText(mTypeEdit, mTypeDeleteImg);
        // The details field has no clear icon, so it gets only a watcher that re-checks the
        // button.
        mReasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                initBtn();
            }
        });
        // These fields are set after their watchers are attached, so each setText re-runs initBtn.
        // The fields stay unfocused, so their clear icons stay hidden.
        mNameEdit.setText(AppInfo.getUserBean(this).getTrueName());
        mPhoneEdit.setText(AppInfo.getUserBean(this).getUserPhone());
        mCompanyEdit.setText(AppInfo.getUserBean(this).getCompanyName());
    }

    /**
     * The clear icon shows only while the field is focused and has text. Tapping it sets empty
     * text, which hides the icon through the watcher and re-checks the button.
     */
    private void initEditText(final EditText edit, final ImageView deleteImg) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus shows the icon only if there is text, while losing focus always
                // hides it.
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
                    // Text set from code while the field is unfocused, such as the picked type,
                    // leaves the icon hidden.
                    if (edit.isFocused()) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
                initBtn();
            }
        });
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit.setText("");
            }
        });
    }

    /**
     * True only when all six fields have text, a type was picked from the list and at least one
     * approver sits before the placeholder.
     */
    private boolean isFilled() {
        return !StringUtil.isNull(mNameEdit.getText().toString())
                && !StringUtil.isNull(mPhoneEdit.getText().toString())
                && !StringUtil.isNull(mCompanyEdit.getText().toString())
                && !StringUtil.isNull(mMoneyEdit.getText().toString())
                && !StringUtil.isNull(mTypeEdit.getText().toString())
                && !StringUtil.isNull(mReasonEdit.getText().toString())
                && mTypeBean != null
                && mList.size() > 1;
    }

    /**
     * Changes the button's look and clickability, and submit checks isFilled again before it sends
     * anything.
     */
    private void initBtn() {
        if (isFilled()) {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
            mSubmitTxt.setClickable(true);
        } else {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mSubmitTxt.setClickable(false);
        }
    }

    @Override
    protected Class<OAExpensePresenter> getPresenterClass() {
        return OAExpensePresenter.class;
    }

    @Override
    protected Class<IOAExpenseView> getViewClass() {
        return IOAExpenseView.class;
    }

    @Override
    public void requestTypeSuccess(List<KeyValueBean> list) {
        // A null list shows no dialog. The picked bean is kept for its id, and its type name fills
        // the field, whose watcher then re-runs initBtn.
        if (list != null) {
            KeyValueDialog dialog = new KeyValueDialog(this, list);
            dialog.setTitle("请选择报销类型");
            dialog.setListener(new KeyValueDialog.OnItemClickListener() {
                @Override
                public void onItemClick(KeyValueBean bean) {
                    mTypeBean = bean;
                    mTypeEdit.setText(bean.getTypeName());
                }
            });
            dialog.show();
        }
    }

    @Override
    public void requestMemBerSuccess(List<OAGroupBean> list) {
        UserDialog dialog = new UserDialog(this, list);
        dialog.setListener(new UserDialog.OnMemberSelectListener() {
            @Override
            public void onMemberSelect(OAMemberBean bean) {
                // Approvers are matched by id, so the same person is added at most once.
                for (OAMemberBean bean1 : mList) {
                    if (bean1.getId() == bean.getId()) {
                        showToast("该审批人员已添加！");
                        return;
                    }
                }
                // addNumber does not re-check the form, so initBtn follows.
                mAdapter.addNumber(bean);
                initBtn();
            }
        });
        dialog.show();
    }

    @Override
    public void commitSuccess() {
        // The transition override runs right after finish so that it replaces the default exit
        // animation.
        finish();
        initFinishActivityAnimation();
    }

    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Tapping the background layout hides the soft keyboard.
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    /**
     * Bound to start_time_edit, which on this form holds the reimbursement type.
     */
    @OnClick(R.id.start_time_edit)
    public void startTime() {
        mPresenter.requestType();
    }

    @OnClick(R.id.submit_txt)
    public void submit() {
        if (isFilled()) {
            // Approver ids joined with commas, skipping the trailing placeholder.
            String id = "";
            // Stops one short of the end to skip the placeholder. For example, mList = [A(id 3),
            // B(id 7), placeholder] runs i = 0, 1 and gives "3,7".
            for (int i = 0; i < mList.size() - 1; i++) {
                id = id + (i == 0 ? "" : ",") + mList.get(i).getId();
            }
            mPresenter.submit(mMoneyEdit.getText().toString(), mTypeBean.getId(), mReasonEdit.getText().toString(),
                    mNameEdit.getText().toString(), id);
        }
    }

    /**
     * A grid over mList with two view types. Type 0 draws the add tile and any other type draws an
     * approver's name and round avatar. Since getViewTypeCount reports 2, every bean's type must
     * be 0 or 1.
     */
    class OAAdapter extends BaseAdapter {
        public OAAdapter() {
            // The placeholder carries only type 0 and no member data.
            OAMemberBean bean = new OAMemberBean();
            bean.setType(0);
            mList.add(bean);
        }

        public void addNumber(OAMemberBean bean) {
            // Inserts before the last entry so the add tile stays at the end. For example, [A, +]
            // becomes [A, B, +].
            mList.add(mList.size() - 1, bean);
            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return mList.get(position).getType();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Any bean whose type is 0 renders as the add tile, not only the placeholder.
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(OAExpenseActivity.this).inflate(R.layout.view_oa_add, null);
                }
                // The listener is set again on every bind because recycled views may have come
                // from another row.
                convertView.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.requestGroup();
                    }
                });
            } else {
                if (convertView == null) {
                    convertView = LayoutInflater.from(OAExpenseActivity.this).inflate(R.layout.view_oa, null);
                }
                OAMemberBean bean = mList.get(position);
                ((TextView) convertView.findViewById(R.id.name_txt)).setText(bean.getName());
                Glide.with(OAExpenseActivity.this)
                        .load(bean.getHeadUrl())
                        .transform(new GlideCircleTransform(OAExpenseActivity.this))
                        .placeholder(R.mipmap.base_head_default_big)
                        .error(R.mipmap.base_head_default_big)
                        .into((ImageView) convertView.findViewById(R.id.head_img));
                // The click captures this bind's position, and after each notifyDataSetChanged the
                // rows rebind with their new positions.
                convertView.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing an approver shifts the later entries down one slot, and the
                        // placeholder stays last.
                        mList.remove(position);
                        notifyDataSetChanged();
                        initBtn();
                    }
                });
            }
            return convertView;
        }
    }
}
