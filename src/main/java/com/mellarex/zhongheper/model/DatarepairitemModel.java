/*
 * Requests two kinds of analysis data for the logged-in user and hands each reply to the caller's
 * listener as a DatarepairitemBean that Gson parses in one step. queryrepairdata and
 * queryAdviceAnalyse differ only in endpoint. Each reads weid and the region id from the stored
 * user bean for the given Context, posts them, and routes the reply by its code. Both use one tag,
 * so cancelRequest cancels whichever of the two is pending, or both.
 */
package com.mellarex.zhongheper.model;

import android.content.Context;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.google.gson.Gson;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.DatarepairitemBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DatarepairitemModel extends BaseModel {

	/**
	 * Shared by both queries, so cancelling by this tag stops either kind of request.
	 */
	public static final String TAG_Query_Repair = "tag_query_repair";

	@Override
	public void cancelRequest() {
		RequestManager.cancelAll(TAG_Query_Repair);
	}

	/**
	 * 数据分析接口（接口网址，HttpRequest.IRequestListener<JSONObject>）
	 */
	public void queryrepairdata(Context activity, final HttpRequestListener<DatarepairitemBean> listener) {
		HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/suggestion/QueryRepairAnalyse", TAG_Query_Repair);
		request.setMethod(Request.Method.POST);
		// The user bean is read twice from AppInfo with the given Context, so a user must be
		// stored before this runs. The region id is sent under the key regionidList.
		request.addParam("weid",AppInfo.getUserBean(activity).getWeid());
		request.addParam("regionidList",AppInfo.getUserBean(activity).getRegionId());
		request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {

			@Override
			public void OnPreExecute() {
				if (listener != null) {
					listener.onPerExecute();
				}
			}

			@Override
			public void OnResponse(JSONObject response) throws JSONException {
				Gson gson = new Gson();
				// Gson maps the whole reply onto DatarepairitemBean. Code and description are then
				// read from the bean's fields rather than from the JSON, and on success the bean
				// itself is handed over unchanged.
				DatarepairitemBean bean = gson.fromJson(response.toString(), DatarepairitemBean.class);

				// Code 0 means success, 401 a token error, and any other code a server error.
				int code = bean.getCode();
				String desc = bean.getDescription();
				if (code == 0) {
					if (listener != null) {
						listener.onResponseSuccess(code, bean);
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
				// Network failures carry no code, and the VolleyError is dropped here.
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
	 * 数据分析接口（接口网址，HttpRequest.IRequestListener<JSONObject>）
	 */
	public void queryAdviceAnalyse(Context activity, final HttpRequestListener<DatarepairitemBean> listener) {
		// Same request shape and reply handling as queryrepairdata, sent to the advice analysis
		// endpoint under the same tag.
		HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/suggestion/QueryAdviceAnalyse", TAG_Query_Repair);
		request.setMethod(Request.Method.POST);
		request.addParam("weid",AppInfo.getUserBean(activity).getWeid());
		request.addParam("regionidList",AppInfo.getUserBean(activity).getRegionId());
		request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {

			@Override
			public void OnPreExecute() {
				if (listener != null) {
					listener.onPerExecute();
				}
			}

			@Override
			public void OnResponse(JSONObject response) throws JSONException {
				Gson gson = new Gson();
				// The advice reply is parsed into the same bean type as the repair reply, so both
				// share one success type.
				DatarepairitemBean bean = gson.fromJson(response.toString(), DatarepairitemBean.class);

				int code = bean.getCode();
				String desc = bean.getDescription();
				if (code == 0) {
					if (listener != null) {
						listener.onResponseSuccess(code, bean);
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
}
