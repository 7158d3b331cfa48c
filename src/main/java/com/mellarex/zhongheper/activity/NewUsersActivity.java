/*
 * Shows a new-user count with two tab-like buttons that switch one container between a week
 * fragment and a year fragment. onCreate reuses fragments found by their "week" and "year" tags or
 * adds fresh ones to R.id.newusers_fl, then selects the week tab. btncolor hides one fragment,
 * shows the other, and swaps the selected state and text colors of the two buttons. setweeknum
 * stores the count in totalnum, so the label keeps the same number across tab switches.
 */
package com.mellarex.zhongheper.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.fragment.NewUseWeekFragment;
import com.mellarex.zhongheper.fragment.NewUserYearFragment;
import com.mellarex.zhongheper.presenter.NewUsersPresenter;
import com.mellarex.zhongheper.view.NewUsersView;

public class NewUsersActivity extends BaseActivity<NewUsersPresenter,NewUsersView> implements NewUsersView{

    @BindView(R.id.newusers_btn_week)
    TextView weektv;
    @BindView(R.id.newusers_btn_year)
    TextView yeartv;
    @BindView(R.id.newusers_num)
    TextView numtv;

    private FragmentManager mManager;
    private NewUseWeekFragment mWeekFragment;
    private NewUserYearFragment mYearFragment;
    /**
     * Last count passed to setweeknum, shown with the "人" suffix whenever a tab is chosen; it
     * reads 0 until setweeknum runs.
     */
    private int totalnum = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newusers);
        ButterKnife.bind(this);

        initTitleBar("新增用户");
        mManager = getSupportFragmentManager();

        FragmentTransaction transaction = mManager.beginTransaction();

        // Looking fragments up by tag first stops a recreated activity from adding a second copy
        // of each restored fragment into the container.
        mWeekFragment = (NewUseWeekFragment) mManager.findFragmentByTag("week");
        mYearFragment = (NewUserYearFragment) mManager.findFragmentByTag("year");

        if (mWeekFragment == null) {
            mWeekFragment = new NewUseWeekFragment();
            transaction.add(R.id.newusers_fl,mWeekFragment,"week");
        }
        if (mYearFragment == null) {
            mYearFragment = new NewUserYearFragment();
            transaction.add(R.id.newusers_fl,mYearFragment,"year");
        }

        // Both fragments are added visible here; the btncolor call right after hides the year
        // fragment.
        transaction.commit();

        // Starts on the week tab, which runs a second transaction on top of the one just
        // committed.
        btncolor(R.id.newusers_btn_week);

    }

    /**
     * 更改状态的控制
     * @param id
     */
    private void btncolor(int id) {

        FragmentTransaction transaction = mManager.beginTransaction();

        // Any id other than the week button falls through to the year branch.
        if (id == R.id.newusers_btn_week){
            transaction.hide(mYearFragment)
                    .show(mWeekFragment)
                    .commit();
            numtv.setText(totalnum+"人");

            // The selected flag and the text color are switched together, so the chosen button
            // shows white text and the other shows dark text.
            weektv.setSelected(true);
            weektv.setTextColor(getResources().getColor(R.color.color_white));

            yeartv.setSelected(false);
            yeartv.setTextColor(getResources().getColor(R.color.color_tv_dark));
        } else {

            transaction.hide(mWeekFragment)
                    .show(mYearFragment)
                    .commit();
            numtv.setText(totalnum+"人");

            weektv.setSelected(false);
            weektv.setTextColor(getResources().getColor(R.color.color_tv_dark));

            yeartv.setSelected(true);
            yeartv.setTextColor(getResources().getColor(R.color.color_white));

        }

    }

    @OnClick({R.id.newusers_btn_week,R.id.newusers_btn_year})
    public void choosebtn(View view){

        switch (view.getId()){
            case R.id.newusers_btn_week:
                btncolor(R.id.newusers_btn_week);
                break;
            case R.id.newusers_btn_year:
                btncolor(R.id.newusers_btn_year);
                break;
        }

    }

    /**
     * Overwrites totalnum and the label at once, whichever tab is currently shown.
     */
    public void setweeknum(int num) {
        totalnum = num;
        numtv.setText(num+"人");
    }

    @Override
    protected Class<NewUsersPresenter> getPresenterClass() {
        return NewUsersPresenter.class;
    }

    @Override
    protected Class<NewUsersView> getViewClass() {
        return NewUsersView.class;
    }
}
