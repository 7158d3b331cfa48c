// Part of the backend stand-in: resources (ad slots and venues), visitors, contracts and door access.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.List;

final class ResourceRoutes {
    private ResourceRoutes() {
    }

    static void register(BackendServer b) {
        registerResources(b);
        registerVisitors(b);
        // Contracts of one type (0 advertisement, 1 house) in one region.
        b.routes.put("contract/show", r -> BackendServer.with(BackendServer.ok(), "contractManagementList",
                BackendServer.array(b.all("contracts", c -> BackendServer.intOf(c, "contractType") == r.intParam("contractType", -1)
                        && BackendServer.intOf(c, "regionId") == r.intParam("regionId", -1)))));
        registerAccess(b);
    }

    // ---- ad slots and venues ----

    private static void registerResources(BackendServer b) {
        b.routes.put("property/projectResource/selectProjects", r -> {
            JsonArray projects = new JsonArray();
            for (JsonObject p : b.all("projects", p -> true)) {
                JsonObject item = new JsonObject();
                item.add("id", p.get("id"));
                item.add("name", p.get("name"));
                projects.add(item);
            }
            return BackendServer.with(BackendServer.ok(), "data", projects);
        });
        b.routes.put("property/projectResource/selectResource", r -> {
            int projectId = r.intParam("projectId", 0);
            List<JsonObject> list = b.all("resources", s -> BackendServer.intOf(s, "type") == r.intParam("type", 1)
                    && (projectId <= 0 || BackendServer.intOf(s, "projectId") == projectId));
            // A slot is free while any of its times is; "已租" once all are taken.
            list.replaceAll(slot -> {
                JsonObject item = slot.deepCopy();
                boolean free = !b.all("resourceDetails", d -> BackendServer.intOf(d, "resourceId") == BackendServer.intOf(slot, "id")
                        && BackendServer.intOf(d, "isRented") == 0).isEmpty();
                item.addProperty("status", free ? "空闲" : "已租");
                return item;
            });
            return BackendServer.with(BackendServer.ok(), "data", BackendServer.page(list, r));
        });
        b.routes.put("property/projectResource/selectResourceDetailById", r -> {
            int id = r.intParam("id", -1);
            List<JsonObject> times = b.all("resourceDetails", d -> BackendServer.intOf(d, "resourceId") == id);
            times.sort(Comparator.comparing((JsonObject d) -> BackendServer.str(d, "hireTime")));
            return BackendServer.with(BackendServer.ok(), "projectResourceDetail", BackendServer.array(times));
        });
        b.routes.put("property/projectResource/applyResource", r -> applyResource(b, r));
        b.routes.put("resource/history", r -> {
            List<JsonObject> applications = b.all("resourceApplications",
                    a -> BackendServer.intOf(a, "resourceId") == r.intParam("resourceId", -1));
            applications.sort(Comparator.comparing((JsonObject a) -> BackendServer.intOf(a, "id")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject a : applications) {
                JsonObject item = new JsonObject();
                item.addProperty("id", BackendServer.intOf(a, "id"));
                item.add("advertisementTitle", a.get("theme"));
                item.add("sTimeStr", a.get("sTimeStr"));
                item.add("eTimeStr", a.get("eTimeStr"));
                item.add("rent", a.get("rent"));
                list.add(item);
            }
            return BackendServer.with(BackendServer.ok(), "resourceApplicationList", list);
        });
    }

    /** Rents the chosen free times of one slot: they turn rented and one application records them. */
    private static JsonObject applyResource(BackendServer b, BackendServer.Req r) {
        JsonObject body = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        JsonArray ids = body.has("idList") && body.get("idList").isJsonArray() ? body.getAsJsonArray("idList") : new JsonArray();
        if (ids.size() == 0) {
            return BackendServer.fail(1, "请选择租用时间");
        }
        if (r.param("theme").isEmpty() || r.param("userName").isEmpty() || r.param("mobile").isEmpty()) {
            return BackendServer.fail(1, "请填写完整的申请信息");
        }
        List<JsonObject> times = b.all("resourceDetails", d -> {
            for (JsonElement id : ids) {
                if (id.getAsString().equals(BackendServer.str(d, "id"))) {
                    return true;
                }
            }
            return false;
        });
        if (times.size() != ids.size()) {
            return BackendServer.fail(1, "租用时间不存在");
        }
        int resourceId = BackendServer.intOf(times.get(0), "resourceId");
        for (JsonObject time : times) {
            if (BackendServer.intOf(time, "isRented") != 0) {
                return BackendServer.fail(1, time.get("hireTime").getAsString() + " 已被租用");
            }
            if (BackendServer.intOf(time, "resourceId") != resourceId) {
                return BackendServer.fail(1, "一次只能申请一个资源");
            }
        }
        times.sort(Comparator.comparing((JsonObject d) -> BackendServer.str(d, "hireTime")));
        JsonArray detailIds = new JsonArray();
        for (JsonObject time : times) {
            time.addProperty("isRented", 1);
            time.addProperty("rentalTheme", r.param("theme"));
            time.addProperty("rentarelTheme", r.param("theme"));
            time.addProperty("preparatoryWork", r.param("preparatoryWork"));
            time.addProperty("remark", r.param("remark"));
            time.addProperty("applyUser", r.param("userName"));
            time.addProperty("phone", r.param("mobile"));
            time.addProperty("applyUserId", r.user == null ? "" : BackendServer.str(r.user, "id"));
            detailIds.add(BackendServer.intOf(time, "id"));
        }
        JsonObject slot = b.find("resources", s -> BackendServer.intOf(s, "id") == resourceId);
        JsonObject application = new JsonObject();
        application.addProperty("id", b.nextId("resourceApplications", "id"));
        application.addProperty("resourceId", resourceId);
        application.add("detailIds", detailIds);
        for (String key : new String[]{"theme", "remark", "userName", "mobile", "preparatoryWork"}) {
            application.addProperty(key, r.param(key));
        }
        application.addProperty("applyUserId", r.user == null ? 0 : BackendServer.intOf(r.user, "id"));
        application.addProperty("sTimeStr", BackendServer.str(times.get(0), "hireTime") + " 00:00:00");
        application.addProperty("eTimeStr", BackendServer.str(times.get(times.size() - 1), "hireTime") + " 00:00:00");
        application.addProperty("rent", (int) Math.round((slot == null ? 0 : slot.get("cost").getAsDouble()) * times.size()));
        b.db.getAsJsonArray("resourceApplications").add(application);
        return BackendServer.ok();
    }

    // ---- visitors ----

    private static void registerVisitors(BackendServer b) {
        b.routes.put("property/visitor/selectVisitorList", r -> {
            List<JsonObject> list = b.all("visitors", v -> BackendServer.intOf(v, "del") == 0
                    && BackendServer.str(v, "name").contains(r.param("visitorName").trim()));
            list.sort(Comparator.comparing((JsonObject v) -> BackendServer.str(v, "createTime"))
                    .thenComparing(v -> BackendServer.intOf(v, "id")).reversed());
            list.replaceAll(v -> visitorView(b, v));
            return BackendServer.with(BackendServer.ok(), "page", BackendServer.page(list, r));
        });
        b.routes.put("property/visitor/selectVisitorById", r -> {
            JsonObject visitor = b.find("visitors", v -> BackendServer.intOf(v, "id") == r.intParam("id", -1));
            return visitor == null ? BackendServer.fail(1, "访客不存在") : BackendServer.with(BackendServer.ok(), "data", visitorView(b, visitor));
        });
        // The cascade community → building → unit → room, all from the stored houses.
        b.routes.put("property/visitor/getBuildingNum", r -> BackendServer.with(BackendServer.ok(), "data",
                distinct(houses(b, r, false, false), "buildingNum")));
        b.routes.put("property/visitor/getUnitNum", r -> BackendServer.with(BackendServer.ok(), "data",
                distinct(houses(b, r, true, false), "unitNum")));
        b.routes.put("property/visitor/getHouse", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject h : houses(b, r, true, true)) {
                JsonObject item = new JsonObject();
                item.add("id", h.get("id"));
                item.add("houseNum", h.get("houseNum"));
                list.add(item);
            }
            return BackendServer.with(BackendServer.ok(), "data", list);
        });
        b.routes.put("property/visitor/selectVisitorTypeList", r -> BackendServer.with(BackendServer.ok(), "list",
                BackendServer.array(b.all("visitorTypes", t -> BackendServer.intOf(t, "projectId") == r.intParam("projectId", -1)))));
        b.routes.put("property/visitor/insertVisitor", r -> {
            JsonObject house = b.find("houses", h -> BackendServer.intOf(h, "id") == r.intParam("houseId", -1));
            JsonObject type = b.find("visitorTypes", t -> BackendServer.intOf(t, "id") == r.intParam("typeId", -1));
            if (house == null) {
                return BackendServer.fail(1, "房屋不存在");
            }
            if (type == null || BackendServer.intOf(type, "projectId") != BackendServer.intOf(house, "projectId")) {
                return BackendServer.fail(1, "访客类型不属于该小区");
            }
            for (String key : new String[]{"name", "idCard", "phone", "masterName"}) {
                if (r.param(key).trim().isEmpty()) {
                    return BackendServer.fail(1, "请填写完整的访客信息");
                }
            }
            String now = BackendServer.now();
            JsonObject visitor = new JsonObject();
            visitor.addProperty("id", b.nextId("visitors", "id"));
            visitor.addProperty("createUser", r.user == null ? 0 : BackendServer.intOf(r.user, "id"));
            visitor.addProperty("createTime", now);
            visitor.addProperty("updateUser", "");
            visitor.addProperty("updateTime", "");
            visitor.add("houseId", house.get("id"));
            visitor.add("typeId", type.get("id"));
            visitor.addProperty("visitTime", now);
            for (String key : new String[]{"name", "idCard", "phone", "masterName"}) {
                visitor.addProperty(key, r.param(key).trim());
            }
            visitor.addProperty("del", 0);
            b.db.getAsJsonArray("visitors").add(visitor);
            return BackendServer.ok();
        });
    }

    /** A visitor with its type's name and its house's address. */
    private static JsonObject visitorView(BackendServer b, JsonObject visitor) {
        JsonObject view = visitor.deepCopy();
        JsonObject type = b.find("visitorTypes", t -> BackendServer.intOf(t, "id") == BackendServer.intOf(visitor, "typeId"));
        JsonObject house = b.find("houses", h -> BackendServer.intOf(h, "id") == BackendServer.intOf(visitor, "houseId"));
        view.addProperty("typeName", type == null ? "" : BackendServer.str(type, "name"));
        if (house != null) {
            JsonObject project = b.find("projects", p -> BackendServer.intOf(p, "id") == BackendServer.intOf(house, "projectId"));
            view.addProperty("houseAddress", (project == null ? "" : BackendServer.str(project, "name") + " ")
                    + BackendServer.str(house, "buildingNum") + "栋" + BackendServer.str(house, "unitNum") + "单元"
                    + BackendServer.str(house, "houseNum"));
        }
        return view;
    }

    private static List<JsonObject> houses(BackendServer b, BackendServer.Req r, boolean byBuilding, boolean byUnit) {
        List<JsonObject> list = b.all("houses", h -> BackendServer.intOf(h, "projectId") == r.intParam("projectId", -1)
                && (!byBuilding || BackendServer.str(h, "buildingNum").equals(r.param("buildingNum")))
                && (!byUnit || BackendServer.str(h, "unitNum").equals(r.param("unitNum"))));
        list.sort(Comparator.comparing((JsonObject h) -> BackendServer.str(h, "houseNum")));
        return list;
    }

    private static JsonArray distinct(List<JsonObject> houses, String key) {
        JsonArray values = new JsonArray();
        houses.stream().map(h -> BackendServer.str(h, key)).distinct().sorted().forEach(values::add);
        return values;
    }

    // ---- door access ----

    private static void registerAccess(BackendServer b) {
        // Pending applications of one community, matched by name or phone.
        b.routes.put("access/show", r -> {
            int village = r.intParam("villageId", -1);
            String fuzzy = r.param("fuzzyStr").trim();
            JsonObject region = b.find("regions", g -> BackendServer.intOf(g, "regionId") == village);
            List<JsonObject> list = b.all("accessApplications", a -> BackendServer.intOf(a, "villageId") == village
                    && BackendServer.intOf(a, "applicationStatus") == 0
                    && (BackendServer.str(a, "applicationName").contains(fuzzy) || BackendServer.str(a, "mobile").contains(fuzzy)));
            JsonArray answer = new JsonArray();
            for (JsonObject a : list) {
                JsonObject item = a.deepCopy();
                item.remove("doorIds");
                item.addProperty("regionTitle", region == null ? "" : BackendServer.str(region, "regionTitle"));
                answer.add(item);
            }
            return BackendServer.with(BackendServer.ok(), "accessControlList", answer);
        });
        b.routes.put("access/Info", r -> BackendServer.with(BackendServer.ok(), "doorInfoList",
                BackendServer.array(b.all("doors", d -> BackendServer.intOf(d, "villageId") == r.intParam("villageId", -1)))));
        b.routes.put("access/commit", r -> {
            JsonObject application = b.find("accessApplications",
                    a -> BackendServer.intOf(a, "applicationId") == r.intParam("applicationId", -1));
            if (application == null || BackendServer.intOf(application, "applicationUserId") != r.intParam("applicationUserId", -1)) {
                return BackendServer.fail(1, "申请不存在");
            }
            if (BackendServer.intOf(application, "applicationStatus") != 0) {
                return BackendServer.fail(1, "该申请已处理");
            }
            JsonArray doorIds = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.param("jsonStr").isEmpty() ? "[]" : r.param("jsonStr")).getAsJsonArray()) {
                int doorId = BackendServer.intOf(e.getAsJsonObject(), "doorId");
                if (b.find("doors", d -> BackendServer.intOf(d, "doorId") == doorId
                        && BackendServer.intOf(d, "villageId") == BackendServer.intOf(application, "villageId")) == null) {
                    return BackendServer.fail(1, "门禁不存在：" + doorId);
                }
                doorIds.add(doorId);
            }
            if (doorIds.size() == 0) {
                return BackendServer.fail(1, "请选择门禁");
            }
            application.addProperty("applicationStatus", 1);
            application.addProperty("assignTime", Long.parseLong(r.param("assignTime")));
            application.add("doorIds", doorIds);
            return BackendServer.ok();
        });
    }
}
