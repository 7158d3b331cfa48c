/*
 * Shows a paged, pull-to-refresh list of notices and opens one in an HTML screen when it is
 * tapped. The presenter fetches the page for the current pageNum and calls back setList, which
 * replaces the rows when pageNum is 1 and appends them otherwise, and onRefreshComplete, which
 * stops the refresh indicator. Both onResume and pull-down reset pageNum to 1, so returning to the
 * screen reloads from the first page. The adapter reads and writes the activity's mList, the one
 * store of the rows shown.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.google.gson.reflect.TypeToken;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.NoticeBean;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.presenter.NoticeListPresenter;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.utils.HtmlFromUtils;
import com.mellarex.zhongheper.view.INoticeListView;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity<NoticeListPresenter, INoticeListView> implements INoticeListView {
    @BindView(R.id.notice_list_view)
    PullToRefreshListView mListView;
    private NoticeListAdapter mAdapter;
    /**
     * Backing store for the adapter; only NoticeListAdapter.setList and appendList change it.
     */
    private List<NoticeBean> mList = new ArrayList<>();
    /**
     * Page count from the last response. It starts at 0, so a pull-up before any response arrives
     * requests nothing.
     */
    private int totalPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ButterKnife.bind(this);
        initTitleBarWithOutFinishAnimation("通知公告");
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset before loading so that setList treats the response as a fresh first page instead
        // of appending it.
        pageNum = 1;
        getList();
    }

    private void getList(){
        mPresenter.requestNoticeList(pageNum);
    }

    private void initListView(){
        // Shown by the list in place of rows whenever the adapter count is 0.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(view);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No request is sent on the last page, so the indicator must be stopped here; no
                // callback would stop it. Example: with totalPage 3, pageNum 3 sends nothing,
                // while pageNum 2 becomes 3 and page 3 is requested.
                if(pageNum >= totalPage){
                    onRefreshComplete();
                    return;
                }
                pageNum++;
                getList();
            }
        });
        mAdapter = new NoticeListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<NoticeListPresenter> getPresenterClass() {
        return NoticeListPresenter.class;
    }

    @Override
    protected Class<INoticeListView> getViewClass() {
        return INoticeListView.class;
    }

    @Override
    public void setList(PageBean bean) {
        // A null page leaves both the rows and totalPage as they were.
        if(bean == null)    return;
        totalPage = bean.totalPage;
        // The TypeToken carries the full List<NoticeBean> type, which a plain class literal can't
        // express because of erasure.
        List<NoticeBean> list = GsonUtils.getInstants().GsonObjectToList2(bean.list, new TypeToken<List<NoticeBean>>() {}.getType());
        // Whether to replace or append depends on pageNum as it stands when the response arrives.
        if(pageNum == 1)    mAdapter.setList(list);
        else    mAdapter.appendList(list);

    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    class NoticeListAdapter extends BaseAdapter{
        private int prePosition = -1;

        public void setList(List<NoticeBean> list){
            // Clearing first keeps rows from a previous load from staying behind the new first
            // page.
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public void appendList(List<NoticeBean> list){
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
            ViewHolder holder;
            // A row is inflated only once and its holder kept in the tag, so findViewById runs
            // only for newly built rows.
            if(convertView == null){
                convertView = LayoutInflater.from(NoticeListActivity.this).inflate(R.layout.list_view_notice, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }

        private void initItem(ViewHolder holder, int position){
            NoticeBean bean = mList.get(position);
            // isRead equal to 1 gets the second horn icon and hides the marker view; any other
            // value shows the first icon and the marker.
            if(bean.isRead == 1){
                holder.isReadImg.setImageResource(R.mipmap.icon_horn2);
                holder.isReadView.setVisibility(View.GONE);
            }else{
                holder.isReadImg.setImageResource(R.mipmap.icon_horn1);
                holder.isReadView.setVisibility(View.VISIBLE);
            }
            holder.titleTxt.setText(bean.title);
            holder.timeTxt.setText(bean.createTime);
            // The content is rendered as HTML through the helper instead of being set as plain
            // text.
            HtmlFromUtils.setTextFromHtml(NoticeListActivity.this, holder.contentTxt, bean.content);
            // The listener is set again on every bind, so a recycled row opens the notice it shows
            // now, not the one it was built for.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter is told of the read first, then HtmlActivity opens with the
                    // notice id as the "id" extra.
                    mPresenter.readDetail(bean.id);
                    Intent intent = new Intent(NoticeListActivity.this, HtmlActivity.class);
                    intent.putExtra("id", bean.id);
                    startActivity(intent);
                }
            });
        }

        class ViewHolder{
            LinearLayout layout;
            ImageView isReadImg;
            TextView titleTxt;
            TextView timeTxt;
            TextView contentTxt;   //公告内容
            View isReadView;

            public ViewHolder(View view){
                layout = (LinearLayout) view.findViewById(R.id.layout);
                isReadImg = (ImageView) view.findViewById(R.id.is_read_img);
                titleTxt = (TextView) view.findViewById(R.id.notice_title_txt);
                timeTxt = (TextView) view.findViewById(R.id.time_txt);
                contentTxt = (TextView) view.findViewById(R.id.notice_content_txt);
                isReadView = view.findViewById(R.id.is_read_view);
            }
        }
    }
}
