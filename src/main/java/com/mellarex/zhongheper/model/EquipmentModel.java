/*
 * Fetches the on-site mission device list and submits offline check results. Each is one POST
 * whose reply is routed to the caller's listener by its code field. requestDeviceList parses the
 * whole reply into a DeviceListBean with Gson and logs it. commitList posts a params string built
 * by the caller and reports only the reply's msg. Both requests use one tag, so cancelRequest
 * stops either one.
 */
package com.mellarex.zhongheper.model;

import android.util.Log;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.google.gson.Gson;
import com.mellarex.zhongheper.activity.EquipmentActivity;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.DeviceListBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentModel extends BaseModel {

	/**
	 * Shared by the list request and the commit request, so one cancelAll covers both.
	 */
	public static final String TAG_EQUIP_LIST = "tag_equip_list";

	public void requestDeviceList(
			final EquipmentActivity equipmentActivity,
			final HttpRequestListener<DeviceListBean> listener) {
		HttpRequest request = new AppHttpRequest(
				"http://203.0.113.10:8100/smart-property/onSiteMission/QueryOnSiteMissionList", TAG_EQUIP_LIST);
		// No parameters are added to this request here.
		request.setMethod(Request.Method.POST);

		request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {

			@Override
			public void OnPreExecute() {
				if (listener != null) {
					listener.onPerExecute();
				}
			}

			@Override
			public void OnResponse(JSONObject response) throws JSONException {
				// code and msg are read from the raw JSON. The bean is parsed from the same reply
				// so it is ready to hand over in the success case.
				int code = response.optInt("code");
				String desc = response.optString("msg");
				Gson gson = new Gson();
				DeviceListBean bean = gson.fromJson(response.toString(),
						DeviceListBean.class);
				Log.d("sasasasasa", bean.toString());

				if (code == 0) {

					if (listener != null) {
						listener.onResponseSuccess(code, bean);
						File ff = equipmentActivity.getFilesDir();
						File ffile = new File(ff,
								"equipmentinfo.txt");

					}
				} else if (code == 401) {
					if (listener != null) {
						listener.onTokenError(code, desc);
					}
				} else {
					if (listener != null) {
						listener.onResponseError(code, desc);
					}
				}
			}

			@Override
			public void OnErrorResponse(VolleyError error) {
				if (listener != null) {
					listener.onNetworkError();
				}
			}

			@Override
			public void OnPostExecute() {
				if (listener != null) {
					listener.onPostExecute();
				}
			}
		});
		request.executeJsonObjectRequest();
	}

	/**
	 * 取消请求
	 */
	@Override
	public void cancelRequest() {
		RequestManager.cancelAll(TAG_EQUIP_LIST);
	}

	public void commitList(String params, EquipmentActivity equipmentActivity,
			final HttpRequestListener<String> listener) {

		HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/onSiteMission/OnsiteMissionCheckOffLine",
				TAG_EQUIP_LIST);
		request.setMethod(Request.Method.POST);
		// The whole payload goes as one string form field named params, in a format the caller
		// chooses.
		request.addParam("params", params);

		request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {

			@Override
			public void OnPreExecute() {
				if (listener != null) {
					listener.onPerExecute();
				}
			}

			@Override
			public void OnResponse(JSONObject response) throws JSONException {
				int code = response.optInt("code");
				String desc = response.optString("msg");

				if (code == 0) {
					if (listener != null) {
						// Success passes the server's msg as the result string; no data is
						// returned.
						listener.onResponseSuccess(code, desc);
					}
				} else if (code == 401) {
					if (listener != null) {
						listener.onTokenError(code, desc);
					}
				} else {
					if (listener != null) {
						listener.onResponseError(code, desc);
					}
				}
			}

			@Override
			public void OnErrorResponse(VolleyError error) {
				// Network failures carry no code, and the VolleyError is not passed on.
				if (listener != null) {
					listener.onNetworkError();
				}
			}

			@Override
			public void OnPostExecute() {
				if (listener != null) {
					listener.onPostExecute();
				}
			}
		});
		request.executeJsonObjectRequest();

	}
}
