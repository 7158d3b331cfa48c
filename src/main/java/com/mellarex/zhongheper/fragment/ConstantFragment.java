/*
 * Loads stewards through the presenter into a pull-to-refresh list, with every load going through
 * search(): once when the view is made, again on each pull-down and on each tap of the search
 * button. search() chooses infoType from whether the search box is empty and passes it with the
 * typed text to the presenter, which answers through setList, onStartRefresh and
 * onCompleteRefresh. Each row shows a round head image, name, phone and region.
 */
package com.mellarex.zhongheper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.activity.ConstantDetailActivity;
import com.mellarex.zhongheper.base.BaseFragment;
import com.mellarex.zhongheper.model.bean.ConstantBean;
import com.mellarex.zhongheper.presenter.ConstantPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IConstantView;
import com.mellarex.zhongheper.widget.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录 tab of BuildingMasterActivity: the stewards, all of them (infoType 1) or those matching
 * the typed name. A row opens ConstantDetailActivity.
 */
public class ConstantFragment extends BaseFragment<ConstantPresenter, IConstantView> implements IConstantView {

    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    /**
     * building/show's infoType: 1 lists every steward, any other value searches by name.
     */
    public static final int TYPE_ALL = 1;
    public static final int TYPE_NAME = 2;

    private Unbinder unbinder;
    /**
     * Backing list the adapter reads; setList refills this same object, so the adapter never needs
     * a new list.
     */
    private List<ConstantBean> mList = new ArrayList<>();
    private ConstantAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_constant, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views, which also sets
        // mSearchEdit and mListView to null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view shows while the adapter has no rows, as before the first answer or after
        // a search that finds nothing.
        mListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null));
        // Only pull-down refresh is enabled, which is why the pull-up callback below stays empty.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                search();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mAdapter = new ConstantAdapter();
        mListView.setAdapter(mAdapter);
        // First load on view creation; with the search box still empty this asks for every
        // steward.
        search();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.search_txt)
    public void search() {
        String name = mSearchEdit.getText().toString();
        // When StringUtil.isNull judges the box empty, infoType 1 goes with the text; typing abc
        // sends infoType 2 with abc.
        mPresenter.requestAllList(StringUtil.isNull(name) ? TYPE_ALL : TYPE_NAME, name);
    }

    @Override
    protected Class<ConstantPresenter> getPresenterClass() {
        return ConstantPresenter.class;
    }

    @Override
    protected Class<IConstantView> getViewClass() {
        return IConstantView.class;
    }

    @Override
    public void setList(List<ConstantBean> list) {
        // Clears before adding, so each answer replaces the rows instead of appending; a null list
        // would make addAll throw.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStartRefresh() {
        // A pull-down already shows its own progress.
        if (!mListView.isRefreshing()) {
            showLoadingDialog();
        }
    }

    @Override
    public void onCompleteRefresh() {
        // mListView is null once onDestroyView has unbound the views, so a completion call that
        // comes after that does nothing.
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
    }

    class ConstantAdapter extends BaseAdapter {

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
            // Row position serves as the id, so ids shift whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered; every field below is set
            // again on each call, so a reused row keeps nothing of its old bean.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_view_constant, null);
            }
            final ConstantBean bean = mList.get(position);
            // Glide loads the head image cropped round by GlideCircleTransform, showing the
            // default head while loading and when the load fails.
            Glide.with(getActivity())
                    .load(bean.getUrl())
                    .transform(new GlideCircleTransform(getActivity()))
                    .placeholder(R.mipmap.base_head_default_big)
                    .error(R.mipmap.base_head_default_big)
                    .into((ImageView) convertView.findViewById(R.id.head_img));
            ((TextView) convertView.findViewById(R.id.name_txt)).setText(bean.getName());
            ((TextView) convertView.findViewById(R.id.phone_txt)).setText(bean.getPhone());
            ((TextView) convertView.findViewById(R.id.region_txt)).setText(bean.getRegion());
            // A fresh listener is set on every bind, so a recycled row opens the bean now at its
            // position, passed in the Intent under KEY_BEAN.
            convertView.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ConstantDetailActivity.class);
                    intent.putExtra(ConstantDetailActivity.KEY_BEAN, bean);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
