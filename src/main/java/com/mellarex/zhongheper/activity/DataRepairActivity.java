/*
 * Shows either repair or complaint statistics, depending on the "type" extra, and asks the
 * presenter for the counts. When datasuccess delivers them, it builds seven DatarepairitemFragment
 * instances that share one FrameLayout. Each fragment gets the same bean plus a type string that
 * selects its slice. Only one fragment is visible at a time, and switching uses hide/show on
 * fragments that stay added. Status taps do nothing until data has arrived, because the fragments
 * and the manager are created only in initview.
 */
package com.mellarex.zhongheper.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.fragment.DatarepairitemFragment;
import com.mellarex.zhongheper.model.bean.DatarepairitemBean;
import com.mellarex.zhongheper.presenter.DataRepairPresenter;
import com.mellarex.zhongheper.view.DataRepairView;

public class DataRepairActivity extends BaseActivity<DataRepairPresenter, DataRepairView> implements DataRepairView {
    @BindView(R.id.datarepair_btn_neversolved)
    TextView neversolved;
    @BindView(R.id.datarepair_havesent)
    TextView havesent;
    @BindView(R.id.datarepair_haveorder)
    TextView haveorder;
    @BindView(R.id.datarepair_havetracking)
    TextView havetracking;
    @BindView(R.id.datarepair_havesolved)
    TextView havesolved;
    @BindView(R.id.datarepair_canceluser)
    TextView canceluser;
    @BindView(R.id.datarepair_fl)
    FrameLayout mFrameLayout;
    @BindView(R.id.datarepair_totalnumtv)
    TextView mtotalnumtv;
    /**
     * Read once in onCreate. initview reads it again to choose the type for the "all" fragment.
     */
    private String mType;
    /**
     * One fragment for the overall view plus one per status tab. All of them are null until
     * initview runs.
     */
    private DatarepairitemFragment mAllfragment, mNeversolvedfragment, mHavesentfragment, mHaveorderfragment, mHavesolvedfragment, mHavetrackingfragment, mCanceluserfragment;
    @BindView(R.id.datarepair_num)
    TextView mdatarepair_num;
    /**
     * Assigned only in initview, so removecolor depends on the issuccess check in btn_neversolved.
     * mTransaction is replaced with a fresh transaction before each switch, because a committed
     * transaction cannot be reused.
     */
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;
    /**
     * Becomes true only in initview. Until then btn_neversolved ignores taps, which keeps
     * removecolor away from the still-null fragments.
     */
    private boolean issuccess=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datarepair);
        ButterKnife.bind(this);
        // Callers must supply a "type" string extra, as DataAnaActivity does. If it is absent, the
        // equals call below has nothing to compare and throws.
        mType = getIntent().getExtras().getString("type");
        // Only the exact value "repaironline" selects repairs. Every other value falls through to
        // the complaint title and query.
        if (mType.equals("repaironline")) {
            initTitleBar("在线报修");
            mtotalnumtv.setText("在线报修总数量:");
            // The activity passes itself as the DataRepairView. The result comes back through
            // datasuccess.
            mPresenter.queryrepairanalyse(this);
        } else {
            initTitleBar("投诉建议");
            mtotalnumtv.setText("投诉建议总数量:");
            mPresenter.queryAdviceAnalyse(this);
        }

    }

    private void initview(DatarepairitemBean datarepairitemBean) {
        issuccess=true;
        neversolved.setClickable(true);
        havesent.setClickable(true);
        haveorder.setClickable(true);
        havesolved.setClickable(true);
        havetracking.setClickable(true);
        canceluser.setClickable(true);
        // Example: if getNumber() returns 12, the label reads "12条".
        mdatarepair_num.setText(datarepairitemBean.getData().getNumber()+"条");
        mManager = getSupportFragmentManager();
        mAllfragment = new DatarepairitemFragment();
        Bundle all = new Bundle();
        // Only the "all" fragment's type depends on mType. The six status fragments get the same
        // type strings whether the screen shows repairs or complaints.
        if (mType.equals("repaironline")) {
            all.putString("type", "onlineall");
        } else {
            all.putString("type", "complaintsall");
        }
        // Every fragment receives the same bean under "number". Each one uses its "type" to decide
        // which part of the bean to show.
        all.putSerializable("number", datarepairitemBean);
        mAllfragment.setArguments(all);

        mNeversolvedfragment = new DatarepairitemFragment();
        Bundle neversolvedbundle = new Bundle();
        neversolvedbundle.putString("type", "neversolved");
        neversolvedbundle.putSerializable("number", datarepairitemBean);
        mNeversolvedfragment.setArguments(neversolvedbundle);

        mHavesentfragment = new DatarepairitemFragment();
        Bundle havesentbundle = new Bundle();
        havesentbundle.putString("type", "havesent");
        havesentbundle.putSerializable("number", datarepairitemBean);
        mHavesentfragment.setArguments(havesentbundle);

        mHaveorderfragment = new DatarepairitemFragment();
        Bundle haveorderbundle = new Bundle();
        haveorderbundle.putString("type", "haveorder");
        haveorderbundle.putSerializable("number", datarepairitemBean);
        mHaveorderfragment.setArguments(haveorderbundle);

        mHavesolvedfragment = new DatarepairitemFragment();
        Bundle havesolvedbundle = new Bundle();
        havesolvedbundle.putString("type", "havesolved");
        havesolvedbundle.putSerializable("number", datarepairitemBean);
        mHavesolvedfragment.setArguments(havesolvedbundle);

        mHavetrackingfragment = new DatarepairitemFragment();
        Bundle havetrackingtbundle = new Bundle();
        havetrackingtbundle.putString("type", "havetracking");
        havetrackingtbundle.putSerializable("number", datarepairitemBean);
        mHavetrackingfragment.setArguments(havetrackingtbundle);

        mCanceluserfragment = new DatarepairitemFragment();
        Bundle cancelusertbundle = new Bundle();
        cancelusertbundle.putString("type", "canceluser");
        cancelusertbundle.putSerializable("number", datarepairitemBean);
        mCanceluserfragment.setArguments(cancelusertbundle);

        mTransaction = mManager.beginTransaction();
        // replace first removes any fragments already in datarepair_fl, including the seven from
        // an earlier datasuccess, and then the others are stacked into the same container.
        mTransaction
                .replace(R.id.datarepair_fl, mAllfragment)
                .add(R.id.datarepair_fl, mNeversolvedfragment)
                .add(R.id.datarepair_fl, mHavesentfragment)
                .add(R.id.datarepair_fl, mHaveorderfragment)
                .add(R.id.datarepair_fl, mHavesolvedfragment)
                .add(R.id.datarepair_fl, mHavetrackingfragment)
                .add(R.id.datarepair_fl, mCanceluserfragment);
        // Everything is hidden and only the "all" fragment is shown, all in one transaction. The
        // first thing displayed is the overall view, with no tab selected.
        mTransaction.hide(mAllfragment);
        mTransaction.hide(mNeversolvedfragment);
        mTransaction.hide(mHavesentfragment);
        mTransaction.hide(mHaveorderfragment);
        mTransaction.hide(mHavesolvedfragment);
        mTransaction.hide(mHavetrackingfragment);
        mTransaction.hide(mCanceluserfragment);
        mTransaction.show(mAllfragment).commit();
    }

    @Override
    protected Class<DataRepairPresenter> getPresenterClass() {
        return DataRepairPresenter.class;
    }

    @Override
    protected Class<DataRepairView> getViewClass() {
        return DataRepairView.class;
    }

    /**
     * One handler serves all six status tabs. The clicked view's id decides which fragment
     * appears.
     */
    @OnClick({R.id.datarepair_btn_neversolved, R.id.datarepair_havesent, R.id.datarepair_haveorder, R.id.datarepair_havesolved, R.id.datarepair_havetracking, R.id.datarepair_canceluser})
    public void btn_neversolved(View view) {
        if (issuccess==true){
            removecolor(view.getId());
        }

    }

    /**
     * Deselects all six tabs and hides all seven fragments, including "all", before the switch
     * below selects the tapped tab and shows its fragment. Everything happens in a single
     * committed transaction, so no frame shows two fragments at once. No case shows the "all"
     * fragment, so after the first tap it stays hidden.
     */
    private void removecolor(int id) {
        neversolved.setSelected(false);
        havesent.setSelected(false);
        haveorder.setSelected(false);
        havesolved.setSelected(false);
        havetracking.setSelected(false);
        canceluser.setSelected(false);
        mTransaction = mManager.beginTransaction();
        mTransaction.hide(mAllfragment).hide(mNeversolvedfragment).hide(mHavesentfragment)
                .hide(mHaveorderfragment).hide(mHavesolvedfragment).hide(mHavetrackingfragment)
                .hide(mCanceluserfragment);

        switch (id) {
            case R.id.datarepair_btn_neversolved:
                neversolved.setSelected(true);
                mTransaction.show(mNeversolvedfragment).commit();
                break;
            case R.id.datarepair_havesent:
                havesent.setSelected(true);
                mTransaction.show(mHavesentfragment).commit();
                break;
            case R.id.datarepair_haveorder:
                haveorder.setSelected(true);
                mTransaction.show(mHaveorderfragment).commit();
                break;
            case R.id.datarepair_havetracking:
                havetracking.setSelected(true);
                mTransaction.show(mHavetrackingfragment).commit();
                break;
            case R.id.datarepair_havesolved:
                havesolved.setSelected(true);
                mTransaction.show(mHavesolvedfragment).commit();
                break;
            case R.id.datarepair_canceluser:
                canceluser.setSelected(true);
                mTransaction.show(mCanceluserfragment).commit();
                break;
        }
    }

    /**
     * initview is called only from here. Each successful result rebuilds all seven fragments from
     * the new bean.
     */
    @Override
    public void datasuccess(DatarepairitemBean datarepairitemBean) {
        initview(datarepairitemBean);
    }
}
