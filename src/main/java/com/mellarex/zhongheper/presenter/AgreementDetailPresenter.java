/*
 * Holds the agreement-detail view only; it sends no requests, so clear() is empty.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.view.IAgreementDetailView;

public class AgreementDetailPresenter implements IBasePresenter {

    private IAgreementDetailView mView;

    public AgreementDetailPresenter(IAgreementDetailView view) {
        mView = view;
    }

    @Override
    public void clear() {
    }
}
