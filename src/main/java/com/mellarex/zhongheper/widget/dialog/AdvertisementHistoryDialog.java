/*
 * Shows a read-only, scrollable list of advertisement history records in a dimmed popup with no
 * title bar, sized to most of the screen. The constructor copies the given records into the
 * dialog's own list, applies the window settings and then builds the content view. The window size
 * is set later, once the dialog attaches to its window. A BaseAdapter reads the shared list to
 * fill each row through a recycled view holder, and a header line shows how many records there
 * are.
 */
package com.mellarex.zhongheper.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.model.bean.AdvertisementHistoryBean;
import com.mellarex.zhongheper.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementHistoryDialog extends Dialog {
    /**
     * The constructor fills this list once, and both the adapter and the count text read it, so
     * adding to the caller's list afterwards does not change what is shown.
     */
    private List<AdvertisementHistoryBean> mList = new ArrayList<>();
    private PullToRefreshListView mListView;
    private Context mContext;
    private TextView mTotalTxt;

    public AdvertisementHistoryDialog(@NonNull Context context,List<AdvertisementHistoryBean> list) {
        super(context);
        this.mContext = context;
        mList.addAll(list);
        // Must run before initDialog, because Android accepts requestWindowFeature only before
        // setContentView.
        setDialogTheme();
        getWindow().setWindowAnimations(R.style.dialog_common);
        initDialog();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Width is 86% and height is 80% of the screen in pixels, truncated; a 1080 by 1920 screen
        // gives a window of 928 by 1536.
        p.width = (int) (dm.widthPixels * 0.86f);
        p.height = (int) (dm.heightPixels * 0.8f);
        dialogWindow.setAttributes(p);
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }
    private void initDialog() {
        setContentView(R.layout.dialog_advertisement_history);

        mTotalTxt = (TextView) findViewById(R.id.total_txt);
        // The text reads "N items in total" and is fixed at construction.
        mTotalTxt.setText("共" + mList.size() + "条");

        mListView = (PullToRefreshListView) findViewById(R.id.list_view);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        // The list shows this empty view whenever the adapter has no rows.
        mListView.setEmptyView(emptyView);
        // DISABLED turns off both pull-down and pull-up refresh, so the list only scrolls.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        MyAdapter adapter = new MyAdapter();
        mListView.setAdapter(adapter);
    }

    class MyAdapter extends BaseAdapter {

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
            return mList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row layout is inflated only when no recycled view is offered. Its holder is
            // stored as the view's tag so that later reuse skips the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_view_advertisement_history, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }

        private void initItem(ViewHolder holder, int position) {
            AdvertisementHistoryBean data = mList.get(position);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The title and time carry fixed labels, "Ad subject" and "Ad time". The time shows
            // the start and end joined by a tilde, and the fee is whatever text
            // StringUtil.formatMoney returns.
            holder.mTitleTxt.setText("广告主题：" + data.getTitle());
            holder.mTimeTxt.setText("广告时间：" + data.getsTime() + " ~ " + data.geteTime());
            holder.mFeeTxt.setText(StringUtil.formatMoney(data.getFee()));
        }
    }

    class ViewHolder {
        LinearLayout layout;
        private TextView mTitleTxt, mTimeTxt, mFeeTxt;

        public ViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout);
            mTitleTxt = (TextView) view.findViewById(R.id.title);
            mTimeTxt = (TextView) view.findViewById(R.id.time);
            mFeeTxt = (TextView) view.findViewById(R.id.fee);
        }
    }
}
