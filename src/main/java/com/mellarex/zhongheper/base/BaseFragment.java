/*
 * Gives each fragment a presenter, built in onCreate from the two classes its subclass names, and
 * answers every IBaseView call by passing it to the hosting activity when that activity is itself
 * an IBaseView. The presenter lives until onDestroy, where it is cleared before the fragment
 * itself is destroyed.
 */
package com.mellarex.zhongheper.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A fragment's base: builds its presenter as BaseActivity does, and hands the IBaseView calls to
 * the activity that holds it.
 */
public abstract class BaseFragment<P extends IBasePresenter, V extends IBaseView> extends Fragment implements IBaseView {

    protected P mPresenter;

    protected abstract Class<P> getPresenterClass();

    protected abstract Class<V> getViewClass();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, which runs before onCreateView and onViewCreated, so subclasses may
        // use mPresenter while they set up their views.
        mPresenter = BaseActivity.createPresenter(getPresenterClass(), getViewClass(), this);
    }

    private IBaseView host() {
        // getActivity() is null once the fragment is detached, and instanceof is false for null,
        // so a detached fragment or a host that is not an IBaseView yields null and the forwarded
        // calls below do nothing.
        return getActivity() instanceof IBaseView ? (IBaseView) getActivity() : null;
    }

    @Override
    public void showLoadingDialog() {
        if (host() != null) {
            host().showLoadingDialog();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (host() != null) {
            host().cancelLoadingDialog();
        }
    }

    @Override
    public void showToast(String msg) {
        if (host() != null) {
            host().showToast(msg);
        }
    }

    @Override
    public void showNetErrorToast() {
        if (host() != null) {
            host().showNetErrorToast();
        }
    }

    @Override
    public void tokenError() {
        if (host() != null) {
            host().tokenError();
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.clear();
        }
        super.onDestroy();
    }
}
