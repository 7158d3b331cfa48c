/*
 * Shows staff names and phone numbers in a list dialog and hands the tapped entry to an
 * OnEngSelectListener before closing. The constructor styles the window and builds the list;
 * onAttachedToWindow then sizes the window to a share of the screen width.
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
import android.widget.ListView;
import android.widget.TextView;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.model.bean.StaffBean;

import java.util.List;

/**
 * 内容：派单时选择工程师（显示姓名和电话）
 */
public class EngDialog extends Dialog {
    /**
     * The caller's list, held by reference and read by the adapter each time it builds a row.
     */
    private Context mContext;
    private List<StaffBean> mList;
    private OnEngSelectListener mListener;

    public EngDialog(@NonNull Context context, List<StaffBean> list) {
        super(context);
        this.mContext = context;
        this.mList = list;
        // The title feature must be requested before initDialog sets the content view, or the
        // window rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own drawing visible, while the
        // dim flag darkens the screen behind.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.dialog_common);
        initDialog();
    }

    public void setListener(OnEngSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // 78 percent of the screen width, truncated to int: 1080 px gives 842.
        p.width = (int) (dm.widthPixels * 0.78f);
        getWindow().setAttributes(p);
    }

    private void initDialog() {
        setContentView(R.layout.dialog_eng);
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list shows an empty dialog instead of failing.
                return mList == null ? 0 : mList.size();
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
                    // Inflates a row only when no recycled view is offered; a reused row just gets
                    // new text.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.list_view_eng, parent, false);
                }
                StaffBean bean = mList.get(position);
                ((TextView) convertView.findViewById(R.id.name_txt)).setText(bean.staffName);
                ((TextView) convertView.findViewById(R.id.phone_txt)).setText(bean.phone);
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onSelect(mList.get(position));
                }
                // Closes after any tap, whether or not a listener is set.
                dismiss();
            }
        });
    }

    public interface OnEngSelectListener {
        void onSelect(StaffBean bean);
    }
}
