package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.model.bean.PatroListAllBean;

import java.util.List;

/**
 * Extends IBaseView with a PageBean-based setList, refreshComplete, two parameterless success
 * methods, and setnewList.
 */
public interface IPatrolDetailView2 extends IBaseView {

    void setList(PageBean data);

    void refreshComplete();

    void signSuccess();

    void updateSuccess();

    /**
     * Takes the innermost nested bean type of PatroListAllBean instead of a PageBean, unlike
     * setList above.
     */
    void setnewList(List<PatroListAllBean.PatrolPointInfoListBean.PatrolPointListBean> list);

}
