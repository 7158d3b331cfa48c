/*
 * Records an inspection result for one device and then updates the locally cached patrol task list
 * to match. submitdata rewrites suggestsubmit.txt in the app's files directory so that it ends
 * with exactly one entry for the given device id. It then calls updatedata, which parses
 * equipment.txt into a DeviceListBean tree. updatedata hands the tree to rewrite, which marks the
 * device as visited and recomputes its mission's status, and rewrite calls sava to write the tree
 * back. Both files are rewritten in full on each call, and the parsing in updatedata must agree
 * with the writing in sava on every separator and field position.
 */
package com.mellarex.zhongheper.presenter;

import android.content.Context;

import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.bean.DeviceListBean;
import com.mellarex.zhongheper.view.IEquipmentSubmitView;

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

public class EquipmentSubmitPresenter implements IBasePresenter {
    private final IEquipmentSubmitView view;

    @Override
    public void clear() {

    }

    public EquipmentSubmitPresenter(IEquipmentSubmitView view) {
        this.view = view;
    }

    /**
     * Returns true once suggestsubmit.txt has been rewritten and updatedata has been called.
     * updatedata catches its own exceptions, so a failure while updating equipment.txt does not
     * change the result. Any exception while reading or writing suggestsubmit.txt gives false,
     * including one from a stored line that has no && separator.
     */
    public boolean submitdata(Context context, String imgs, int id, int missionid, String format, String opinion, int pinf, String inf) {
        boolean result=false;
        File files = AppApplication.getContext().getFilesDir();

        File file=new File(files,"suggestsubmit.txt");
        FileInputStream in1 = null;
        FileOutputStream fo = null;


            try {
                // Creating the file first means the first submission reads an empty file instead
                // of failing on a missing one.
                if (!file.exists()) {
                    file.createNewFile();
                }
                in1 = new FileInputStream(file);
                BufferedReader bufferReader1 = new BufferedReader(new InputStreamReader(in1));
                String line1 = null;
                StringBuffer strbuf1 = new StringBuffer();
                // keep every stored entry except the one for this device
                while ((line1 = bufferReader1.readLine()) != null) {

                    String[] aline = line1.split("&&");
                    // Field 1 of a stored entry is the device id. With id 12, a line "7&&12&&..."
                    // is dropped and a line "7&&15&&..." is kept, so older entries for this device
                    // are replaced by the new one.
                    if (!aline[1].equals(String.valueOf(id))) {
                        strbuf1.append(line1 + "\n");
                    }
                }
                // The file is recreated empty before writing, so it ends up holding only the kept
                // lines followed by the new entry.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                fo = new FileOutputStream(file);
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fo));

                // Layout is missionid&&id&&format&&opinion&&pinf&&inf&&imgs&&. The new entry goes
                // last, after the kept lines. Line breaks in the typed text become spaces, so the
                // entry stays on one line.
                strbuf1.append(missionid + "&&" + id +"&&"+ format +"&&"+ opinion +"&&" + pinf +"&&"+ inf.replaceAll("[\r\n]+", " ") + "&&");
                strbuf1.append(imgs+"&&");
                strbuf1.append("\n");
                // This is written with the platform default charset, whereas sava writes
                // equipment.txt as UTF-8.
                bw.write(strbuf1.toString());
                bw.close();
                fo.close();
                bufferReader1.close();
                in1.close();
                // This runs only after the suggestion file has been written and closed. The same
                // format value becomes the device point's on-site time in equipment.txt.
                updatedata( context,id,missionid,format);
                result=true;
            } catch (Exception e) {
                result=false;
                e.printStackTrace();
            } finally {
                // These closes matter on the exception path. On success the streams are already
                // closed, and closing them again has no effect.
                try { if (fo != null) fo.close(); } catch (IOException e) { e.printStackTrace(); }
                try { if (in1 != null) in1.close(); } catch (IOException e) { e.printStackTrace(); }
            }
            return result;
    }
    /**
     * Rebuilds the whole cached task list from equipment.txt, because sava rewrites the file from
     * that tree. If parsing fails on any line, the exception is logged and rewrite is never
     * called, so equipment.txt stays as it was.
     */
    private void updatedata(Context context, int id, int missionid, String format) {
        File files1 = AppApplication.getContext().getFilesDir();
        File file1 = new File(files1, "equipment.txt");
        FileInputStream in1 = null;
        try {
            in1 = new FileInputStream(file1);
            BufferedReader bufferReader1 = new BufferedReader(new InputStreamReader(in1));//使用字节到字符转变的桥梁传入参数建立BufferedReader
            String line1 = null;
            DeviceListBean items=new DeviceListBean();
            List<DeviceListBean.PatrolPointInfoListBean> patrolPointInfoList=new ArrayList<>();
            while ((line1 = bufferReader1.readLine()) != null) {
                DeviceListBean.PatrolPointInfoListBean pointInfoListBean=new DeviceListBean.PatrolPointInfoListBean();
                // Each line is one mission: header fields, then #%#%, then its on-site points. The
                // -1 limit keeps a trailing empty part, so a mission written with no points still
                // gives an empty aline[1].
                String[] aline=line1.split("#%#%", -1);
                String infoPart=aline[0];
                // Header order is id, theme, number, status, start and end time messages, deadline
                // message, status message, then start and end times as longs. This is the same
                // order sava writes.
                String[] infoFields=infoPart.split("&&");
                pointInfoListBean.setId(Integer.valueOf(infoFields[0]));
                pointInfoListBean.setTheme(infoFields[1]);
                pointInfoListBean.setNumber(infoFields[2]);
                pointInfoListBean.setStatus(Integer.valueOf(infoFields[3]));
                pointInfoListBean.setStimeMsg(infoFields[4]);
                pointInfoListBean.setEtimeMsg(infoFields[5]);
                pointInfoListBean.setDatelineMsg(infoFields[6]);
                pointInfoListBean.setStatusMsg(infoFields[7]);
                pointInfoListBean.setStime(Long.valueOf(infoFields[8]));
                pointInfoListBean.setEtime(Long.valueOf(infoFields[9]));
                List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean> onSitePointList=new ArrayList<>();
                String pointPart=aline[1];
                // sava ends every point with #&#&, and the default split drops the trailing empty
                // piece this leaves. An empty part gives no points.
                String[] points=pointPart.isEmpty() ? new String[0] : pointPart.split("#&#&");
                for (int i=0;i<points.length;i++)
                {
                    if(points[i]!=null){
                        // Fields 0 to 5 describe the point, 6 to 18 the device, and field 19 holds
                        // all of the point's models. The -1 limit keeps field 19 as an empty
                        // string when the point has no models.
                        String[] pointFields=points[i].split("&&", -1);
                        DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean onSitePointListBean=new DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean();
                        DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceBean deviceBean=new DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceBean();
                        onSitePointListBean.setId(Integer.valueOf(pointFields[0]));
                        onSitePointListBean.setAddress(pointFields[1]);
                        onSitePointListBean.setStatus(Integer.valueOf(pointFields[2]));
                        onSitePointListBean.setTheme(pointFields[3]);
                        onSitePointListBean.setOnSiteMissonId(Integer.valueOf(pointFields[4]));
                        onSitePointListBean.setOnsitetimeMsg(pointFields[5]);
                        deviceBean.setId(Integer.valueOf(pointFields[6]));
                        deviceBean.setDevice_name(pointFields[7]);
                        deviceBean.setQr_code(pointFields[8]);
                        deviceBean.setAddress(pointFields[9]);
                        deviceBean.setStatus(Integer.valueOf(pointFields[10]));
                        deviceBean.setStatusMsg(pointFields[11]);
                        deviceBean.setStarttime(Integer.valueOf(pointFields[12]));
                        deviceBean.setEndtime(Integer.valueOf(pointFields[13]));
                        deviceBean.setType_name(pointFields[14]);
                        deviceBean.setBuilding(pointFields[15]);
                        deviceBean.setPeriod(pointFields[16]);
                        deviceBean.setMoName(pointFields[17]);
                        deviceBean.setNfc(pointFields[18]);
                        onSitePointListBean.setDevice(deviceBean);
                        List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean> deviceModelList=new ArrayList<>();
                        String modelPart=pointFields[19];
                        // sava ends every model with %&##, so the default split gives one piece
                        // per model and drops the empty tail.
                        String[] models=modelPart.isEmpty() ? new String[0] : modelPart.split("%&##");
                        for (int j=0;j<models.length;j++){
                            if(models[j]!=null){
                                DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean deviceModelListBean=new DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean();
                                // A model's layout is name, %&#, id, %&#, then its templates. The
                                // -1 limit keeps the empty third element when a model has no
                                // templates.
                                String[] modelFields=models[j].split("%&#", -1);
                                deviceModelListBean.setName(modelFields[0]);
                                deviceModelListBean.setId(Integer.parseInt(modelFields[1]));
                                List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean> templateList=new ArrayList<>();
                                String templatePart=modelFields[2];
                                // Every template ends with ##, with or without options, so
                                // splitting on ## gives one piece per template.
                                String[] templates=templatePart.isEmpty() ? new String[0] : templatePart.split("##");
                                for(int k=0;k<templates.length;k++){
                                    String[] templateFields=templates[k].split("%&%&");
                                    DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean templateListBean=new DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean();
                                    List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean.OptionssBean> optionss=new ArrayList<>();
                                    // first field is the target, second the id, the rest are options
                                    for(int h=0;h<templateFields.length;h++){
                                        if(h==0){
                                            templateListBean.setTarget(templateFields[h]);
                                        }
                                        else if(h==1){
                                            templateListBean.setId(Integer.parseInt(templateFields[h]));
                                        }

                                        else{
                                            DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean.OptionssBean options=new DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean.OptionssBean();
                                            // An option's layout is text, %%, statistics, %%, id.
                                            String[] optionFields=templateFields[h].split("%%");
                                            options.setOptionss(optionFields[0]);
                                            options.setStatistics(Integer.valueOf(optionFields[1]));
                                            options.setId(Integer.valueOf(optionFields[2]));
                                            optionss.add(options);
                                        }
                                    }
                                    templateListBean.setOptionss(optionss);
                                    templateList.add(templateListBean);
                                }
                                deviceModelListBean.setTemplateList(templateList);
                                deviceModelList.add(deviceModelListBean);
                            }
                        }
                        onSitePointListBean.setDeviceModelList(deviceModelList);
                        onSitePointList.add(onSitePointListBean);
                    }
                }
                pointInfoListBean.setOnSitePointList(onSitePointList);
                patrolPointInfoList.add(pointInfoListBean);
            }
            items.setPatrolPointInfoList(patrolPointInfoList);
            // The freshly parsed tree is the only input, so equipment.txt is reread on every
            // submission rather than kept in memory.
            rewrite(context,items,id,missionid,format);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try { if (in1 != null) in1.close(); } catch (IOException e) { e.printStackTrace(); }
        }
    }

    /**
     * time is the format string passed to submitdata. Only the mission whose id equals missionid
     * changes: the first of its points with id deviceid gets status 1 and that time. The mission's
     * status is then recomputed from all of its points. sava runs even when no mission matched,
     * which rewrites the file unchanged in content.
     */
    private void rewrite(Context context,DeviceListBean items,int deviceid,int missionid,String time) {
        File files = AppApplication.getContext().getFilesDir();
        File file=new File(files,"equipment.txt");

        List<DeviceListBean.PatrolPointInfoListBean> itmes1=items.getPatrolPointInfoList();
        for (DeviceListBean.PatrolPointInfoListBean item:itmes1) {
            int mission=item.getId();
            if(mission==missionid){
                List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean> itmes2=item.getOnSitePointList();
                for(DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean iitt:itmes2){
                    if(iitt.getId()==deviceid){
                        iitt.setStatus(1);
                        iitt.setOnsitetimeMsg(time);
                        break;
                    }
                }
                boolean IsStatus=false;
                // Only status 0 counts as unvisited. For point statuses 1, 1, 0 the mission
                // becomes 2 with 巡检中; once none is 0 it becomes 1 with 巡检完.
                for(DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean iitt:itmes2){
                    int status=iitt.getStatus();
                    if(status==0){
                        IsStatus=true;
                        break;
                    }
                }
                if(IsStatus==true){
                    item.setStatus(2);
                    item.setStatusMsg("巡检中");
                }else{
                    item.setStatus(1);
                    item.setStatusMsg("巡检完");
                }
            }

        }
        sava(items);

    }
    /**
     * Writes the tree back as UTF-8, one mission per line, in the layout updatedata parses. The
     * old file is deleted first; if createNewFile then reports failure, nothing is written.
     */
    private void sava(DeviceListBean items) {
        File files = AppApplication.getContext().getFilesDir();
        File file = new File(files, "equipment.txt");
        boolean success = false;
        try {
            if (file.exists()) {
                file.delete();
            }
            success = file.createNewFile();
            if (success) {
                FileOutputStream fo = new FileOutputStream(file);
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fo, "UTF-8"));
                for (DeviceListBean.PatrolPointInfoListBean item : items.getPatrolPointInfoList()) {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(item.getId() + "&&" + item.getTheme() + "&&" + item.getNumber() + "&&" + item.getStatus() + "&&" + item.getStimeMsg() + "&&" + item.getEtimeMsg() + "&&" + item.getDatelineMsg() + "&&" + item.getStatusMsg() + "&&" + item.getStime() + "&&" + item.getEtime() + "#%#%");
                    for (DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean ttem : item.getOnSitePointList()) {
                        stringBuffer.append(ttem.getId() + "&&" + ttem.getAddress() + "&&" + ttem.getStatus() + "&&" + ttem.getTheme() + "&&" + ttem.getOnSiteMissonId() + "&&" + ttem.getOnsitetimeMsg() + "&&");
                        if (ttem.getDevice() != null) {
                            stringBuffer.append(ttem.getDevice().getId() + "&&" + ttem.getDevice().getDevice_name() + "&&" + ttem.getDevice().getQr_code() + "&&" + ttem.getDevice().getAddress() + "&&" + ttem.getDevice().getStatus() + "&&" + ttem.getDevice().getStatusMsg() + "&&" + ttem.getDevice().getStarttime() + "&&" + ttem.getDevice().getEndtime() + "&&" + ttem.getDevice().getType_name() + "&&" + ttem.getDevice().getBuilding() + "&&" + ttem.getDevice().getPeriod() + "&&" + ttem.getDevice().getMoName() + "&&");
                            // An empty NFC value is stored as -1. For a tree built by updatedata,
                            // getNfc() always returns a string read from the file.
                            if(ttem.getDevice().getNfc().equals("")){
                                stringBuffer.append(-1+"&&");
                            }else{
                                stringBuffer.append(ttem.getDevice().getNfc() + "&&");
                            }
                        } else {
                            // Thirteen -1 placeholders stand in for the thirteen device fields, so
                            // the model list stays at field 19 when a point has no device.
                            stringBuffer.append("-1" + "&&"+"-1"+ "&&"+ "-1"+ "&&"+"-1" + "&&" + "-1"+ "&&"+ "-1"+ "&&"+"-1" + "&&" + "-1"+ "&&" + "-1"+ "&&"+ "-1" + "&&" +"-1"+ "&&"+ "-1"+ "&&"+ "-1" + "&&");
                        }
                        for (DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean bean : ttem.getDeviceModelList()) {
                            List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean> list = bean.getTemplateList();
                            stringBuffer.append(bean.getName() + "%&#");
                            stringBuffer.append(bean.getId() + "%&#");
                            for (DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean bean1 : list) {
                                stringBuffer.append(bean1.getTarget() + "%&%&");
                                // A template without options is closed by ## right after its id.
                                // Otherwise %&%& follows the id, and the last option closes the
                                // template with ##.
                                stringBuffer.append(bean1.getId() + (bean1.getOptionss().isEmpty() ? "##" : "%&%&"));
                                List<DeviceListBean.PatrolPointInfoListBean.OnSitePointListBean.DeviceModelListBean.TemplateListBean.OptionssBean> list1 = bean1.getOptionss();
                                for (int j = 0; j < list1.size(); j++) {
                                    if (j == list1.size() - 1) {
                                        stringBuffer.append(list1.get(j).getOptionss() + "%%" + list1.get(j).getStatistics() + "%%" + list1.get(j).getId() + "##");
                                    } else {
                                        stringBuffer.append(list1.get(j).getOptionss() + "%%" + list1.get(j).getStatistics() + "%%" + list1.get(j).getId() + "%&%&");
                                    }
                                }
                            }
                            stringBuffer.append("%&##");
                        }
                        stringBuffer.append("#&#&");
                    }
                    stringBuffer.append("\n");
                    // Every occurrence of the text null becomes -1, including any inside names or
                    // messages, so null getter values are stored as -1.
                    bw.write(stringBuffer.toString().replace("null", "-1"));
                }

                bw.close();
                fo.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
