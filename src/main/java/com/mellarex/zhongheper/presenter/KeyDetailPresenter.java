/*
 * Loads the doors for a region so the view can show them, then submits those whose isSelect flag
 * is set. submit turns the selected doors into a JSON array string and sends it to the model with
 * an id, a user id and a time. Both requests share the usual feedback: the dialog on start and
 * end, toasts for server and network errors, and the token hook for token errors. clear cancels
 * the model's pending request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.KeyDetailModel;
import com.mellarex.zhongheper.model.bean.KeyDetailBean;
import com.mellarex.zhongheper.view.IKeyDetailView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeyDetailPresenter implements IBasePresenter {
    private IKeyDetailView mView;
    private KeyDetailModel mModel;

    public KeyDetailPresenter(IKeyDetailView view) {
        this.mView = view;
        mModel = new KeyDetailModel();
    }

    /**
     * The door list for the region is handed to initDoor unchecked, whatever the model delivers.
     */
    public void requestDoorList(int regionId) {
        mModel.requestDoorList(regionId, new HttpRequestListener<List<KeyDetailBean>>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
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
            public void onResponseSuccess(int code, List<KeyDetailBean> items) {
                mView.initDoor(items);
            }
        });
    }

    /**
     * list must not be null, because the loop dereferences it at once and a NullPointerException
     * is not caught. For example, with three beans where only the first and third return true from
     * isSelect, the array holds two objects, each with just the doorId key. With none selected,
     * the string sent is the empty array [].
     */
    public void submit(int id, int userId, long time, List<KeyDetailBean> list) {
        // Everything sits in one try, so if put throws a JSONException the model call is skipped
        // entirely. In that case no request starts and the view gets no callback at all.
        try {
            JSONArray array;
            array = new JSONArray();
            // only the selected doors are sent
            for (KeyDetailBean bean : list) {
                if (bean.isSelect()) {
                    JSONObject object = new JSONObject();
                    object.put("doorId", bean.getDoorId());
                    array.put(object);
                }
            }
            // The model sees only the serialized string, not the beans. id, userId and time pass
            // through unchanged.
            mModel.submit(id, userId, time, array.toString(), new HttpRequestListener<String>() {
                @Override
                public void onPerExecute() {
                    mView.showLoadingDialog();
                }

                @Override
                public void onPostExecute() {
                    mView.cancelLoadingDialog();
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
                public void onResponseSuccess(int code, String items) {
                    mView.submitSuccess();
                }
            });
        } catch (JSONException ignored) {

        }
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
