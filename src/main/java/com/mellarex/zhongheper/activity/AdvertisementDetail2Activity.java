/*
 * Shows the detail items of one advertising slot or venue and lets the user pick the ones not yet
 * rented before moving on to the application form. Each time the screen resumes, the presenter is
 * asked for the items of mId and answers through setListSUccess, which refills mList, the list the
 * adapter reads directly. Tapping an unrented row flips its selected flag. The title-bar save text
 * gathers the selected ids and hire times and opens AdvertisementDetailActivity for a result. This
 * screen closes itself only when that form reports RESULT_OK.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.AdverAreaBean;
import com.mellarex.zhongheper.model.bean.AdAreaDeBean;
import com.mellarex.zhongheper.model.bean.AdvertisementHistoryBean;
import com.mellarex.zhongheper.presenter.AdvertisementDetailPresenter;
import com.mellarex.zhongheper.view.IAdvertisementView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdvertisementDetail2Activity extends BaseActivity<AdvertisementDetailPresenter, IAdvertisementView> implements IAdvertisementView{

    @BindView(R.id.list_view)
    PullToRefreshListView mListView;
    private AdvertisementListAdapter mAdapter;

    private int mId;
    /**
     * Parent slot or venue received as "data". It is only passed on unchanged to the form as
     * "databean".
     */
    private AdverAreaBean fatherBean;

    /**
     * Shared by the presenter callback and the adapter. It must stay the same instance, because
     * the adapter holds no copy of its own.
     */
    private List<AdAreaDeBean> mList = new ArrayList<>();
    /**
     * Not used here. It is forwarded to the form under "key_type", which the form reads as
     * KEY_TYPE to choose advertisement or venue labels.
     */
    private int key_type;

    @Override
    public void submitSuccess() {

    }

    @Override
    public void submitHistorySuccess(List<AdvertisementHistoryBean> datas) {

    }

    @Override
    public void setListSUccess(List<AdAreaDeBean> datas) {
        // Clearing and refilling keeps the adapter's list instance. datas must be non-null, since
        // addAll is called on it. Any selection made on the old beans is replaced by the flags of
        // the fresh beans.
        mList.clear();
        mList.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected Class getPresenterClass() {
        return AdvertisementDetailPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IAdvertisementView.class;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisementdetail_list);
        ButterKnife.bind(this);
        mId = getIntent().getIntExtra("id",0);
        fatherBean = (AdverAreaBean) getIntent().getSerializableExtra("data");
        String title = getIntent().getStringExtra("title");
        // Defaults to TYPE_ADVERTISEMENT (1) when the caller sends no type.
        key_type = getIntent().getIntExtra("key_type",AdvertisementDetailActivity.TYPE_ADVERTISEMENT);
        initTitleBar(title);
        // The title bar's image action is hidden and its text action is shown as "Save". The
        // binding class wires that text to save().
        findViewById(R.id.bar_set_img).setVisibility(View.GONE);
        findViewById(R.id.bar_set_txt).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.bar_set_txt)).setText("保存");
        // Must run here, before onResume triggers the first load, because setListSUccess calls
        // notifyDataSetChanged on mAdapter.
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from the form or any
        // other screen.
        getList();
    }

    private void getList(){
        ((AdvertisementDetailPresenter)mPresenter).getList(mId);
    }

    @OnClick(R.id.bar_set_txt)
    public void save(){
        // mList is created with the field, so in practice this guards the empty case: a toast says
        // there is nothing to pick.
        if(mList == null || mList.size() == 0){
            showToast("无可选项目");
            return;
        }
        List<String> list = new ArrayList<>();
        List<String> timelist = new ArrayList<>();
        // The ids and times lists are filled in step, so index i of both belongs to the same bean.
        // For example, with beans 5, 7 and 9 and only 7 selected, ids is ["7"] and times holds
        // bean 7's hireTime.
        for(int i=0;i<mList.size();i++){
            AdAreaDeBean adAreaDeBean = mList.get(i);
            if(adAreaDeBean.selected){
                list.add(adAreaDeBean.id+"");
                timelist.add(adAreaDeBean.hireTime+"");
            }
        }
        // Rows exist but none is ticked, so a toast asks the user to select one first.
        if(list.size() == 0){
            showToast("请先选择项目");
            return;
        }
        Intent intent = new Intent(this,AdvertisementDetailActivity.class);
        // ArrayList is Serializable, so the cast holds. The form casts the extra back to
        // List<String>.
        intent.putExtra("ids", (Serializable) list);
        intent.putExtra("times", (Serializable) timelist);
        intent.putExtra("key_type",key_type);
        intent.putExtra("databean",fatherBean);
        // Request code 303 is matched again in onActivityResult.
        startActivityForResult(intent,303);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel or back from the form leaves this screen open. Success closes it as well.
        if(requestCode==303 && resultCode==RESULT_OK){
            finish();
        }
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view,null);
        mListView.setEmptyView(emptyView);
        // Pulling to refresh is switched off, so reloads come only from onResume.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new AdvertisementListAdapter();
        mListView.setAdapter(mAdapter);
    }

    /**
     * Caches the row's child views so each inflated row looks them up only once.
     */
    class ViewHolder {

        LinearLayout layout;
        TextView name;
        TextView area;
        TextView status;
        TextView money;
        TextView time;
        TextView zhunbei;
        ImageView ivselect;

        public ViewHolder(View itemView) {
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            name = (TextView) itemView.findViewById(R.id.name_txt);
            area = (TextView) itemView.findViewById(R.id.area_txt);
            status = (TextView) itemView.findViewById(R.id.status_txt);
            money = (TextView) itemView.findViewById(R.id.money_txt);
            time = (TextView) itemView.findViewById(R.id.time_txt);
            zhunbei = (TextView)itemView.findViewById(R.id.zhunnbei_txt);
            ivselect = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }

    class AdvertisementListAdapter extends BaseAdapter {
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
            // Row ids are just positions, so they change whenever the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled convertView already carries its holder as its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(AdvertisementDetail2Activity.this).inflate(R.layout.list_view_advertisement_detail_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(convertView, holder, position);
            return convertView;
        }

        /**
         * Rebinds every field on each call, because a recycled row may still show another bean's
         * values.
         */
        private void initItem(View convertView, final ViewHolder holder, final int position) {
            final AdAreaDeBean bean = mList.get(position);
            // The listener is replaced on each bind so that it captures the bean currently shown
            // in this row.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rented rows ignore taps.
                    if(bean.isRented == 0){
                        bean.selected = !bean.selected;
                        // Only the drawable level is updated here, not the whole list. Because
                        // isRented is 0 at this point, the level is 1 for selected and 0 for not
                        // selected.
                        holder.ivselect.getDrawable().setLevel(bean.isRented==1?2:(bean.selected?1:0));
                    }
                }
            });

            // Empty optional fields are hidden. Otherwise a recycled row would keep the previous
            // bean's text.
            if(!TextUtils.isEmpty(bean.applyUser)){
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText("申请人：" + bean.applyUser);
            }else{
                holder.name.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(bean.rentarelTheme)){
                holder.area.setVisibility(View.VISIBLE);
                holder.area.setText("主题：" + bean.rentarelTheme);
            }else{
                holder.area.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(bean.remark)){
                holder.money.setVisibility(View.VISIBLE);
                holder.money.setText("租用说明：" + bean.remark);
            }else{
                holder.money.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(bean.preparatoryWork)){
                holder.zhunbei.setVisibility(View.VISIBLE);
                holder.zhunbei.setText("准备工作：" + bean.preparatoryWork);
            }else{
                holder.zhunbei.setVisibility(View.GONE);
            }
            holder.time.setText("租用日期：" + bean.hireTime);
            // The status text reads "否" only for 0 and "是" for any other value.
            holder.status.setText("是否租用：" + (bean.isRented == 0 ? "否" : "是"));

            // Level 2 is used only when isRented is exactly 1. Any other value gives 1 when
            // selected and 0 when not, so the same formula as the click handler keeps the two in
            // agreement.
            holder.ivselect.getDrawable().setLevel(bean.isRented==1?2:(bean.selected?1:0));
        }
    }
}
