/*
 * Shows the key-list records for one selected region. The user can switch region through a dialog,
 * filter by a search term, or open a detail screen for a row. onCreate reads the region list from
 * the launching intent, preselects its first entry and asks the presenter for records. The
 * presenter answers through setList, which refills mList, the list KeyListAdapter reads for every
 * row. Region changes, searches and an OK result from the detail screen all reload through
 * requestList with the current region id and search text.
 */
package com.mellarex.zhongheper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.KeyListBean;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.presenter.KeyListPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IKeyListView;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class KeyListActivity extends BaseActivity<KeyListPresenter, IKeyListView> implements IKeyListView {

    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.region_edit)
    EditText mRegionEdit;
    @BindView(R.id.goods_edit)
    EditText mSelectEdit;
    @BindView(R.id.select_layout)
    RelativeLayout mSelectLayout;

    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    /**
     * Backing data for KeyListAdapter, shared with it as the same list object. Only setList
     * replaces its contents, and it notifies the adapter after each change.
     */
    private List<KeyListBean> mList = new ArrayList<>();
    private KeyListAdapter mAdapter;
    /**
     * The region currently shown. Its id goes into every list request and into the detail intent.
     * It is set in onCreate to the first entry of mTypeList and replaced when a region is picked
     * in the dialog.
     */
    private KeyValueBean mRegionBean;
    /**
     * Intent extra key under which the launcher passes the serializable list of regions.
     */
    public static final String KEY_LIST = "key_list";

    /**
     * Regions offered by the picker dialog, read once from the intent in onCreate.
     */
    private List<KeyValueBean> mTypeList;
    /**
     * Request code for the detail screen. onActivityResult reloads only for this code combined
     * with RESULT_OK.
     */
    public static final int REQUEST_CODE_DETAIL = 8;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_list);
        ButterKnife.bind(this);

        initTitleBarWithOutFinishAnimation("门禁管理");

        initEditText();
        initListView();

        // Unchecked cast: the extra is expected to be a serializable List of KeyValueBean.
        mTypeList = (List<KeyValueBean>) getIntent().getSerializableExtra(KEY_LIST);
        // With no regions there is nothing to query, so the screen closes at once. The return
        // keeps the request below from running without a region.
        if (mTypeList == null || mTypeList.size() == 0) {
            finish();
            initFinishActivityAnimation();
            return;
        } else {
            mRegionEdit.setText(mTypeList.get(0).getTypeName());
            mRegionBean = mTypeList.get(0);
            // The first load passes false. Every later reload in this class passes true.
            mPresenter.requestList(false, mRegionBean.getId(), mSelectEdit.getText().toString());
        }



    }

    /**
     * Makes the search button clickable only while the search field has text. An empty field gets
     * the disabled background; any text restores the clickable selector background.
     */
    private void initEditText() {

        mSelectEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isNull(mSelectEdit.getText().toString())) {
                    mSelectLayout.setClickable(false);
                    mSelectLayout.setBackgroundResource(R.drawable.common_btn_unable_shape);
                } else {
                    mSelectLayout.setClickable(true);
                    mSelectLayout.setBackgroundResource(R.drawable.common_btn_selector);
                }
            }
        });


    }

    private void initListView() {
        // The list shows this view in place of rows while mList is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        // Pull gestures are turned off, so reloads come only from region changes, searches and
        // detail results.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);

        mAdapter = new KeyListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads with the same region and search text so changes made on the detail screen appear
        // in the list.
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == Activity.RESULT_OK) {
            mPresenter.requestList(true, mRegionBean.getId(), mSelectEdit.getText().toString());
        }
    }

    @Override
    protected Class<KeyListPresenter> getPresenterClass() {
        return KeyListPresenter.class;
    }

    @Override
    protected Class<IKeyListView> getViewClass() {
        return IKeyListView.class;
    }

    @Override
    public void setList(List<KeyListBean> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    @OnClick(R.id.region_edit)
    public void changeRegion() {
        if(mTypeList != null) {
            KeyValueDialog dialog = new KeyValueDialog(this, mTypeList);
            dialog.setTitle("请选择小区");
            dialog.setListener(new KeyValueDialog.OnItemClickListener() {
                @Override
                public void onItemClick(KeyValueBean bean) {
                    mRegionEdit.setText(bean.getTypeName());
                    mRegionBean = bean;
                    mSelectEdit.setText("");
                    mPresenter.requestList(true, mRegionBean.getId(), mSelectEdit.getText().toString());
                }
            });
            dialog.show();
        }
    }

    @OnClick(R.id.select_layout)
    public void search() {
        // Checks for empty input again, even though the watcher already makes the button
        // unclickable while the field is empty.
        if (StringUtil.isNull(mSelectEdit.getText().toString())) {
            showToast("请输入姓名或手机号码");
        }else {
            mPresenter.requestList(true, mRegionBean.getId(), mSelectEdit.getText().toString());
        }
    }

    /**
     * Row adapter over mList. Row positions double as item ids.
     */
    class KeyListAdapter extends BaseAdapter{
        /**
         * Eight colour resources. A random index from 0 to 7 picks one for each row's colour
         * strip.
         */
        private int[] colors = {R.color.color_random1, R.color.color_random2, R.color.color_random3, R.color.color_random4,
                R.color.color_random5, R.color.color_random6, R.color.color_random7, R.color.color_random8};
        private int prePosition = -1;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Reuses recycled rows. The holder made at inflation is stored as the view tag, so
            // later binds skip the findViewById lookups.
            if(convertView == null) {
                convertView = LayoutInflater.from(KeyListActivity.this).inflate(R.layout.list_view_key_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }

        private void initItem(ViewHolder holder, int position) {
            final KeyListBean bean = mList.get(position);
            // The listener is set again on every bind, so a recycled row opens the bean now at
            // this position rather than the one it showed before.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(KeyListActivity.this, KeyDetailActivity.class);
                    intent.putExtra("key_bean", bean);
                    // The detail screen gets both the row's bean and the current region id. Its OK
                    // result triggers the reload in onActivityResult.
                    intent.putExtra("key_region_id", mRegionBean.getId());
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            });
            // A new random draw happens on each bind, so the same record can get a different
            // colour after scrolling or a refresh.
            holder.colorView.setBackgroundColor(ContextCompat.getColor(KeyListActivity.this, colors[new Random().nextInt(8)]));
            holder.name.setText("用户姓名：" + bean.getUserName());
            holder.region.setText("所属小区：" + bean.getRegion());
            holder.unit.setText(bean.getUnit());
            holder.phone.setText("用户电话：" + bean.getPhone());
            holder.time.setText("申请时间：" + bean.getTime());
        }
    }

    /**
     * Caches the child views of one list_view_key_list row so binding does not search the view
     * tree each time.
     */
    class ViewHolder{
        LinearLayout layout;
        View colorView;
        TextView name;
        TextView region;
        TextView unit;
        TextView phone;
        TextView time;

        public ViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout);
            colorView = (View) view.findViewById(R.id.color_view);
            name = (TextView) view.findViewById(R.id.user_name_txt);
            region = (TextView) view.findViewById(R.id.region_txt);
            unit = (TextView) view.findViewById(R.id.unit_txt);
            phone = (TextView) view.findViewById(R.id.phone_txt);
            time = (TextView) view.findViewById(R.id.time_txt);
        }
    }
}
