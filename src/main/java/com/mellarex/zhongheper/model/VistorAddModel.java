/*
 * Fetches the cascading choices a visitor registration form needs (project, building, unit, house
 * and visitor type) and submits the filled-in visitor, all through OkHttpUtils. Each lookup is a
 * GET carrying the stored user's access token in a token header, and each narrower lookup resends
 * the keys chosen before it, so calls move from project to building to unit to house. Replies are
 * parsed with Gson into ResultBean2, or ResultBean for visitor types and submission, and
 * dispatched by code: 0 success, 401 token error, anything else a response error. Lookups share
 * one cancel tag and submission has its own; cancelRequest clears both.
 */
package com.mellarex.zhongheper.model;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.ResultBean2;
import com.mellarex.zhongheper.net.ResultBean;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.web.HttpRequestListener;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class VistorAddModel extends BaseModel {

    /**
     * Shared by all five lookup requests, so cancelling it drops every pending lookup together.
     */
    public static final String TAG_REQUEST_LIST = "tag_vistor_add_request_list";
    /**
     * Kept apart from the lookup tag so the submission carries its own tag.
     */
    public static final String TAG_SUBMIT = "tag_vistor_add_submit";

    @Override
    public void cancelRequest() {
        // Both tags are cancelled, so a pending submission is dropped along with any pending
        // lookups.
        OkHttpUtils.getInstance().cancelTag(TAG_REQUEST_LIST);
        OkHttpUtils.getInstance().cancelTag(TAG_SUBMIT);
    }

    /**
     * Lists projects matching the given text, sent as projectName. On success ResultBean2.data is
     * handed over as an Object without interpretation, so the caller must know its shape.
     */
    public void getXiaoqu(String trim, final HttpRequestListener<Object> listener) {
        // Anything thrown while building the request, for example while reading the stored user's
        // token, is only printed by the outer catch; in that case no listener callback fires, not
        // even onPerExecute.
        try {
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10:8100/smart-property/property/visitor/getProjectList")
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("projectName", trim)
                    .tag(TAG_REQUEST_LIST)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            // Returns the whole body as a string; JSON parsing is left to
                            // onResponse so that parse failures are caught and reported there.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (listener != null) {
                                // Failures reported by the library collapse into onNetworkError;
                                // the call and the exception are not passed on.
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // A fresh Gson is obtained for each reply. If the body parses to
                                // null, for example when it is empty, reading datas.code throws
                                // and the catch below handles it.
                                ResultBean2 datas = new GsonUtils().getGson().fromJson(response, ResultBean2.class);
                                // Code 0 hands data on exactly as Gson produced it, whatever its
                                // JSON shape; 401 and other codes carry msg instead.
                                if (datas.code == 0) {
                                    if (listener != null) {
                                        listener.onResponseSuccess(datas.code, datas.data);
                                    }
                                } else if (datas.code == 401) {
                                    if (listener != null) {
                                        listener.onTokenError(datas.code, datas.msg);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onResponseError(datas.code, datas.msg);
                                    }
                                }
                            } catch (Exception e) {
                                // Malformed JSON and null replies are reported as network errors,
                                // so the caller cannot tell them apart from a failed connection.
                                Log.e("VistorAddModel", "parse project list failed", e);
                                if (listener != null) {
                                    listener.onNetworkError();
                                }
                            }

                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            // The superclass hook runs first, then the caller is told the request
                            // is starting.
                            super.onBefore(request, id);
                            if (listener != null) {
                                listener.onPerExecute();
                            }
                        }

                        @Override
                        public void onAfter(int id) {
                            // The library calls onAfter after the result callback, so
                            // onPostExecute arrives after success or error and is the place to end
                            // any progress display.
                            super.onAfter(id);
                            if (listener != null) {
                                listener.onPostExecute();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists buildings of the chosen project; the int id is sent as its decimal text, so 42 becomes
     * projectId=42.
     */
    public void getLoudong(int id, final HttpRequestListener<Object> listener) {
        try {
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10:8100/smart-property/property/visitor/getBuildingNum")
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("projectId", "" + id)
                    .tag(TAG_REQUEST_LIST)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (listener != null) {
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // Same code-based dispatch as the project list; the unit and house
                                // lookups repeat it unchanged.
                                ResultBean2 datas = new GsonUtils().getGson().fromJson(response, ResultBean2.class);
                                if (datas.code == 0) {
                                    if (listener != null) {
                                        listener.onResponseSuccess(datas.code, datas.data);
                                    }
                                } else if (datas.code == 401) {
                                    if (listener != null) {
                                        listener.onTokenError(datas.code, datas.msg);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onResponseError(datas.code, datas.msg);
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("VistorAddModel", "parse building list failed", e);
                                if (listener != null) {
                                    listener.onNetworkError();
                                }
                            }

                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            if (listener != null) {
                                listener.onPerExecute();
                            }
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            if (listener != null) {
                                listener.onPostExecute();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists units in one building of a project. typeName is sent as buildingNum exactly as given,
     * and because "" + typeName is used, a null typeName goes out as the text "null".
     */
    public void getDanyuan(int id, String typeName, final HttpRequestListener<Object> listener) {
        try {
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10:8100/smart-property/property/visitor/getUnitNum")
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("projectId", "" + id)
                    .addParams("buildingNum", "" + typeName)
                    .tag(TAG_REQUEST_LIST)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (listener != null) {
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                ResultBean2 datas = new GsonUtils().getGson().fromJson(response, ResultBean2.class);
                                if (datas.code == 0) {
                                    if (listener != null) {
                                        listener.onResponseSuccess(datas.code, datas.data);
                                    }
                                } else if (datas.code == 401) {
                                    if (listener != null) {
                                        listener.onTokenError(datas.code, datas.msg);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onResponseError(datas.code, datas.msg);
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("VistorAddModel", "parse unit list failed", e);
                                if (listener != null) {
                                    listener.onNetworkError();
                                }
                            }

                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            if (listener != null) {
                                listener.onPerExecute();
                            }
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            if (listener != null) {
                                listener.onPostExecute();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists houses for one unit. typeName is sent as buildingNum, the same key getDanyuan uses,
     * and typeName1 as unitNum; null values go out as the text "null".
     */
    public void getFangjian(int id, String typeName, String typeName1, final HttpRequestListener<Object> listener) {
        try {
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10:8100/smart-property/property/visitor/getHouse")
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("projectId", "" + id)
                    .addParams("buildingNum", "" + typeName)
                    .addParams("unitNum", "" + typeName1)
                    .tag(TAG_REQUEST_LIST)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (listener != null) {
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                ResultBean2 datas = new GsonUtils().getGson().fromJson(response, ResultBean2.class);
                                if (datas.code == 0) {
                                    if (listener != null) {
                                        listener.onResponseSuccess(datas.code, datas.data);
                                    }
                                } else if (datas.code == 401) {
                                    if (listener != null) {
                                        listener.onTokenError(datas.code, datas.msg);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onResponseError(datas.code, datas.msg);
                                    }
                                }
                            } catch (Exception e) {

                                Log.e("VistorAddModel", "parse house list failed", e);
                                if (listener != null) {
                                    listener.onNetworkError();
                                }
                            }
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            if (listener != null) {
                                listener.onPerExecute();
                            }
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            if (listener != null) {
                                listener.onPostExecute();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the visitor types for a project. Unlike the location lookups it parses into
     * ResultBean and passes on its list field, not data.
     */
    public void getFangkeType(int id, final HttpRequestListener<Object> listener) {
        try {
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10:8100/smart-property/property/visitor/selectVisitorTypeList")
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("projectId", "" + id)
                    .tag(TAG_REQUEST_LIST)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (listener != null) {
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // ResultBean is a different wrapper from ResultBean2, and the
                                // success payload here is datas.list.
                                ResultBean datas = new GsonUtils().getGson().fromJson(response, ResultBean.class);
                                if (datas.code == 0) {
                                    if (listener != null) {
                                        listener.onResponseSuccess(datas.code, datas.list);
                                    }
                                } else if (datas.code == 401) {
                                    if (listener != null) {
                                        listener.onTokenError(datas.code, datas.msg);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onResponseError(datas.code, datas.msg);
                                    }
                                }
                            } catch (Exception e) {

                                Log.d("sss","sss");
                                if (listener != null) {
                                    listener.onNetworkError();
                                }
                            }
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            if (listener != null) {
                                listener.onPerExecute();
                            }
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            if (listener != null) {
                                listener.onPostExecute();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers a visitor for the given house and visitor type by posting a JSON body; bername is
     * stored under masterName. On success the listener receives the server's msg text rather than
     * any data.
     */
    public void submit(int house, int typeId, String name, String cardId, String phone, String bername, final HttpRequestListener<Object> listener) {
        try {
            // Built with fastjson's JSONObject, whose toJSONString further down turns these six
            // fields into the request body.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("houseId", house);
            jsonObject.put("typeId", typeId);
            jsonObject.put("name", name);
            jsonObject.put("idCard", cardId);
            jsonObject.put("phone", phone);
            jsonObject.put("masterName", bername);
            // postString sends the content as the raw body with an application/json media type
            // instead of form parameters, under the separate submit tag.
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:8100/smart-property/property/visitor/insertVisitor")
                    .mediaType(MediaType.parse("application/json"))
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .content(jsonObject.toJSONString())
                    .tag(TAG_SUBMIT)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (listener != null) {
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // Only code and msg are read from the submission reply.
                                ResultBean datas = new GsonUtils().getGson().fromJson(response, ResultBean.class);
                                if (datas.code == 0) {
                                    if (listener != null) {
                                        // msg is the success payload, so the caller gets the
                                        // server's confirmation text typed as Object.
                                        listener.onResponseSuccess(datas.code, datas.msg);
                                    }
                                } else if (datas.code == 401) {
                                    if (listener != null) {
                                        listener.onTokenError(datas.code, datas.msg);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onResponseError(datas.code, datas.msg);
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("VistorAddModel", "parse submit response failed", e);
                                if (listener != null) {
                                    listener.onNetworkError();
                                }
                            }
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            if (listener != null) {
                                listener.onPerExecute();
                            }
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            if (listener != null) {
                                listener.onPostExecute();
                            }
                        }
                    });
        } catch (Exception e) {
            // As in the lookups, a failure while building the body or reading the token is only
            // printed, and the listener gets no callback.
            e.printStackTrace();
        }
    }
}
