/*
 * Pages advice statistics filtered by state from StatisticsAdviceModel into IStatisticsAdviceView.
 * Each success first passes the whole bean to initView, then its inner list to setList when pageNo
 * is 1 or to appendList after that, and then advances pageNo. Error, token and network callbacks
 * only notify the view. clear cancels the model's request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.StatisticsAdviceModel;
import com.mellarex.zhongheper.model.bean.StatisticsAdviceBean;
import com.mellarex.zhongheper.view.IStatisticsAdviceView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class StatisticsAdvicePresenter implements IBasePresenter {

	private IStatisticsAdviceView mView;
	private StatisticsAdviceModel mModel;
	/**
	 * Five items per page, sent with every request together with pageNo.
	 */
	private int pageSize = 5;
	private int pageNo = 1;

	public StatisticsAdvicePresenter(IStatisticsAdviceView view) {
		mView = view;
		mModel = new StatisticsAdviceModel();
	}

	public void resetPageNo() {
		this.pageNo = 1;
	}

	public void requestList(final boolean isFirst, int state) {
		mModel.requestList(pageSize, pageNo, state, new HttpRequestListener<StatisticsAdviceBean>() {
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
			public void onResponseSuccess(int code, StatisticsAdviceBean data) {
				mView.initView(data);
				// pageNo still holds the page just fetched and rises only afterwards, so a failed
				// call repeats the same page. Example: two successes from a reset fetch pages 1
				// and 2, replace then append, and leave pageNo at 3.
				if (pageNo == 1) {
					mView.setList(data.getStatisticsAdviceList());
				} else {
					mView.appendList(data.getStatisticsAdviceList());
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
