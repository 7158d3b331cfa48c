/*
 * Shows chat conversations in a pull-to-refresh list: the presenter fetches them on every onResume
 * and on each pull-down and delivers them through setList. Each row takes its name, latest message
 * text and time, and unread count from its Conversation, then asks JMessageClient for the peer's
 * nickname and, when the callback answers, writes it in only if the row still shows that
 * conversation.
 */
package com.mellarex.zhongheper.fragment;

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
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.activity.SpikeDetailActivity;
import com.mellarex.zhongheper.base.BaseFragment;
import com.mellarex.zhongheper.presenter.SpikePresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.ISpikeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快讯 tab of BuildingMasterActivity: the local chat conversations, reloaded on each resume. A row
 * opens SpikeDetailActivity with the peer's user name.
 */
public class SpikeFragment extends BaseFragment<SpikePresenter, ISpikeView> implements ISpikeView {

    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    private Unbinder unbinder;
    /**
     * Replaced as a whole by setList; the adapter reads it by position.
     */
    private List<Conversation> mList = new ArrayList<>();
    private SpikeAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spike, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null));
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestSpikeList();
                // The refresh indicator is closed straight after the request call, not when the
                // list arrives.
                mListView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mAdapter = new SpikeAdapter();
        // No load here; onResume, which comes after view creation, makes the first request.
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unread counts change while a chat is open, so the list is read again on return.
        mPresenter.requestSpikeList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected Class<SpikePresenter> getPresenterClass() {
        return SpikePresenter.class;
    }

    @Override
    protected Class<ISpikeView> getViewClass() {
        return ISpikeView.class;
    }

    @Override
    public void setList(List<Conversation> list) {
        // Clears before adding, so each fetch replaces the rows; a null list would make addAll
        // throw.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    class SpikeAdapter extends BaseAdapter {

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
            // Rows are recycled, which is why every view below is reset or set again on each bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_view_spike, null);
            }
            final Conversation conversation = mList.get(position);
            final TextView nameTxt = (TextView) convertView.findViewById(R.id.name_txt);
            // The peer's user name shows until its nickname arrives; the tag keeps a recycled row
            // from taking another conversation's late answer.
            nameTxt.setText(conversation.getTargetId());
            nameTxt.setTag(conversation.getTargetId());
            // Called on every bind, so scrolling back to a row asks for the same user again.
            JMessageClient.getUserInfo(conversation.getTargetId(), new GetUserInfoCallback() {
                @Override
                public void gotResult(int i, String s, UserInfo userInfo) {
                    // The result code is checked first, so userInfo is read only when the code is
                    // 0; an empty nickname leaves the user name in place.
                    if (i == 0 && conversation.getTargetId().equals(nameTxt.getTag())
                            && !StringUtil.isNull(userInfo.getNickname())) {
                        nameTxt.setText(userInfo.getNickname());
                    }
                }
            });
            TextView contentTxt = (TextView) convertView.findViewById(R.id.content_txt);
            TextView timeTxt = (TextView) convertView.findViewById(R.id.time_txt);
            // Cleared first, so a recycled row whose conversation has no latest message shows no
            // leftover text or time.
            contentTxt.setText("");
            timeTxt.setText("");
            Message message = conversation.getLatestMessage();
            if (message != null) {
                // The creation time is shown as two-digit month and day, then 24-hour hour and
                // minute, in the device's time zone.
                timeTxt.setText(new SimpleDateFormat("MM-dd HH:mm").format(message.getCreateTime()));
                try {
                    // Only text messages carry "text"; others leave the line empty.
                    contentTxt.setText(new JSONObject(message.getContent().toJson()).optString("text"));
                } catch (JSONException e) {
                    // Content that is not valid JSON is only logged, leaving the text empty from
                    // the reset above.
                    e.printStackTrace();
                }
            }
            TextView countTxt = (TextView) convertView.findViewById(R.id.count_txt);
            countTxt.setText(String.valueOf(conversation.getUnReadMsgCnt()));
            // The count text is always set, but the badge shows only when at least one message is
            // unread, so zero hides it entirely.
            countTxt.setVisibility(conversation.getUnReadMsgCnt() > 0 ? View.VISIBLE : View.GONE);
            // The listener is set on every bind, so a recycled row opens its current conversation
            // with that conversation's target id.
            convertView.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SpikeDetailActivity.class);
                    intent.putExtra(SpikeDetailActivity.KEY_ID, conversation.getTargetId());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
