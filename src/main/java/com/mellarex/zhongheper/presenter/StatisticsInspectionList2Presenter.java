/*
 * Loads inspection statistics for one id in two stages. requestTypeList fetches the type list, and
 * on success starts the record request with the first type's period, then gives the types to the
 * view. requestList pages the records: pageNo picks replace or append and rises after each
 * success. Error, token and network callbacks only notify the view. clear cancels the model's
 * pending request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.StatisticsInspectionList2Model;
import com.mellarex.zhongheper.model.bean.StatisticsInspectionList2Bean;
import com.mellarex.zhongheper.model.bean.StatisticsInspectionTypeList2Bean;
import com.mellarex.zhongheper.view.IStatisticsInspectionList2View;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class StatisticsInspectionList2Presenter implements IBasePresenter {

	private IStatisticsInspectionList2View mView;
	private StatisticsInspectionList2Model mModel;
	/**
	 * Fifteen records per page.
	 */
	private int pageSize = 15;
	private int pageNo = 1;

	public StatisticsInspectionList2Presenter(IStatisticsInspectionList2View view) {
		mView = view;
		mModel = new StatisticsInspectionList2Model();
	}

	public void resetPageNo() {
		this.pageNo = 1;
	}

	public void requestTypeList(final int id, final boolean isFirst) {
		mModel.requestTypeList(id, new HttpRequestListener<List<StatisticsInspectionTypeList2Bean>>() {
			@Override
			public void onPerExecute() {
				// The dialog is shown only when isFirst is true, but onPostExecute always cancels
				// it and ends the refresh state.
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
			public void onResponseSuccess(int code, List<StatisticsInspectionTypeList2Bean> data) {
				// An empty type list triggers neither the record request nor setTypeList, so the
				// view keeps whatever types and records it had.
				if (data.size() > 0) {
					// Passes isFirst as false, so the record load shows no second dialog. pageNo
					// is not reset here, so if it is above 1 these records are appended; call
					// resetPageNo before a fresh type load to get a replace.
					requestList(id, data.get(0).getPeriod(), false);
					mView.setTypeList(data);
				}
			}
		});
	}

	public void requestList(final int id, int period, final boolean isFirst) {
		mModel.requestList(pageSize, pageNo, id, period, new HttpRequestListener<List<StatisticsInspectionList2Bean>>() {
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
			public void onResponseSuccess(int code, List<StatisticsInspectionList2Bean> data) {
				// Only this callback moves pageNo. After the first success it is 2, so the next
				// requestList call fetches and appends page 2.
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
