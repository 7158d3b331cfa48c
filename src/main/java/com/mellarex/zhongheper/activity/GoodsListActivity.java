/*
 * Searches the goods stored in one area by name. The launching intent supplies the area list; the
 * first entry is selected, and the presenter is asked for that area's goods using the current name
 * text. The area field opens a dialog to switch area, the select layout repeats the search with
 * the typed name, and tapping the outer layout hides the keyboard. Results come back through
 * setList into mList, which the inner adapter renders row by row; tapping a row opens
 * GoodsDetailActivity with the item id and the area name.
 */
package com.mellarex.zhongheper.activity;

import android.content.Context;
import android.content.Intent;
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
import com.mellarex.zhongheper.model.bean.GoodsListBean;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.presenter.GoodsListPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IGoodsListView;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseActivity<GoodsListPresenter, IGoodsListView> implements IGoodsListView {

    public static final String KEY_LIST="key_list";
    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.region_edit)
    EditText mRegionEdit;
    @BindView(R.id.goods_edit)
    EditText mGoodsEdit;
    @BindView(R.id.list_view)
    PullToRefreshListView mListView;
    @BindView(R.id.select_layout)
    RelativeLayout mSelectLayout;
    /**
     * Mutated in place by setList and never reassigned, so the adapter always reads the latest
     * results.
     */
    private List<GoodsListBean> mList=new ArrayList<>();
    private GoodsListAdapter mAdapter;
    /**
     * The currently selected area, which select and the row views both read; onCreate sets it
     * before any request and finishes the screen when it cannot.
     */
    private KeyValueBean mRegionBean;
    private List<KeyValueBean> mTypeList;//小区
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        initTitleBar("物品查询");
        initListView();
        initEditText();
        mTypeList= (List<KeyValueBean>) getIntent().getSerializableExtra(KEY_LIST);
        if(mTypeList!=null&&mTypeList.size()!=0){
            mRegionEdit.setText(mTypeList.get(0).getTypeName());
            mRegionBean=mTypeList.get(0);
            // This first request sends whatever mGoodsEdit holds at this point, so it skips the
            // empty-name check that select applies.
            mPresenter.requestList(mRegionBean.getId(),mGoodsEdit.getText().toString());
        }else{
            // A null or empty area list leaves no area to search, so the screen closes before any
            // request is made.
            finish();
            initFinishActivityAnimation();
        }
    }

    private void initListView(){
        View emptyView=LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter=new GoodsListAdapter();
        mListView.setAdapter(mAdapter);
    }

    private void initEditText(){
        mGoodsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the goods name controls mSelectLayout: empty text disables it with the
                // unavailable background, and any other text makes it clickable with the normal
                // selector.
                if(StringUtil.isNull(mGoodsEdit.getText().toString())){
                    mSelectLayout.setClickable(false);
                    mSelectLayout.setBackgroundResource(R.drawable.common_btn_unable_shape);
                }else{
                    mSelectLayout.setClickable(true);
                    mSelectLayout.setBackgroundResource(R.drawable.common_btn_selector);
                }
            }
        });
    }
    @Override
    protected Class<GoodsListPresenter> getPresenterClass() {
        return GoodsListPresenter.class;
    }

    @Override
    protected Class<IGoodsListView> getViewClass() {
        return IGoodsListView.class;
    }

    @Override
    public void setList(List<GoodsListBean> list) {
        // Replaces the contents rather than the list object, then notifies the adapter; a null
        // list makes addAll throw a NullPointerException.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.layout)
    public void cancelKeyBoard(){
        InputMethodManager imm = ( InputMethodManager ) getSystemService( Context.INPUT_METHOD_SERVICE );
        // Uses mLayout's window token to hide the soft keyboard opened by either edit field; flag
        // 0 adds no extra hide conditions.
        imm.hideSoftInputFromWindow(mLayout.getWindowToken() ,0);
    }

    @OnClick(R.id.region_edit)
    public void changeRegion(){
        if(mTypeList!=null){
            KeyValueDialog dialog=new KeyValueDialog(this,mTypeList);
            dialog.setTitle("请选择小区");
            dialog.setListener(new KeyValueDialog.OnItemClickListener() {
                @Override
                public void onItemClick(KeyValueBean bean) {
                    mRegionEdit.setText(bean.getTypeName());
                    mRegionBean=bean;
                    // Clearing the name fires the watcher, which disables mSelectLayout, and the
                    // request then goes out with the empty name for the new area.
                    mGoodsEdit.setText("");
                    mPresenter.requestList(mRegionBean.getId(),mGoodsEdit.getText().toString());
                }
            });
            dialog.show();
        }
    }

    @OnClick(R.id.select_layout)
    public void select(){
        // The empty check is repeated here because only the watcher changes mSelectLayout's
        // clickability; an empty name shows a toast and sends nothing.
        if(StringUtil.isNull(mGoodsEdit.getText().toString())){
            showToast("请输入物品名称");
            return;
        }else{
            mPresenter.requestList(mRegionBean.getId(),mGoodsEdit.getText().toString());
        }
    }

    class ViewHolder{
        LinearLayout layout;
        TextView name;
        TextView no;
        TextView size;
        TextView amount;
        TextView region;

        public ViewHolder(View v){
            layout= (LinearLayout) v.findViewById(R.id.layout);
            name= (TextView) v.findViewById(R.id.name);
            no= (TextView) v.findViewById(R.id.no);
            size= (TextView) v.findViewById(R.id.size);
            amount= (TextView) v.findViewById(R.id.amount);
            region= (TextView) v.findViewById(R.id.region_txt);
        }
    }


    class GoodsListAdapter extends BaseAdapter{


        private int prePosition=-1;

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
            ViewHolder holder;
            // Inflates a row and tags it with its ViewHolder only when there is no view to
            // recycle; reused rows take their holder from the tag and are fully rewritten by
            // initItem.
            if(convertView==null){
                convertView= LayoutInflater.from(GoodsListActivity.this).inflate(R.layout.list_view_goods, null);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
            }
            initItem(holder,position);
            return convertView;
        }

        private void initItem(ViewHolder holder,int position) {
            final GoodsListBean bean=mList.get(position);
            // The click listener is replaced on every bind so a recycled row opens its current
            // item; the area name is read from mRegionBean at click time, not at bind time.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(GoodsListActivity.this,GoodsDetailActivity.class);
                    intent.putExtra("key_id",bean.getId());
                    intent.putExtra("key_region",mRegionBean.getTypeName());
                    startActivity(intent);
                }
            });
            holder.name.setText("物品名称："+bean.getGoodsName());
            holder.no.setText("物品编码："+bean.getGoodsNo());
            holder.size.setText("规格型号："+bean.getGoodsSize());
            holder.amount.setText("物品数量："+bean.getGoodsCount());
            // Every row shows the name of the selected area, taken from mRegionBean rather than
            // from the row's bean.
            holder.region.setText("所属小区："+mRegionBean.getTypeName());
        }
    }

}
