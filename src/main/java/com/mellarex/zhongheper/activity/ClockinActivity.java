/*
 * Shows one row per day for a chosen date range, by default the 30 days before today through
 * today, and marks each day as signed, rest or absent. Each bound is kept in two forms. datemin
 * and datemax hold yyyyMMdd strings that are sent to the presenter and compared as integers. mDate
 * holds the range expanded into yyyy-MM-dd days. When the presenter calls datasuccess, the adapter
 * lays the returned records over mDate, so every day in the range gets a row. Date pickers and
 * pull-down refresh request data again only when the start is strictly before the end.
 */
package com.mellarex.zhongheper.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.AttDetailed;
import com.mellarex.zhongheper.model.bean.AttDetailedTwo;
import com.mellarex.zhongheper.model.bean.ClockinListBean;
import com.mellarex.zhongheper.model.bean.SignListBean;
import com.mellarex.zhongheper.presenter.ClockinPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IClockinView;
import com.mellarex.zhongheper.widget.dialog.CustomClockinDialog;
import com.mellarex.zhongheper.widget.timePicker.CustomDatePicker;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description：签到Activity
 */

public class ClockinActivity extends BaseActivity<ClockinPresenter,IClockinView>implements IClockinView{
    /**
     * Rows the adapter shows. setList clears and rebuilds this list in place, and getCount,
     * getItem and initItem all read it.
     */
    private List<AttDetailedTwo> mList = new ArrayList<>();
    /**
     * Every day from start to end inclusive, in yyyy-MM-dd form. setList walks it to build rows,
     * so it must be set before a non-empty result reaches the adapter.
     */
    private List<String> mDate;
    /**
     * End bound in yyyyMMdd form. With the dashes gone, integer order matches date order, which
     * the range checks rely on.
     */
    private String datemax;
    private String datemin;
    @BindView(R.id.clockin_lv)
    PullToRefreshListView mListView;
    @BindView(R.id.clockin_starttime)
    TextView mStarttimeTV;
    @BindView(R.id.clockin_endtime)
    TextView mEndtimeTV;
    @BindView(R.id.empty_view)
    ImageView mEmptyView;
    private ClockinAdapter mAdapter;

    /**
     * Order matters here. ButterKnife.bind must fill the fields before initHead and initListView
     * use mListView. initListView must create mAdapter before initdata's request can deliver rows
     * into it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clockin);
        ButterKnife.bind(this);
        initTitleBar("签到记录");
        initHead();
        initListView();
        initdata();
    }

    /**
     * Today and the day 30 days back are formatted as yyyy-MM-dd. They are shown in the two text
     * views, stored in dash-free form, expanded into mDate and requested. Because getDate includes
     * both ends, mDate starts with 31 days.
     */
    private void initdata() {
        long timestamp = System.currentTimeMillis();
        Date date =new Date(timestamp);
        SimpleDateFormat sd=new SimpleDateFormat("yyyy-MM-dd");
        String time2 = sd.format(date);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -30);
        Date monday = c.getTime();
        String mondaynew = sd.format(monday);
        mStarttimeTV.setText(mondaynew);
        mEndtimeTV.setText(time2);
        datemin = mondaynew.replaceAll("-", "");
        datemax = time2.replaceAll("-","");
        mDate = getDate(mondaynew, time2);
        mPresenter.requestList(datemin,datemax);
    }

    /**
     * Function：获取头部
     */
    private void initHead() {
        //提取HeadView
        View headView = LayoutInflater.from(this).inflate(R.layout.head_clockin, null);
        // The header is added to the inner ListView that the pull-to-refresh view wraps, so it
        // sits above the adapter's rows.
        ListView listView = mListView.getRefreshableView();
        // Views inflated with a null parent carry no layout params, so list-compatible ones are
        // set before the view is added as a header.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(layoutParams);
        listView.addHeaderView(headView);
    }

    /**
     * Function：初始化ListView
     */
    public void initListView() {
        View emptyview = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        // Only pulling from the start is enabled, so the pull-down callback below is the one that
        // does work.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mAdapter = new ClockinAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(emptyview);
        // 上拉下拉监听
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉加载
                if (StringUtil.isNull(datemax) || StringUtil.isNull(datemin)){
                    return;
                }
                // The stored yyyyMMdd strings are compared as integers, and equal bounds are
                // refused too. The spinner is stopped here because no request is made that could
                // end it.
                Integer datemin1 = Integer.valueOf(datemin);
                Integer datemax2 = Integer.valueOf(datemax);
                if (datemin1 >= datemax2) {
                    showToast("开始时间必须比结束时间小");
                    mListView.onRefreshComplete();
                }else {
                    mPresenter.requestList(datemin, datemax);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    @OnClick(R.id.clockin_starttime)
    public void starttime(){
        // The picker allows dates only within this fixed span and opens on today. Only the date
        // part of its result is used.
        String beginTime = "2015-01-01 00:00";
        String endTime = "2030-01-01 00:00";
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker's result holds date and time separated by a space. The part before
                // the space is yyyy-MM-dd, and removing the dashes gives the yyyyMMdd form that is
                // compared with datemax.
                int i = time.indexOf(" ");
                String substring = time.substring(0, i);
                String newmin = substring.replaceAll("-","");
                // With no end bound set, the new start is accepted without a check, and mDate is
                // not rebuilt and nothing is requested.
                if (StringUtil.isNull(datemax) || StringUtil.isNull(newmin)){
                    datemin = newmin;
                    mStarttimeTV.setText(substring);
                }else {
                    // For example, a start equal to the current end compares as equal and is
                    // refused with the toast, and datemin keeps its old value.
                    Integer datemin1 = Integer.valueOf(newmin);
                    Integer datemax2 = Integer.valueOf(datemax);
                    if (datemin1 >= datemax2) {
                        showToast("开始时间必须比结束时间小");
                    }else {
                        datemin = newmin;
                        mStarttimeTV.setText(substring);
                        // datemax is turned back into yyyy-MM-dd for getDate. Inserting at index 6
                        // first keeps index 4 valid, since that insert lands after it: yyyyMMdd
                        // becomes yyyyMM-dd, then yyyy-MM-dd.
                        StringBuffer stringBuffer = new StringBuffer(datemax);
                        stringBuffer.insert(6, "-").insert(4, "-");
                        mDate = getDate(substring, stringBuffer.toString());
                        mPresenter.requestList(datemin,datemax);
                    }
                }

            }
        }, beginTime, endTime);
// 不显示时和分
        customDatePicker.showSpecificTime(false);
// 不允许循环滚动
        customDatePicker.setIsLoop(false);
// 日期格式为yyyy-MM-dd
        customDatePicker.show(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis()));

    }

    @OnClick(R.id.clockin_endtime)
    public void endtime(){
        String beginTime = "2015-01-01 00:00";
        String endTime = "2030-01-01 00:00";
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // This mirrors starttime with the roles swapped. The new end is checked against
                // the stored start, and datemin is expanded back to yyyy-MM-dd to rebuild mDate.
                int i = time.indexOf(" ");
                String substring = time.substring(0, i);
                String newmax = substring.replaceAll("-","");
                if (StringUtil.isNull(newmax) || StringUtil.isNull(datemin)){
                    datemax = newmax;
                    mEndtimeTV.setText(substring);;
                }else {
                    Integer datemin1 = Integer.valueOf(datemin);
                    Integer datemax2 = Integer.valueOf(newmax);
                    if (datemin1 >= datemax2) {
                        showToast("开始时间必须比结束时间小");
                    }else {
                        datemax = newmax;
                        mEndtimeTV.setText(substring);
                        StringBuffer stringBuffer = new StringBuffer(datemin);
                        stringBuffer.insert(6, "-").insert(4, "-");
                        mDate = getDate(stringBuffer.toString(), substring);
                        mPresenter.requestList(datemin,datemax);
                    }
                }

            }
        }, beginTime, endTime);
// 不显示时和分
        customDatePicker.showSpecificTime(false);
// 不允许循环滚动
        customDatePicker.setIsLoop(false);
// 日期格式为yyyy-MM-dd
        customDatePicker.show(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis()));
    }

    /**
     * Function：ListView的适配器
     */
    class ClockinAdapter extends BaseAdapter {

        /**
         * When records arrive, one row is built per day in mDate. A day with a matching record
         * uses that record, and any other day gets a placeholder holding only its date, which
         * initItem shows as rest or absent. An empty list leaves no rows. Each call replaces the
         * shared rows rather than adding to them.
         */
        public void setList(List<AttDetailedTwo> list) {
            mList.clear();
            if (list != null && list.size() > 0){
                for (String item : mDate) {
                    AttDetailedTwo detailedTwo = new AttDetailedTwo();
                    detailedTwo.setIo_time(item);
                    for (AttDetailedTwo resitem : list) {
                        String io_time = resitem.getIo_time();
                        // A record date shorter than ten characters gets a zero at index 5, so
                        // yyyy-M-dd becomes yyyy-0M-dd and can equal a day in mDate.
                        if (io_time.length()<10){
                            StringBuffer stringBuffer = new StringBuffer(io_time);
                            stringBuffer.insert(5, "0");
                            io_time = stringBuffer.toString();
                        }
                        // The first record matching a day wins, and later records with the same
                        // date are not used.
                        if (item.equals(io_time)){
                            detailedTwo = resitem;
                            break;
                        }
                    }
                    mList.add(detailedTwo);
                }
            }else {
                mList.addAll(list);
            }
            notifyDataSetChanged();
        }
        public void appendList(List<SignListBean> list) {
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
        @RequiresApi(api = Build.VERSION_CODES.M)
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their ViewHolder in the view tag, so findViewById runs once per
            // inflated row.
            ViewHolder holder = null;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(ClockinActivity.this).inflate(R.layout.list_view_clockin, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            initItem(holder, position);
            return convertView;
        }

        /**
         * The row number is position + 1 among the adapter's rows. A day with sign-in times shows
         * as signed and opens a dialog of those times when tapped. getColor(int) on Context needs
         * API 23, hence the annotation.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void initItem(ViewHolder holder, int position) {
            AttDetailedTwo  bean = mList.get(position);
            holder.indexTxt.setText(String.valueOf(position + 1));
            String io_time = bean.getIo_time();
            String week = getWeek(io_time);
            holder.timeTxt.setText(io_time+"\n"+week);
            List<AttDetailed> time = bean.getTime();
            if (time != null && time.size()>0){
                holder.typeTxt.setText("已签");
                holder.typeTxt.setTextColor(getColor(R.color.color_theme));
                holder.mClockin_rl.setClickable(true);
                holder.mClockin_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomClockinDialog dialog = new CustomClockinDialog(ClockinActivity.this, time,io_time);
                        dialog.show();
                    }
                });
            }else {
                // The listener is cleared because a recycled row may still carry the click handler
                // of a signed day shown before.
                holder.mClockin_rl.setOnClickListener(null);
                // The weekday is read from the calendar, so the check holds in any locale.
                if (isWeekend(io_time)){
                    holder.typeTxt.setText("休息");
                    holder.typeTxt.setTextColor(getColor(R.color.color_random1));
                }else {
                    holder.typeTxt.setText("旷工");
                    holder.typeTxt.setTextColor(getColor(R.color.color_red));
                }
            }

        }

        class ViewHolder {
            TextView indexTxt,timeTxt,typeTxt;
            RelativeLayout mClockin_rl;
            public ViewHolder(View view) {
                indexTxt = (TextView) view.findViewById(R.id.clockin_index_txt);
                timeTxt = view.findViewById(R.id.clockin_time_txt);
                typeTxt = view.findViewById(R.id.clockin_status_txt);
                mClockin_rl = view.findViewById(R.id.clockin_rl);

            }

        }

    }
    /**
     * Walks from start to end one day at a time with Calendar, adding each day in yyyy-MM-dd form,
     * both ends included. Equal bounds give one entry, and an end before the start gives none. If
     * either string fails to parse, the trace is printed and an empty list is returned.
     */
    public static List<String> getDate(String start, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<String> result = new ArrayList<>();
        try {
            Date date_start = sdf.parse(start);// 定义开始时间
            Date date_end = sdf.parse(end);// 定义结束时间
            Calendar cd = Calendar.getInstance(); // 定义日期实例
            Date date = date_start;// 设置日期起始时间
            while (date.getTime() <= date_end.getTime()) {
                String s_date = sdf.format(date);
                result.add(s_date);
                cd.setTime(date);// 设置日期起始时间
                cd.add(Calendar.DATE, 1);// 增加一天
                date = cd.getTime();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Returns the full weekday name for a yyyy-MM-dd string. No locale is passed, so the name
     * comes out in the device's default language.
     */
    public static String getWeek(String strDate){
        // 再转换为时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date date = formatter.parse(strDate, pos);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");
        String strWeek = simpleDateformat.format(c.getTime());
        return strWeek;

    }

    /**
     * Only Saturday and Sunday count as weekend days.
     */
    private static boolean isWeekend(String strDate){
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(strDate, new ParsePosition(0)));
        int day = c.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }
    @Override
    protected Class<ClockinPresenter> getPresenterClass() {
        return ClockinPresenter.class;
    }

    @Override
    protected Class<IClockinView> getViewClass() {
        return IClockinView.class;
    }

    /**
     * A null list leaves the current rows unchanged. Otherwise the rows are rebuilt against mDate.
     */
    @Override
    public void datasuccess(ClockinListBean items) {
        List<AttDetailedTwo> attUsers = items.getAttDetailedList();
        if (attUsers != null){
            mAdapter.setList(attUsers);
        }
    }

    /**
     * A failure clears every row by passing an empty list.
     */
    @Override
    public void datafail(String message) {
        List<AttDetailedTwo> attUsers = new ArrayList<>();
        mAdapter.setList(attUsers);
    }

    @Override
    public void onCompleteRefresh() {
        // Stops the pull-to-refresh indicator.
        mListView.onRefreshComplete();
    }
}
