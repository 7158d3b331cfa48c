/*
 * Carries a work-order item through six operations: detail, engineer list, dispatch, status
 * change, refusal and reply. Each is one POST request. Every method builds its own request under
 * its own tag and installs a listener that passes the four lifecycle callbacks on to the caller's
 * HttpRequestListener. The reply is routed by code: 0 is success, 401 a token error, anything else
 * a server error. requestDetail and requestEng parse reply data into beans, and the other four
 * report a string. requestDetail reads weid and regionid into its bean, and requestEng takes
 * parameters of those same names.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.EngBean;
import com.mellarex.zhongheper.model.bean.EquipmentNfcDetailBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentNfcDetailModel extends BaseModel{

	/**
	 * One tag per operation, so each kind of request is marked on its own, though cancelRequest
	 * cancels all six together.
	 */
	public static final String TAG_REQUEST_DETAIL = "tag_equipment_nfc_detail_request_detail";
	public static final String TAG_RECALL = "tag_equipment_nfc_detail_recall";
	public static final String TAG_ENG = "tag_equipment_nfc_detail_eng";
	public static final String TAG_SEND = "tag_equipment_nfc_detail_send";
	public static final String TAG_CHANGE = "tag_equipment_nfc_detail_change";
	public static final String TAG_REFUSE = "tag_equipment_nfc_detail_refuse";
	
	/**
	 * 详情(接口网址，HttpRequest.IRequestListener<JSONObject>)
	 */
	public void requestDetail(int infoId,int infoType,
			final HttpRequestListener<EquipmentNfcDetailBean> listener) {
		HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/suggestion/detail", TAG_REQUEST_DETAIL);
		request.setMethod(Request.Method.POST);
		// infoId and infoType together identify the item on the server. Every method here except
		// requestEng sends both.
		request.addParam("infoId",infoId);
		request.addParam("infoType",infoType);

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
					// If code is 0 but there is no suggestionInfo object, neither success nor
					// error is reported to the listener.
					JSONObject json = response.optJSONObject("suggestionInfo");
					if (json != null) {
						EquipmentNfcDetailBean data = new EquipmentNfcDetailBean();
						// getString, unlike the optString calls below it, throws JSONException
						// when suggestTitle is missing. That ends OnResponse before any result
						// callback.
						data.setType(json.getString("suggestTitle"));
						data.setStatus(json.optString("statusContent"));
						data.setUserName(json.optString("userName"));
						data.setPhone(json.optString("mobile"));
						data.setRegion(json.optString("regionTitle"));
						data.setTime(json.optString("createTimeStr"));
						data.setContent(json.optString("suggestContent"));
						data.setSuggest(json.optString("requirement"));
						data.setWeid(json.optString("weid"));
						data.setRegionid(json.optString("regionid"));


						// pics stays unset when picMap is absent. Otherwise each element's url is
						// taken, so a picMap with two objects gives a two-item list in reply
						// order.
						JSONArray picArray = json.optJSONArray("picMap");
						if (picArray != null) {
							List<String> picList = new ArrayList<String>();
							for (int i = 0; i < picArray.length(); i++) {
								String pic = picArray.getJSONObject(i).optString("url");
								picList.add(pic);
							}
							data.setPics(picList);
						}
						
						// The resolver and resolve fields fill recall and result last, just before
						// the bean is handed to the listener.
						data.setRecall(json.optString("resolver"));
						data.setResult(json.optString("resolve"));

						if (listener != null) {
							listener.onResponseSuccess(code, data);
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
	 * 回单请求（接口网址，HttpRequest.IRequestListener<JSONObject>）
	 */
	public void recall(int infoId,int infoType,final String resolve,
			final HttpRequestListener<String> listener) {
		HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/suggestion/review", TAG_RECALL);
		request.setMethod(Request.Method.POST);
		request.addParam("infoId",infoId);
		request.addParam("infoType",infoType);
		// resolve is the reply text the caller sends to the server.
		request.addParam("resolve",resolve);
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
						// Success gives back the resolve text this method was given, not the
						// server's msg.
						listener.onResponseSuccess(code, resolve);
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
	 * 工程师列表(接口网址，HttpRequest.IRequestListener<JSONObject>)
	 */
	public void requestEng(int infoType,String weid,String regionid,
			final HttpRequestListener<List<EngBean>> listener) {
		HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/suggestion/member", TAG_ENG);
		request.setMethod(Request.Method.POST);
		// No infoId is sent, so the engineer list depends only on infoType, weid and regionid.
		request.addParam("infoType",infoType);
		request.addParam("weid",weid);
		request.addParam("regionid",regionid);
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
					// If code is 0 but userInfoList is missing, no result callback fires, unlike
					// ConstantModel, which reports an empty list in that case.
					JSONArray dataJArray = response.optJSONArray("userInfoList");
					if (dataJArray != null) {
						List<EngBean> list = new ArrayList<EngBean>();
						for (int i = 0; i < dataJArray.length(); i++) {
							JSONObject json = dataJArray.getJSONObject(i);
							EngBean data = new EngBean();
							// userId becomes the bean id and strueName the name; missing keys give
							// 0 or an empty string.
							data.setId(json.optInt("userId"));
							data.setName(json.optString("strueName"));
							data.setHeadUrl(json.optString(""));
							data.setPhone(json.optString(""));
							list.add(data);
						}
						
						if (listener != null) {
							listener.onResponseSuccess(code, list);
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
	 * 派单请求(接口网址，HttpRequest.IRequestListener<JSONObject>)
	 */
	public void send(int infoId,int infoType,int resolverId,final HttpRequestListener<String> listener) {
		HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/suggestion/sheet", TAG_SEND);
		request.setMethod(Request.Method.POST);
		request.addParam("infoId",infoId);
		request.addParam("infoType",infoType);
		// resolverId is posted as an int alongside the item's two identifiers.
		request.addParam("resolverId",resolverId);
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
						// send, change and refuse all report the server's msg as their success
						// result.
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
	 * 接单状态变更(接口网址，HttpRequest.IRequestListener<JSONObject>)
	 */
	public void change(int infoId,int infoType,int status,final HttpRequestListener<String> listener) {
		HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/suggestion/orders", TAG_CHANGE);
		request.setMethod(Request.Method.POST);
		request.addParam("infoId",infoId);
		request.addParam("infoType",infoType);
		// status is passed through unchanged as an int; this method does not check its value.
		request.addParam("status",status);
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
	 * 拒绝(接口网址，HttpRequest.IRequestListener<JSONObject>)
	 */
	public void refuse(int infoId,int infoType,String reason,final HttpRequestListener<String> listener) {
		HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/suggestion/refuse", TAG_REFUSE);
		request.setMethod(Request.Method.POST);
		request.addParam("infoId",infoId);
		request.addParam("infoType",infoType);
		// The caller's reason text is posted under the key status, the same key change uses for
		// its int value.
		request.addParam("status",reason);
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
		// Any pending request carrying one of the six tags is cancelled, since
		// RequestManager.cancelAll is static and matches by tag alone.
		RequestManager.cancelAll(TAG_REQUEST_DETAIL);
		RequestManager.cancelAll(TAG_RECALL);
		RequestManager.cancelAll(TAG_ENG);
		RequestManager.cancelAll(TAG_SEND);
		RequestManager.cancelAll(TAG_CHANGE);
		RequestManager.cancelAll(TAG_REFUSE);
	}
	
}
