/*
 * View contract with three callbacks: a list of AdAreaDeBean, a plain submit-success signal, and a
 * list of AdvertisementHistoryBean passed through submitHistorySuccess.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.AdAreaDeBean;
import com.mellarex.zhongheper.model.bean.AdvertisementHistoryBean;

import java.util.List;

public interface IAdvertisementView extends IBaseView {
    void setListSUccess(List<AdAreaDeBean> list);
    void submitSuccess();
    void submitHistorySuccess(List<AdvertisementHistoryBean> list);
}
