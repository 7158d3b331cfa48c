/*
 * Single-choice dialog that lists KeyValueBean items by type name; a tap passes the item to the
 * listener and closes the dialog. The constructor applies the window style, then the animation,
 * then builds the layout and adapter, so the title view already exists whenever setTitle is
 * called.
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
import com.mellarex.zhongheper.model.bean.KeyValueBean;

import java.util.List;

/**
 * 内容：单选列表框（小区、类型等），显示每项的 typeName
 */
public class KeyValueDialog extends Dialog {
    private Context mContext;
    private List<KeyValueBean> mList;
    /**
     * Title view from the layout, found in initDialog; setTitle writes here because the window's
     * own title is removed.
     */
    private TextView mTitleTxt;
    private OnItemClickListener mListener;

    public KeyValueDialog(@NonNull Context context, List<KeyValueBean> list) {
        super(context);
        this.mContext = context;
        this.mList = list;
        setDialogTheme();
        getWindow().setWindowAnimations(R.style.dialog_common);
        initDialog();
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Takes a String, so it overloads rather than replaces Dialog.setTitle(CharSequence); calls
     * with a String reach this method and change the layout's title text.
     */
    public void setTitle(String title) {
        mTitleTxt.setText(title);
    }

    private void setDialogTheme() {
        // Must run before setContentView in initDialog, because window features cannot be
        // requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // 78 percent of the screen width, truncated to int: 720 px gives 561.
        p.width = (int) (dm.widthPixels * 0.78f);
        dialogWindow.setAttributes(p);
    }

    private void initDialog() {
        setContentView(R.layout.dialog_key_value);
        mTitleTxt = (TextView) findViewById(R.id.title_txt);
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list counts as empty, so the dialog can open with no rows.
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
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.list_view_key_value, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.name_txt)).setText(mList.get(position).getTypeName());
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onItemClick(mList.get(position));
                }
                // Dismisses after every tap, with or without a listener.
                dismiss();
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(KeyValueBean bean);
    }
}
