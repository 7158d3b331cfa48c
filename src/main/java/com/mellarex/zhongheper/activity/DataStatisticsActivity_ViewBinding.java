/*
 * Connects six tappable areas of the DataStatisticsActivity layout to its pay, complaint, repair,
 * patrol, inspection and numbers methods, then disconnects them on unbind. The constructor looks
 * up each view by id, keeps it in a field and gives it a debounced click listener that calls the
 * matching method. unbind must run at most once, after the constructor, and it clears every
 * listener and field it set.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class DataStatisticsActivity_ViewBinding implements Unbinder {

    private DataStatisticsActivity target;

    /**
     * Kept only so unbind can remove each listener and drop each view reference.
     */
    private View payView, complaintView, repairView, patrolView, inspectionView, numbersView;

    @UiThread
    public DataStatisticsActivity_ViewBinding(final DataStatisticsActivity target) {
        // The one-argument form searches the activity's whole window, so it only works after the
        // activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataStatisticsActivity_ViewBinding(final DataStatisticsActivity target, final View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from source; the quoted text names the
        // method so that error points at the right binding.
        View view = Utils.findRequiredView(source, R.id.data_statistics_layout1, "method 'pay'");
        payView = view;
        // DebouncingOnClickListener lets one click through and drops further clicks that arrive
        // before it is done, so a quick double tap calls pay only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.pay();
            }
        });
        view = Utils.findRequiredView(source, R.id.data_statistics_layout2, "method 'complaint'");
        complaintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.complaint();
            }
        });
        view = Utils.findRequiredView(source, R.id.data_statistics_layout3, "method 'repair'");
        repairView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.repair();
            }
        });
        view = Utils.findRequiredView(source, R.id.data_statistics_layout4, "method 'patrol'");
        patrolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.patrol();
            }
        });
        view = Utils.findRequiredView(source, R.id.data_statistics_layout5, "method 'inspection'");
        inspectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.inspection();
            }
        });
        view = Utils.findRequiredView(source, R.id.data_statistics_layout6, "method 'numbers'");
        numbersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.numbers();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call fails here instead of touching
        // views that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Each listener holds the constructor's target parameter, not the field, so nulling the
        // field alone would leave the activity reachable through the views; removing the listener
        // breaks that link.
        payView.setOnClickListener(null);
        payView = null;
        complaintView.setOnClickListener(null);
        complaintView = null;
        repairView.setOnClickListener(null);
        repairView = null;
        patrolView.setOnClickListener(null);
        patrolView = null;
        inspectionView.setOnClickListener(null);
        inspectionView = null;
        numbersView.setOnClickListener(null);
        numbersView = null;
    }
}
