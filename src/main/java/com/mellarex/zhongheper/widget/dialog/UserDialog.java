/*
 * Lets the user pick an OA approver from people grouped by department. The constructor flattens
 * the groups into one row list in which each department name is followed by its members. The
 * adapter draws names as header rows and members as rows with a round head image. Only member rows
 * can be picked; a pick goes to the listener and closes the dialog.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.model.bean.OAGroupBean;
import com.mellarex.zhongheper.model.bean.OAMemberBean;
import com.mellarex.zhongheper.widget.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容：OA选择审批人，按部门分组列出人员
 */
public class UserDialog extends Dialog {
    private Context mContext;
    /** 部门名(String) 与人员(OAMemberBean) 依次排成一列 */
    private List<Object> mRows = new ArrayList<>();
    private OnMemberSelectListener mListener;

    public UserDialog(@NonNull Context context, List<OAGroupBean> list) {
        super(context);
        this.mContext = context;
        if (list != null) {
            for (OAGroupBean group : list) {
                // A null group name becomes an empty string, so the header stays a String and is
                // still told apart from members by instanceof.
                mRows.add(group.getGroupName() == null ? "" : group.getGroupName());
                if (group.getMembers() != null) {
                    // Groups [A: m1, m2] and [B: none] flatten to "A", m1, m2, "B"; a group with
                    // null members still gets its header.
                    mRows.addAll(group.getMembers());
                }
            }
        }
        // Window features are requested after mRows is built but before initDialog sets the
        // content view, which the feature request requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.dialog_common);
        initDialog();
    }

    public void setListener(OnMemberSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // 78 percent of the screen width, truncated to int.
        p.width = (int) (dm.widthPixels * 0.78f);
        getWindow().setAttributes(p);
    }

    private void initDialog() {
        setContentView(R.layout.dialog_user);
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mRows.size();
            }

            @Override
            public Object getItem(int position) {
                return mRows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                // Two view types keep header and member layouts in separate recycle pools, so
                // getView never receives a convertView of the other layout.
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                // Type 0 is a department header and type 1 is everything else, which getView casts
                // to OAMemberBean.
                return mRows.get(position) instanceof String ? 0 : 1;
            }

            @Override
            public boolean isEnabled(int position) {
                // Header rows are disabled, so they cannot be selected or highlighted.
                return getItemViewType(position) == 1;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Object row = mRows.get(position);
                if (row instanceof String) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.list_view_user_group, parent, false);
                    }
                    ((TextView) convertView.findViewById(R.id.group_name_txt)).setText((String) row);
                    return convertView;
                }
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.list_view_user, parent, false);
                }
                OAMemberBean bean = (OAMemberBean) row;
                ((TextView) convertView.findViewById(R.id.name_txt)).setText(bean.getName());
                // Glide loads the head URL into a circular image and shows the default head while
                // loading and on failure.
                Glide.with(mContext).load(bean.getHeadUrl())
                        .transform(new GlideCircleTransform(mContext))
                        .placeholder(R.mipmap.base_head_default_big)
                        .error(R.mipmap.base_head_default_big)
                        .into((ImageView) convertView.findViewById(R.id.head_img));
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Repeats the type check, so a tap that lands on a header neither notifies nor
                // closes.
                if (mRows.get(position) instanceof OAMemberBean) {
                    if (mListener != null) {
                        mListener.onMemberSelect((OAMemberBean) mRows.get(position));
                    }
                    dismiss();
                }
            }
        });
    }

    public interface OnMemberSelectListener {
        void onMemberSelect(OAMemberBean bean);
    }
}
