/*
 * Lists clock-in records under a title, numbering each row and turning its mode code into a status
 * word. The second constructor stores the records and the title text and applies a dialog style.
 * onCreate sets the title, onStart wires a RecyclerView with a divider decoration and an adapter
 * over the shared list, and show resizes the window after it appears.
 */
package com.mellarex.zhongheper.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.activity.ClockinActivity;
import com.mellarex.zhongheper.model.bean.AttDetailed;
import com.mellarex.zhongheper.widget.CustomDecoration;

import java.util.List;

public class CustomClockinDialog extends Dialog {
    private Context context;
    private List<AttDetailed> mList;
    /**
     * Text placed before the title's "sign-in records" label; only the second constructor sets it.
     */
    private  String Io_time;
    public CustomClockinDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Uses the time_dialog style. mList and Io_time are assigned only here, so an instance built
     * with the first constructor alone leaves them null.
     */
    public CustomClockinDialog(ClockinActivity context, List<AttDetailed> time,String io_time) {
        this(context, R.style.time_dialog);
        this.mList=time;
        this.Io_time=io_time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clockin);//这行一定要写在前面
        TextView title = (TextView) findViewById(R.id.dialog_clockin_title);
        title.setText(Io_time+"签到记录:");

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate has set the content view, so this lookup finds the
        // RecyclerView from that layout.
        RecyclerView recy = (RecyclerView) findViewById(R.id.dialog_clockin_recy);
        recy.addItemDecoration(new CustomDecoration(context));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recy.setLayoutManager(layoutManager);
        ClockinAdapter adapter = new ClockinAdapter();
        recy.setAdapter(adapter);
    }

    class ClockinHolder extends RecyclerView.ViewHolder {
        private TextView mNum, mName, mStatus;

        public ClockinHolder(View itemView) {
            super(itemView);
            mNum = (TextView) itemView.findViewById(R.id.holder_clockin_num);
            mName = (TextView) itemView.findViewById(R.id.holder_clockin_name);
            mStatus = (TextView) itemView.findViewById(R.id.holder_clockin_status);

        }
    }

    class ClockinAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_view_clockindialog, viewGroup, false);
            ClockinHolder holder = new ClockinHolder(view);
            return holder;
        }

        /**
         * Rows are numbered from 1 (position plus one), and the name column shows the punch time.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ((ClockinHolder) viewHolder).mNum.setText(i + 1 + "");
            ((ClockinHolder) viewHolder).mName.setText(mList.get(i).getPunch_time());
            String io_mode = mList.get(i).getIo_mode();
            // Mode codes "0" to "5" map in order to morning sign-in, late, absent, afternoon
            // sign-in, left early and missed sign-in; any other code sets no status text.
            switch (io_mode) {
                case "0":
                    ((ClockinHolder) viewHolder).mStatus.setText("上午签到");
                    break;
                case "1":
                    ((ClockinHolder) viewHolder).mStatus.setText("迟到");
                    break;
                case "2":
                    ((ClockinHolder) viewHolder).mStatus.setText("旷工");
                    break;
                case "3":
                    ((ClockinHolder) viewHolder).mStatus.setText("下午签到");
                    break;
                case "4":
                    ((ClockinHolder) viewHolder).mStatus.setText("早退");
                    break;
                case "5":
                    ((ClockinHolder) viewHolder).mStatus.setText("漏签");
                    break;
            }


        }

        @Override
        public int getItemCount() {
            Log.d("sasasa", mList.size() + "数量");
            return mList.size();
        }
    }

    public void show() {
        // The size is set after super.show(). The integer math multiplies before it divides, so a
        // 1080 by 1920 display gives a width of 1080*8/9 = 960 and a height of 1920*2/3 = 1280.
        super.show();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int rootWidth = display.getWidth();
        int rootHeight = display.getHeight();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = rootHeight * 2 / 3;
        params.width = rootWidth * 8 / 9;
        getWindow().setAttributes(params);
    }
}
