/*
 * Pages patrol statistics from StatisticsPatrolList1Model into IStatisticsPatrolList1View, fifteen
 * per page, with no filter besides the page. pageNo starts at 1, decides whether a success
 * replaces or appends the list, and rises after each success. resetPageNo returns to page 1 for a
 * refresh, and clear cancels the model's request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.StatisticsPatrolList1Model;
import com.mellarex.zhongheper.model.bean.StatisticsPatrolList1Bean;
import com.mellarex.zhongheper.view.IStatisticsPatrolList1View;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class StatisticsPatrolList1Presenter implements IBasePresenter {

	private IStatisticsPatrolList1View mView;
	private StatisticsPatrolList1Model mModel;
	private int pageSize = 15;
	private int pageNo = 1;

	public StatisticsPatrolList1Presenter(IStatisticsPatrolList1View view) {
		mView = view;
		mModel = new StatisticsPatrolList1Model();
	}

	public void resetPageNo() {
		this.pageNo = 1;
	}

	public void requestList(final boolean isFirst) {
		mModel.requestList(pageSize, pageNo, new HttpRequestListener<List<StatisticsPatrolList1Bean>>() {
			@Override
			public void onPerExecute() {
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
			public void onResponseSuccess(int code, List<StatisticsPatrolList1Bean> data) {
				// Example: a fresh load with pageNo 1 calls setList and moves to 2. The next call
				// fetches page 2, appends it and moves to 3.
				if (pageNo == 1) {
					mView.setList(data);
				} else {
					mView.appendList(data);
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
