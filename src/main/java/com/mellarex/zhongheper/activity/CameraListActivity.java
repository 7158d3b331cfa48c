/*
 * Shows the cameras as a grid. onCreate sets up the title and the adapter, then asks the presenter
 * for the list, which arrives through setList. The adapter renders the activity's shared mList.
 * Tapping a cell opens CameraDetailActivity with that cell's bean as an intent extra.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.CameraListBean;
import com.mellarex.zhongheper.presenter.CameraListPresenter;
import com.mellarex.zhongheper.view.ICameraListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频监控
 */

public class CameraListActivity extends BaseActivity<CameraListPresenter, ICameraListView> implements ICameraListView {

    @BindView(R.id.grid_view) GridView mGridView;
    @BindView(R.id.empty_img) ImageView mEmptyImg;

    private CameraListAdapter mAdapter;
    /**
     * Owned by the activity and read by the adapter; setList replaces its contents in place, and
     * the reference never changes.
     */
    private List<CameraListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_list);
        ButterKnife.bind(this);


        initTitleBarWithOutFinishAnimation("视频监控");
        initGridView();

        // The adapter is attached before the request, so a reply arriving through setList has a
        // grid to fill.
        mPresenter.requestCameraList(false);
    }

    private void initGridView() {
        mAdapter = new CameraListAdapter();
        mGridView.setAdapter(mAdapter);
    }

    @Override
    protected Class<CameraListPresenter> getPresenterClass() {
        return CameraListPresenter.class;
    }

    @Override
    protected Class<ICameraListView> getViewClass() {
        return ICameraListView.class;
    }


    @Override
    public void setList(List<CameraListBean> list) {
        // The empty image is hidden on every call, even when the list is empty.
        mEmptyImg.setVisibility(View.GONE);
        mAdapter.setList(list);
    }

    class CameraListAdapter extends BaseAdapter {

        /**
         * Copies the given list into mList, so it must not be null because addAll reads it. It
         * then invalidates the grid so every cell is rebuilt.
         */
        public void setList(List<CameraListBean> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetInvalidated();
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
            // Inflates a cell only when the grid offers no recycled view; a recycled one already
            // carries its ViewHolder as tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(CameraListActivity.this).inflate(R.layout.gride_view_camera, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);
            return convertView;
        }

        /**
         * The click listener is set again on every bind because recycled cells are reused for
         * other positions; the final bean captured here is the one the tap opens.
         */
        private void initItem(ViewHolder holder, int position) {
            final CameraListBean bean = mList.get(position);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CameraListActivity.this, CameraDetailActivity.class);
                    // The bean travels as a serializable extra under KEY_BEAN, which
                    // CameraDetailActivity reads back in onCreate.
                    intent.putExtra(CameraDetailActivity.KEY_BEAN, bean);
                    startActivity(intent);
                }
            });
            holder.nameTxt.setText(bean.getName());
        }
    }

    class ViewHolder {

        RelativeLayout layout;
        TextView nameTxt;

        /**
         * Finds the cell's clickable layout and name text once, so later binds skip findViewById.
         */
        public ViewHolder(View view) {
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            nameTxt = (TextView) view.findViewById(R.id.name_txt);
        }
    }
}
