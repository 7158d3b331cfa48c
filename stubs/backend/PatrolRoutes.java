// Part of the backend stand-in: quality inspection, electronic patrol and NFC-tagged devices.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class PatrolRoutes {
    private PatrolRoutes() {
    }

    static void register(BackendServer b) {
        // Quality inspection: tasks, their points, and what is submitted for a point.
        b.routes.put("property/environment/getEnvironmentalInspectionTask", r ->
                BackendServer.with(BackendServer.ok(), "page", BackendServer.page(b.all("environmentTasks", t -> true), r)));
        b.routes.put("property/environment/getInspectionPointList", r -> BackendServer.with(BackendServer.ok(), "list",
                BackendServer.array(b.all("inspectionPoints", p -> BackendServer.intOf(p, "inspectionId") == r.intParam("taskId", -1)))));
        b.routes.put("property/environment/uploadFile", r -> upload(b, r));
        b.routes.put("property/environment/insertEnvironmentalDetails", r -> {
            JsonObject body = r.json == null || !r.json.isJsonObject() ? new JsonObject() : r.json.getAsJsonObject();
            int taskId = r.intParam("inspectionId", -1);
            JsonObject point = b.find("inspectionPoints", p -> BackendServer.intOf(p, "id") == r.intParam("pointId", -1)
                    && BackendServer.intOf(p, "inspectionId") == taskId);
            if (point == null) {
                return BackendServer.fail(1, "巡检点不存在");
            }
            if (BackendServer.intOf(point, "inspectionStatus") == 1) {
                return BackendServer.fail(1, "该巡检点已巡检");
            }
            JsonObject detail = body.deepCopy();
            detail.addProperty("createTime", BackendServer.now());
            b.collection("environmentDetails").add(detail);
            point.addProperty("inspectionStatus", 1);
            point.addProperty("fraction", r.intParam("score", 0));
            point.addProperty("recommendations", r.param("advisement"));
            point.addProperty("inspectionPhotos", r.param("pic"));
            point.addProperty("inspectionTime", BackendServer.now());
            // The chosen options stay marked on the point's targets.
            JsonArray chosen = body.has("modelDetailIdList") ? body.getAsJsonArray("modelDetailIdList") : new JsonArray();
            for (JsonElement mold : point.has("targetMold") ? point.getAsJsonArray("targetMold") : new JsonArray()) {
                for (JsonElement target : mold.getAsJsonObject().getAsJsonArray("EnvironmentTargetList")) {
                    for (JsonElement option : target.getAsJsonObject().getAsJsonArray("environmentTargetModelDetailEntities")) {
                        option.getAsJsonObject().addProperty("select", chosen.contains(option.getAsJsonObject().get("id")));
                    }
                }
            }
            // The task is done when all its points are, under way once one is.
            List<JsonObject> points = b.all("inspectionPoints", p -> BackendServer.intOf(p, "inspectionId") == taskId);
            long done = points.stream().filter(p -> BackendServer.intOf(p, "inspectionStatus") == 1).count();
            JsonObject task = b.find("environmentTasks", t -> BackendServer.intOf(t, "id") == taskId);
            if (task != null) {
                task.addProperty("status", done == points.size() ? 2 : 1);
            }
            return BackendServer.ok();
        });
        // Device inspection items of the quality list (its device branch) and the older quality list, whose items
        // are submitted by their quality id.
        b.routes.put("device/show", r -> BackendServer.with(BackendServer.ok(), "deviceInspectionList",
                BackendServer.array(b.all("qualityDevices", d -> true))));
        b.routes.put("quality/show", r -> BackendServer.with(BackendServer.ok(), "qualityInspectionList",
                BackendServer.array(b.all("qualityInspections", q -> true))));
        b.routes.put("quality/newPublish", r -> {
            JsonObject item = b.find("qualityInspections", q -> BackendServer.intOf(q, "qualityId") == r.intParam("qualityId", -1));
            if (item == null) {
                return BackendServer.fail(1, "巡检项不存在");
            }
            item.addProperty("status", true);
            for (String key : new String[]{"score", "inspectionAdvice", "file"}) {
                item.addProperty(key, r.param(key));
            }
            return BackendServer.ok();
        });

        // Electronic patrol: routes, their points (patrolPoints, shared with the settings' tag binding), check-ins.
        b.routes.put("property/TourInspectionRouteEntityController/selectTourInspectionRoutePageList", r ->
                BackendServer.with(BackendServer.ok(), "data", BackendServer.page(b.all("patrolRoutes", t -> true), r)));
        b.routes.put("property/point/selectPointPageListWithRouteId", r -> {
            List<JsonObject> points = b.all("patrolPoints", p -> BackendServer.intOf(p, "tourInspectionRouteId") == r.intParam("tourInspectionRouteId", -1));
            points.sort(Comparator.comparingInt(p -> BackendServer.intOf(p, "sort")));
            return BackendServer.with(BackendServer.ok(), "data", BackendServer.page(points, r));
        });
        b.routes.put("property/point/updateTourInspectionRoutePointEntityWithId", r -> checkIn(b, r, r.intParam("id", -1), null));
        b.routes.put("patrol/check", r -> {
            // A beacon check-in counts when the point's own beacon is among those near the phone.
            JsonObject point = b.find("patrolPoints", p -> BackendServer.intOf(p, "id") == r.intParam("pointId", -1));
            if (point != null && !Arrays.asList(r.param("snCode").split("@")).contains(BackendServer.str(point, "snCode"))) {
                return BackendServer.fail(1, "未检测到该巡更点的信标");
            }
            return checkIn(b, r, r.intParam("pointId", -1), r.param("snCode"));
        });

        // Devices with NFC tags: newest first, by the page the list asks for.
        b.routes.put("device/selectAllDevice", r -> {
            List<JsonObject> devices = b.all("nfcDevices", d -> true);
            devices.sort(Comparator.comparingInt((JsonObject d) -> BackendServer.intOf(d, "id")).reversed());
            return BackendServer.with(BackendServer.ok(), "data", BackendServer.page(devices, r).get("list"));
        });
        b.routes.put("device/deviceType", r -> BackendServer.with(BackendServer.ok(), "data", BackendServer.array(b.all("deviceTypes", t -> true))));
        b.routes.put("device/insertDevice", r -> {
            int regionId = r.intParam("regionId", 0);
            int typeId = r.intParam("moid", 0);
            if (r.param("deviceName").isEmpty() || b.find("regions", g -> BackendServer.intOf(g, "regionId") == regionId) == null
                    || b.find("deviceTypes", t -> BackendServer.intOf(t, "id") == typeId) == null) {
                return BackendServer.fail(1, "设备信息不完整");
            }
            String nfc = r.param("NFC");
            if (!nfc.isEmpty() && b.find("nfcDevices", d -> nfc.equalsIgnoreCase(BackendServer.str(d, "nfc"))) != null) {
                return BackendServer.fail(1, "该NFC标签已绑定设备");
            }
            JsonObject device = new JsonObject();
            device.addProperty("id", b.nextId("nfcDevices", "id"));
            device.addProperty("device_name", r.param("deviceName"));
            device.addProperty("nfc", nfc);
            r.params.forEach((key, value) -> {
                if (!device.has(key) && !key.equals("deviceName") && !key.equals("NFC")) {
                    device.addProperty(key, value);
                }
            });
            b.collection("nfcDevices").add(device);
            return BackendServer.ok();
        });

        // The older suggestion-order detail (EquipmentNfcDetailActivity): detail, engineers, and its steps.
        b.routes.put("suggestion/detail", r -> {
            JsonObject info = suggestion(b, r);
            return info == null ? BackendServer.fail(1, "工单不存在") : BackendServer.with(BackendServer.ok(), "suggestionInfo", info);
        });
        b.routes.put("suggestion/member", r -> {
            JsonArray members = new JsonArray();
            for (JsonObject u : b.all("users", u -> BackendServer.intOf(u, "weid") == r.intParam("weid", -1)
                    && BackendServer.str(u, "regionId").matches("(.*,)?" + r.intParam("regionid", -1) + "(,.*)?"))) {
                JsonObject member = new JsonObject();
                member.add("userId", u.get("id"));
                member.add("strueName", u.get("strueName"));
                members.add(member);
            }
            return BackendServer.with(BackendServer.ok(), "userInfoList", members);
        });
        b.routes.put("suggestion/sheet", r -> {
            JsonObject user = b.find("users", u -> BackendServer.intOf(u, "id") == r.intParam("resolverId", -1));
            return user == null ? BackendServer.fail(1, "处理人员不存在") : step(b, r, "resolver", BackendServer.str(user, "strueName"), "已派单");
        });
        b.routes.put("suggestion/review", r -> step(b, r, "resolve", r.param("resolve"), null));
        b.routes.put("suggestion/orders", r -> step(b, r, "status", r.param("status"), STATUS_NAMES[Math.max(0, Math.min(r.intParam("status", 0), 5))]));
        b.routes.put("suggestion/refuse", r -> step(b, r, "refuseReason", r.param("status"), "已拒单"));
    }

    /** Shown status by the screen's tab numbers: 1 待处理, 2 已派单, 3 已接单, 4 已跟进, 5 已完成. */
    private static final String[] STATUS_NAMES = {"待处理", "待处理", "已派单", "已接单", "已跟进", "已完成"};

    private static JsonObject suggestion(BackendServer b, BackendServer.Req r) {
        return b.find("suggestions", s -> BackendServer.intOf(s, "infoId") == r.intParam("infoId", -1)
                && BackendServer.intOf(s, "infoType") == r.intParam("infoType", -1));
    }

    /** Stores one step of a suggestion order under key, with its shown status when given. */
    private static JsonObject step(BackendServer b, BackendServer.Req r, String key, String value, String statusContent) {
        JsonObject info = suggestion(b, r);
        if (info == null) {
            return BackendServer.fail(1, "工单不存在");
        }
        if (value.isEmpty()) {
            return BackendServer.fail(1, "请填写内容");
        }
        info.addProperty(key, value);
        if (statusContent != null) {
            info.addProperty("statusContent", statusContent);
        }
        return BackendServer.ok();
    }

    /** Marks a route's point checked in (by QR scan or beacons) by the token's user and the route done once all its points are. */
    private static JsonObject checkIn(BackendServer b, BackendServer.Req r, int pointId, String snCode) {
        JsonObject point = b.find("patrolPoints", p -> BackendServer.intOf(p, "id") == pointId);
        if (point == null) {
            return BackendServer.fail(1, "巡更点不存在");
        }
        if (BackendServer.intOf(point, "status") == 1) {
            return BackendServer.fail(1, "该点已巡更");
        }
        point.addProperty("status", 1);
        point.addProperty("checkTime", BackendServer.now());
        point.addProperty("checkedBy", r.user == null ? "" : BackendServer.str(r.user, "userName"));
        if (snCode != null) {
            point.addProperty("checkSnCode", snCode);
        }
        int routeId = BackendServer.intOf(point, "tourInspectionRouteId");
        List<JsonObject> points = b.all("patrolPoints", p -> BackendServer.intOf(p, "tourInspectionRouteId") == routeId);
        long done = points.stream().filter(p -> BackendServer.intOf(p, "status") == 1).count();
        JsonObject route = b.find("patrolRoutes", t -> BackendServer.intOf(t, "id") == routeId);
        if (route != null) {
            route.addProperty("status", done == points.size() ? 1 : 2);
        }
        return BackendServer.ok();
    }

    /** An upload kept and answered under both names the models read. */
    private static JsonObject upload(BackendServer b, BackendServer.Req r) {
        BackendServer.Upload file = r.files.get("file");
        if (file == null) {
            return BackendServer.fail(1, "上传失败");
        }
        String url = b.saveUpload(r, file);
        JsonObject answer = BackendServer.ok();
        answer.addProperty("filename", url);
        answer.addProperty("fileName", url);
        return answer;
    }
}
