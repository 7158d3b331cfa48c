/*
 * Keeps the device/patrol list in step with the server and keeps a local text cache for offline
 * use. commitList first uploads any pending entries stored in "suggestsubmit.txt" and deletes that
 * file only after a successful upload; then, or directly when no such file exists, it calls
 * requestDeviceList. A successful list fetch is written by savedate to "equipment.txt" as one
 * delimited line per patrol point before it goes to the view. Every failure callback calls
 * readfile, which parses that cache back into a DeviceListBean and shows it. savedate's delimiter
 * layout and readfile's field indices have to stay in step.
 */
package com.mellarex.zhongheper.presenter;

import android.content.Context;
import android.util.Log;

import com.mellarex.zhongheper.activity.EquipmentActivity;
import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.EquipmentModel;
import com.mellarex.zhongheper.model.bean.DeviceListBean;
import com.mellarex.zhongheper.view.IEquipmentView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class EquipmentPresenter implements IBasePresenter {
    private EquipmentModel mModel;
    private IEquipmentView mView;

    public EquipmentPresenter(IEquipmentView mView) {
        this.mView = mView;
        mModel = new EquipmentModel();
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }

    //提交
    public void commitList(final boolean isFirst , final EquipmentActivity equipmentActivity) {
       // Uses the application context's files directory, so the pending file's location does not
       // depend on the activity passed in.
       File file = AppApplication.getContext().getFilesDir();
       File equipmentFile = new File(file,"suggestsubmit.txt");
        try {
            if(equipmentFile.exists()){
                FileInputStream fileInputStream = new FileInputStream(equipmentFile);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                StringBuffer sb = new StringBuffer();
                String line = null;
                // Each line is followed by "%%##%%", including the last one, so a file holding "a"
                // and "b" is sent as "a%%##%%b%%##%%". An empty file still produces an upload with
                // an empty string.
                while ((line=bufferedReader.readLine())!=null){
                    sb.append(line).append("%%##%%") ;
                }
                bufferedReader.close();
                fileInputStream.close();
                // On any failure the pending file is left in place, so the next commitList sends
                // it again, and the cached list is shown through readfile.
                mModel.commitList(sb.toString(),equipmentActivity,new HttpRequestListener<String>() {
                            @Override
                            public void onPerExecute() {
                                // The dialog is shown only on a first load, but onPostExecute
                                // always cancels it and ends the refresh indicator.
                                if (isFirst) mView.showLoadingDialog();
                            }

                            @Override
                            public void onPostExecute() {
                                mView.cancelLoadingDialog();
                                mView.onRefreshComplete();
                            }

                            @Override
                            public void onResponseError(int code, String message) {
                                mView.showToast(message);
                                readfile(equipmentActivity);

                            }

                            @Override
                            public void onTokenError(int code, String message) {
                                mView.tokenError();
                                readfile(equipmentActivity);
                            }

                            @Override
                            public void onNetworkError() {
                                mView.showNetErrorToast();
                                readfile(equipmentActivity);
                            }

                            @Override
                            public void onResponseSuccess(int status, String success) {
                            // This local file shadows the outer one and is deleted only here,
                            // after the server has accepted the upload.
                            File filesDir = AppApplication.getContext().getFilesDir();
                            File file = new File(filesDir, "suggestsubmit.txt");
                            if (file.exists()) {
                                file.delete();
                            }
                                // After a successful upload the list is fetched with the
                                // caller's isFirst, so the loading dialog shows whatever the caller
                                // passed.
                                requestDeviceList(isFirst,equipmentActivity);
                            }
                        });}else {
                // With nothing pending, the method goes straight to fetching the list.
                requestDeviceList(isFirst,equipmentActivity);
            }
        }catch (Exception e){
            // A read failure is only printed, so no request is made and the view's refresh
            // indicator is not completed.
            e.printStackTrace();
        }
    }

    /**
     * On success the list is first written to the cache by savedate, which then shows it. On every
     * failure the last cached list is shown instead.
     */
    public void requestDeviceList(final boolean isFirst , final EquipmentActivity equipmentActivity) {
        mModel.requestDeviceList(equipmentActivity, new HttpRequestListener<DeviceListBean>() {
            @Override
            public void onPerExecute() {
                if (isFirst) mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
                mView.onRefreshComplete();
            }

            @Override
            public void onResponseError(int code, String message) {
                mView.showToast(message);
                readfile(equipmentActivity);
            }

            @Override
            public void onTokenError(int code, String message) {
                mView.tokenError();
                readfile(equipmentActivity);
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
                readfile(equipmentActivity);
            }

            @Override
            public void onResponseSuccess(int status, DeviceListBean success) {
             // savedate both writes the cache and calls mView.setList, so the view is updated only
             // through it.
             savedate(success,equipmentActivity);
            }
        });
    }
  //保存信息
    private void savedate(DeviceListBean deviceListBean , EquipmentActivity equipmentActivity ) {
        File filesDir = AppApplication.getContext().getFilesDir();
        File file = new File(filesDir,"equipment.txt");
        try{
            // The old cache is removed first. If createNewFile then returns false, nothing is
            // written but the list is still passed to the view.
            if(file.exists())
                file.delete();
            boolean newFile =  file.createNewFile();
            if(newFile){
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream, "UTF-8"));
                // If writing throws before the flush, the finally block deletes the partly written
                // file, so readfile never parses a truncated cache. The exception still leaves
                // savedate, so setList is skipped.
                boolean written = false;
                try {
                List<DeviceListBean.PatrolPointInfoListBean> patrolPointInfoList = deviceListBean.getPatrolPointInfoList();
                for (DeviceListBean.PatrolPointInfoListBean item : patrolPointInfoList){
                    StringBuffer sb = new StringBuffer();
                    sb.append(item.getId())
                            .append("&&")
                            .append(item.getTheme())
                            .append("&&")
                            .append(item.getNumber())
                            .append("&&")
                            .append(item.getStatus())
                            .append("&&")
                            .append(item.getStimeMsg())
                            .append("&&")
                            .append(item.getEtimeMsg())
                            .append("&&")
                            .append(item.getDatelineMsg())
                            .append("&&")
                            .append(item.getStatusMsg())
                            .append("&&")
                            .append(item.getStime())
                            .append("&&")
                            .append(item.getEtime())
                            .append("#%#%") ;
                    // On-site points are appended one after another on the same line after "#%#%".
                    List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean> onSitePointList = item.getOnSitePointList();
                    for (DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean ttem : onSitePointList){
                        sb.append(ttem.getId())
                                .append("&&")
                                .append(ttem.getAddress())
                                .append("&&")
                                .append(ttem.getStatus())
                                .append("&&")
                                .append(ttem.getTheme())
                                .append("&&")
                                .append(ttem.getOnSiteMissonId())
                                .append("&&")
                                .append(ttem.getOnsitetimeMsg())
                                .append("&&") ;
                        // A missing device is written as thirteen "-1" values, so every on-site
                        // point keeps the device at indices 6 to 18 and the device models at index
                        // 19 when read back.
                        if(ttem.getDevice()!=null){
                            sb.append(ttem.getDevice().getId())
                                    .append("&&")
                                    .append(ttem.getDevice().getDevice_name())
                                    .append("&&")
                                    .append(ttem.getDevice().getQr_code())
                                    .append("&&")
                                    .append(ttem.getDevice().getAddress())
                                    .append("&&")
                                    .append(ttem.getDevice().getStatus())
                                    .append("&&")
                                    .append(ttem.getDevice().getStatusMsg())
                                    .append("&&")
                                    .append(ttem.getDevice().getStarttime())
                                    .append("&&")
                                    .append(ttem.getDevice().getEndtime())
                                    .append("&&")
                                    .append(ttem.getDevice().getType_name())
                                    .append("&&")
                                    .append(ttem.getDevice().getBuilding())
                                    .append("&&")
                                    .append(ttem.getDevice().getPeriod())
                                    .append("&&")
                                    .append(ttem.getDevice().getMoName())
                                    .append("&&");
                            // An empty NFC is stored as -1. It is the last field before the
                            // models, and with no models a trailing empty field would be dropped
                            // by String.split in readfile, leaving index 18 missing.
                            if("".equals(ttem.getDevice().getNfc()))
                            sb.append(-1).append("&&");
                            else
                            sb.append(ttem.getDevice().getNfc()).append("&&");
                        }else {
                            sb.append("-1")
                                    .append("&&")
                                    .append("-1")
                                    .append("&&")
                                    .append("-1")
                                    .append("&&")
                                    .append("-1")
                                    .append("&&")
                                    .append("-1")
                                    .append("&&")
                                    .append("-1")
                                    .append("&&")
                                    .append("-1")
                                    .append("&&")
                                    .append("-1")
                                    .append("&&")
                                    .append("-1")
                                    .append("&&")
                                    .append("-1")
                                    .append("&&")
                                    .append("-1")
                                    .append("&&")
                                    .append("-1")
                                    .append("&&")
                                    .append("-1")
                                    .append("&&");
                        }
                        List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean> deviceModelList = ttem.getDeviceModelList();
                        for (DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean bean1 :deviceModelList){
                            List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean> templateList = bean1.getTemplateList();
                            // A device model starts with its name and id, each followed by "%&#".
                            // readfile splits on "%&#" and gets [name, id, templates].
                            sb.append(bean1.getName()).append("%&#");
                            sb.append(bean1.getId()).append("%&#");
                            for (DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean bean2 :templateList){
                                // Template layout: target and id, each followed by "%&%&". Options
                                // follow as "text%%statistics%%id", joined by "%&%&", with "##"
                                // after the last, e.g. "T%&%&3%&%&ok%%1%%10%&%&bad%%0%%11##". A
                                // template with no options ends with "##" right after its id.
                                sb.append(bean2.getTarget()).append("%&%&");
                                // With no options the template ends with "##" right after the id.
                                // Otherwise "%&%&" follows, and the last option supplies the
                                // closing "##".
                                sb.append(bean2.getId()).append(bean2.getOptionss().isEmpty() ? "##" : "%&%&");
                                List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean.OptionssBean> option = bean2.getOptionss();
                                for (int j = 0;j<option.size();j++){
                                    if(j ==option.size()-1)
                                        sb.append(option.get(j).getOptionss()).append("%%").append(option.get(j).getStatistics()).append("%%").append(option.get(j).getId()).append("##");
                                    else
                                        sb.append(option.get(j).getOptionss()).append("%%").append(option.get(j).getStatistics()).append("%%").append(option.get(j).getId()).append("%&%&");
                                }}
                            // "%&##" closes each device model, and readfile splits index 19 on it.
                            sb.append("%&##") ;
                        }
                        // "#&#&" closes each on-site point, and readfile splits the part after
                        // "#%#%" on it.
                        sb.append("#&#&");
                    }
                    // The newline makes each patrol point one line, which readfile reads back with
                    // readLine.
                    sb.append("\n");
                    sb.toString().replace("null" ,"-1");
                    // Every "null" produced by appending null values becomes "-1", so the
                    // Integer.valueOf and Long.valueOf calls in readfile can parse those fields.
                    bufferedWriter.write(sb.toString().replace("null" ,"-1"));
                }
                bufferedWriter.flush();
                written = true;
                } finally {
                if (!written) file.delete();
                bufferedWriter.close();
                fileOutputStream.close();
                }
                }
             // The view gets the freshly fetched bean, not a re-read of the file.
             mView.setList(deviceListBean);
        } catch (IOException e) {
            // An IOException from creating or writing the file ends here, before setList, so the
            // view is not updated.
            e.printStackTrace();
        }
    }

    //读取信息
    public void readfile(Context context){
        // Reads the cache from the application context's files directory. A missing file throws
        // FileNotFoundException, which the outer catch prints, and the view is left unchanged.
        File filesDir = AppApplication.getContext().getFilesDir();
        File file = new File(filesDir, "equipment.txt");
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            String line = null;
            DeviceListBean deviceListBean = new DeviceListBean();
            try {
            List<DeviceListBean.PatrolPointInfoListBean> patrolPointInfoListBeens = new ArrayList<>();
            // Each line rebuilds one patrol point, in file order.
            while ((line = bufferedReader.readLine()) != null) {
                    DeviceListBean.PatrolPointInfoListBean patrolPointInfoListBean = new DeviceListBean.PatrolPointInfoListBean();
                    // A point with no on-site points ends right after "#%#%". That leaves no
                    // second element, so the point gets an empty on-site list.
                    String[] split = line.split("#%#%");
                    // Header fields 0 to 9 follow savedate's order. Placeholders stored as "-1"
                    // parse as -1 for the numeric fields and stay "-1" for the text ones.
                    String[] split1 = split[0].split("&&");
                    patrolPointInfoListBean.setId(Integer.valueOf(split1[0]));
                    patrolPointInfoListBean.setTheme(split1[1]);
                    patrolPointInfoListBean.setNumber(split1[2]);
                    patrolPointInfoListBean.setStatus(Integer.valueOf(split1[3]));
                    patrolPointInfoListBean.setStimeMsg(split1[4]);
                    patrolPointInfoListBean.setEtimeMsg(split1[5]);
                    patrolPointInfoListBean.setDatelineMsg(split1[6]);
                    patrolPointInfoListBean.setStatusMsg(split1[7]);
                    patrolPointInfoListBean.setStime(Long.valueOf(split1[8]));
                    patrolPointInfoListBean.setEtime(Long.valueOf(split1[9]));
                    List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean> onSitePointListBeans = new ArrayList<>();
                    // String.split drops the trailing empty string after the last "#&#&", so
                    // split2 holds exactly one segment per saved on-site point.
                    String[] split2 = split.length > 1 ? split[1].split("#&#&") : new String[0];
                    for (int i = 0;i<split2.length;i++){
                        if(split2[i]!=null) {
                            // Indices 0 to 5 are the on-site point, 6 to 18 the device, and 19 the
                            // device models.
                            String[] split3 = split2[i].split("&&");
                            DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean onSitePointListBean = new DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean();
                            // A DeviceBean is always attached. A point saved without a device
                            // reads back with a device whose id is -1 and whose text fields are
                            // "-1".
                            DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceBean deviceBean = new DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceBean();
                            onSitePointListBean.setId(Integer.valueOf(split3[0]));
                            onSitePointListBean.setAddress(split3[1]);
                            onSitePointListBean.setStatus(Integer.valueOf(split3[2]));
                            onSitePointListBean.setTheme(split3[3]);
                            onSitePointListBean.setOnSiteMissonId(Integer.valueOf(split3[4]));
                            onSitePointListBean.setOnsitetimeMsg(split3[5]);
                            deviceBean.setId(Integer.valueOf(split3[6]));
                            deviceBean.setDevice_name(split3[7]);
                            deviceBean.setQr_code(split3[8]);
                            deviceBean.setAddress(split3[9]);
                            deviceBean.setStatus(Integer.valueOf(split3[10]));
                            deviceBean.setStatusMsg(split3[11]);
                            deviceBean.setStarttime(Integer.valueOf(split3[12]));
                            deviceBean.setEndtime(Integer.valueOf(split3[13]));
                            deviceBean.setType_name(split3[14]);
                            deviceBean.setBuilding(split3[15]);
                            deviceBean.setPeriod(split3[16]);
                            deviceBean.setMoName(split3[17]);
                            deviceBean.setNfc(split3[18]);
                            onSitePointListBean.setDevice(deviceBean);
                            List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean> deviceModelListBeen = new ArrayList<>();
                            // Index 19 exists only if the point has at least one device model.
                            // Otherwise the point gets an empty model list.
                            String[] split4 = split3.length > 19 ? split3[19].split("%&##") : new String[0];
                            for (int j = 0;j<split4.length;j++){
                                if(split4[j]!=null) {
                                    DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean deviceModelListBean = new DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean();
                                    // Index 2 holds all of the model's templates joined by "##".
                                    String[] split5 = split4[j].split("%&#");
                                    deviceModelListBean.setName(split5[0]);
                                    deviceModelListBean.setId(Integer.parseInt(split5[1]));
                                    List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean> templateListBeen = new ArrayList<>();
                                    // Each "##" ends one template, so splitting gives one element
                                    // per template.
                                    String[] split8 = split5[2].split("##");
                                    for (int m = 0;m<split8.length;m++){
                                        // Elements 0 and 1 are the target and the id, and each
                                        // later element is one option.
                                        String[] split7 = split8[m].split("%&%&");
                                        DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean templateListBean = new DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean();
                                        List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean.OptionssBean> optionssBean = new ArrayList<>();
                                        for (int k = 0; k < split7.length; k++) {
                                            if (k == 0)
                                                templateListBean.setTarget(split7[k]);
                                            else if (k == 1)
                                                templateListBean.setId(Integer.parseInt(split7[k]));
                                            else {
                                            DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean.OptionssBean optionssBean1 = new DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean.OptionssBean();
                                            // An option reads "text%%statistics%%id", for example
                                            // "ok%%1%%10" gives text ok, statistics 1, id 10.
                                            String[] split6 = split7[k].split("%%");
                                            optionssBean1.setOptionss(split6[0]);
                                            optionssBean1.setStatistics(Integer.valueOf(split6[1]));
                                            optionssBean1.setId(Integer.valueOf(split6[2]));
                                            optionssBean.add(optionssBean1);
                                        }}
                                        templateListBean.setOptionss(optionssBean);
                                        templateListBeen.add(templateListBean);
                                    }
                                    deviceModelListBean.setTemplateList(templateListBeen);
                                    deviceModelListBeen.add(deviceModelListBean);
                                }}
                            onSitePointListBean.setDeviceModelList(deviceModelListBeen);
                            onSitePointListBeans.add(onSitePointListBean);
                        }}
                    patrolPointInfoListBean.setOnSitePointList(onSitePointListBeans);
                    patrolPointInfoListBeens.add(patrolPointInfoListBean);
                    }
            deviceListBean.setPatrolPointInfoList(patrolPointInfoListBeens);
            // The view gets the list only if every line parsed. Any parse exception skips setList
            // and the whole file is ignored.
            mView.setList(deviceListBean);
            Log.d("sasasa","初始数量" + deviceListBean.getPatrolPointInfoList().size());
            } finally {
            // The finally block closes the reader and stream whether parsing succeeds or throws.
            bufferedReader.close();
            fileInputStream.close();
            }
            } catch (Exception e) {
            // Every failure during reading or parsing is printed and swallowed.
            e.printStackTrace();
        }
        }}
