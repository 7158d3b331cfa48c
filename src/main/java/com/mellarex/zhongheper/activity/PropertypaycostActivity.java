/*
 * Shows the property fee screen. On creation it binds the views, sets the title and asks the
 * presenter to query the toll analysis, with this activity as the callback. When onsuccess
 * delivers the loaded bean, initview shows the record count. It then builds three fragments of the
 * same class, each given the whole bean and a type of all, never or paid, and stacks them in one
 * container with only the all list visible. Taps on the never and paid labels hide every fragment
 * and show the chosen one. The issuccess flag holds back taps made before the data has arrived.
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
import com.mellarex.zhongheper.fragment.PropertypaycostFragment;
import com.mellarex.zhongheper.model.bean.PropertypaycostBean;
import com.mellarex.zhongheper.presenter.PropertypaycostPresenter;
import com.mellarex.zhongheper.view.PropertypaycostView;

/**
 * 物业缴费
 */

public class PropertypaycostActivity extends BaseActivity<PropertypaycostPresenter, PropertypaycostView>implements PropertypaycostView {
    @BindView(R.id.propertypay_num)
    TextView mNumtv;
    @BindView(R.id.propertypay_never)
    TextView mNevertv;
    @BindView(R.id.propertypay_paid)
    TextView mPaidtv;
    @BindView(R.id.datarepair_fl)
    FrameLayout mFl;
    /**
     * All three share one class and differ only in their "type" argument. They stay null until
     * initview runs.
     */
    private PropertypaycostFragment mAllfragment,mNeverfragment,mPaidfragment;
    private FragmentManager mManager;
    /**
     * Becomes true once the data has arrived. chooseitem ignores taps while it is false.
     */
    private boolean issuccess = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_propertypaycost);
        ButterKnife.bind(this);
        initTitleBar("物业缴费");
        // Runs after ButterKnife.bind because initview writes to the bound text views.
        mPresenter.querytollsanalyse(this);
    }

    @Override
    protected Class<PropertypaycostPresenter> getPresenterClass() {
        return PropertypaycostPresenter.class;
    }

    @Override
    protected Class<PropertypaycostView> getViewClass() {
        return PropertypaycostView.class;
    }

    @Override
    public void onsuccess(PropertypaycostBean items) {
        initview(items);
    }
    private void initview(PropertypaycostBean items){
        issuccess = true;
        // A count of 5, for example, is shown as "5条".
        mNumtv.setText(items.getData().getNumber()+"条");

        mAllfragment = new PropertypaycostFragment();
        Bundle allargs = new Bundle();
        allargs.putString("type","all");
        // Each fragment receives the whole bean under the key "number", not just the count.
        allargs.putSerializable("number",items);
        mAllfragment.setArguments(allargs);

        mNeverfragment = new PropertypaycostFragment();
        Bundle neverargs = new Bundle();
        neverargs.putString("type","never");
        neverargs.putSerializable("number",items);
        mNeverfragment.setArguments(neverargs);

        mPaidfragment = new PropertypaycostFragment();
        Bundle padiargs = new Bundle();
        padiargs.putString("type","paid");
        padiargs.putSerializable("number",items);
        mPaidfragment.setArguments(padiargs);

        mManager = getSupportFragmentManager();
        FragmentTransaction transaction = mManager.beginTransaction();
        // Adding all three to one container once lets later taps toggle visibility instead of
        // rebuilding fragments. The first replace drops copies restored after recreation.
        transaction.replace(R.id.datarepair_fl,mAllfragment)
                .add(R.id.datarepair_fl,mNeverfragment)
                .add(R.id.datarepair_fl,mPaidfragment);
        // Only the all list starts visible, and neither label is marked as selected.
        transaction.hide(mNeverfragment)
                .hide(mPaidfragment)
                .show(mAllfragment)
                .commit();
    }
    @OnClick({R.id.propertypay_never,R.id.propertypay_paid})
    public void chooseitem(View view){
        // Taps that arrive before onsuccess do nothing, because mManager and the fragments are
        // still null.
        if (issuccess) {
            // Both labels are cleared first, so only the tapped one stays selected after the
            // switch.
            mNevertv.setSelected(false);
            mPaidtv.setSelected(false);
            FragmentTransaction transaction = mManager.beginTransaction();
            // All three are hidden, including the all list shown at start, so that only the chosen
            // fragment is visible. Each case commits its own transaction.
            transaction.hide(mNeverfragment)
                    .hide(mPaidfragment)
                    .hide(mAllfragment);
            switch (view.getId()) {
                case R.id.propertypay_never:
                    mNevertv.setSelected(true);
                    transaction.show(mNeverfragment).commit();
                    break;
                case R.id.propertypay_paid:
                    mPaidtv.setSelected(true);
                    transaction.show(mPaidfragment).commit();
                    break;
            }
        }
    }
}
