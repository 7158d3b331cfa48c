/*
 * Shows one repair or complaint work order and the actions allowed on it for the current user.
 * onCreate reads the order kind, list stage and id from the intent, hides some buttons and asks
 * the presenter for the details. The presenter answers through initUI, which fills in the texts,
 * at most one thumbnail per picture grid and a status icon, then calls intBtn to show at most one
 * action bar. Each action button opens a dialog that calls a presenter method, and the success
 * callbacks either finish with RESULT_OK or reload the details. Reply dialogs share mList with
 * PictureAdapter, and camera or gallery results reach that list through onActivityResult.
 */
package com.mellarex.zhongheper.activity;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.base.ShowPicListActivity;
import com.mellarex.zhongheper.constant.Constant;
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.model.bean.RepairListNewBean;
import com.mellarex.zhongheper.model.bean.StaffBean;
import com.mellarex.zhongheper.presenter.RepairDetailPresenter;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IRepairDetailView;
import com.mellarex.zhongheper.widget.dialog.CameraDialog;
import com.mellarex.zhongheper.widget.dialog.CommonDialog;
import com.mellarex.zhongheper.widget.dialog.EngDialog;
import com.mellarex.zhongheper.widget.dialog.SubmitTxtDialog;
import com.mellarex.zhongheper.widget.gridView.MyGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RepairDetailActivity extends BaseActivity<RepairDetailPresenter, IRepairDetailView> implements IRepairDetailView {

    /**
     * Intent extra keys read in onCreate. Callers must store int values under them, because
     * onCreate reads them with getIntExtra.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_INDEX = "key_index";
    public static final String KEY_ID = "key_id";

    /**
     * Values for KEY_TYPE. VALUE_REPAIR selects the repair title, status text and buttons. Any
     * other value takes the complaint path in onCreate and initUI, while intBtn only handles
     * VALUE_ADVICE.
     */
    public static final int VALUE_REPAIR = 0;
    public static final int VALUE_ADVICE = 1;

    /**
     * Stage values for KEY_INDEX, one per list tab. They choose the status text, icon and action
     * bar, and the same constants are passed as the first argument of mPresenter.change.
     */
    public static final int TYPE_WAIT = 1;
    public static final int TYPE_SEND = 2;
    public static final int TYPE_RECEIVE = 3;
    public static final int TYPE_IN = 4;
    public static final int TYPE_CLEAR = 5;

    /**
     * These defaults match the fallbacks used by getIntExtra in onCreate.
     */
    private int mType = VALUE_REPAIR;
    private int mTabIndex = TYPE_WAIT;
    /**
     * Set to -1 when the intent has no id, and it is still sent to requestDetail and to every
     * later presenter call.
     */
    private int mId;

    @BindView(R.id.type_txt)
    TextView mTypeTxt;
    @BindView(R.id.status_txt)
    TextView mStatusTxt;
    @BindView(R.id.user_txt)
    TextView mUserTxt;
    @BindView(R.id.region_txt)
    TextView mRegionTxt;
    @BindView(R.id.time_txt)
    TextView mTimeTxt;
    @BindView(R.id.content_txt)
    TextView mContentTxt;
    /** 报修要求 */
    @BindView(R.id.suggest_txt)
    TextView mSuggestTxt;
    /**
     * Holds the thumbnail for bean.images, while mPicLayout2 holds the one for bean.resolveImages.
     */
    @BindView(R.id.grid_layout)
    GridLayout mPicLayout;
    /** 处理人员 */
    @BindView(R.id.recall_txt)
    TextView mRecallTxt;
    /** 处理结果 */
    @BindView(R.id.result_txt)
    TextView mResultTxt;
    @BindView(R.id.grid_layout2)
    GridLayout mPicLayout2;
    @BindView(R.id.status_img)
    ImageView mStatusImg;

    /**
     * Four action bars. intBtn makes at most one of them visible, depending on the user's role and
     * on mTabIndex.
     */
    @BindView(R.id.wait_status_layout)
    LinearLayout mWaitLayout;
    @BindView(R.id.clear_1)
    TextView mClear1;
    @BindView(R.id.send_1)
    TextView mSend1;
    @BindView(R.id.send_status_layout)
    LinearLayout mSendLayout;
    @BindView(R.id.refuse_2)
    TextView mRefuse2;
    @BindView(R.id.receive_2)
    TextView mReceive2;
    @BindView(R.id.receive_status_layout)
    LinearLayout mReceiveLayout;
    @BindView(R.id.send_3)
    TextView mSend3;
    @BindView(R.id.in_3)
    TextView mIn3;
    @BindView(R.id.in_status_layout)
    LinearLayout mInLayout;
    @BindView(R.id.send_4)
    TextView mSend4;
    @BindView(R.id.clear_4)
    TextView mClear4;
    @BindView(R.id.empty_img)
    ImageView mEmptyImg;
    @BindView(R.id.layout)
    LinearLayout mBaseLayout;

    /**
     * Filled in by initUI and sent by the send buttons to requestEngList, so it stays null until
     * the details have loaded.
     */
    private String mProjectId;

    /**
     * Both are replaced each time a reply dialog opens, and onActivityResult adds pictures to
     * whichever adapter was created last.
     */
    private MyGridView myGridView;

    private PictureAdapter adapter;

    /**
     * Path of the file the camera app writes to. shotPhoto sets it before starting the camera and
     * onActivityResult reads it back. It is saved in the instance state because this activity can
     * be recreated while the camera app is in front.
     */
    private String mPath;

    /**
     * Pictures of the reply being written, shared by PictureAdapter and the presenter's recall
     * calls. The adapter keeps its type-0 add tile as the last entry.
     */
    private List<PictureBean> mList = new ArrayList<>();

    private String mWeid = "";
    private String mRegionid = "";

    /**
     * These codes tell apart the two picture sources in onActivityResult.
     */
    private final int REQUEST_CODE_GALLERY = 1;
    private final int REQUEST_CODE_CAMERA = 2;

    /**
     * Routed by onRequestPermissionsResult to shotPhoto or selectPhotoFromGallery.
     */
    public static final int PERMISSION_CAMERA = 110;
    public static final int PERMISSION_GALLERY = 111;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPath is restored before anything else, so a camera result delivered after recreation
        // can still find the file.
        if (savedInstanceState != null) {
            mPath = savedInstanceState.getString("key_path");
        }
        setContentView(R.layout.activity_repair_detail);
        ButterKnife.bind(this);
        mType = getIntent().getIntExtra(KEY_TYPE, VALUE_REPAIR);
        mTabIndex = getIntent().getIntExtra(KEY_INDEX, TYPE_WAIT);
        mId = getIntent().getIntExtra(KEY_ID, -1);
        // Complaint orders hide the send, refuse, receive and track buttons, which leaves only the
        // reply and complete actions.
        if (mType == VALUE_REPAIR) {
            initTitleBar("报修工单");
        } else {
            initTitleBar("投诉工单");
            mSend1.setVisibility(View.GONE);
            mRefuse2.setVisibility(View.GONE);
            mReceive2.setVisibility(View.GONE);
            mSend3.setVisibility(View.GONE);
            mIn3.setVisibility(View.GONE);
            mSend4.setVisibility(View.GONE);
        }

        // On the wait tab the complete button of the tracking bar is hidden.
        if (mTabIndex == TYPE_WAIT) {
            mClear4.setVisibility(View.GONE);
        }

        // The request is asynchronous and its result comes back through initUI.
        mPresenter.requestDetail(mId, mType);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("key_path", mPath);
    }

    @Override
    protected Class<RepairDetailPresenter> getPresenterClass() {
        return RepairDetailPresenter.class;
    }

    @Override
    protected Class<IRepairDetailView> getViewClass() {
        return IRepairDetailView.class;
    }

    @Override
    public void initUI(RepairListNewBean bean) {
        // With a null bean nothing changes, so the empty image and the hidden layout keep their
        // initial state.
        if (bean != null) {
            mEmptyImg.setVisibility(View.GONE);
            mBaseLayout.setVisibility(View.VISIBLE);
            // Repairs show applyName and complaints show typeName.
            mTypeTxt.setText("问题类型：" + (mType == VALUE_REPAIR ? bean.applyName : bean.typeName));

            // For repairs the status text comes from the tab stage, not from the bean. For
            // example, mTabIndex 3 gives "已接单", and any value that is not 1 to 4 falls through to
            // "已完成". Complaints use bean.status instead: 0 gives the unprocessed text and any
            // other value gives the processed one.
            mStatusTxt.setText("处理状态：" + (mType == VALUE_REPAIR ? (mTabIndex == TYPE_WAIT ? "未处理" : (mTabIndex == TYPE_SEND ? "已派单" : (mTabIndex == TYPE_RECEIVE ? "已接单" : (mTabIndex == TYPE_IN ? "已跟踪" : "已完成")))) : (bean.status == 0 ? "未处理" : "已处理")));

            mUserTxt.setText(bean.ownerName + "," + bean.propertyPhone);

            AppInfo.getUserBean(this);
            mRegionTxt.setText(bean.address);

            mTimeTxt.setText(bean.createTime);
            mContentTxt.setText(bean.content);
            mSuggestTxt.setText(bean.requirement);

            // Kept so the send buttons can request the engineer list for this project.
            mProjectId = bean.projectId;

            // The grid is cleared first so that a reload after recallSuccess does not add a second
            // thumbnail.
            mPicLayout.removeAllViews();
            // The field is used as one URL: it is loaded whole into a single thumbnail and handed
            // to the viewer as a one-item list.
            if (!TextUtils.isEmpty(bean.images)) {
                View view = LayoutInflater.from(RepairDetailActivity.this).inflate(R.layout.view_item_img, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.img);
                Glide.with(this)
                        .load(bean.images)
                        .into(imageView);
                mPicLayout.addView(view);
                // The one-item list together with index 0 tells ShowPicListActivity which picture
                // to open.
                final ArrayList<String> strings = new ArrayList<>();
                strings.add(bean.images);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(RepairDetailActivity.this, ShowPicListActivity.class);
                        i.putStringArrayListExtra("key_pic_list", strings);
                        i.putExtra("key_index", 0);
                        // On Lollipop and later the tapped thumbnail becomes a shared element
                        // under the name "shareName"; older versions start the viewer without it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityOptions options = ActivityOptions
                                    .makeSceneTransitionAnimation(RepairDetailActivity.this, v, "shareName");
                            startActivity(i, options.toBundle());
                        } else {
                            startActivity(i);
                        }
                    }
                });
            }

            // Same handling as above, for the resolution picture.
            mPicLayout2.removeAllViews();
            if (!TextUtils.isEmpty(bean.resolveImages)) {
                View view = LayoutInflater.from(RepairDetailActivity.this).inflate(R.layout.view_item_img, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.img);
                Glide.with(this)
                        .load(bean.resolveImages)
                        .into(imageView);
                mPicLayout2.addView(view);
                final ArrayList<String> strings = new ArrayList<>();
                strings.add(bean.resolveImages);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(RepairDetailActivity.this, ShowPicListActivity.class);
                        i.putStringArrayListExtra("key_pic_list", strings);
                        i.putExtra("key_index", 0);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityOptions options = ActivityOptions
                                    .makeSceneTransitionAnimation(RepairDetailActivity.this, v, "shareName");
                            startActivity(i, options.toBundle());
                        } else {
                            startActivity(i);
                        }
                    }
                });
            }

            // clear4 compares mResultTxt with the "暂无处理结果" placeholder, so a change to that text
            // must also be made there.
            if (StringUtil.isNull(bean.resolver)) {
                mRecallTxt.setText("暂无处理人员");
            } else {
                mRecallTxt.setText(bean.resolver);
            }
            if (StringUtil.isNull(bean.review)) {
                mResultTxt.setText("暂无处理结果");
            } else {
                mResultTxt.setText(bean.review);
            }

            // For complaints, TYPE_SEND uses the handled icon instead of the waiting-order icon.
            switch (mTabIndex) {
                case TYPE_WAIT:
                    mStatusImg.setImageResource(R.mipmap.icon_untreated);
                    break;
                case TYPE_SEND:
                    if (mType == VALUE_REPAIR) {
                        mStatusImg.setImageResource(R.mipmap.icon_wait_order);
                    } else {
                        mStatusImg.setImageResource(R.mipmap.icon_handled);
                    }
                    break;
                case TYPE_RECEIVE:
                    mStatusImg.setImageResource(R.mipmap.icon_orders);
                    break;
                case TYPE_IN:
                    mStatusImg.setImageResource(R.mipmap.icon_tracked);
                    break;
                case TYPE_CLEAR:
                    mStatusImg.setImageResource(R.mipmap.icon_handled);
                    break;
                default:
                    break;
            }

            // 设置按钮
            intBtn(bean);
        }
    }

    @Override
    public void recallSuccess(String resolve) {
        // A reply reloads the detail instead of finishing. This way the new review shows in
        // mResultTxt, where clear4 checks for it. The result is OK so that the opener's list
        // reloads when the user goes back.
        setResult(RESULT_OK);
        mPresenter.requestDetail(mId, mType);
    }

    /**
     * The raw parsed JSON is turned into StaffBean objects through Gson and a TypeToken, and a
     * null item shows nothing. Picking an engineer opens a confirmation dialog, and OK calls send
     * with that engineer's userId. The success of that call is handled by sendSuccess.
     */
    @Override
    public void requestEngListSuccess(Object item) {
        if (item != null) {
            List<StaffBean> list = GsonUtils.getInstants().GsonObjectToList2(item, new TypeToken<List<StaffBean>>(){}.getType());

            EngDialog dialog = new EngDialog(this, list);
            dialog.setListener(new EngDialog.OnEngSelectListener() {
                @Override
                public void onSelect(final StaffBean bean) {
                    final CommonDialog dialog = new CommonDialog(RepairDetailActivity.this);
                    dialog.setContent("确认派单给" + bean.staffName);
                    dialog.setListener(new CommonDialog.ClickListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onOk() {
                            mPresenter.send(1, mId, mType, bean.userId);
                        }
                    });
                    dialog.show();
                }
            });
            dialog.show();
        }
    }

    /**
     * sendSuccess, changeSuccess and refuseSuccess all set RESULT_OK before finishing, so the
     * opening screen can refresh. The exit animation runs after finish.
     */
    @Override
    public void sendSuccess() {
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }

    @Override
    public void changeSuccess() {
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }


    @Override
    public void refuseSuccess() {
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }


    /**
     * Repairs decide by identity type and complaints by role, which are two different fields of
     * the user bean. For repairs, identity 3 gets the bar of the current send, receive or tracking
     * stage, and the other listed identities only get the wait bar on the wait tab. For
     * complaints, role 2 gets each stage's bar and the other listed roles only get the wait bar.
     * Complaints also hide clear_1 on the wait tab, and values not listed show no bar.
     */
    private void intBtn(RepairListNewBean bean) {
        if (mType == VALUE_REPAIR) {
            int role = AppInfo.getUserBean(this).getIdentityType();
            switch (role) {
                case 0:
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    if (mTabIndex == TYPE_WAIT) {
                        mWaitLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (mTabIndex == TYPE_SEND) {
                        mSendLayout.setVisibility(View.VISIBLE);
                    } else if (mTabIndex == TYPE_RECEIVE) {
                        mReceiveLayout.setVisibility(View.VISIBLE);
                        // 有处理结果时才显示跟踪按钮
                        if (TextUtils.isEmpty(bean.review)) {
                            mIn3.setVisibility(View.GONE);
                        } else {
                            mIn3.setVisibility(View.VISIBLE);
                        }
                    } else if (mTabIndex == TYPE_IN) {
                        mInLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        } else if (mType == VALUE_ADVICE) {
            int role = AppInfo.getUserBean(this).getRole();
            switch (role) {
                case 0:
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    if (mTabIndex == TYPE_WAIT) {
                        mWaitLayout.setVisibility(View.VISIBLE);
                        mClear1.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (mTabIndex == TYPE_WAIT) {
                        mWaitLayout.setVisibility(View.VISIBLE);
                        mClear1.setVisibility(View.GONE);
                    } else if (mTabIndex == TYPE_SEND) {
                        mSendLayout.setVisibility(View.VISIBLE);
                    } else if (mTabIndex == TYPE_RECEIVE) {
                        mReceiveLayout.setVisibility(View.VISIBLE);
                    } else if (mTabIndex == TYPE_IN) {
                        mInLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * mList is cleared before the new adapter is built, so the constructor leaves exactly one add
     * tile. The list passed to recall on submit still ends with that tile.
     */
    @OnClick(R.id.recall_1)
    public void recall1() {
        SubmitTxtDialog dialog = new SubmitTxtDialog(this, "请填写回复内容");
        myGridView = dialog.showPic();
        mList.clear();
        adapter = new PictureAdapter();
        myGridView.setAdapter(adapter);

        dialog.setListener(new SubmitTxtDialog.SubmitTxtListener() {
            @Override
            public void onSubmit(String text) {
                mPresenter.recall(mId, mType, text, mList);
            }
        });
        dialog.show();
    }

    /**
     * Repairs call change with TYPE_IN and 4, and complaints call it with TYPE_WAIT and 1.
     */
    @OnClick(R.id.clear_1)
    public void clear() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("确认已完成");
        dialog.setListener(new CommonDialog.ClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                if (mType == VALUE_REPAIR) {
                    mPresenter.change(TYPE_IN, mId, mType, 4);
                } else {
                    mPresenter.change(TYPE_WAIT, mId, mType, 1);
                }
            }
        });
        dialog.show();
    }

    /**
     * Only fetches engineers. The picking dialog opens in requestEngListSuccess.
     */
    @OnClick(R.id.send_1)
    public void send() {
        mPresenter.requestEngList(mType, mProjectId);
    }

    @OnClick(R.id.recall_2)
    public void recall2() {
        SubmitTxtDialog dialog = new SubmitTxtDialog(this, "请填写回复内容");
        myGridView = dialog.showPic();
        mList.clear();
        adapter = new PictureAdapter();
        myGridView.setAdapter(adapter);

        dialog.setListener(new SubmitTxtDialog.SubmitTxtListener() {
            @Override
            public void onSubmit(String text) {

                // With at least one picture, mList holds two or more entries. The loop then
                // encodes every entry except the last one, which is the add tile, into a JSON
                // array of image strings.
                if(mList.size() > 1) {
                    JSONArray imgJson = new JSONArray();
                    for(int i = 0; i < mList.size(); i++) {
                        if (i < mList.size() - 1) {
                            imgJson.put(StringUtil.getImageStr(mList.get(i).getPath()));
                        }
                    }

                    String list = imgJson.toString();

                }

                mPresenter.recall(mId, mType, text, mList);
            }
        });
        dialog.show();
    }

    /**
     * A refusal sends only the reason text, with no pictures.
     */
    @OnClick(R.id.refuse_2)
    public void refuse2() {
        final SubmitTxtDialog dialog = new SubmitTxtDialog(this, "请填写拒单原因");
        dialog.setListener(new SubmitTxtDialog.SubmitTxtListener() {
            @Override
            public void onSubmit(String text) {
                mPresenter.refuse(mId, mType, text);
            }
        });
        dialog.show();
    }

    /**
     * Calls change with TYPE_SEND and 2, and changeSuccess then closes the screen.
     */
    @OnClick(R.id.receive_2)
    public void receive2() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("确认接单");
        dialog.setListener(new CommonDialog.ClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                mPresenter.change(TYPE_SEND, mId, mType, 2);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.recall_3)
    public void recall3() {
        SubmitTxtDialog dialog = new SubmitTxtDialog(this, "请填写回复内容");
        myGridView = dialog.showPic();
        mList.clear();
        adapter = new PictureAdapter();
        myGridView.setAdapter(adapter);

        dialog.setListener(new SubmitTxtDialog.SubmitTxtListener() {
            @Override
            public void onSubmit(String text) {
                mPresenter.recall(mId, mType, text, mList);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.send_3)
    public void send3() {
        mPresenter.requestEngList(mType, mProjectId);
    }

    /**
     * Calls change with TYPE_RECEIVE and 3.
     */
    @OnClick(R.id.in_3)
    public void in3() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("确认跟踪该订单");
        dialog.setListener(new CommonDialog.ClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                mPresenter.change(TYPE_RECEIVE, mId, mType, 3);
            }
        });
        dialog.show();
        dialog.show();
    }

    @OnClick(R.id.recall_4)
    public void recall4() {
        SubmitTxtDialog dialog = new SubmitTxtDialog(this, "请填写回复内容");
        myGridView = dialog.showPic();
        mList.clear();
        adapter = new PictureAdapter();
        myGridView.setAdapter(adapter);

        dialog.setListener(new SubmitTxtDialog.SubmitTxtListener() {
            @Override
            public void onSubmit(String text) {
                mPresenter.recall(mId, mType, text, mList);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.send_4)
    public void send4() {
        mPresenter.requestEngList(mType, mProjectId);
    }

    /**
     * Reads the result text shown on screen rather than the bean, so it reflects the latest
     * initUI. For example, after a reply reloads the details with review "ok", the text is no
     * longer the placeholder and the confirmation dialog appears.
     */
    @OnClick(R.id.clear_4)
    public void clear4() {
        final CommonDialog dialog = new CommonDialog(this);
        // 跟踪状态下需先有处理结果才能完成
        if (mTabIndex == TYPE_IN) {
            String str = mResultTxt.getText().toString().trim();
            if (TextUtils.isEmpty(str) || str.equals("暂无处理结果")) {
                dialog.setContent("请先回复");
                dialog.setListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        // The "请先回复" prompt has no action: OK only closes it.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                dialog.setContent("确认已完成");
                dialog.setListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        mPresenter.change(TYPE_IN, mId, mType, 4);
                    }
                });
                dialog.show();
            }
        } else {
            dialog.setContent("确认已完成");
            dialog.setListener(new CommonDialog.ClickListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOk() {
                    mPresenter.change(TYPE_IN, mId, mType, 4);
                }
            });
            dialog.show();
        }
    }

    /**
     * Results other than RESULT_OK are ignored. A gallery pick is saved again as a JPEG in a file
     * named by timestamp under Constant.SDCARD_PATH, so every picture in mList has a local file
     * path. A camera result needs no copy, because the camera has already written to mPath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            // The folder is created on demand, because the new file below is opened directly
            // inside it.
            File file = new File(Constant.SDCARD_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }

            Uri originalUri = data.getData();
            try {
                Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), originalUri);
                String path = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
                // 创建输出流
                FileOutputStream fos = new FileOutputStream(new File(path));
                try {
                    // 压缩图片到输出流中
                    originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    // 把输出流内容刷新输出到文件
                    fos.flush();
                } finally {
                    // Closing in finally frees the file even when compress or flush throws. The
                    // IOException is then caught below and shown as a toast.
                    fos.close();
                }

                PictureBean bean = new PictureBean();
                bean.setType(1);
                bean.setPath(path);
                // addPicture inserts the picture before the add tile.
                adapter.addPicture(bean);
            } catch (IOException e) {
                e.printStackTrace();
                showToast("图片读取失败，请重新选择");
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            PictureBean bean = new PictureBean();
            bean.setType(1);
            bean.setPath(mPath);
            adapter.addPicture(bean);
        }
    }

    /**
     * The camera request asks for two permissions and checks two results, while the gallery
     * request asks for one. super is only called for codes other than the camera code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // 用户同意授权
                shotPhoto();
            } else {
                // 用户拒绝授权
                showToast(getString(R.string.no_permission));
            }
        } else {
            if (requestCode == PERMISSION_GALLERY) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 用户同意授权
                    selectPhotoFromGallery();
                } else {
                    // 用户拒绝授权
                    showToast(getString(R.string.no_permission));
                }
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Stores the target path in mPath before launching, and passes the file Uri as EXTRA_OUTPUT so
     * the camera writes the full image there. The camera result carries no path of its own, so
     * onActivityResult takes it from mPath.
     */
    private void shotPhoto() {
        File file = new File(Constant.SDCARD_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        String path = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
        File imgFile = new File(path);//将要保存图片的路径和图片名称
        Uri imgUri = Uri.fromFile(imgFile);
        mPath = path;

        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动系统相机

        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intentFromCapture, REQUEST_CODE_CAMERA);
    }

    private void selectPhotoFromGallery() {
        Intent intentFromGallery = new Intent();

        intentFromGallery.setType("image/*"); // 设置文件类型

        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intentFromGallery, REQUEST_CODE_GALLERY);
    }

    /**
     * Item type 0 is the add tile and type 1 is a picture, which is why getViewTypeCount returns
     * 2. The constructor appends an add tile to mList, so callers clear the list first.
     */
    class PictureAdapter extends BaseAdapter {

        public PictureAdapter() {
            PictureBean bean = new PictureBean();
            bean.setType(0);
            mList.add(bean);
        }

        /**
         * Inserting at size minus one keeps the add tile last. For example, [add] becomes [pic,
         * add].
         */
        public void addPicture(PictureBean bean) {
            mList.add(mList.size() - 1, bean);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return mList.get(position).getType();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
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

        /**
         * A recycled convertView always has the type of its position, because the type count and
         * getItemViewType are both reported. So the holder in its tag can be cast to the matching
         * class.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                if (getItemViewType(position) == 0) {
                    convertView = LayoutInflater.from(RepairDetailActivity.this).inflate(R.layout.view_pic_add, null);
                    AddHolder holder = new AddHolder(convertView);
                    convertView.setTag(holder);

                    initAddItem(holder, position);
                } else {
                    convertView = LayoutInflater.from(RepairDetailActivity.this).inflate(R.layout.view_pic, null);
                    PicHolder holder = new PicHolder(convertView);
                    convertView.setTag(holder);

                    initItem(holder, position);
                }
            } else {
                if (getItemViewType(position) == 0) {
                    AddHolder holder = (AddHolder) convertView.getTag();
                    initAddItem(holder, position);
                } else {
                    PicHolder holder = (PicHolder) convertView.getTag();
                    initItem(holder, position);
                }
            }

            return convertView;
        }

        /**
         * The limit counts the add tile. A size of 2 means one picture is already attached, so a
         * second one is refused.
         */
        private void initAddItem(AddHolder holder, final int position) {
            holder.picAddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mList.size() >= 2) {
                        showToast("提交照片不能超过1张！");
                    } else {
                        CameraDialog dialog = new CameraDialog(RepairDetailActivity.this);
                        dialog.setListener(new CameraDialog.ShotHeadIconListener() {
                            @Override
                            public void onShot() {
                                // Taking a photo needs both camera and write permission, because
                                // the photo is written to the external path. The gallery needs
                                // only write permission, for saving the re-encoded copy.
                                int permissionCamera = ContextCompat.checkSelfPermission(RepairDetailActivity.this, Manifest.permission.CAMERA);
                                boolean hasCameraPermission = permissionCamera == PackageManager.PERMISSION_GRANTED;

                                int permissionSdcard = ContextCompat.checkSelfPermission(RepairDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                boolean hasSdcardPermission = permissionSdcard == PackageManager.PERMISSION_GRANTED;
                                if (hasCameraPermission && hasSdcardPermission) {
                                    // 已经获取了权限
                                    shotPhoto();
                                } else {
                                    // 还未获取权限，进行权限申请
                                    ActivityCompat.requestPermissions(RepairDetailActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMERA);
                                }
                            }

                            @Override
                            public void onGallery() {
                                int permissionSdcard = ContextCompat.checkSelfPermission(RepairDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                boolean hasSdcardPermission = permissionSdcard == PackageManager.PERMISSION_GRANTED;
                                if (hasSdcardPermission) {
                                    // 已经获取了权限
                                    selectPhotoFromGallery();
                                } else {
                                    // 尚未授权，进行权限申请
                                    ActivityCompat.requestPermissions(RepairDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_GALLERY);
                                }
                            }
                        });
                        dialog.show();
                    }
                }
            });
        }

        /**
         * Glide loads the local path stored in the bean and fits it inside the thumbnail.
         */
        private void initItem(PicHolder holder, final int position) {
            Glide.with(RepairDetailActivity.this)
                    .load(mList.get(position).getPath())
                    .fitCenter()
                    .into(holder.picImg);

            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured when the view was bound. notifyDataSetChanged
                    // binds again, so the remaining items get listeners with their new positions.
                    mList.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Holders are kept in the view tag, so getView looks up the image views only when it inflates
     * a new view.
     */
    class AddHolder {

        public ImageView picAddImg;

        public AddHolder(View view) {
            this.picAddImg = (ImageView) view.findViewById(R.id.img);
        }
    }

    class PicHolder {

        public ImageView picImg;
        public ImageView deleteImg;

        public PicHolder(View view) {
            this.picImg = (ImageView) view.findViewById(R.id.img);
            this.deleteImg = (ImageView) view.findViewById(R.id.delete_img);
        }
    }
}
