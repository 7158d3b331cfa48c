/*
 * Drives the goods main screen with two kinds of request made through one GoodsMainModel: a quiet
 * fetch of today's amount and a region list fetch with full feedback. The same region request can
 * reach the view through either of two success methods, and the caller chooses which by calling
 * requestRegionList or requestRegionList2. That lets one view load regions for two separate uses.
 * clear cancels the model's pending request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.GoodsMainModel;
import com.mellarex.zhongheper.model.bean.GoodsMainBean;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.view.IGoodsMainView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class GoodsMainPresenter implements IBasePresenter {
    private IGoodsMainView mView;
    private GoodsMainModel mModel;

    public GoodsMainPresenter(IGoodsMainView view) {
        this.mView = view;
        mModel = new GoodsMainModel();
    }

    /**
     * Only success reaches the view here. Every other hook is empty, so no loading dialog appears,
     * and server errors, token failures and network failures produce no view call.
     */
    public void requestTodayAmount() {
        mModel.requestTodayAmount(new HttpRequestListener<GoodsMainBean>() {
            @Override
            public void onPerExecute() {

            }

            @Override
            public void onPostExecute() {

            }

            @Override
            public void onResponseError(int code, String message) {

            }

            @Override
            public void onTokenError(int code, String message) {

            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onResponseSuccess(int code, GoodsMainBean items) {
                mView.initTodayAmount(items);
            }
        });
    }

    /**
     * Success is forwarded only for a non-empty list. A null or zero-size result makes no view
     * call at all, although the loading dialog is still shown and dismissed.
     */
    public void requestRegionList() {
        mModel.requestRegionList(new HttpRequestListener<List<KeyValueBean>>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String message) {
                mView.showToast(message);
            }

            @Override
            public void onTokenError(int code, String message) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, List<KeyValueBean> items) {
                // With one entry the check passes and requestRegionListSuccess runs; with zero
                // entries it is skipped.
                if (items != null && items.size() > 0) {
                    mView.requestRegionListSuccess(items);
                }
            }
        });
    }
    /**
     * Makes the same model request as requestRegionList, with the same dialog and error feedback,
     * but delivers to requestRegionListSuccess2. For example, a list of one entry runs only the
     * second success method, and an empty or null list runs neither.
     */
    public void requestRegionList2() {
        mModel.requestRegionList(new HttpRequestListener<List<KeyValueBean>>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String message) {
                mView.showToast(message);
            }

            @Override
            public void onTokenError(int code, String message) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, List<KeyValueBean> items) {
                if (items != null && items.size() > 0) {
                    mView.requestRegionListSuccess2(items);
                }
            }
        });
    }

    /**
     * The amount call and both region calls share this one model, so this single cancel call is
     * the only teardown for all of them.
     */
    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
