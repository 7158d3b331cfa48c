/*
 * Shows a paged list of inspection-device NFC records loaded through EquipmentNfcListPresenter,
 * which reports back through the IEquipmentNfcListView methods: setList, appendList and the
 * refresh start and complete hooks. The inner adapter and initItem both read the activity's mList.
 * The adapter's setList, appendList and clearList write to it, and each ends with
 * notifyDataSetChanged. Pulling down resets the presenter's page number before requesting; pulling
 * up requests without a reset. An OK result from the detail or add screen clears the list, resets
 * the page and requests again. Users whose role is 0, 1, 3 or 6 also get a title-bar button that
 * opens EquipmentNfcPublishActivity for a result.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.EquipmentNfcListBean;
import com.mellarex.zhongheper.presenter.EquipmentNfcListPresenter;
import com.mellarex.zhongheper.view.IEquipmentNfcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检设备nfc列表页
 */
public class EquipmentNfcListActivity extends BaseActivity<EquipmentNfcListPresenter, IEquipmentNfcListView> implements IEquipmentNfcListView{

    /**
     * Both codes are matched only in onActivityResult, where an OK result under either one
     * triggers the same clear-and-reload, so they only need to differ from other request codes.
     */
    public static final int REQUEST_CODE_DETAIL = 0x08;
    public static final int REQUEST_CODE_ADD = 0x10;

    @BindView(R.id.list)
    PullToRefreshListView mListView;

    /**
     * Backing data shared by the adapter and initItem. The adapter keeps no list of its own, so
     * getCount, getItem and initItem all index this one list.
     */
    private List<EquipmentNfcListBean> mList = new ArrayList<>();
    private EquipmentNfcListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_nfc_list);
        ButterKnife.bind(this);

        initTitleBar("巡检nfc");
        // 仅这些角色可以新增配置
        switch (AppInfo.getUserBean(this).getRole()) {
            case 0:
            case 1:
            case 3:
            case 6:
                initSettingImg(R.mipmap.icon_neighborhood_pen, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(EquipmentNfcListActivity.this,EquipmentNfcPublishActivity.class);
                        // The publish screen calls setResult(RESULT_OK) after a successful submit,
                        // and onActivityResult uses that to reload.
                        startActivityForResult(intent,REQUEST_CODE_ADD);
                    }
                });
            default:
                break;

        }

        initListView();

        // Initial load passes false, as the pull gestures do, while onActivityResult passes true.
        mPresenter.requestEquipmentNfcList(false);
    }

    private void initListView(){

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view,null);
        mListView.setEmptyView(emptyView);
        // BOTH enables pull-down and pull-up, which are dispatched to the two OnRefreshListener2
        // callbacks below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is reset before the request, so pulling down asks for the first
                // page again instead of continuing from the last loaded one.
                mPresenter.resetPageNo();
                mPresenter.requestEquipmentNfcList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // There is no reset here, so the request continues from the presenter's current
                // page number.
                mPresenter.requestEquipmentNfcList(false);
            }
        });

        mAdapter = new EquipmentNfcListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<EquipmentNfcListPresenter> getPresenterClass() {
        return EquipmentNfcListPresenter.class;
    }

    @Override
    protected Class<IEquipmentNfcListView> getViewClass() {
        return IEquipmentNfcListView.class;
    }

    @Override
    public void setList(List<EquipmentNfcListBean> list) {
        // Replaces every row with the given list.
        mAdapter.setList(list);
    }

    @Override
    public void onRefreshStart() {

        // Shows the pull-to-refresh indicator; onRefreshComplete hides it again.
        mListView.setRefreshing(true);
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    @Override
    public void appendList(List<EquipmentNfcListBean> items) {
        // Keeps the existing rows and adds the new ones at the end.
        mAdapter.appendList(items);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_DETAIL && resultCode == RESULT_OK){
            // Clearing before the reload empties the list at once, so old rows are not shown while
            // the new request runs and the empty view can appear.
            mAdapter.clearList();
            mPresenter.resetPageNo();
            mPresenter.requestEquipmentNfcList(true);
        } else if (requestCode == REQUEST_CODE_ADD && resultCode == RESULT_OK) {
            mAdapter.clearList();
            mPresenter.resetPageNo();
            mPresenter.requestEquipmentNfcList(true);
        }
    }

    /**
     * Adapter over the outer mList; every mutation ends with notifyDataSetChanged so the ListView
     * re-reads getCount and redraws.
     */
    class EquipmentNfcListAdapter extends BaseAdapter {

        public EquipmentNfcListAdapter(){
            super();
        }

        public void clearList(){
            mList.clear();
            this.notifyDataSetChanged();
        }

        public void setList(List<EquipmentNfcListBean> list){
            mList.clear();
            mList.addAll(list);
            this.notifyDataSetChanged();
        }

        public void appendList(List<EquipmentNfcListBean> list){
            mList.addAll(list);
            this.notifyDataSetChanged();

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
            // The row position doubles as the id, so ids change whenever rows are cleared or
            // replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are inflated once and reused. The ViewHolder stored in the tag avoids repeating
            // findViewById on recycled views.
            if (convertView == null) {
                convertView = LayoutInflater.from(EquipmentNfcListActivity.this).inflate(R.layout.list_view_equipment_nfc, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder,position);
            return convertView;
        }
    }

    /**
     * Fills one row from mList at the given position. It runs for new and recycled rows alike, so
     * both texts are always overwritten and no stale values stay behind.
     */
    private void initItem(ViewHolder holder,int position){

        EquipmentNfcListBean bean = mList.get(position);
        holder.equipmentName.setText("设备名称："+bean.getDevceName());
        holder.equipmentNfc.setText("nfc："+bean.getNfc());

    }

    /**
     * Holds a row's child views, looked up once when the row is inflated.
     */
    class ViewHolder {
        LinearLayout layout;
        TextView equipmentName;
        TextView equipmentNfc;

        public ViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout);
            equipmentName = (TextView) view.findViewById(R.id.equipment_name_txt);
            equipmentNfc = (TextView) view.findViewById(R.id.equipment_nfc_txt);

        }

    }

}
