// Part of the backend stand-in: equipment inspection and abnormal devices.
package backend;

import static backend.BackendServer.array;
import static backend.BackendServer.fail;
import static backend.BackendServer.intOf;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;
import static backend.BackendServer.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Tasks (deviceInspections) hold points (devicePoints), each on a device (devices) checked against
 * the options of its models (deviceModels). A submitted answer is kept in deviceRecords, marks its
 * point done and its task done once no point is left; an option marked abnormal puts the point on
 * unusualDevices until it is dealt with. The offline screens read the same store in their own shape.
 */
final class InspectionRoutes {
    private static final String PATH = "property/deviceInspection/";

    private InspectionRoutes() {
    }

    static void register(BackendServer b) {
        b.routes.put(PATH + "showDeviceInspection", r -> with(ok(), "data",
                BackendServer.page(b.all("deviceInspections", t -> true), r)));
        b.routes.put(PATH + "getDeviceOnSitePointList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject point : b.all("devicePoints", p -> intOf(p, "onSiteMissionId") == r.intParam("missionId", -1))) {
                list.add(pointItem(b, point));
            }
            return with(ok(), "list", list);
        });
        b.routes.put(PATH + "uploadFile", r -> {
            BackendServer.Upload file = r.files.get("file");
            return file == null ? fail(1, "上传失败") : with(ok(), "filename", new JsonPrimitive(b.saveUpload(r, file)));
        });
        b.routes.put(PATH + "insertDeviceTargetModelDetails", r -> {
            JsonObject body = r.json.getAsJsonObject();
            JsonObject point = point(b, intOf(body, "onSiteMissionId"), intOf(body, "onSitePointId"));
            if (point == null) {
                return fail(1, "巡检点不存在");
            }
            List<Integer> chosen = new ArrayList<>();
            for (JsonElement id : body.getAsJsonArray("modelDetailIdList")) {
                chosen.add(id.getAsInt());
            }
            JsonObject record = body.deepCopy();
            record.addProperty("time", BackendServer.now());
            return answer(b, point, chosen, record);
        });
        b.routes.put(PATH + "getUnusualDevice", r -> with(ok(), "list",
                array(b.all("unusualDevices", u -> intOf(u, "resolved") == 0))));
        b.routes.put(PATH + "dealWithUnusual", r -> {
            JsonObject unusual = b.find("unusualDevices", u -> intOf(u, "resolved") == 0
                    && intOf(u, "pointId") == r.intParam("pointId", -1));
            if (unusual == null) {
                return fail(1, "该设备不在异常列表中");
            }
            unusual.addProperty("resolved", 1);
            unusual.addProperty("resolveResult", r.param("resolveResult"));
            unusual.addProperty("resolvePic", r.param("resolvePic"));
            unusual.addProperty("resolver", r.user == null ? "" : str(r.user, "userName"));
            unusual.addProperty("resolveTime", BackendServer.now());
            return ok();
        });
        b.routes.put("onSiteMission/QueryOnSiteMissionList", r -> {
            JsonArray missions = new JsonArray();
            for (JsonObject task : b.all("deviceInspections", t -> true)) {
                missions.add(mission(b, task));
            }
            return with(ok(), "patrolPointInfoList", missions);
        });
        b.routes.put("onSiteMission/OnsiteMissionCheckOffLine", r -> offline(b, r));
    }

    /** An EquipmentItemBean: the point with its device's name, type and code and its models' options. */
    private static JsonObject pointItem(BackendServer b, JsonObject point) {
        JsonObject device = device(b, point);
        JsonObject item = point.deepCopy();
        item.addProperty("deviceName", str(device, "device_name"));
        item.addProperty("typeName", str(device, "type_name"));
        item.addProperty("QRCode", intOf(device, "qr_code"));
        item.add("targetMold", array(models(b, device)));
        return item;
    }

    private static JsonObject point(BackendServer b, int missionId, int pointId) {
        return b.find("devicePoints", p -> intOf(p, "id") == pointId && intOf(p, "onSiteMissionId") == missionId);
    }

    private static JsonObject device(BackendServer b, JsonObject point) {
        JsonObject device = b.find("devices", d -> intOf(d, "id") == intOf(point, "deviceId"));
        return device == null ? new JsonObject() : device;
    }

    private static List<JsonObject> models(BackendServer b, JsonObject device) {
        List<JsonObject> models = new ArrayList<>();
        if (device.has("modelIds")) {
            for (JsonElement id : device.getAsJsonArray("modelIds")) {
                models.addAll(b.all("deviceModels", m -> intOf(m, "id") == id.getAsInt()));
            }
        }
        return models;
    }

    private static List<JsonObject> options(JsonObject target) {
        List<JsonObject> options = new ArrayList<>();
        for (JsonElement o : target.getAsJsonArray("deviceTargetModelDetailEntities")) {
            options.add(o.getAsJsonObject());
        }
        return options;
    }

    /**
     * Keeps the record and marks the point done, its task done once no point is left, and the point
     * abnormal when an abnormal option was chosen. Refuses options its device's models don't have.
     */
    private static JsonObject answer(BackendServer b, JsonObject point, List<Integer> chosen, JsonObject record) {
        JsonObject device = device(b, point);
        List<Integer> known = new ArrayList<>();
        boolean abnormal = false;
        for (JsonObject model : models(b, device)) {
            for (JsonElement target : model.getAsJsonArray("deviceTargetList")) {
                for (JsonObject option : options(target.getAsJsonObject())) {
                    known.add(intOf(option, "id"));
                    abnormal |= chosen.contains(intOf(option, "id")) && intOf(option, "abnormal") == 1;
                }
            }
        }
        if (!known.containsAll(chosen)) {
            return fail(1, "选项不属于该设备");
        }
        b.collection("deviceRecords").add(record);
        String time = str(record, "time");
        point.addProperty("status", 1);
        point.addProperty("onSiteTime", time);
        int missionId = intOf(point, "onSiteMissionId");
        JsonObject task = b.find("deviceInspections", t -> intOf(t, "id") == missionId);
        if (task != null) {
            boolean left = !b.all("devicePoints", p -> intOf(p, "onSiteMissionId") == missionId && intOf(p, "status") == 0).isEmpty();
            task.addProperty("status", left ? 2 : 1);
        }
        if (abnormal && b.find("unusualDevices", u -> intOf(u, "resolved") == 0 && intOf(u, "pointId") == intOf(point, "id")) == null) {
            JsonObject unusual = new JsonObject();
            unusual.addProperty("pointId", intOf(point, "id"));
            unusual.addProperty("deviceId", intOf(device, "id"));
            unusual.addProperty("address", str(point, "address"));
            unusual.addProperty("deviceName", str(device, "device_name"));
            unusual.addProperty("moName", str(device, "moName"));
            unusual.addProperty("reportTime", time);
            unusual.addProperty("resolved", 0);
            b.collection("unusualDevices").add(unusual);
        }
        return ok();
    }

    /** A PatrolPointInfoListBean of the offline screens: the task, its points, devices and templates. */
    private static JsonObject mission(BackendServer b, JsonObject task) {
        int status = intOf(task, "status");
        JsonObject mission = new JsonObject();
        mission.addProperty("id", intOf(task, "id"));
        mission.addProperty("theme", str(task, "theme"));
        mission.addProperty("number", str(task, "number"));
        mission.addProperty("status", status);
        mission.addProperty("stimeMsg", str(task, "startTime"));
        mission.addProperty("etimeMsg", str(task, "endTime"));
        mission.addProperty("datelineMsg", str(task, "createTime"));
        mission.addProperty("statusMsg", status == 0 ? "未巡检" : status == 2 ? "巡检中" : "巡检完成");
        mission.addProperty("stime", epochSecond(str(task, "startTime"), 0));
        mission.addProperty("etime", epochSecond(str(task, "endTime"), 86399));
        mission.addProperty("period", str(task, "period"));
        JsonArray points = new JsonArray();
        for (JsonObject point : b.all("devicePoints", p -> intOf(p, "onSiteMissionId") == intOf(task, "id"))) {
            JsonObject device = device(b, point);
            boolean abnormal = b.find("unusualDevices", u -> intOf(u, "resolved") == 0 && intOf(u, "deviceId") == intOf(device, "id")) != null;
            JsonObject d = new JsonObject();
            d.addProperty("id", intOf(device, "id"));
            for (String key : new String[]{"device_name", "qr_code", "address", "type_name", "building", "moName", "nfc"}) {
                d.addProperty(key, str(device, key));
            }
            d.addProperty("status", abnormal ? 1 : 0);
            d.addProperty("statusMsg", abnormal ? "异常" : "正常");
            d.addProperty("starttime", secondOfDay(str(point, "startTime")));
            d.addProperty("endtime", secondOfDay(str(point, "endTime")));
            d.addProperty("period", str(point, "period"));
            JsonObject p = new JsonObject();
            p.addProperty("id", intOf(point, "id"));
            p.addProperty("address", str(point, "address"));
            p.addProperty("status", intOf(point, "status"));
            p.addProperty("theme", str(task, "theme"));
            p.addProperty("onSiteMissonId", intOf(task, "id"));
            p.addProperty("onsitetimeMsg", str(point, "onSiteTime"));
            p.add("device", d);
            p.add("deviceModelList", templates(b, device));
            points.add(p);
        }
        mission.add("onSitePointList", points);
        return mission;
    }

    /** The device's models as DeviceModelListBeans; each option counts the answers that chose it. */
    private static JsonArray templates(BackendServer b, JsonObject device) {
        JsonArray list = new JsonArray();
        for (JsonObject model : models(b, device)) {
            JsonArray templates = new JsonArray();
            for (JsonElement t : model.getAsJsonArray("deviceTargetList")) {
                JsonArray optionss = new JsonArray();
                for (JsonObject option : options(t.getAsJsonObject())) {
                    JsonObject o = new JsonObject();
                    o.addProperty("optionss", str(option, "option"));
                    o.addProperty("statistics", b.all("deviceRecords", rec -> rec.getAsJsonArray("modelDetailIdList")
                            .contains(new JsonPrimitive(intOf(option, "id")))).size());
                    o.addProperty("id", intOf(option, "id"));
                    optionss.add(o);
                }
                JsonObject template = new JsonObject();
                template.addProperty("target", str(t.getAsJsonObject(), "target"));
                template.addProperty("id", intOf(t.getAsJsonObject(), "id"));
                template.add("optionss", optionss);
                templates.add(template);
            }
            JsonObject m = new JsonObject();
            m.addProperty("name", str(model, "name"));
            m.addProperty("id", intOf(model, "id"));
            m.add("templateList", templates);
            list.add(m);
        }
        return list;
    }

    private static long epochSecond(String date, int plus) {
        return date.isEmpty() ? 0 : LocalDate.parse(date).atStartOfDay().toEpochSecond(ZoneOffset.ofHours(8)) + plus;
    }

    private static int secondOfDay(String time) {
        String[] hm = time.split(":");
        return hm.length < 2 ? 0 : Integer.parseInt(hm[0]) * 3600 + Integer.parseInt(hm[1]) * 60;
    }

    /**
     * The answers saved offline: entries "missionId&&pointId&&time&&options JSON&&score&&suggestion&&
     * images JSON or null&&", each followed by "%%##%%". An unknown point refuses the batch before any entry is kept.
     */
    private static JsonObject offline(BackendServer b, BackendServer.Req r) {
        List<String[]> entries = new ArrayList<>();
        for (String entry : r.param("params").split("%%##%%")) {
            if (entry.trim().isEmpty()) {
                continue;
            }
            String[] f = entry.split("&&", -1);
            if (f.length < 7 || point(b, Integer.parseInt(f[0].trim()), Integer.parseInt(f[1])) == null) {
                return fail(1, "巡检点不存在");
            }
            entries.add(f);
        }
        for (String[] f : entries) {
            JsonObject point = point(b, Integer.parseInt(f[0].trim()), Integer.parseInt(f[1]));
            JsonArray chosen = new JsonArray();
            List<Integer> ids = new ArrayList<>();
            for (JsonElement model : JsonParser.parseString(f[3]).getAsJsonArray()) {
                for (JsonElement target : model.getAsJsonObject().getAsJsonArray("devicesModel")) {
                    for (JsonElement option : target.getAsJsonObject().getAsJsonArray("optionss")) {
                        ids.add(intOf(option.getAsJsonObject(), "id"));
                        chosen.add(intOf(option.getAsJsonObject(), "id"));
                    }
                }
            }
            List<String> pics = new ArrayList<>();
            if (f[6].trim().startsWith("[")) {
                for (JsonElement image : JsonParser.parseString(f[6]).getAsJsonArray()) {
                    pics.add(b.saveUpload(r, new BackendServer.Upload("offline.jpg", Base64.getDecoder().decode(image.getAsString()))));
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("onSiteMissionId", intOf(point, "onSiteMissionId"));
            record.addProperty("onSitePointId", intOf(point, "id"));
            record.addProperty("pic", String.join(",", pics));
            record.addProperty("score", Integer.parseInt(f[4]));
            record.addProperty("people", r.user == null ? "" : str(r.user, "userName"));
            record.addProperty("condition", 0);
            record.addProperty("advisement", f[5]);
            record.add("modelDetailIdList", chosen);
            record.addProperty("time", f[2]);
            record.addProperty("offline", 1);
            JsonObject refused = answer(b, point, ids, record);
            if (intOf(refused, "code") != 0) {
                return refused;
            }
        }
        return ok();
    }
}
