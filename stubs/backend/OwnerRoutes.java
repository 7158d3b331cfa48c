// Part of the backend stand-in: large parcels, owner lookup and property fees.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Parcels ("expresses", stored in "expressStores") keep their photos and state (0 stored, 1 handed
 * over); owners keep their houses; property fee bills ("propertyBills") belong to an owner and are
 * priced from the owner's fee area; an owner's repairs and complaints are the work orders given
 * under the owner's phone. Online payments ("payments") go to a payment service that can't be
 * reached here, so they stay unpaid.
 */
final class OwnerRoutes {
    private OwnerRoutes() {
    }

    static void register(BackendServer b) {
        b.routes.put("express/getregion", r -> BackendServer.with(BackendServer.ok(), "regionList",
                BackendServer.array(b.all("expressStores", s -> true))));
        b.routes.put("express/collection", r -> {
            String code = r.param("expressCode");
            if (code.isEmpty()) {
                return BackendServer.fail(1, "请输入快递单号");
            }
            JsonObject parcel = parcel(b, code);
            if (parcel != null && BackendServer.intOf(parcel, "status") == 1) {
                return BackendServer.fail(1, "该快递已取件，不能重复登记");
            }
            if (b.find("expressStores", s -> BackendServer.intOf(s, "id") == r.intParam("regionId", -1)) == null) {
                return BackendServer.fail(1, "请选择存放位置");
            }
            if (parcel == null) {
                // A parcel still stored is recorded again in place (a retry), keeping its photos.
                parcel = new JsonObject();
                parcel.addProperty("expressCode", code);
                parcel.add("picMap", new JsonArray());
                b.db.getAsJsonArray("expresses").add(parcel);
            }
            parcel.addProperty("receiveName", r.param("revicerName"));
            parcel.addProperty("receiveMobile", r.param("revicerMobile"));
            parcel.addProperty("resolveName", r.param("resolverName"));
            parcel.addProperty("resolveMobile", r.param("resolverMobile"));
            parcel.addProperty("regionId", r.intParam("regionId", 0));
            parcel.addProperty("remark", r.param("remark"));
            parcel.addProperty("status", 0);
            parcel.addProperty("createTime", BackendServer.now());
            parcel.addProperty("takeTime", "");
            return BackendServer.ok();
        });
        b.routes.put("express/upload", r -> {
            JsonObject parcel = parcel(b, r.param("expressCode"));
            BackendServer.Upload image = r.files.get("image");
            if (parcel == null || image == null) {
                return BackendServer.fail(1, "图片上传失败");
            }
            // A photo sent again under its number replaces the one before.
            JsonArray pics = parcel.getAsJsonArray("picMap");
            int number = r.intParam("number", 0);
            for (int i = pics.size() - 1; i >= 0; i--) {
                if (BackendServer.intOf(pics.get(i).getAsJsonObject(), "number") == number) {
                    pics.remove(i);
                }
            }
            JsonObject pic = new JsonObject();
            pic.addProperty("number", number);
            pic.addProperty("url", b.saveUpload(r, image));
            pics.add(pic);
            return BackendServer.ok();
        });
        b.routes.put("express/message", r -> {
            JsonObject parcel = parcel(b, r.param("expressCode"));
            return parcel == null ? BackendServer.fail(1, "未找到该快递")
                    : BackendServer.with(BackendServer.ok(), "bigExpress", parcel);
        });
        b.routes.put("express/receive", r -> {
            JsonObject parcel = parcel(b, r.param("expressCode"));
            if (parcel == null) {
                return BackendServer.fail(1, "未找到该快递");
            }
            if (BackendServer.intOf(parcel, "status") == 1) {
                return BackendServer.fail(1, "该快递已取件");
            }
            parcel.addProperty("status", 1);
            parcel.addProperty("takeTime", BackendServer.now());
            return BackendServer.ok();
        });

        b.routes.put("owner/inquire", r -> {
            switch (r.intParam("infoType", 0)) {
                case 1:
                    return owners(b, "ownerList", o -> BackendServer.str(o, "userName").contains(r.param("userName")));
                case 2:
                    return owners(b, "ownerListMobile", o -> BackendServer.str(o, "mobile").contains(r.param("mobile")));
                case 3:
                    return owners(b, "ownerListIDCard", o -> BackendServer.str(o, "idcard").equalsIgnoreCase(r.param("IDCard")));
                case 4:
                    return owners(b, "owner", o -> BackendServer.str(o, "buildingNum").equals(r.param("buildingNum"))
                            && BackendServer.str(o, "locationNum").equals(r.param("locationNum"))
                            && BackendServer.str(o, "houseNum").equals(r.param("houseNum")));
                default:
                    return BackendServer.fail(1, "查询类型有误");
            }
        });
        b.routes.put("owner/show", r -> {
            JsonObject owner = owner(b, r.intParam("ownerId", -1));
            if (owner == null) {
                return BackendServer.fail(1, "业主不存在");
            }
            JsonObject info = owner.deepCopy();
            // The profile shows the building number alone (the screen adds 栋/单元/室).
            info.add("buildingInfo", owner.get("buildingNum"));
            return BackendServer.with(BackendServer.ok(), "ownerInfo", info);
        });
        b.routes.put("owner/bill", r -> {
            JsonObject owner = owner(b, r.intParam("ownerId", -1));
            if (owner == null) {
                return BackendServer.fail(1, "业主不存在");
            }
            switch (r.intParam("infoType", 0)) {
                case 1: {
                    JsonArray bills = new JsonArray();
                    for (JsonObject bill : b.all("propertyBills", p -> BackendServer.intOf(p, "ownerId") == BackendServer.intOf(owner, "ownId"))) {
                        JsonObject item = new JsonObject();
                        item.add("billId", bill.get("id"));
                        item.addProperty("payTimeStr", BackendServer.str(bill, "yearStr") + BackendServer.str(bill, "months"));
                        item.addProperty("price", price(bill, owner));
                        item.add("status", bill.get("status"));
                        bills.add(item);
                    }
                    return BackendServer.with(BackendServer.ok(), "billList", bills);
                }
                case 2:
                    return BackendServer.with(BackendServer.ok(), "ownerSuggestionList", suggestions(b, owner, 1));
                case 3:
                    return BackendServer.with(BackendServer.ok(), "ownerSuggestions", suggestions(b, owner, 0));
                default:
                    return BackendServer.fail(1, "查询类型有误");
            }
        });

        b.routes.put("property/show", r -> {
            String key = r.intParam("infoType", 0) == 1 ? "realName" : r.intParam("infoType", 0) == 2 ? "mobile" : "IDCard";
            String field = key.equals("realName") ? "userName" : key.equals("mobile") ? "mobile" : "idcard";
            String value = r.param(key);
            if (value.isEmpty()) {
                return BackendServer.fail(1, "请输入查询内容");
            }
            JsonArray list = new JsonArray();
            for (JsonObject owner : b.all("owners", o -> BackendServer.str(o, field).contains(value))) {
                for (JsonObject bill : b.all("propertyBills", p -> BackendServer.intOf(p, "ownerId") == BackendServer.intOf(owner, "ownId"))) {
                    JsonObject item = new JsonObject();
                    item.add("propertyPayId", bill.get("id"));
                    item.add("strueName", owner.get("userName"));
                    item.addProperty("houseNum", address(b, owner));
                    item.addProperty("price", price(bill, owner));
                    item.addProperty("payMsg", BackendServer.str(bill, "yearStr") + BackendServer.str(bill, "months"));
                    item.add("status", bill.get("status"));
                    list.add(item);
                }
            }
            return BackendServer.with(BackendServer.ok(), "propertyPayList", list);
        });
        b.routes.put("property/info", r -> {
            JsonObject bill = bill(b, r.intParam("propertyPayId", -1));
            JsonObject owner = bill == null ? null : owner(b, BackendServer.intOf(bill, "ownerId"));
            if (owner == null) {
                return BackendServer.fail(1, "缴费记录不存在");
            }
            JsonObject info = new JsonObject();
            info.add("avatar", owner.get("avatar"));
            info.add("realName", owner.get("userName"));
            info.add("mobile", owner.get("mobile"));
            info.addProperty("address", address(b, owner));
            info.add("yearStr", bill.get("yearStr"));
            info.add("monthCount", bill.get("monthCount"));
            info.addProperty("perMonth", perMonth(bill, owner));
            info.add("utilPrice", bill.get("utilPrice"));
            info.addProperty("price", price(bill, owner));
            return BackendServer.with(BackendServer.ok(), "propertyPayInfo", info);
        });
        b.routes.put("wei/alipay/pay", r -> {
            JsonObject bill = bill(b, r.intParam("propertyPayId", -1));
            int payType = r.intParam("payInfoType", 0);
            if (bill == null) {
                return BackendServer.fail(1, "缴费记录不存在");
            }
            if (BackendServer.intOf(bill, "status") == 1) {
                return BackendServer.fail(1, "该账单已缴费");
            }
            if (payType == 1 || payType == 2) {
                // WeChat (2) and Alipay (1) charge the scanned pay code at a payment service.
                if (r.param("authCode").isEmpty()) {
                    return BackendServer.fail(1, "请扫描付款码");
                }
                JsonObject payment = new JsonObject();
                payment.add("propertyPayId", bill.get("id"));
                payment.addProperty("payInfoType", payType);
                payment.addProperty("authCode", r.param("authCode"));
                payment.addProperty("state", "unpaid");
                payment.addProperty("time", BackendServer.now());
                b.db.getAsJsonArray("payments").add(payment);
                return BackendServer.fail(2, "支付服务暂不可用，账单未支付");
            }
            if (payType != 3 && payType != 4) {
                return BackendServer.fail(1, "不支持的支付方式");
            }
            bill.addProperty("status", 1);
            bill.addProperty("payInfoType", payType);
            bill.addProperty("payTime", BackendServer.now());
            return BackendServer.ok();
        });
    }

    private static JsonObject parcel(BackendServer b, String code) {
        return b.find("expresses", p -> BackendServer.str(p, "expressCode").equals(code));
    }

    private static JsonObject owner(BackendServer b, int id) {
        return b.find("owners", o -> BackendServer.intOf(o, "ownId") == id);
    }

    private static JsonObject bill(BackendServer b, int id) {
        return b.find("propertyBills", p -> BackendServer.intOf(p, "id") == id);
    }

    /** The owner's full address, e.g. "A区 翠湖苑3栋2单元201室". */
    private static String address(BackendServer b, JsonObject owner) {
        JsonObject project = b.find("projects", p -> BackendServer.intOf(p, "id") == BackendServer.intOf(owner, "projectId"));
        return (project == null ? "" : BackendServer.str(project, "name")) + BackendServer.str(owner, "buildingNum") + "栋"
                + BackendServer.str(owner, "locationNum") + "单元" + BackendServer.str(owner, "houseNum") + "室";
    }

    /** A month's fee: the unit price per square metre times the owner's fee area. */
    private static double perMonth(JsonObject bill, JsonObject owner) {
        return bill.get("utilPrice").getAsDouble() * owner.get("area").getAsDouble();
    }

    static double price(JsonObject bill, JsonObject owner) {
        return perMonth(bill, owner) * BackendServer.intOf(bill, "monthCount");
    }

    /** The owners matching the filter, as the lookup lists them, under the search's own key. */
    private static JsonObject owners(BackendServer b, String key, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject owner : b.all("owners", filter)) {
            JsonObject item = new JsonObject();
            item.add("ownId", owner.get("ownId"));
            item.add("userName", owner.get("userName"));
            item.add("mobile", owner.get("mobile"));
            item.add("idcard", owner.get("idcard"));
            item.addProperty("buildingInfo", address(b, owner));
            item.add("avatar", owner.get("avatar"));
            list.add(item);
        }
        return BackendServer.with(BackendServer.ok(), key, BackendServer.array(list));
    }

    /** The owner's repairs (workType 0) or complaints (1): the work orders given under the owner's phone. */
    private static JsonArray suggestions(BackendServer b, JsonObject owner, int workType) {
        JsonArray list = new JsonArray();
        for (JsonObject order : b.all("workOrders", o -> BackendServer.intOf(o, "workType") == workType
                && BackendServer.str(o, "propertyPhone").equals(BackendServer.str(owner, "mobile")))) {
            JsonObject item = new JsonObject();
            item.add("ownerSuggestionId", order.get("id"));
            item.addProperty("ownerSuggestionType", BackendServer.str(order, workType == 0 ? "applyName" : "typeName"));
            item.add("ownerSuggestionContent", order.get("content"));
            item.add("createTimeStr", order.get("createTime"));
            item.add("status", order.get("status"));
            list.add(item);
        }
        return list;
    }
}
