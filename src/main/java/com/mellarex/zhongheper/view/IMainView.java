/*
 * Extends IBaseView with five result methods that carry message counts, banner pictures, version
 * data and region lists, plus a parameterless logoutSuccess.
 */
package com.mellarex.zhongheper.view;

import android.view.View;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.AppVersionBean;
import com.mellarex.zhongheper.model.bean.AutoPicBean;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.model.bean.MainMsgCountBean;

import java.util.List;

public interface IMainView extends IBaseView {

    void requestMsgCountSuccess(MainMsgCountBean data);

    void setBanner(List<AutoPicBean> list);

    void logoutSuccess();

    void requestVersionSuccess(AppVersionBean data);

    /**
     * The anchorView parameter sets this apart from the single-argument requestRegionListSuccess
     * in INFCView and IResourceMainView.
     */
    void requestRegionListSuccess(List<KeyValueBean> list, View anchorView);
}
