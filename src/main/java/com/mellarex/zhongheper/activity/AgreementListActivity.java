/*
 * Lists the agreements of one kind, advertisement or house, for a region chosen from a list the
 * caller passes in. onCreate reads the kind and the region list from the Intent, shows the first
 * region in the edit field and asks the presenter for that region's agreements. The presenter
 * answers through setList, which refills mList and refreshes the adapter. Tapping the edit field
 * opens a KeyValueDialog to pick another region and repeats the request. Tapping a row writes the
 * current region name and kind label into that row's bean and opens AgreementDetailActivity with
 * it.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.AgreementListBean;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.presenter.AgreementListPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IAgreementListView;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;

import java.util.ArrayList;
import java.util.List;

public class AgreementListActivity extends BaseActivity<AgreementListPresenter, IAgreementListView> implements
    IAgreementListView {

  /**
   * KEY_TYPE carries TYPE_ADVERTISEMENT or TYPE_HOUSE. KEY_LIST carries a serialized List of
   * KeyValueBean regions.
   */
  public static final String KEY_TYPE = "key_type";
  public static final String KEY_LIST = "key_list";
  public static final int TYPE_ADVERTISEMENT = 0;
  public static final int TYPE_HOUSE = 1;

  @BindView(R.id.edit)
  EditText mRegionEdit;

  @BindView(R.id.select_layout)
  RelativeLayout mSelectLayout;

  @BindView(R.id.list_view)
  PullToRefreshListView mListView;

  private AgreementListAdapter mAdapter;
  /**
   * The adapter reads this list directly. setList replaces its contents in place, so the object
   * the adapter uses never changes.
   */
  private List<AgreementListBean> mList = new ArrayList<>();
  private List<KeyValueBean> mTypeList;
  /**
   * This is the region currently chosen. Row clicks read its name, and it is set before the first
   * request, so it is present before any row exists.
   */
  private KeyValueBean mRegionBean;
  private int mType;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_agreement_list);
    ButterKnife.bind(this);
    // The watcher is added before the setText call further down. That way the first region name
    // already passes through afterTextChanged and enables the select layout.
    initEdit();
    initListView();
    // A missing KEY_TYPE falls back to advertisement. Any other value gets no title and no
    // request.
    mType = getIntent().getIntExtra(KEY_TYPE, TYPE_ADVERTISEMENT);
    if (mType == TYPE_ADVERTISEMENT) {
      initTitleBar("广告合同");
    } else if (mType == TYPE_HOUSE) {
      initTitleBar("房屋合同");
    }
    // This is an unchecked cast of the serialized extra. A null or empty list closes the screen,
    // because there is then no region to query.
    mTypeList = (List<KeyValueBean>) getIntent().getSerializableExtra(KEY_LIST);
    if (mTypeList != null && mTypeList.size() > 0) {
      // The first entry becomes the default. With regions [A, B], for example, the screen opens
      // showing A and requests A's id.
      mRegionEdit.setText(mTypeList.get(0).getTypeName());
      mRegionBean = mTypeList.get(0);
      if (mType == TYPE_ADVERTISEMENT) {
        mPresenter.requestList(mRegionBean.getId(), mType);
      } else if (mType == TYPE_HOUSE) {
        mPresenter.requestList(mRegionBean.getId(), mType);
      }
    } else {
      finish();
      initFinishActivityAnimation();
    }
  }

  private void initEdit() {
    mRegionEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Empty text disables the select layout and gives it the unable background. Any text makes
        // it clickable again with the normal selector.
        if (StringUtil.isNull(mRegionEdit.getText().toString())) {
          mSelectLayout.setClickable(false);
          mSelectLayout.setBackgroundResource(R.drawable.common_btn_unable_shape);
        } else {
          mSelectLayout.setClickable(true);
          mSelectLayout.setBackgroundResource(R.drawable.common_btn_selector);
        }
      }
    });
  }

  private void initListView() {
    // The empty view is inflated without a parent. The list shows it while the adapter has no
    // rows.
    View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
    mListView.setEmptyView(emptyView);
    // DISABLED turns off pull gestures, so the list reloads only when a different region is
    // chosen.
    mListView.setMode(PullToRefreshBase.Mode.DISABLED);
    mAdapter = new AgreementListAdapter();
    mListView.setAdapter(mAdapter);
  }

  @Override
  protected Class<AgreementListPresenter> getPresenterClass() {
    return AgreementListPresenter.class;
  }

  @Override
  protected Class<IAgreementListView> getViewClass() {
    return IAgreementListView.class;
  }

  @Override
  public void setList(List<AgreementListBean> list) {
    // The list is cleared and then copied into, and the argument must not be null because addAll
    // rejects null.
    mList.clear();
    mList.addAll(list);
    mAdapter.notifyDataSetChanged();
  }

  @OnClick(R.id.edit)
  public void changeRegion() {
    // Nothing happens without a region list, although onCreate already finishes in that case.
    if (mTypeList != null) {
      KeyValueDialog dialog = new KeyValueDialog(this, mTypeList);
      dialog.setTitle("请选择小区");
      dialog.setListener(new KeyValueDialog.OnItemClickListener() {
        @Override
        public void onItemClick(KeyValueBean bean) {
          // Setting the text also runs the watcher, which keeps the select layout enabled.
          mRegionEdit.setText(bean.getTypeName());
          mRegionBean = bean;
          if (mType == TYPE_ADVERTISEMENT) {
            mPresenter.requestList(mRegionBean.getId(), mType);
          } else if (mType == TYPE_HOUSE) {
            mPresenter.requestList(mRegionBean.getId(), mType);
          }
        }
      });
      dialog.show();
    }
  }

  /**
   * Holds a row's child views so that a recycled row skips the findViewById lookups.
   */
  class ViewHolder {

    LinearLayout layout;
    TextView name;
    TextView aName;
    TextView bName;
    TextView status;
    TextView time;

    public ViewHolder(View view) {
      layout = (LinearLayout) view.findViewById(R.id.layout);
      name = (TextView) view.findViewById(R.id.agreement_name_txt);
      aName = (TextView) view.findViewById(R.id.a_name_txt);
      bName = (TextView) view.findViewById(R.id.b_name_txt);
      status = (TextView) view.findViewById(R.id.status_txt);
      time = (TextView) view.findViewById(R.id.time_txt);
    }
  }

  class AgreementListAdapter extends BaseAdapter {

    private int prePosition = -1;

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
      // A row is inflated only when the ListView has none to recycle, and its holder is stored as
      // the tag. Recycled rows take the holder back from that tag.
      if (convertView == null) {
        convertView = LayoutInflater.from(AgreementListActivity.this)
            .inflate(R.layout.list_view_agreement_list, null);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      // Every row is refilled, including its click listener, because a recycled view may have
      // shown another bean.
      initItem(holder, position);
      return convertView;
    }

    private void initItem(ViewHolder holder, int position) {
      final AgreementListBean bean = mList.get(position);
      holder.layout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(AgreementListActivity.this, AgreementDetailActivity.class);
          // The region and kind label are written into the bean at tap time from the current
          // selection. This changes the object held in mList before it is serialized into the
          // Intent.
          bean.setRegion(mRegionBean.getTypeName());
          if (mType == TYPE_ADVERTISEMENT) {
            bean.setType("广告合同");
          } else if (mType == TYPE_HOUSE) {
            bean.setType("房屋合同");
          }
          intent.putExtra(AgreementDetailActivity.KEY_BEAN, bean);
          startActivity(intent);
        }
      });
      holder.name.setText("合同名称：" + bean.getAgreementName());
      // The spaces pad the two-character party labels so they line up with the four-character
      // labels in the rows above and below.
      holder.aName.setText("甲        方：" + bean.getaName());
      holder.bName.setText("乙        方：" + bean.getbName());
      // Status codes outside 0 to 2 clear the text, so a reused row shows no earlier status.
      switch (bean.getStatus()) {
        case 0:
          holder.status.setText("合同状态：未生效");
          break;
        case 1:
          holder.status.setText("合同状态：已生效");
          break;
        case 2:
          holder.status.setText("合同状态：已过期");
          break;
        default:
          holder.status.setText("");
          break;
      }
      holder.time.setText("签订时间：" + bean.getSignTime());
    }
  }
}
