/*
 * Pages payment statistics from StatisticsPayListModel into IStatisticsPayListView, five per page.
 * Each success passes the whole bean to initView, then its inner list to setList on page 1 or to
 * appendList afterwards, and advances pageNo. Error, token and network callbacks only notify the
 * view. resetPageNo returns to page 1, and clear cancels the model's request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.StatisticsPayListModel;
import com.mellarex.zhongheper.model.bean.StatisticsPayBean;
import com.mellarex.zhongheper.view.IStatisticsPayListView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class StatisticsPayListPresenter implements IBasePresenter {

	private IStatisticsPayListView mView;
	private StatisticsPayListModel mModel;
	private int pageSize = 5;
	private int pageNo = 1;

	public StatisticsPayListPresenter(IStatisticsPayListView view) {
		mView = view;
		mModel = new StatisticsPayListModel();
	}

	public void resetPageNo() {
		this.pageNo = 1;
	}

	public void requestList(final boolean isFirst) {
		mModel.requestList(pageSize, pageNo, new HttpRequestListener<StatisticsPayBean>() {
			@Override
			public void onPerExecute() {
				// The loading dialog opens only for a first load, while onPostExecute always
				// closes it and ends the refresh indicator.
				if (isFirst) {
					mView.showLoadingDialog();
				}
			}

			@Override
			public void onPostExecute() {
				mView.cancelLoadingDialog();
				mView.onRefreshComplete();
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
			public void onResponseSuccess(int code, StatisticsPayBean data) {
				mView.initView(data);
				// pageNo is checked before the increment below, so it names the page just
				// received. Failed calls never reach here and leave the page unchanged.
				if (pageNo == 1) {
					mView.setList(data.getStatisticsPayList());
				} else {
					mView.appendList(data.getStatisticsPayList());
				}
				pageNo++;
			}
		});
	}

	@Override
	public void clear() {
		mModel.cancelRequest();
	}
}
