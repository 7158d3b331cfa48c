/*
 * Collects a visitor registration through a chain of dependent pickers and a few text fields, then
 * passes the chosen room id, the visitor type id and the typed details to the presenter. Each
 * picker click first checks that the earlier levels are chosen, then asks the presenter for
 * options. The presenter answers through the matching set…Success callback, which turns the raw
 * result into KeyValueBean rows and shows a KeyValueDialog. The choices live in five fields, and
 * picking a level clears each level that depends on it, so a later request never pairs a child
 * with an older parent. A successful submit closes the screen.
 */
package com.mellarex.zhongheper.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.model.bean.ProjectBean;
import com.mellarex.zhongheper.model.bean.Vistor2Bean;
import com.mellarex.zhongheper.presenter.VistorAddPresenter;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.view.IVistorAddView;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;

import java.util.ArrayList;
import java.util.List;

public class VistorAddActivity extends BaseActivity<VistorAddPresenter, IVistorAddView> implements IVistorAddView {

    @BindView(R.id.area_name)
    EditText mEtAreaName;
    @BindView(R.id.xiaoqu)
    TextView mTvXiaoqu;
    @BindView(R.id.loudong)
    TextView mTvLoudong;
    @BindView(R.id.danyuan)
    TextView mTvDanyuan;
    @BindView(R.id.fanjian)
    TextView mTvFangjian;
    @BindView(R.id.type)
    TextView mTvType;
    @BindView(R.id.name)
    EditText mEtName;
    @BindView(R.id.card)
    EditText mEtCard;
    @BindView(R.id.phone)
    EditText mEtPhone;
    @BindView(R.id.tv_be_name)
    EditText mEtBeName;

    /**
     * Rows from the latest fetch of each level. Each list is rebuilt on every callback and is only
     * handed to that callback's dialog.
     */
    private List<KeyValueBean> mXiaoquList, mLoudongList, mDanyuanList, mFangjianList, mTypeList;

    /**
     * The current choices, null until picked. Xiaoqu, Fangjian and FType carry a server id.
     * Loudonfg and Danyuan carry only a name, because their rows are built from plain strings with
     * no id, so the requests below pass getTypeName() for them.
     */
    private KeyValueBean Xiaoqu, Loudonfg, Danyuan, Fangjian, FType;


    /**
     * Presenter type handed to BaseActivity. Every click handler below casts mPresenter to this
     * same class.
     */
    @Override
    protected Class<VistorAddPresenter> getPresenterClass() {
        return VistorAddPresenter.class;
    }

    @Override
    protected Class<IVistorAddView> getViewClass() {
        return IVistorAddView.class;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_vistor);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout. The @BindView fields stay null until this call.
        ButterKnife.bind(this);

        initTitleBarWithOutFinishAnimation("新增访客");

        initView();
    }

    private void initView() {

    }

    /**
     * Asks for communities matching the trimmed area-name text. There is no emptiness check, so
     * the request goes out whatever the box holds.
     */
    @OnClick(R.id.xiaoqu)
    public void xiaoqu() {
        ((VistorAddPresenter) mPresenter).getXiaoqu(mEtAreaName.getText().toString().trim());
    }

    /**
     * Buildings are fetched per community id. With no community chosen, the user gets a toast and
     * no request is made.
     */
    @OnClick(R.id.loudong)
    public void loudong() {
        if (Xiaoqu == null) {
            showToast("请先选择小区");
            return;
        }
        ((VistorAddPresenter) mPresenter).getLoudong(Xiaoqu.getId());
    }

    /**
     * Units need both the community id and the building name. The checks run in picker order, so
     * the toast names the first missing level.
     */
    @OnClick(R.id.danyuan)
    public void danyuan() {
        if (Xiaoqu == null) {
            showToast("请先选择小区");
            return;
        }
        if (Loudonfg == null) {
            showToast("请先选择楼栋");
            return;
        }
        ((VistorAddPresenter) mPresenter).getDanyuan(Xiaoqu.getId(), Loudonfg.getTypeName());
    }

    /**
     * Rooms need all three earlier levels, checked top-down. The building and unit are sent by
     * name, because those choices hold no id.
     */
    @OnClick(R.id.fanjian)
    public void fanjian() {
        if (Xiaoqu == null) {
            showToast("请先选择小区");
            return;
        }
        if (Loudonfg == null) {
            showToast("请先选择楼栋");
            return;
        }
        if (Danyuan == null) {
            showToast("请先选择单元号");
            return;
        }
        ((VistorAddPresenter) mPresenter).getFangjian(Xiaoqu.getId(), Loudonfg.getTypeName(), Danyuan.getTypeName());
    }

    /**
     * Visitor types depend only on the community, so that is the one precondition here.
     */
    @OnClick(R.id.type)
    public void type() {
        if (Xiaoqu == null) {
            showToast("请先选择小区");
            return;
        }
        ((VistorAddPresenter) mPresenter).getFangkeType(Xiaoqu.getId());
    }

    /**
     * The choices are validated before the text, so the first toast names the earliest missing
     * pick. The text fields are then checked in the order visitor name, host name, ID card, phone.
     * Only emptiness is checked, not format. Of the five choices, only the room id and the type id
     * are sent.
     */
    @OnClick(R.id.btn_submit)
    public void submit() {
        String name = mEtName.getText().toString().trim();
        String card = mEtCard.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String bename = mEtBeName.getText().toString().trim();

        if (Xiaoqu == null) {
            showToast("请先选择小区");
            return;
        }
        if (Loudonfg == null) {
            showToast("请先选择楼栋");
            return;
        }
        if (Danyuan == null) {
            showToast("请先选择单元号");
            return;
        }
        if (Fangjian == null) {
            showToast("请先选择房间号");
            return;
        }
        if (FType == null) {
            showToast("请先选择访客类型");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast("请先输入访客姓名");
            return;
        }
        if (TextUtils.isEmpty(bename)) {
            showToast("请先输入被访人姓名");
            return;
        }
        if (TextUtils.isEmpty(card)) {
            showToast("请先输入访客身份证号");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请先输入访客手机号");
            return;
        }
        ((VistorAddPresenter) mPresenter).submit(Fangjian.getId(), FType.getId(), name, card, phone, bename);
    }


    /**
     * Maps each ProjectBean's id and name into a row. A null result shows nothing. A null or empty
     * parsed list still shows the dialog, but with no rows.
     */
    @Override
    public void setXiaoquSuccess(Object items) {
        if (items != null) {
            List<ProjectBean> list = GsonUtils.getInstants().GsonObjectToList2(items, new TypeToken<List<ProjectBean>>(){}.getType());
            mXiaoquList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (ProjectBean projectBean : list) {
                    KeyValueBean keyValueBean = new KeyValueBean();
                    keyValueBean.setId(projectBean.id);
                    keyValueBean.setTypeName(projectBean.name);
                    mXiaoquList.add(keyValueBean);
                }
            }
            KeyValueDialog keyValueDialog = new KeyValueDialog(this, mXiaoquList);
            keyValueDialog.setTitle("请选择小区");
            keyValueDialog.setListener(new KeyValueDialog.OnItemClickListener() {
                @Override
                public void onItemClick(KeyValueBean item) {
                    Xiaoqu = item;
                    Loudonfg = null;
                    Danyuan = null;
                    mTvXiaoqu.setText(item.getTypeName());
                    mTvLoudong.setText("");
                    mTvDanyuan.setText("");
                    Fangjian = null;
                    mTvFangjian.setText("");
                    // The visitor types are the community's own.
                    FType = null;
                    mTvType.setText("");
                }
            });
            keyValueDialog.show();
        }
    }

    /**
     * Building numbers arrive as plain strings, so each row gets a name and no id.
     */
    @Override
    public void setLoudongSuccess(Object items) {
        if (items != null) {
            List<String> list = GsonUtils.getInstants().GsonObjectToList2(items, new TypeToken<List<String>>() {
            }.getType());
            mLoudongList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (String str : list) {
                    KeyValueBean keyValueBean = new KeyValueBean();
                    keyValueBean.setTypeName(str);
                    mLoudongList.add(keyValueBean);
                }
            }
            KeyValueDialog keyValueDialog = new KeyValueDialog(this, mLoudongList);
            keyValueDialog.setTitle("请选择楼栋号");
            keyValueDialog.setListener(new KeyValueDialog.OnItemClickListener() {
                @Override
                public void onItemClick(KeyValueBean item) {
                    Loudonfg = item;
                    Danyuan = null;
                    mTvLoudong.setText(item.getTypeName());
                    mTvDanyuan.setText("");
                    Fangjian = null;
                    mTvFangjian.setText("");
                }
            });
            keyValueDialog.show();
        }
    }

    /**
     * Same shape as the building list: string names only, with no ids.
     */
    @Override
    public void setDanyuanSuccess(Object items) {
        if (items != null) {
            List<String> list = GsonUtils.getInstants().GsonObjectToList2(items, new TypeToken<List<String>>() {
            }.getType());
            mDanyuanList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (String str : list) {
                    KeyValueBean keyValueBean = new KeyValueBean();
                    keyValueBean.setTypeName(str);
                    mDanyuanList.add(keyValueBean);
                }
            }
            KeyValueDialog keyValueDialog = new KeyValueDialog(this, mDanyuanList);
            keyValueDialog.setTitle("请选择单元号");
            keyValueDialog.setListener(new KeyValueDialog.OnItemClickListener() {
                @Override
                public void onItemClick(KeyValueBean item) {
                    Danyuan = item;
                    mTvDanyuan.setText(item.getTypeName());
                    Fangjian = null;
                    mTvFangjian.setText("");
                }
            });
            keyValueDialog.show();
        }
    }

    /**
     * Rooms are labelled with houseNum rather than name. The id is kept because submit sends
     * Fangjian.getId().
     */
    @Override
    public void setFangjianSuccess(Object items) {
        if (items != null) {
            List<ProjectBean> list = GsonUtils.getInstants().GsonObjectToList2(items, new TypeToken<List<ProjectBean>>() {
            }.getType());
            mFangjianList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (ProjectBean projectBean : list) {
                    KeyValueBean keyValueBean = new KeyValueBean();
                    keyValueBean.setId(projectBean.id);
                    keyValueBean.setTypeName(projectBean.houseNum);
                    mFangjianList.add(keyValueBean);
                }
            }
            KeyValueDialog keyValueDialog = new KeyValueDialog(this, mFangjianList);
            keyValueDialog.setTitle("请选择房间号");
            keyValueDialog.setListener(new KeyValueDialog.OnItemClickListener() {
                @Override
                public void onItemClick(KeyValueBean item) {
                    Fangjian = item;
                    mTvFangjian.setText(item.getTypeName());
                }
            });
            keyValueDialog.show();
        }
    }

    /**
     * Visitor types map each Vistor2Bean's id and name into a row. The id becomes FType's id at
     * submit.
     */
    @Override
    public void setFangTypeSuccess(Object items) {
        if (items != null) {
            List<Vistor2Bean> list = GsonUtils.getInstants().GsonObjectToList2(items, new TypeToken<List<Vistor2Bean>>() {
            }.getType());
            mTypeList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (Vistor2Bean projectBean : list) {
                    KeyValueBean keyValueBean = new KeyValueBean();
                    keyValueBean.setId(projectBean.id);
                    keyValueBean.setTypeName(projectBean.name);
                    mTypeList.add(keyValueBean);
                }
            }
            KeyValueDialog keyValueDialog = new KeyValueDialog(this, mTypeList);
            keyValueDialog.setTitle("请选择访客类型");
            keyValueDialog.setListener(new KeyValueDialog.OnItemClickListener() {
                @Override
                public void onItemClick(KeyValueBean item) {
                    FType = item;
                    mTvType.setText(item.getTypeName());
                }
            });
            keyValueDialog.show();
        }
    }

    /**
     * Any success closes the screen without reading items.
     */
    @Override
    public void setSubmitSuccess(Object items) {
        finish();
    }

}
