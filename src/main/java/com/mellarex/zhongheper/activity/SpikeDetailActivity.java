/*
 * Shows a one-to-one text chat with a single peer through JMessageClient. onCreate reads the peer
 * id from the intent, picks an app key by whether that id contains "owner", looks up the peer's
 * nickname for the title, wires the input box and list, asks the presenter for the message
 * history, and registers for IM events. Messages arrive through the ISpikeDetailView methods
 * setList (replace and scroll to the newest) and appendList. An incoming text event or a
 * successful send triggers a fresh requestList. The adapter draws received and sent messages with
 * two row layouts, filling in the time, the text from the content JSON and an avatar.
 */
package com.mellarex.zhongheper.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;
import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.presenter.SpikeDetailPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.ISpikeDetailView;
import com.mellarex.zhongheper.widget.glide.GlideCircleTransform;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The generic arguments give BaseActivity the presenter and view types, and getPresenterClass and
 * getViewClass return those same classes. mPresenter is used in onCreate right after
 * super.onCreate, so it must be set by then.
 */
public class SpikeDetailActivity extends BaseActivity<SpikeDetailPresenter, ISpikeDetailView> implements ISpikeDetailView{
    /**
     * Intent extra that carries the peer id; the caller must supply it, because onCreate calls
     * contains on the value and a missing extra is null.
     */
    public static final String KEY_ID="key_target_id";
    private SpikeDetailAdapter mAdapter;
    /**
     * The adapter reads this list directly, so setList refills it in place rather than replacing
     * the reference.
     */
    private List<Message> mList=new ArrayList<>();
    private String mTargetId;
    /**
     * Chosen once in onCreate; used for the title lookup, message creation and the avatar lookups
     * of received rows.
     */
    private String mAppkey;

    /**
     * Set only when the nickname lookup succeeds.
     */
    private UserInfo mUserInfo;
    @BindView(R.id.root_layout)
    LinearLayout mLayout;
    @BindView(R.id.edit)
    EditText mEdit;
    @BindView(R.id.delete_img)
    ImageView mDeleteImg;
    @BindView(R.id.select_layout)
    RelativeLayout mSelectLayout;
    @BindView(R.id.list_view)
    PullToRefreshListView mListView;
    /**
     * Undoes the registerEventReceiver call from onCreate, so IM events stop reaching this screen
     * once it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spike_detail);
        ButterKnife.bind(this);
        mTargetId=getIntent().getStringExtra(KEY_ID);
        mAppkey="";
        // For example, an id of "owner_12" takes the owner key, while "user_5" takes the other
        // key.
        if (mTargetId.contains("owner")) {
            mAppkey="YOUR_OWNER_APPKEY";
        }
        else {
            mAppkey="YOUR_APPKEY";
        }
        // Asynchronous; the title is set only when the result code is 0, so a failed lookup leaves
        // the title bar uninitialised.
        JMessageClient.getUserInfo(mTargetId, mAppkey, new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                if (i==0) {
                    mUserInfo=userInfo;
                    initTitleBar(mUserInfo.getNickname());
                }
            }
        });
        initEditText(mEdit,mDeleteImg);
        initListView();
        // The adapter is created in initListView before this call, so setList always has mAdapter
        // ready when the history arrives.
        mPresenter.requestList(mTargetId);
        JMessageClient.registerEventReceiver(this);
    }

    /**
     * The delete icon is shown only while the box both has focus and holds text; losing focus
     * always hides it.
     */
    private void initEditText(final EditText edit,final ImageView deleteImg){
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!StringUtil.isNull(edit.getText().toString())) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    deleteImg.setVisibility(View.GONE);
                }
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs when the text is set from code, as after a send or a tap on the delete
                // icon, which hides the icon and disables the send button.
                if (!StringUtil.isNull(edit.getText().toString())) {
                    if (edit.isFocused()) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    deleteImg.setVisibility(View.GONE);
                }
                initBtn();
            }
        });
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs afterTextChanged, which hides this icon and makes the
                // send area unclickable again.
                edit.setText("");
            }
        });
    }

    /**
     * Called only from afterTextChanged, so until the first edit the send area keeps whatever
     * state the layout gives it.
     */
    private void initBtn(){
        if (StringUtil.isNull(mEdit.getText().toString())){
            // The click listener bound to select_layout calls sendMsg; a non-clickable view does
            // not deliver the tap.
            mSelectLayout.setClickable(false);
            mSelectLayout.setBackgroundResource(R.drawable.common_btn_unable_shape);
        }
        else {
            mSelectLayout.setClickable(true);
            mSelectLayout.setBackgroundResource(R.drawable.common_btn_selector);
        }
    }

    /**
     * Pull gestures are disabled, so the empty refresh callbacks below never have work to do.
     */
    private void initListView(){
        // 设置模式
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // 设置监听器
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        mAdapter = new SpikeDetailAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<SpikeDetailPresenter> getPresenterClass() {
        return SpikeDetailPresenter.class;
    }

    @Override
    protected Class<ISpikeDetailView> getViewClass() {
        return ISpikeDetailView.class;
    }


    //----------------------接受消息------------------------
    public void onEventMainThread(MessageEvent event) {
        Message msg = event.getMessage();
        switch (msg.getContentType()) {
            case text:
                mPresenter.requestList(mTargetId);
                break;
            case eventNotification:
                EventNotificationContent eventNotificationContent = (EventNotificationContent) msg.getContent();
                switch (eventNotificationContent.getEventNotificationType()) {
                    default:
                }
                break;
        }
    }

    /**
     * Notification clicks are received but ignored here.
     */
    public void onEvent(NotificationClickEvent event) {

    }


    @Override
    public void setList(List<Message> lists) {
        mList.clear();
        mList.addAll(lists);
        mAdapter.notifyDataSetInvalidated();
        ListView listView=mListView.getRefreshableView();
        listView.setSelection(mAdapter.getCount()-1);
    }

    @Override
    public void appendList(Message msg) {
        mList.add(msg);
        mAdapter.notifyDataSetChanged();
    }
    @OnClick(R.id.select_layout)
    public void sendMsg(){
        if (!StringUtil.isNull(mEdit.getText().toString())) {
            Message message=JMessageClient.createSingleTextMessage(mTargetId,mAppkey,mEdit.getText().toString());
            message.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    if (i==0) {
                        cancelKeyBoard();
                        mEdit.setText("");
                        mPresenter.requestList(mTargetId);
                    }
                }
            });
            JMessageClient.sendMessage(message);
        }
    }

    @OnClick(R.id.root_layout)
    public void cancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    class SpikeDetailAdapter extends BaseAdapter{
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

        /**
         * Type 0 uses the left layout for received messages and type 1 the right layout for sent
         * ones; this count must match the values from getItemViewType.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Any direction other than receive or send falls back to 0 and is drawn as a received
            // message.
            int type=0;
            switch (mList.get(position).getDirect()) {
                case receive:
                    type=0;
                    break;
                case send:
                    type=1;
                    break;
            }
            return type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView only hands back a recycled view of the same type, so the holder read from
            // its tag always matches the cast.
            if (convertView==null) {
                switch (getItemViewType(position)) {
                    case 0:
                        convertView= LayoutInflater.from(SpikeDetailActivity.this).inflate(R.layout.list_view_spike_left,null);
                        ViewHolderReceive receive=new ViewHolderReceive(convertView);
                        convertView.setTag(receive);
                        initReceive(receive,position);
                        break;
                    case 1:
                        convertView= LayoutInflater.from(SpikeDetailActivity.this).inflate(R.layout.list_view_spike_right,null);
                        ViewHolderSender sender=new ViewHolderSender(convertView);
                        convertView.setTag(sender);
                        initSender(sender,position);
                        break;
                }
            }
            else {
                switch (getItemViewType(position)) {
                    case 0:
                        ViewHolderReceive receive=(ViewHolderReceive)convertView.getTag();
                        initReceive(receive,position);
                        break;
                    case 1:
                        ViewHolderSender sender=(ViewHolderSender)convertView.getTag();
                        initSender(sender,position);
                        break;
                }
            }
            return convertView;
        }

        private void initReceive(final ViewHolderReceive receive,int position){
            Message message=mList.get(position);
            // Two spaces separate date and time; a message created on March 5 at 14:07:09 shows as
            // "03-05  14:07:09".
            SimpleDateFormat sdf=new SimpleDateFormat("MM-dd  HH:mm:ss");
            receive.timeTxt.setText(sdf.format(message.getCreateTime()));
            try {
                // Text messages keep their body under the "text" key; optString yields an empty
                // string if that key is absent.
                JSONObject object = new JSONObject(message.getContent().toJson());
                if (object != null) {
                    String content = object.optString("text");
                    receive.contentTxt.setText(content);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The avatar is fetched on every bind. The user's address field is used as the image
            // URL, and the default head shows while loading or on error. An answer that comes
            // after the screen is destroyed loads nothing.
            JMessageClient.getUserInfo(message.getFromID(), mAppkey, new GetUserInfoCallback() {
                @Override
                public void gotResult(int i, String s, UserInfo userInfo) {
                    if (i==0 && !isDestroyed()) {
                        Glide.with(SpikeDetailActivity.this).load(userInfo.getAddress()).transform(new GlideCircleTransform(SpikeDetailActivity.this))
                                .placeholder(R.mipmap.base_head_default_big)
                                .error(R.mipmap.base_head_default_big)
                                .into(receive.headImg);
                    }
                }
            });
        }
        /**
         * Same binding as initReceive, except that the sender lookup passes the literal app key
         * string instead of mAppkey.
         */
        private void initSender(final ViewHolderSender sender,int position){
            Message message=mList.get(position);
            SimpleDateFormat sdf=new SimpleDateFormat("MM-dd  HH:mm:ss");
            sender.timeTxt.setText(sdf.format(message.getCreateTime()));
            try {
                JSONObject object = new JSONObject(message.getContent().toJson());
                if (object != null) {
                    String content = object.optString("text");
                    sender.contentTxt.setText(content);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JMessageClient.getUserInfo(message.getFromID(), "YOUR_APPKEY", new GetUserInfoCallback() {
                @Override
                public void gotResult(int i, String s, UserInfo userInfo) {
                    if (i==0 && !isDestroyed()) {
                        Glide.with(SpikeDetailActivity.this).load(userInfo.getAddress()).transform(new GlideCircleTransform(SpikeDetailActivity.this))
                                .placeholder(R.mipmap.base_head_default_big)
                                .error(R.mipmap.base_head_default_big)
                                .into(sender.headImg);
                    }
                }
            });
        }
    }
    /**
     * Holds the row's child views, found once when the row is inflated and reused on every later
     * bind through the view tag.
     */
    class ViewHolderSender{
        LinearLayout layout;
        TextView timeTxt;
        ImageView headImg;
        TextView contentTxt;
        public ViewHolderSender(View view) {
            layout=(LinearLayout)view.findViewById(R.id.layout);
            timeTxt=(TextView)view.findViewById(R.id.time_txt);
            headImg=(ImageView)view.findViewById(R.id.head_img);
            contentTxt=(TextView)view.findViewById(R.id.content_txt);
        }
    }
    /**
     * Same fields as ViewHolderSender, looked up in the left-hand row layout.
     */
    class ViewHolderReceive{
        LinearLayout layout;
        TextView timeTxt;
        ImageView headImg;
        TextView contentTxt;
        public ViewHolderReceive(View view) {
            layout=(LinearLayout)view.findViewById(R.id.layout);
            timeTxt=(TextView)view.findViewById(R.id.time_txt);
            headImg=(ImageView)view.findViewById(R.id.head_img);
            contentTxt=(TextView)view.findViewById(R.id.content_txt);
        }
    }
}
