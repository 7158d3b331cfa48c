/*
 * Pages number statistics from StatisticsNumbersListModel into IStatisticsNumbersListView, five
 * per page. Each success passes the whole bean to initView, then its inner list to setList when
 * pageNo is 1 or to appendList after that, and advances pageNo. Errors become a toast, a
 * token-error call or a network toast. clear cancels the model's request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.StatisticsNumbersListModel;
import com.mellarex.zhongheper.model.bean.StatisticsNumbersBean;
import com.mellarex.zhongheper.view.IStatisticsNumbersListView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class StatisticsNumbersListPresenter implements IBasePresenter {

	private IStatisticsNumbersListView mView;
	private StatisticsNumbersListModel mModel;
	private int pageSize = 5;
	private int pageNo = 1;

	public StatisticsNumbersListPresenter(IStatisticsNumbersListView view) {
		mView = view;
		mModel = new StatisticsNumbersListModel();
	}

	public void resetPageNo() {
		this.pageNo = 1;
	}

	public void requestList(final boolean isFirst) {
		mModel.requestList(pageSize, pageNo, new HttpRequestListener<StatisticsNumbersBean>() {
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
			public void onResponseSuccess(int code, StatisticsNumbersBean data) {
				mView.initView(data);
				if (pageNo == 1) {
					mView.setList(data.getStatisticsNumbersList());
				} else {
					mView.appendList(data.getStatisticsNumbersList());
				}
				// Only a success advances the page; the error, token and network callbacks leave
				// pageNo unchanged, so the next call repeats the same page.
				pageNo++;
			}
		});
	}

	@Override
	public void clear() {
		mModel.cancelRequest();
	}
}
