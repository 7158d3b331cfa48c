// Part of the backend stand-in: repair and complaint work orders.
package backend;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Both kinds live in the collection workOrders, told apart by workType (0 repair under
 * property/workOrder/, 1 complaint under property/AdviceOrder/). Status 0 new, 1 dispatched (a
 * complaint: replied), 2 accepted, 3 tracked, 4 finished. Order types and project staff come from
 * seed-order.json. Replies carry both code and error_code, since the screens read either.
 */
final class OrderRoutes {
    private static final String[] KINDS = {"property/workOrder/", "property/AdviceOrder/"};
    private static final String[] BY_ID = {"workOrdersById", "AdviceOrdersById"};

    private OrderRoutes() {
    }

    static void register(BackendServer b) {
        // The list screen asks for both kinds here, choosing by workType.
        b.routes.put("property/workOrder/getPropertyWorkOrderPageList", r -> {
            List<JsonObject> orders = b.all("workOrders", o -> BackendServer.intOf(o, "workType") == r.intParam("workType", 0)
                    && BackendServer.intOf(o, "status") == r.intParam("status", 0));
            orders.sort(Comparator.comparing((JsonObject o) -> BackendServer.str(o, "createTime"))
                    .thenComparing(o -> BackendServer.intOf(o, "id")).reversed());
            return BackendServer.with(ok(), "page", BackendServer.page(orders, r));
        });
        b.routes.put("property/ProjectStaff/getPropertyProjectStaff", r -> BackendServer.with(ok(), "propertyProjectStaff",
                BackendServer.array(b.all("projectStaff", s -> BackendServer.intOf(s, "projectId") == r.intParam("projectId", 0)))));
        for (int kind = 0; kind < KINDS.length; kind++) {
            final int workType = kind;
            b.routes.put(KINDS[kind] + "getOrderType", r -> BackendServer.with(ok(), "orderType",
                    BackendServer.array(b.all("orderTypes", t -> BackendServer.intOf(t, "workType") == workType))));
            b.routes.put(KINDS[kind] + "uploadFile", r -> {
                BackendServer.Upload file = r.files.get("file");
                if (file == null) {
                    return fail("上传失败");
                }
                String url = b.saveUpload(r, file);
                JsonObject answer = ok();
                answer.addProperty("fileName", url);
                answer.addProperty("filename", url);
                return answer;
            });
            b.routes.put(KINDS[kind] + (kind == 0 ? "insertPropertyWorkOrder" : "insertPropertyAdviceOrder"), r -> insert(b, r, workType));
            b.routes.put(KINDS[kind] + (kind == 0 ? "getPropertyWorkOrderById" : "getPropertyAdviceOrderById"), r -> {
                JsonObject order = order(b, r, workType);
                if (order == null) {
                    return fail("工单不存在");
                }
                order.addProperty("isRead", true);
                return BackendServer.with(ok(), BY_ID[workType], BackendServer.array(Collections.singletonList(order)));
            });
            b.routes.put(KINDS[kind] + (kind == 0 ? "updatePropertyWorkOrder" : "updatePropertyAdviceOrder"), r -> update(b, r, workType));
        }
    }

    private static JsonObject insert(BackendServer b, BackendServer.Req r, int workType) {
        JsonObject project = b.find("projects", p -> BackendServer.intOf(p, "id") == r.intParam("projectId", -1));
        JsonObject type = b.find("orderTypes", t -> BackendServer.intOf(t, "workType") == workType
                && BackendServer.intOf(t, "id") == r.intParam("type", -1));
        if (project == null) {
            return fail("请选择小区");
        }
        if (type == null) {
            return fail("请选择类型");
        }
        if (r.param("content").trim().isEmpty()) {
            return fail("请填写内容");
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", b.nextId("workOrders", "id"));
        order.addProperty("workType", workType);
        order.addProperty("status", 0);
        order.addProperty("applyName", workType == 0 ? BackendServer.str(type, "name") : "");
        order.addProperty("typeName", workType == 1 ? BackendServer.str(type, "name") : "");
        order.addProperty("type", BackendServer.intOf(type, "id"));
        order.addProperty("projectId", BackendServer.intOf(project, "id"));
        order.addProperty("projectName", BackendServer.str(project, "name"));
        order.addProperty("content", r.param("content"));
        order.addProperty("createTime", BackendServer.now());
        order.addProperty("emergencyStatus", 0);
        order.addProperty("isRead", false);
        order.addProperty("ownerName", BackendServer.str(r.user, "strueName"));
        order.addProperty("propertyPhone", BackendServer.str(r.user, "phone"));
        order.addProperty("address", BackendServer.str(project, "address"));
        order.addProperty("requirement", r.param("requirement"));
        order.addProperty("images", r.param("images"));
        order.addProperty("resolveImages", "");
        order.addProperty("resolverId", 0);
        order.addProperty("resolver", "");
        order.addProperty("review", "");
        b.db.getAsJsonArray("workOrders").add(order);
        return ok();
    }

    /**
     * Sets what the app posts: status, resolverId (its staff name kept as resolver), review with resolveImages, refuseReason.
     * A reply to an order that has no resolver yet names the replying user as its resolver.
     */
    private static JsonObject update(BackendServer b, BackendServer.Req r, int workType) {
        JsonObject order = order(b, r, workType);
        if (order == null) {
            return fail("工单不存在");
        }
        JsonObject body = r.json.getAsJsonObject();
        if (body.has("status")) {
            order.addProperty("status", r.intParam("status", 0));
        }
        if (body.has("resolverId")) {
            int resolverId = r.intParam("resolverId", 0);
            JsonObject staff = b.find("projectStaff", s -> BackendServer.intOf(s, "userId") == resolverId);
            JsonObject user = b.find("users", u -> BackendServer.intOf(u, "id") == resolverId);
            order.addProperty("resolverId", resolverId);
            order.addProperty("resolver", staff != null ? BackendServer.str(staff, "staffName")
                    : user != null ? BackendServer.str(user, "strueName") : "");
        }
        if (body.has("review") && BackendServer.str(order, "resolver").isEmpty()) {
            order.addProperty("resolverId", BackendServer.intOf(r.user, "id"));
            order.addProperty("resolver", BackendServer.str(r.user, "strueName"));
        }
        for (String key : new String[]{"review", "resolveImages", "refuseReason"}) {
            if (body.has(key)) {
                order.addProperty(key, r.param(key));
            }
        }
        return ok();
    }

    private static JsonObject order(BackendServer b, BackendServer.Req r, int workType) {
        return b.find("workOrders", o -> BackendServer.intOf(o, "id") == r.intParam("id", -1)
                && BackendServer.intOf(o, "workType") == workType);
    }

    private static JsonObject ok() {
        JsonObject answer = BackendServer.ok();
        answer.addProperty("error_code", 0);
        return answer;
    }

    private static JsonObject fail(String msg) {
        JsonObject answer = BackendServer.fail(1, msg);
        answer.addProperty("error_code", 1);
        return answer;
    }
}
