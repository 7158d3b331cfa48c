/*
 * Loads a paged message list into a view. requestList asks the model for pageSize items of page
 * pageNo, replaces the list on page 1, appends on later pages, and then advances pageNo.
 * resetPageNo sets the counter back to 1, so the next request replaces the content instead of
 * appending to it.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.MessageListModel;
import com.mellarex.zhongheper.model.bean.MessageListBean;
import com.mellarex.zhongheper.view.IMessageListView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

public class MessageListPresenter implements IBasePresenter {

    private IMessageListView mView;
    private MessageListModel mModel;

    /**
     * Number of messages asked for per request.
     */
    private int pageSize = 5;
    /**
     * The next page to request. It starts at 1, rises by one after each non-empty page, and
     * returns to 1 only through resetPageNo.
     */
    private int pageNo = 1;

    public MessageListPresenter(IMessageListView messageListView) {
        mView = messageListView;
        mModel = new MessageListModel();
    }

    public void resetPageNo() {
        pageNo = 1;
    }


    public void requestList(final boolean isFirst) {

        mModel.requestList(pageSize, pageNo, new HttpRequestListener<List<MessageListBean>>() {
            @Override
            public void onPerExecute() {
                // The loading dialog appears only when isFirst is true; later loads show none,
                // though onPostExecute still cancels the dialog and ends the refresh.
                if(isFirst) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
                mView.onRefreshComplete();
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
            public void onResponseSuccess(int code, List<MessageListBean> items) {
                // Example: page 1 with 5 items calls setList and moves pageNo to 2. Page 2 with 3
                // items appends and moves it to 3. An empty page 3 changes nothing, so the same
                // page is asked for next time.
                if (items != null && items.size() > 0) {
                    if (pageNo == 1) {
                        mView.setList(items);
                    } else {
                        mView.appendList(items);
                    }
                    pageNo++;
                } else if (pageNo == 1) {
                    // An empty first page clears the view with an empty list rather than leaving
                    // the old rows in place.
                    mView.setList(new ArrayList<MessageListBean>());
                }
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
