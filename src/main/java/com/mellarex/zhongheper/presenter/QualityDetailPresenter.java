/*
 * Drives the quality and device inspection screens by fetching detail records, submitting an
 * inspection's text fields and uploading its pictures. Pictures go up one at a time, with each
 * successful upload starting the next. Every request reports through an HttpRequestListener whose
 * callbacks map onto the view's loading dialog, toasts, token-error and submitSuccess hooks. Both
 * picture chains share the mPicIndex counter. For devices, the text request in submitDeviceContent
 * must succeed before submitDevicePic starts, and one loading dialog stays open across the whole
 * sequence. submitNew instead sends the fields and the picture list in a single model call.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.QualityDetailModel;
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.model.bean.QualityDetailBean;
import com.mellarex.zhongheper.view.IQualityDetailView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

public class QualityDetailPresenter implements IBasePresenter {

    private QualityDetailModel mModel;
    private IQualityDetailView mView;
    /**
     * One-based position of the picture being uploaded, so the list element used is mPicIndex - 1
     * and a value of 1 selects picList.get(0). Only the two upload chains change it, and each does
     * so by incrementing it.
     */
    private int mPicIndex = 1;

    public QualityDetailPresenter(IQualityDetailView view) {
        this.mView = view;
        mModel = new QualityDetailModel();
    }

    /**
     * Requests the quality detail for deviceInspectionId inside the loading dialog, with errors
     * sent to the view's toast, token and network hooks.
     */
    public void requestQualityDetail(int deviceInspectionId) {
        mModel.requestQualityDetail(deviceInspectionId, new HttpRequestListener<QualityDetailBean>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int error, String responseString) {
                mView.showToast(responseString);
            }

            @Override
            public void onTokenError(int error, String errorMsg) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int stats, QualityDetailBean items) {

            }
        });
    }

    /**
     * Uploads one picture per call and recurses from onResponseSuccess, so the uploads run
     * strictly one after another. onPerExecute opens no dialog. Every failure path closes the
     * view's dialog and ends the chain, because no further upload is started.
     */
    public void submitQualityPic(List<PictureBean> picList, int deviceInspectionId) {
        // The model receives the one-based index together with the path of list element mPicIndex
        // - 1.
        mModel.submitQualityPic(deviceInspectionId, mPicIndex, picList.get(mPicIndex - 1).getPath(), new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {

            }

            @Override
            public void onPostExecute() {
                // Closes the dialog only on the final step, the same condition onResponseSuccess
                // uses to stop the chain.
                if (mPicIndex == picList.size() - 1) {
                    mView.cancelLoadingDialog();
                }
            }

            @Override
            public void onResponseError(int error, String responseString) {
                mView.cancelLoadingDialog();
                mView.showToast(responseString);
            }

            @Override
            public void onTokenError(int error, String errorMsg) {
                mView.cancelLoadingDialog();
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.cancelLoadingDialog();
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int stats, String items) {

                // Stop condition, traced with 4 pictures: the chain runs at mPicIndex 1, 2 and 3
                // and reports submitSuccess when mPicIndex reaches 3, which is size - 1. Otherwise
                // the index is advanced before the recursive call, so the next call picks the
                // following list element.
                if (mPicIndex == picList.size() - 1) {
                    mView.submitSuccess();
                } else {
                    mPicIndex++;
                    submitQualityPic(picList, deviceInspectionId);
                }
            }
        });
    }

    /**
     * Sends the quality inspection's text fields, including the old argument, score and advice, in
     * one request and reports submitSuccess directly. Unlike submitDeviceContent, it starts no
     * picture chain.
     */
    public void submitQualityContent(String old, int deviceInspectionId, String inspectionTarget, int score, String deviceAdvice) {
        mModel.submitQualityContent(old, deviceInspectionId, inspectionTarget, score, deviceAdvice, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int error, String responseString) {
                mView.showToast(responseString);
            }

            @Override
            public void onTokenError(int error, String errorMsg) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int stats, String items) {
                mView.submitSuccess();
            }
        });
    }


    /**
     * Same request pattern as requestQualityDetail, but through the model's device detail call.
     */
    public void requestDeviceDetail(int deviceInspectionId) {
        mModel.requestDeviceDetail(deviceInspectionId, new HttpRequestListener<QualityDetailBean>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int error, String responseString) {
                mView.showToast(responseString);
            }

            @Override
            public void onTokenError(int error, String errorMsg) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int stats, QualityDetailBean items) {

            }
        });
    }

    /**
     * Device counterpart of submitQualityPic, with the same chaining, index handling and dialog
     * rules. submitDeviceContent starts it once the text fields have been accepted.
     */
    public void submitDevicePic(List<PictureBean> picList, int deviceInspectionId) {
        mModel.submitDevicePic(deviceInspectionId, mPicIndex, picList.get(mPicIndex - 1).getPath(), new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {

            }

            @Override
            public void onPostExecute() {
                // onPerExecute opens no dialog, so the chain runs under the one opened by
                // submitDeviceContent. It closes once mPicIndex equals size - 1 (with 3 pictures
                // that happens at mPicIndex 2), or when an upload fails.
                if (mPicIndex == picList.size() - 1) {
                    mView.cancelLoadingDialog();
                }
            }

            @Override
            public void onResponseError(int error, String responseString) {
                mView.cancelLoadingDialog();
                mView.showToast(responseString);
            }

            @Override
            public void onTokenError(int error, String errorMsg) {
                mView.cancelLoadingDialog();
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.cancelLoadingDialog();
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int stats, String items) {

                if (mPicIndex == picList.size() - 1) {
                    mView.submitSuccess();
                } else {
                    mPicIndex++;
                    submitDevicePic(picList, deviceInspectionId);
                }
            }
        });
    }

    /**
     * First step of the device submission: the text fields go up before any picture. The dialog
     * opened here stays up when pictures follow, because onPostExecute closes it only for a
     * one-element list and the chain in submitDevicePic closes it later.
     */
    public void submitDeviceContent(List<PictureBean> picList, int deviceInspectionId, String inspectionTarget, int score, String deviceAdvice) {
        mModel.submitDeviceContent(deviceInspectionId, inspectionTarget, score, deviceAdvice, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                // With a one-element picList no upload chain follows, so the dialog is closed
                // here; for larger lists submitDevicePic closes it.
                if (picList.size() == 1) {
                    mView.cancelLoadingDialog();
                }
            }

            @Override
            public void onResponseError(int error, String responseString) {
                // Failures close the dialog unconditionally, since no picture chain will follow to
                // do it.
                mView.cancelLoadingDialog();
                mView.showToast(responseString);
            }

            @Override
            public void onTokenError(int error, String errorMsg) {
                mView.cancelLoadingDialog();
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.cancelLoadingDialog();
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int stats, String items) {
                // A one-element list ends the submission here. Any larger list hands control to
                // submitDevicePic, which continues from the current mPicIndex.
                if (picList.size() == 1) {
                    mView.submitSuccess();
                } else {
                    submitDevicePic(picList, deviceInspectionId);
                }
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }

    /**
     * Single-request submission: the picture list, outNewImg and the addressId list go to the
     * model as given. There is no per-picture chain, and mPicIndex is not touched.
     */
    public void submitNew(int inspectionId, int deviceAccountId, List<PictureBean> picList, int score, String deviceAdvice, String outNewImg, ArrayList<Integer> addressId) {
        mModel.submitNew(inspectionId, deviceAccountId, picList, score, deviceAdvice, outNewImg, addressId, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int error, String responseString) {
                mView.showToast(responseString);
            }

            @Override
            public void onTokenError(int error, String errorMsg) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int stats, String items) {

                mView.submitSuccess();
            }
        });
    }
}
