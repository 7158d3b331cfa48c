/*
 * Fetches a list of staff records with one POST request and turns the JSON reply into ConstantBean
 * objects for the caller's HttpRequestListener. requestList builds the request and attaches a
 * listener that passes the library's four lifecycle callbacks on to the caller's listener. It then
 * executes the request. cancelRequest drops any pending request by the shared tag. The reply's
 * code field picks the outcome: 0 is success, 401 is a token error, and any other value is a
 * server error.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.ConstantBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConstantModel extends BaseModel{

	/**
	 * Tag attached to the request built here, so cancelRequest can find and cancel it by this one
	 * string.
	 */
	public static final String TAG_REQUEST_LIST = "tag_constant_request_list";
	
	/**
	 * 请求管家列表（接口网址，HttpRequest.IRequestListener<JSONObject>）
	 */
	public void requestList(final int infoType, String name, final HttpRequestListener<List<ConstantBean>> listener) {
		HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/building/show", TAG_REQUEST_LIST);
		request.setMethod(Request.Method.POST);

		request.addParam("infoType", infoType);
		// infoType 1 sends no userName. Any other type also sends name, and the key of the reply
		// array below follows the same split.
		if (infoType != 1) {
			request.addParam("userName", name);
		}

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
									JSONArray dataJArray;
									// infoType 1 reads keepMapperList and every other value reads
									// housekeeperList; for example, infoType 2 reads
									// housekeeperList.
									if(infoType==1){
										dataJArray = response.optJSONArray("keepMapperList");
									}else{
										dataJArray = response.optJSONArray("housekeeperList");
									}

									if (dataJArray != null) {
										List<ConstantBean> list = new ArrayList<ConstantBean>();
										for (int i = 0; i < dataJArray.length(); i++) {
											// getJSONObject throws JSONException out of OnResponse
											// if an element is not an object. The optInt and
											// optString calls below fall back to 0 or an empty
											// string when a key is missing.
											JSONObject dataJObject = dataJArray.getJSONObject(i);
											ConstantBean data = new ConstantBean();
											data.setId(dataJObject.optInt("houseKeepId"));
											data.setUrl(dataJObject.optString("avatar"));
											data.setName(dataJObject.optString("realName"));
											data.setPhone(dataJObject.optString("mobile"));
											data.setRegion(dataJObject.optString("regionTitle"));
											data.setWorkNo(dataJObject.optString("houseKeepNumber"));
											list.add(data);
										}

										if (listener != null) {
											listener.onResponseSuccess(code, list);
										}
									} else {
										// A success reply without the array is still reported as
										// success, with an empty list rather than null, so callers
										// need no null check.
										if (listener != null) {
											listener.onResponseSuccess(code, new ArrayList<ConstantBean>());
										}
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
								// Transport failures carry no code, and the VolleyError is not
								// passed on to the listener.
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

	@Override
	public void cancelRequest() {
		RequestManager.cancelAll(TAG_REQUEST_LIST);
	}



}
