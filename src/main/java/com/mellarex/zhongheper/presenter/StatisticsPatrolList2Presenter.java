/*
 * Pages patrol statistics filtered by state from StatisticsPatrolList2Model into
 * IStatisticsPatrolList2View, fifteen per page. A success when pageNo is 1 replaces the list and
 * later ones append; pageNo then rises by one. resetPageNo must come before a refresh or a state
 * change, or the new results are appended from the current page. clear cancels the model's
 * request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.StatisticsPatrolList2Model;
import com.mellarex.zhongheper.model.bean.StatisticsPatrolList2Bean;
import com.mellarex.zhongheper.view.IStatisticsPatrolList2View;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class StatisticsPatrolList2Presenter implements IBasePresenter {

	private IStatisticsPatrolList2View mView;
	private StatisticsPatrolList2Model mModel;
	private int pageSize = 15;
	private int pageNo = 1;

	public StatisticsPatrolList2Presenter(IStatisticsPatrolList2View view) {
		mView = view;
		mModel = new StatisticsPatrolList2Model();
	}

	public void resetPageNo() {
		this.pageNo = 1;
	}

	public void requestList(int state, final boolean isFirst) {
		mModel.requestList(pageSize, pageNo, state, new HttpRequestListener<List<StatisticsPatrolList2Bean>>() {
			@Override
			public void onPerExecute() {
				// isFirst only controls whether the dialog opens; onPostExecute cancels it and
				// ends the refresh state after every request.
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
			public void onResponseSuccess(int code, List<StatisticsPatrolList2Bean> data) {
				if (pageNo == 1) {
					mView.setList(data);
				} else {
					mView.appendList(data);
				}
				// Only a success increments pageNo, so a failed request leaves it unchanged and
				// the next call retries the same page.
				pageNo++;
			}
		});
	}

	@Override
	public void clear() {
		mModel.cancelRequest();
	}
}
