/*
 * Loads one patrol route's points and signs a point through PatrolDetailModel, reporting to
 * IPatrolDetailView. requestDetail turns the server page into PatrolDetailBean rows before calling
 * initUI, while sign only reports success. Both requests share one callback pattern: the dialog is
 * shown on start and dismissed on finish, response and network errors become toasts, and token
 * failures go to tokenError. clear() cancels the model's request.
 */
package com.mellarex.zhongheper.presenter;

import com.google.gson.reflect.TypeToken;
import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.PatrolDetailModel;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.model.bean.PatrolDetailBean;
import com.mellarex.zhongheper.model.bean.XunGenItemBean;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.view.IPatrolDetailView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the route's points and signs a point through the model.
 */
public class PatrolDetailPresenter implements IBasePresenter {

    private IPatrolDetailView mView;

    private PatrolDetailModel mModel;

    public PatrolDetailPresenter(IPatrolDetailView view) {
        mView = view;
        mModel = new PatrolDetailModel();
    }

    /**
     * Loads the route's points (first page) through the model's point list and hands them to the
     * view as PatrolDetailBeans: required time, actual check time and done flag.
     */
    public void requestDetail(int id) {
        // The page number is fixed at 1, so only the first page of the route's points is ever
        // loaded here.
        mModel.requestDetail(id, 1, new HttpRequestListener<PageBean>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String desc) {
                mView.showToast(desc);
            }

            @Override
            public void onTokenError(int code, String desc) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, PageBean items) {
                // GsonUtils converts the received PageBean into a PageBean, then page.list is
                // parsed with a TypeToken into typed XunGenItemBean points so each point's fields
                // can be read.
                PageBean page = GsonUtils.getInstants().GsonToBean(items, PageBean.class);
                List<XunGenItemBean> points = GsonUtils.getInstants().GsonObjectToList2(page.list, new TypeToken<List<XunGenItemBean>>() {
                }.getType());
                // Each point becomes one PatrolDetailBean in the same order, so the view's rows
                // follow the server's order.
                List<PatrolDetailBean> list = new ArrayList<>();
                for (XunGenItemBean point : points) {
                    PatrolDetailBean bean = new PatrolDetailBean();
                    bean.setId(point.id);
                    bean.setName(point.tourInspectionDeviceDrivername);
                    // The names cross over: requireTime becomes the bean's checkTime and the
                    // point's checkTime becomes clickTime, so keep this mapping when changing
                    // either bean.
                    bean.setCheckTime(point.requireTime);
                    bean.setClickTime(point.checkTime);
                    // Only status 1 counts as done; 0, 2 or any other value gives false.
                    bean.setStatus(point.status == 1);
                    list.add(bean);
                }
                mView.initUI(list);
            }
        });
    }

    /**
     * Sends the point id with its SN code; the view hears only signSuccess and the response string
     * is dropped.
     */
    public void sign(int id, String snCode) {
        mModel.sign(id, snCode, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String desc) {
                mView.showToast(desc);
            }

            @Override
            public void onTokenError(int code, String desc) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, String items) {
                mView.signSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
