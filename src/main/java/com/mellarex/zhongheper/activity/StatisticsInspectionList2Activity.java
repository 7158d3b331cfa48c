/*
 * Lists patrol routes for one id taken from the starting intent, filtered by a patrol period in
 * days that is picked from a side list of period entries. onCreate asks the presenter for the
 * period entries, and setTypeList makes the first entry's period the active one and shows the
 * entries. Route pages are requested with the id and the active period, either from pull gestures
 * or when another period is tapped; a tap first empties the route list and resets paging. Both
 * adapters read list fields owned by the activity, and tapping a route opens
 * StatisticsInspectionList3Activity for that route's id.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.StatisticsInspectionList2Bean;
import com.mellarex.zhongheper.model.bean.StatisticsInspectionTypeList2Bean;
import com.mellarex.zhongheper.presenter.StatisticsInspectionList2Presenter;
import com.mellarex.zhongheper.view.IStatisticsInspectionList2View;

import java.util.ArrayList;
import java.util.List;

public class StatisticsInspectionList2Activity extends BaseActivity<StatisticsInspectionList2Presenter, IStatisticsInspectionList2View> implements IStatisticsInspectionList2View {

    @BindView(R.id.list_view)
    PullToRefreshListView mListView;
    @BindView(R.id.type_list)
    ListView mTypeListView;
    /**
     * Id read from the intent under KEY_ID, -1 when the extra is absent; it is sent with every
     * type-list and route-list request.
     */
    private int mId;
    /**
     * 巡检周期（天）
     */
    private int mPeriod;

    private StatisticsInspectionList2Adapter mAdapter;
    private TypeAdapter mTypeAdapter;
    /**
     * Period entries shown by TypeAdapter; each entry's select flag decides its highlight, and
     * tapping an unselected entry moves the flag to it.
     */
    private List<StatisticsInspectionTypeList2Bean> mTypeList = new ArrayList<>();
    /**
     * Route rows of the main adapter, changed only through its setList, appendList and clearList.
     */
    private List<StatisticsInspectionList2Bean> mList = new ArrayList<>();

    /**
     * The row click in initItem uses the same string literal when it starts the next screen.
     */
    public static final String KEY_ID = "key_id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_statistics_inspection2_list);
        ButterKnife.bind(this);

        mId = getIntent().getIntExtra(KEY_ID, -1);

        initTitleBarWithOutFinishAnimation("巡检路线列表");

        initListView();
        // Only the period entries are requested here; route requests need mPeriod, which
        // setTypeList sets from the response.
        mPresenter.requestTypeList(mId, true);
    }

    private void initListView() {
        mTypeAdapter = new TypeAdapter();
        mTypeListView.setAdapter(mTypeAdapter);


        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);

        // BOTH turns on pull-down to reload from the first page and pull-up to fetch the next
        // page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting the page counter first makes the reload start from the first page.
                mPresenter.resetPageNo();
                // The currently active period is used, so a reload stays on the period the user
                // picked.
                mPresenter.requestList(mId, mPeriod, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestList(mId, mPeriod, false);
            }
        });

        mAdapter = new StatisticsInspectionList2Adapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<StatisticsInspectionList2Presenter> getPresenterClass() {
        return StatisticsInspectionList2Presenter.class;
    }

    @Override
    protected Class<IStatisticsInspectionList2View> getViewClass() {
        return IStatisticsInspectionList2View.class;
    }

    @Override
    public void setList(List<StatisticsInspectionList2Bean> list) {
        mAdapter.setList(list);
    }


    @Override
    public void appendList(List<StatisticsInspectionList2Bean> list) {
        mAdapter.appendList(list);
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    @Override
    public void setTypeList(List<StatisticsInspectionTypeList2Bean> list) {
        // The first entry's period becomes active, so the list must hold at least one entry; the
        // select flags are kept as received, so the highlight shown comes from the data.
        mPeriod = list.get(0).getPeriod();
        mTypeList.clear();
        mTypeList.addAll(list);
        // Only the side list is redrawn here; this method makes no route request.
        mTypeAdapter.notifyDataSetChanged();
    }

    class StatisticsInspectionList2Adapter extends BaseAdapter {

        public void setList(List<StatisticsInspectionList2Bean> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public void appendList(List<StatisticsInspectionList2Bean> list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Used when the period changes, so rows of the old period vanish at once instead of
         * staying until the new response arrives.
         */
        public void clearList() {
            mList.clear();
            notifyDataSetChanged();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is offered; a recycled view already
            // carries its ViewHolder in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(StatisticsInspectionList2Activity.this).inflate(R.layout.list_view_statisticspatrol2, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            initItem(holder, position);
            return convertView;
        }

        private void initItem(ViewHolder holder, final int position) {
            final StatisticsInspectionList2Bean bean = mList.get(position);

            // A new listener is set on every bind, so a recycled row opens the route it now shows
            // and not its earlier one.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StatisticsInspectionList2Activity.this, StatisticsInspectionList3Activity.class);
                    // The route's own id is passed on under the same key string as KEY_ID.
                    intent.putExtra("key_id", bean.getId());
                    startActivity(intent);
                }
            });

            holder.patrolTitleTv.setText(bean.getRouteName());
            // Set before the status checks so that a status other than 1, 0 or 2 still shows the
            // patrol person.
            holder.nameTv.setText("巡更人：" + bean.getUserName());
            // Status 1, 0 and 2 each set the text, colour and name line. Any other value clears
            // the status text, so a recycled row shows no earlier status.
            if (bean.getStatus() == 1) {
                holder.statusTv.setText("已巡更");
                holder.statusTv.setTextColor(ContextCompat.getColor(StatisticsInspectionList2Activity.this, R.color.color_theme));
                holder.nameTv.setText("巡更人：" + bean.getUserName());
            } else if (bean.getStatus() == 0) {
                holder.statusTv.setText("未巡更");
                holder.statusTv.setTextColor(ContextCompat.getColor(StatisticsInspectionList2Activity.this, R.color.color_red));
                // No patrol person is shown for a route that has not been patrolled.
                holder.nameTv.setText("");
            } else if (bean.getStatus() == 2) {
                holder.statusTv.setText("巡更中");
                holder.statusTv.setTextColor(ContextCompat.getColor(StatisticsInspectionList2Activity.this, R.color.color_red));
                holder.nameTv.setText("巡更人：" + bean.getUserName());
            } else {
                holder.statusTv.setText("");
            }
        }

        class ViewHolder {
            LinearLayout layout;
            TextView patrolTitleTv;
            TextView nameTv;
            TextView statusTv;


            public ViewHolder(View view) {
                layout = (LinearLayout) view.findViewById(R.id.layout);
                patrolTitleTv = (TextView) view.findViewById(R.id.patrol_title_tv);
                nameTv = (TextView) view.findViewById(R.id.name_tv);
                statusTv = (TextView) view.findViewById(R.id.status_tv);
            }
        }
    }

    /**
     * Adapter for the period side list; it draws mTypeList and, on a tap, switches the active
     * period and reloads the routes.
     */
    class TypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return mTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TypeHolder typeHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(StatisticsInspectionList2Activity.this).inflate(R.layout.list_view_inspection_type, null);
                typeHolder = new TypeHolder(convertView);
                convertView.setTag(typeHolder);
            } else {
                typeHolder = (TypeHolder) convertView.getTag();
            }

            initItem(typeHolder, position);
            return convertView;
        }

        private void initItem(TypeHolder typeHolder, int position) {
            final StatisticsInspectionTypeList2Bean bean = mTypeList.get(position);
            typeHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the entry that is already selected does nothing, so the same period
                    // is not reloaded twice.
                    if (!bean.isSelect()) {
                        // Every flag is cleared before this one is set, which leaves exactly one
                        // entry selected after the tap.
                        for (StatisticsInspectionTypeList2Bean bean : mTypeList) {
                            bean.setSelect(false);
                        }

                        bean.setSelect(true);

                        mPeriod = bean.getPeriod();
                        // Redraws the side list so the old entry loses its highlight and the new
                        // one gains it.
                        notifyDataSetChanged();
                        mAdapter.clearList();

                        // Paging is reset and the request uses the new period; for example,
                        // tapping an entry whose period is 7 asks for the first page of routes
                        // with period 7 for mId.
                        mPresenter.resetPageNo();
                        mPresenter.requestList(mId, mPeriod, false);
                    }
                }
            });

            // The label is the period followed by /天, so a period of 7 shows as "7/天".
            typeHolder.type.setText(bean.getPeriod() + "/天");
            // Both branches set the text colour, background and marker, so a recycled row shows
            // only its current entry's state.
            if (bean.isSelect()) {
                typeHolder.type.setTextColor(ContextCompat.getColor(StatisticsInspectionList2Activity.this, R.color.color_theme));
                typeHolder.layout.setBackgroundColor(ContextCompat.getColor(StatisticsInspectionList2Activity.this, R.color.color_activity_background));
                typeHolder.img.setVisibility(View.VISIBLE);
            } else {
                typeHolder.type.setTextColor(ContextCompat.getColor(StatisticsInspectionList2Activity.this, R.color.color_txt_1));
                typeHolder.layout.setBackgroundColor(ContextCompat.getColor(StatisticsInspectionList2Activity.this, R.color.color_white));
                typeHolder.img.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the label, background layout and selection marker of one period entry, found once per
     * inflated row.
     */
    class TypeHolder {
        RelativeLayout layout;
        TextView type;
        ImageView img;

        public TypeHolder(View view) {
            layout = (RelativeLayout) view.findViewById(R.id.type_layout);
            type = (TextView) view.findViewById(R.id.type_txt);
            img = (ImageView) view.findViewById(R.id.type_img);
        }
    }
}
