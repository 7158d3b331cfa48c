/*
 * Backs a patrol route screen that works both with the server and with a local cache file,
 * patroldata.txt in the app's files directory. requestDetail, sign and updateStatus go through
 * PatrolDetailModel with the usual dialog, toast and tokenError callbacks. initData reads the
 * cached line for a route and rebuilds its points for setnewList. update rewrites that line after
 * one point changes and recomputes the route status in the line header. Each line is a header and
 * its points joined by "##"; fields are separated by "&&" and points end with "%%".
 */
package com.mellarex.zhongheper.presenter;

import android.text.TextUtils;

import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.PatrolDetailModel;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.model.bean.PatroListAllBean;
import com.mellarex.zhongheper.view.IPatrolDetailView2;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class PatrolDetailPresenter2 implements IBasePresenter {

    private IPatrolDetailView2 mView;

    private PatrolDetailModel mModel;


    public PatrolDetailPresenter2(IPatrolDetailView2 view) {
        mView = view;
        mModel = new PatrolDetailModel();
    }

    /**
     * Loads one page of a route's points; the PageBean goes to setList without conversion.
     */
    public void requestDetail(int id, int pageNum) {
        mModel.requestDetail(id, pageNum, new HttpRequestListener<PageBean>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
                // refreshComplete sits beside the dialog dismissal so the view's refresh state
                // ends with the request.
                mView.refreshComplete();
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
            public void onResponseSuccess(int code, PageBean items) {
                mView.setList(items);
            }
        });
    }

    /**
     * Signs a point on the server; only signSuccess is reported and the response text is ignored.
     */
    public void sign(int id, String snCode) {
        mModel.sign(id, snCode, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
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
            public void onResponseSuccess(int code, String items) {
                mView.signSuccess();
            }
        });
    }

    /**
     * Cancels the model's request; the file methods below run synchronously and do not use the
     * model.
     */
    @Override
    public void clear() {
        mModel.cancelRequest();
    }

    /**
     * Reads patroldata.txt line by line. Each line whose header id equals partroId has its points
     * parsed and passed to setnewList. A missing file or a malformed line ends the read in the
     * catch block with only a printed stack trace.
     */
    public void initData(int partroId) {
        File file = AppApplication.getContext().getFilesDir();
        File file2 = new File(file, "patroldata.txt");

        InputStream in;
        try {
            in = new FileInputStream(file2);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;

            while ((line = reader.readLine()) != null) {
                // Index 0 is the route header and index 1 the point list; a line with no "##"
                // throws at stringArray[1] only when its id matches.
                String[] stringArray = line.split("##");

                String[] stringparent=stringArray[0].split("&&");
                // The first header field is the route id; a non-numeric value throws
                // NumberFormatException and stops reading the rest of the file.
                int  parentid=Integer.valueOf(stringparent[0]);
                // Every matching line makes its own setnewList call, so a repeated route id would
                // call it again with that line's points.
                if(parentid==partroId)
                {
                    // String.split drops trailing empty strings, and the isEmpty check below skips
                    // any empty segment left between two "%%" separators.
                    String[] stringArraychild = stringArray[1].split("%%");
                    List<PatroListAllBean.PatrolPointInfoListBean.PatrolPointListBean> mNlist = new ArrayList<>();
                    for(int c=0;c<stringArraychild.length;c++)
                    {
                        if(!TextUtils.isEmpty(stringArraychild[c])) {
                            // The ten fields, in order, are pointId, status, routeName,
                            // patrolPointName, clickTime, clickTimeStr, checkTime, checkTimeStr,
                            // snCode and name; update writes them back in this same order.
                            String[] stringArrayitem = stringArraychild[c].split("&&");
                            PatroListAllBean.PatrolPointInfoListBean.PatrolPointListBean b = new PatroListAllBean.PatrolPointInfoListBean.PatrolPointListBean();
                            b.setPointId(Integer.valueOf(stringArrayitem[0]));
                            // Boolean.valueOf yields true only for "true" in any letter case, so
                            // any other text reads as not done.
                            b.setStatus(Boolean.valueOf(stringArrayitem[1]));
                            b.setRouteName(stringArrayitem[2]);
                            b.setPatrolPointName(stringArrayitem[3]);
                            b.setClickTime(Integer.valueOf(stringArrayitem[4]));
                            b.setClickTimeStr(stringArrayitem[5]);
                            b.setCheckTime(Integer.valueOf(stringArrayitem[6]));
                            b.setCheckTimeStr(stringArrayitem[7]);
                            b.setSnCode(stringArrayitem[8]);
                            b.setName(stringArrayitem[9]);
                            mNlist.add(b);
                        }
                    }
                    mView.setnewList(mNlist);
                }

            }

            reader.close();  //记得好好关闭流输出
            in.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rewrites the cached line for routeId. Point b replaces the entry with the same pointId, and
     * the header's third field is set from how many points in list are done. list is only counted,
     * never written, and every other line is copied through unchanged.
     */
    public void update(PatroListAllBean.PatrolPointInfoListBean.PatrolPointListBean b, ArrayList<PatroListAllBean.PatrolPointInfoListBean.PatrolPointListBean> list, int routeId) {
        int trueNum=0;
        for(int i=0;i<list.size();i++)
        {
            PatroListAllBean.PatrolPointInfoListBean.PatrolPointListBean aa=list.get(i);
            boolean ty=aa.isStatus();
            if(ty==true)
            {
                trueNum=trueNum+1;
            }
        }
        // Route status is 1 when every point in list is done, 0 when none is, and 2 otherwise. For
        // example, 3 points with 2 done gives trueNum 2 and status 2. An empty list gives trueNum
        // 0, which equals size 0, so status 1.
        int pointStatus=0;
        if(trueNum==list.size())
        {
            pointStatus=1;
        }else {
           if(trueNum==0)
           {
               pointStatus=0;
           }else {
               pointStatus=2;
           }
        }

        File file = AppApplication.getContext().getFilesDir();
        File file2 = new File(file, "patroldata.txt");
        try {
            InputStream in = new FileInputStream(file2);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;
            StringBuffer sb=new StringBuffer();
            while ((line = reader.readLine()) != null) {
                String[] stringArray = line.split("##");

                String[] stringparent=stringArray[0].split("&&");
                int  parentid=Integer.valueOf(stringparent[0]);
                if(parentid==routeId)
                {
                    // Status 0 keeps the header text as it is, so field 2 stays whatever it
                    // already held.
                    if(pointStatus==0)
                    {
                        sb.append(stringArray[0]).append("##");
                    }else {
                        if(pointStatus==2)
                        {
                            // Rebuilds the header from fields 0, 1 and 3 to 6, with "2" in field
                            // 2. The header needs at least seven "&&" fields here, and any field
                            // past index 6 is not written back.
                            sb.append(stringparent[0]+"&&").append(stringparent[1]+"&&").append("2&&").append(stringparent[3]+"&&").append(stringparent[4]+"&&").append(stringparent[5]+"&&").append(stringparent[6]+"&&").append("##");
                        }else {
                            sb.append(stringparent[0]+"&&").append(stringparent[1]+"&&").append("1&&").append(stringparent[3]+"&&").append(stringparent[4]+"&&").append(stringparent[5]+"&&").append(stringparent[6]+"&&").append("##");
                        }
                    }

                    String[] stringArraychild = stringArray[1].split("%%");
                    for(int c=0;c<stringArraychild.length;c++)
                    {
                        if(!TextUtils.isEmpty(stringArraychild[c])) {
                            String[] stringArrayitem = stringArraychild[c].split("&&");
                            String stitem;
                            // Points are matched by id, parsed from the file text each time. A
                            // non-numeric id throws to the outer catch before the file is touched.
                            if(b.getPointId()==Integer.valueOf(stringArrayitem[0]))
                            {
                                 stitem = b.getPointId() + "&&" + b.isStatus() + "&&" + b.getRouteName() + "&&" + b.getPatrolPointName() + "&&" + b.getClickTime() + "&&" + b.getClickTimeStr() + "&&" + b.getCheckTime() + "&&" + b.getCheckTimeStr() + "&&" + b.getSnCode() + "&&" + b.getName() + "%%";

                                sb.append(stitem);
                            }else {
                                sb.append(stringArraychild[c]).append("%%");
                            }

                        }
                    }

                    // readLine stripped the line ending, so "\n" is added back to keep one route
                    // per line.
                    sb.append("\n");
                }else {
                    sb.append(line).append("\n");
                }

            }

            reader.close();  //记得好好关闭流输出
            in.close();
            //将构建好的字符串信息写回到patroldata.txt


            try {
                // The whole file is replaced: it is deleted, recreated and then filled from sb,
                // which by now holds every line.
                file2.delete();
                file2.createNewFile();
                FileOutputStream out = new FileOutputStream(file2);
                //BufferedWriter 文件写入操作  
                BufferedWriter write = new BufferedWriter(new OutputStreamWriter(out));

                //文件流写入  
                write.write(sb.toString());
                //关闭文件  
                write.close();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Asks the server to update the status for this id; success reaches the view as updateSuccess
     * and the response text is dropped.
     */
    public void updateStatus(int id) {
        mModel.updateStatus(id, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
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
            public void onResponseSuccess(int code, String items) {
                mView.updateSuccess();
            }
        });

    }
}
