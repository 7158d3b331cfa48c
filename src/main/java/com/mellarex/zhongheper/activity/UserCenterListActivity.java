/*
 * Shows one of three personal-center lists (payment, repair or complaint records), chosen by the
 * int extra under KEY_TYPE, and sends KEY_ID with every presenter request. onCreate, a pull-down
 * refresh and an OK result from the payment detail screen all switch on mType to call payList,
 * repairList or adviceList. The presenter answers through setList and onRefreshComplete. setList
 * fills a count banner and copies the records into mList, which the inner adapter reads to build
 * rows. mType also decides each row's layout, its holder and which screen a tap opens.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.UserCenterListInfoBean;
import com.mellarex.zhongheper.presenter.UserCenterListPresenter;
import com.mellarex.zhongheper.view.IUserCenterListView;

import java.util.ArrayList;
import java.util.List;

/**
 * des    : 个人中心   缴费单  报修单  投诉单
 */

public class UserCenterListActivity extends BaseActivity<UserCenterListPresenter, IUserCenterListView> implements IUserCenterListView {

    /**
     * Request code used when opening the payment detail screen; onActivityResult reloads only when
     * a result comes back with this code and RESULT_OK.
     */
    public static final int REQUEST_CODE_DETAIL = 0x08;

    @BindView(R.id.list_view)
    PullToRefreshListView mListView;
    @BindView(R.id.total_layout)
    RelativeLayout mTotalLayout;
    @BindView(R.id.total_txt)
    TextView mTotalTxt;

    private UserCenterListAdapter mAdapter;

    public static final String KEY_TYPE = "key_type";
    public static final String KEY_ID = "key_id";
    public static final int TYPE_PAY = 0;//缴费单
    public static final int TYPE_REPAIR = 1;//报修单
    public static final int TYPE_ADVICE = 2;//投诉单

    /**
     * Read once in onCreate and never changed afterwards, so the title, request method, row layout
     * and tap target stay consistent for the activity's life. A value other than the three types
     * matches only default branches, so no title is set and no list is requested.
     */
    private int mType = TYPE_PAY;//状态 不同状态展示不同的界面

    /**
     * Backing store read by the adapter; setList replaces its contents whole, so it only ever
     * holds the latest response.
     */
    private List<UserCenterListInfoBean> mList = new ArrayList<>();//list

    /**
     * Identifier sent with each list request; it is 0 when the starting intent carries no KEY_ID.
     */
    private int mId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_list);
        ButterKnife.bind(this);

        // Missing extras fall back to the payment list and id 0.
        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_PAY);
        mId = getIntent().getIntExtra(KEY_ID, 0);
        // The list view and adapter must exist before the first request goes out, because setList
        // writes into mAdapter.
        initListView();
        // The first load passes true; every later reload (pull-down or returned result) passes
        // false.
        switch (mType) {
            case TYPE_PAY:
                initTitleBar("缴费单");
                mPresenter.payList(true, mId);
                break;
            case TYPE_REPAIR:
                initTitleBar("报修单");
                mPresenter.repairList(true, mId);
                break;
            case TYPE_ADVICE:
                initTitleBar("投诉单");
                mPresenter.adviceList(true, mId);
                break;
            default:
                break;
        }

    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        // Pull-down only: each refresh reloads the whole list, and there is no paging.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reloads with the same type and id as onCreate, passing false; the spinner stops
                // when the presenter calls onRefreshComplete.
                switch (mType) {
                    case TYPE_PAY:
                        mPresenter.payList(false, mId);
                        break;
                    case TYPE_REPAIR:
                        mPresenter.repairList(false, mId);
                        break;
                    case TYPE_ADVICE:
                        mPresenter.adviceList(false, mId);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        mAdapter = new UserCenterListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<UserCenterListPresenter> getPresenterClass() {
        return UserCenterListPresenter.class;
    }

    @Override
    protected Class<IUserCenterListView> getViewClass() {
        return IUserCenterListView.class;
    }

    @Override
    public void onRefreshComplete() {
        // Called by the presenter to end the refresh animation started by a pull-down.
        mListView.onRefreshComplete();
    }

    @Override
    public void setList(List<UserCenterListInfoBean> list) {
        // The count banner stays hidden until the first response and then stays visible. The list
        // must not be null, since both its size and the adapter copy read it. Example: a payment
        // list of 3 records shows 缴费单-总数为：3单.
        mTotalLayout.setVisibility(View.VISIBLE);
        switch (mType) {
            case TYPE_PAY:
                mTotalTxt.setText("缴费单-" + "总数为：" + list.size() + "单");
                break;
            case TYPE_REPAIR:
                mTotalTxt.setText("报修单-" + "总数为：" + list.size() + "单");
                break;
            case TYPE_ADVICE:
                mTotalTxt.setText("投诉单-" + "总数为：" + list.size() + "单");
                break;
            default:
                break;
        }
        mAdapter.setList(list);
    }

    class UserCenterListAdapter extends BaseAdapter {

        /**
         * Copies the elements into the activity's mList rather than keeping the caller's list
         * object, then tells the list view to redraw.
         */
        public void setList(List<UserCenterListInfoBean> list) {
            mList.clear();
            mList.addAll(list);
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
            // There is one row layout per activity, because mType never changes. Payment rows use
            // the pay layout, while repair and complaint rows share the repair layout. A recycled
            // convertView therefore always carries the matching holder, so the tag cast holds.
            switch (mType) {
                case TYPE_PAY: {
                    PayHolder payHolder;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(UserCenterListActivity.this).inflate(R.layout.list_view_user_center_pay, null);
                        payHolder = new PayHolder(convertView);
                        convertView.setTag(payHolder);
                    } else {
                        payHolder = (PayHolder) convertView.getTag();
                    }
                    initPayItem(payHolder, position);
                }
                break;
                case TYPE_REPAIR:
                case TYPE_ADVICE: {
                    RepairHolder repairHolder;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(UserCenterListActivity.this).inflate(R.layout.list_view_user_center_repair, null);
                        repairHolder = new RepairHolder(convertView);
                        convertView.setTag(repairHolder);
                    } else {
                        repairHolder = (RepairHolder) convertView.getTag();
                    }
                    initRepairItem(repairHolder, position);
                }
                break;
                default:
                    break;
            }
            return convertView;
        }


        /**
         * Fills a payment row. A tap opens PayDetailActivity for a result, passing the record's id
         * and status, so an OK result reloads this list.
         */
        private void initPayItem(PayHolder payHolder, int position) {
            UserCenterListInfoBean bean = mList.get(position);
            // A new listener is set on every bind, so that a recycled row opens the record it now
            // shows, not the one it showed before.
            payHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserCenterListActivity.this, PayDetailActivity.class);
                    intent.putExtra("key_id", bean.getId());
                    intent.putExtra("key_status", bean.getStatus());
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            });
            payHolder.str1.setText(bean.getStr1());
            payHolder.str2.setText(bean.getStr2());
            payHolder.str3.setText(bean.getStr3());

            // For the three known statuses, a fixed label replaces the str3 text set just above
            // and picks the red or theme colour and the matching icon. Any other status keeps the
            // bean's own str3 text.
            if (bean.getStatus() == 0) {//0未缴费 1 已缴费  2 未审核
                payHolder.str3.setText("未交费");
                payHolder.str3.setTextColor(ContextCompat.getColor(UserCenterListActivity.this, R.color.color_red));
                payHolder.img.setImageResource(R.mipmap.icon_rhombus2);

            } else if (bean.getStatus() == 1) {
                payHolder.str3.setText("已缴费");
                payHolder.str3.setTextColor(ContextCompat.getColor(UserCenterListActivity.this, R.color.color_theme));
                payHolder.img.setImageResource(R.mipmap.icon_rhombus);

            } else if (bean.getStatus() == 2) {
                payHolder.str3.setText("未审核");
                payHolder.str3.setTextColor(ContextCompat.getColor(UserCenterListActivity.this, R.color.color_red));
                payHolder.img.setImageResource(R.mipmap.icon_rhombus2);
            }

        }

        /**
         * Fills a repair or complaint row. A tap opens RepairDetailActivity with key_type 0 for
         * repairs or 1 for complaints, the status under key_index and the record id. It uses
         * startActivity, so returning from it never triggers the reload in onActivityResult.
         */
        private void initRepairItem(RepairHolder repairHolder, int position) {
            UserCenterListInfoBean bean = mList.get(position);
            repairHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (mType) {
                        case TYPE_REPAIR: {
                            Intent intent = new Intent(UserCenterListActivity.this, RepairDetailActivity.class);
                            intent.putExtra("key_type", 0);
                            intent.putExtra("key_index", bean.getStatus());
                            intent.putExtra("key_id", bean.getId());
                            startActivity(intent);
                        }
                        break;
                        case TYPE_ADVICE: {
                            Intent intent = new Intent(UserCenterListActivity.this, RepairDetailActivity.class);
                            intent.putExtra("key_type", 1);
                            intent.putExtra("key_index", bean.getStatus());
                            intent.putExtra("key_id", bean.getId());
                            startActivity(intent);
                        }
                        break;
                        default:
                            break;
                    }
                }
            });

            repairHolder.str1.setText(bean.getStr1());
            repairHolder.str2.setText(bean.getStr2());
            repairHolder.str3.setText(bean.getStr3());

            // Status 5 gets the first icon and every other status gets the second; the three text
            // fields come straight from the bean.
            if (bean.getStatus() == 5) {
                repairHolder.img.setImageResource(R.mipmap.icon_rhombus);
            } else {
                repairHolder.img.setImageResource(R.mipmap.icon_rhombus2);
            }
        }

    }

    /**
     * Holds a payment row's child views, found once per inflated row and reused through the view
     * tag so recycled rows skip findViewById.
     */
    class PayHolder {
        RelativeLayout layout;
        TextView str1, str2, str3;
        ImageView img;

        public PayHolder(View view) {
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            str1 = (TextView) view.findViewById(R.id.str1);
            str2 = (TextView) view.findViewById(R.id.str2);
            str3 = (TextView) view.findViewById(R.id.str3);

            img = (ImageView) view.findViewById(R.id.status_img);
        }
    }

    /**
     * Looks up the same ids as PayHolder but is built from the repair row layout, which repair and
     * complaint lists share.
     */
    class RepairHolder {
        RelativeLayout layout;
        TextView str1, str2, str3;
        ImageView img;

        public RepairHolder(View view) {
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            str1 = (TextView) view.findViewById(R.id.str1);
            str2 = (TextView) view.findViewById(R.id.str2);
            str3 = (TextView) view.findViewById(R.id.str3);

            img = (ImageView) view.findViewById(R.id.status_img);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment detail screen is started for a result, so in practice only payment
        // lists reload here; the reload passes false, as a pull-down does.
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == RESULT_OK) {
            switch (mType) {
                case TYPE_PAY:
                    mPresenter.payList(false, mId);
                    break;
                case TYPE_REPAIR:
                    mPresenter.repairList(false, mId);
                    break;
                case TYPE_ADVICE:
                    mPresenter.adviceList(false, mId);
                    break;
                default:
                    break;
            }
        }
    }

}
