/*
 * Drives the express receive screen: it loads the store list, then submits a parcel record
 * followed by its pictures, and reports progress and errors to the view. submit sends the text
 * fields first. On success it starts submitPic, which uploads one picture and calls itself again
 * from its own success callback, so uploads run one after another and never overlap. mPicIndex is
 * the counter these calls share; submit resets it. clear cancels the model's request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.ExpressReceiverModel;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.view.IExpressReceiveView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class ExpressReceivePresenter implements IBasePresenter {
    private IExpressReceiveView mView;
    private ExpressReceiverModel mModel;
    /**
     * The 1-based picture number sent to the server. The path sent with it is
     * picList.get(mPicIndex - 1).
     */
    private int mPicIndex = 1;

    public ExpressReceivePresenter(IExpressReceiveView view) {
        mView = view;
        mModel = new ExpressReceiverModel();
    }

    public void requestStoreList() {
        mModel.requestStoreList(new HttpRequestListener<List<KeyValueBean>>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int state, String message) {
                mView.showToast(message);
            }

            @Override
            public void onTokenError(int state, String message) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int state, List<KeyValueBean> data) {
                mView.requestStoreListSuccess(data);
            }
        });
    }

    /**
     * For a list of n entries, the pictures at positions 0 to n-2 are uploaded, numbered 1 to n-1.
     * For n = 3, paths 0 and 1 are sent as numbers 1 and 2. For n = 1, no picture is uploaded.
     */
    public void submit(final List<PictureBean> picList, final String expressNo, String expressMan, String expressPhone, String receiver, String receiverPhone, int store, String remark) {
        mPicIndex = 1;
        mModel.submitContent(expressNo, expressMan, expressPhone, receiver, receiverPhone, store, remark, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                // With a single entry the record is the whole job, so the dialog closes here.
                // Otherwise it stays open through the picture uploads.
                if (picList.size() == 1) {
                    mView.cancelLoadingDialog();
                }
            }

            @Override
            public void onResponseError(int state, String message) {
                // The error callbacks close the dialog themselves, because onPostExecute keeps it
                // open whenever pictures are still to be sent.
                mView.cancelLoadingDialog();
                mView.showToast(message);
            }

            @Override
            public void onTokenError(int state, String message) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.cancelLoadingDialog();
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int state, String data) {
                if (picList.size() == 1) {
                    mView.submitSuccess();
                } else {
                    submitPic(expressNo, picList);
                }
            }
        });
    }

    /**
     * qrCode receives the express number from submit, and each upload is tied to that number.
     */
    public void submitPic(final String qrCode, final List<PictureBean> picList) {
        mModel.submitPic(qrCode, mPicIndex, picList.get(mPicIndex - 1).getPath(), new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {

            }

            @Override
            public void onPostExecute() {
                // The dialog closes only after the last upload, which is when mPicIndex equals
                // picList.size() - 1.
                if (mPicIndex == picList.size() - 1) {
                    mView.cancelLoadingDialog();
                }
            }

            @Override
            public void onResponseError(int state, String message) {
                mView.cancelLoadingDialog();
                mView.showToast(message);
            }

            @Override
            public void onTokenError(int state, String message) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.cancelLoadingDialog();
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int state, String data) {
                if (mPicIndex == picList.size() - 1) {
                    mView.submitSuccess();
                } else {
                    // The counter is advanced before the call, so the next request sends the
                    // following path. Because the call is made from this success callback, the
                    // previous upload has already finished.
                    mPicIndex++;
                    submitPic(qrCode, picList);
                }
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
