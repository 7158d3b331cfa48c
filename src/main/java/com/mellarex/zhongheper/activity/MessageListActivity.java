package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.MessageListBean;
import com.mellarex.zhongheper.presenter.MessageListPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IMessageListView;
import com.mellarex.zhongheper.web.X5Web2Actvity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息: paged list. Pull-down reloads page 1, pull-up appends the next page; a message with a
 * link opens it in the web screen.
 */
public class MessageListActivity extends BaseActivity<MessageListPresenter, IMessageListView> implements IMessageListView {

    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    private List<MessageListBean> mList = new ArrayList<>();
    private MessageListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        initTitleBarWithOutFinishAnimation("我的消息");
        mListView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_view, null));
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.resetPageNo();
                mPresenter.requestList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestList(false);
            }
        });
        mAdapter = new MessageListAdapter();
        mListView.setAdapter(mAdapter);
        mPresenter.requestList(true);
    }

    @Override
    protected Class<MessageListPresenter> getPresenterClass() {
        return MessageListPresenter.class;
    }

    @Override
    protected Class<IMessageListView> getViewClass() {
        return IMessageListView.class;
    }

    @Override
    public void setList(List<MessageListBean> list) {
        mList.clear();
        appendList(list);
    }

    @Override
    public void appendList(List<MessageListBean> list) {
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    class MessageListAdapter extends BaseAdapter {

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
            if (convertView == null) {
                convertView = LayoutInflater.from(MessageListActivity.this).inflate(R.layout.list_view_message, null);
            }
            final MessageListBean bean = mList.get(position);
            ((TextView) convertView.findViewById(R.id.title_txt)).setText(bean.getTitle());
            ((TextView) convertView.findViewById(R.id.time_txt)).setText(bean.getTime());
            ((TextView) convertView.findViewById(R.id.content_txt)).setText(bean.getContent());
            convertView.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtil.isNull(bean.getUrl())) {
                        Intent intent = new Intent(MessageListActivity.this, X5Web2Actvity.class);
                        intent.putExtra("title", bean.getTitle());
                        intent.putExtra("URL", bean.getUrl());
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }
    }
}
