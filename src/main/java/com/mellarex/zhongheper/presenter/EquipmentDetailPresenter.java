/*
 * Rebuilds the stored patrol data from equipment.txt in the app's files directory and shows the
 * patrol point whose id matches. readfile reads the file line by line on the calling thread. It
 * turns each line into a PatrolPointInfoListBean with its on-site points, device, device models,
 * templates and options, collects them into a DeviceListBean, and only then searches by id. Each
 * nesting level has its own text separator and fixed field positions, so the file must keep that
 * exact order. Any parse or I/O failure ends with a toast instead of a view update.
 */
package com.mellarex.zhongheper.presenter;

import android.content.Context;

import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.bean.DeviceListBean;
import com.mellarex.zhongheper.view.EquipmentDetailView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class EquipmentDetailPresenter implements IBasePresenter {
    private EquipmentDetailView mView;

    @Override
    public void clear() {

    }

    public EquipmentDetailPresenter(EquipmentDetailView view) {
        mView = view;

    }

    /**
     * Every line is parsed before the search, so one bad line anywhere in the file stops the point
     * from being shown even when the wanted line itself is well formed.
     */
    public void readfile(Context activity, int id) {
        File filesDir = AppApplication.getContext().getFilesDir();
        File file = new File(filesDir, "equipment.txt");
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // No charset is given, so the platform default is used and the file's text fields must
            // be in that same encoding to read back correctly.
            BufferedReader in = new BufferedReader(new InputStreamReader(fis));
            String line;
            // list only holds the parsed points for the search below; it is not passed to the
            // view.
            DeviceListBean list = new DeviceListBean();
            List<DeviceListBean.PatrolPointInfoListBean> patrolPointInfoList = new ArrayList<>();
            // Each line is one patrol point: a header and the on-site point section, joined by
            // #%#%. A line without that separator has no strings[1], which throws, and the catch
            // turns that into the failure toast.
            while ((line = in.readLine()) != null) {
                // 初始化父容器
                DeviceListBean.PatrolPointInfoListBean patrolPointInfoListBean = new DeviceListBean.PatrolPointInfoListBean();

                //拆成两部分
                String[] strings = line.split("#%#%");
                //父容器赋值
                String[] values = strings[0].split("&&");
                // Header fields by position are 0 id, 1 theme, 2 number, 3 status, 4 to 7 display
                // texts, and 8 and 9 start and end times as longs. For example,
                // 5&&Gate&&N1&&0&&s&&e&&d&&ok&&100&&200 gives id 5, status 0, stime 100 and etime
                // 200; fewer than ten fields throws an index error.
                patrolPointInfoListBean.setId(Integer.valueOf(values[0]));
                patrolPointInfoListBean.setTheme(values[1]);
                patrolPointInfoListBean.setNumber(values[2]);
                patrolPointInfoListBean.setStatus(Integer.valueOf(values[3]));
                patrolPointInfoListBean.setStimeMsg(values[4]);
                patrolPointInfoListBean.setEtimeMsg(values[5]);
                patrolPointInfoListBean.setDatelineMsg(values[6]);
                patrolPointInfoListBean.setStatusMsg(values[7]);
                patrolPointInfoListBean.setStime(Long.valueOf(values[8]));
                patrolPointInfoListBean.setEtime(Long.valueOf(values[9]));

                //onSitePointList
                List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean> onSitePointList = new ArrayList<>();
                //第一步-- 父容器循环
                String[] onSitePoints = strings[1].split("#&#&");
                // Each on-site point block needs at least twenty && fields: 0 to 5 describe the
                // point, 6 to 18 its device, and 19 holds the packed device model list; extra
                // fields are ignored.
                for (int j = 0; j < onSitePoints.length; j++) {
                    if (onSitePoints[j] != null) {
                        String[] onSitePointsValues = onSitePoints[j].split("&&");
                        // 父容器内部初始化
                        DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean onSitePointBean = new DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean();
                        //device 内部实体类初始化
                        DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceBean deviceBean = new DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceBean();
                        //赋值
                        onSitePointBean.setId(Integer.valueOf(onSitePointsValues[0]));
                        onSitePointBean.setAddress(onSitePointsValues[1]);
                        onSitePointBean.setStatus(Integer.valueOf(onSitePointsValues[2]));
                        onSitePointBean.setTheme(onSitePointsValues[3]);
                        onSitePointBean.setOnSiteMissonId(Integer.valueOf(onSitePointsValues[4]));
                        onSitePointBean.setOnsitetimeMsg(onSitePointsValues[5]);
                        //赋值
                        deviceBean.setId(Integer.valueOf(onSitePointsValues[6]));
                        deviceBean.setDevice_name(onSitePointsValues[7]);
                        deviceBean.setQr_code(onSitePointsValues[8]);
                        deviceBean.setAddress(onSitePointsValues[9]);
                        deviceBean.setStatus(Integer.valueOf(onSitePointsValues[10]));
                        deviceBean.setStatusMsg(onSitePointsValues[11]);
                        // The device start and end fields go through Integer.valueOf, unlike the
                        // header times, which are longs, so a value beyond the int range throws
                        // NumberFormatException and fails the whole read.
                        deviceBean.setStarttime(Integer.valueOf(onSitePointsValues[12]));
                        deviceBean.setEndtime(Integer.valueOf(onSitePointsValues[13]));
                        deviceBean.setType_name(onSitePointsValues[14]);
                        deviceBean.setBuilding(onSitePointsValues[15]);
                        deviceBean.setPeriod(onSitePointsValues[16]);
                        deviceBean.setMoName(onSitePointsValues[17]);
                        deviceBean.setNfc(onSitePointsValues[18]);
                        onSitePointBean.setDevice(deviceBean);
                        //deviceModellist
                        List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean> deviceModelList = new ArrayList<>();
                        //根据%&##分割
                        String[] modelLists = onSitePointsValues[19].split("%&##");
                        // Field 19 is split into device models, and each model splits into a name,
                        // a numeric id and a template section, in that order. A point with no
                        // model data fails the read, either on field 19 itself or on the missing
                        // model id.
                        for (int k = 0; k < modelLists.length; k++) {
                            if (modelLists[k] != null) {
                                DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean deviceModelListBean = new DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean();
                                //%&#分割
                                String[] modelValues = modelLists[k].split("%&#");
                                //名称和id
                                deviceModelListBean.setName(modelValues[0]);
                                deviceModelListBean.setId(Integer.parseInt(modelValues[1]));

                                // 数组
                                List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean> templateList = new ArrayList<>();
                                //分割
                                String[] materialValues = modelValues[2].split("##");
                                // Templates are separated by ##, and each one is split again by
                                // %&%& into parts whose position decides their role.
                                for (int m = 0; m < materialValues.length; m++) {
                                    String[] mathMaterialvalues = materialValues[m].split("%&%&");
                                    DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean templateListBean = new DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean();
                                    //templateoptionslist
                                    List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean.OptionssBean> optionssList = new ArrayList<>();
                                    // For T%&%&7%&%&Yes%%3%%11, part 0 sets target T, part 1 sets
                                    // id 7, and part 2 becomes one option with text Yes,
                                    // statistics 3 and id 11. A template with only a target never
                                    // has setId called and gets an empty option list.
                                    for (int i = 0; i < mathMaterialvalues.length; i++) {
                                        // 第一项为target，第二项为id，其余为选项
                                        if (i == 0) {
                                            templateListBean.setTarget(mathMaterialvalues[i]);
                                        } else if (i == 1) {
                                            templateListBean.setId(Integer.parseInt(mathMaterialvalues[i]));
                                        } else {
                                            DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean.OptionssBean optionssBean = new DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean.OptionssBean();
                                            // Each option needs three %% parts, text, statistics
                                            // and id; fewer throws and fails the read.
                                            String[] optionssValues = mathMaterialvalues[i].split("%%");
                                            //赋值
                                            optionssBean.setOptionss(optionssValues[0]);
                                            optionssBean.setStatistics(Integer.valueOf(optionssValues[1]));
                                            optionssBean.setId(Integer.valueOf(optionssValues[2]));
                                            optionssList.add(optionssBean);
                                        }

                                    }
                                    // Attached after the loop so the template carries all of its
                                    // options, or an empty list when it had none.
                                    templateListBean.setOptionss(optionssList);
                                    templateList.add(templateListBean);
                                }
                                deviceModelListBean.setTemplateList(templateList);
                                deviceModelList.add(deviceModelListBean);
                            }
                        }
                    onSitePointBean.setDeviceModelList(deviceModelList);
                    onSitePointList.add(onSitePointBean);
                    }
                }
                //把onSitePointList赋值
                patrolPointInfoListBean.setOnSitePointList(onSitePointList);
                patrolPointInfoList.add(patrolPointInfoListBean);
            }
            //最后把patrolPointInfoList赋值给list
            list.setPatrolPointInfoList(patrolPointInfoList);
            //遍历查找
            for (DeviceListBean.PatrolPointInfoListBean patrolPointInfoListBean : list.getPatrolPointInfoList()){
                // Every point with a matching id goes to setview in file order, so duplicate ids
                // update the view more than once, while no match leaves the view untouched and
                // shows no toast.
                if (patrolPointInfoListBean.getId() == id){
                    mView.setview(patrolPointInfoListBean);
                }
            }
            // Reached only when every line parsed. On an exception the finally below closes the
            // file.
            in.close();
            fis.close();
        }catch (Exception e){
            // Any failure ends the read, prints the stack trace and tells the user: a missing file,
            // a short field list or a bad number. setview has then only been called if the failure
            // came after the search loop.
            e.printStackTrace();
            mView.showToast("巡检数据读取失败");
        } finally {
            // fis is null only when opening the file failed, and then there is nothing to close; a
            // close error here is ignored because the read has already finished or been reported.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
