// Part of the backend stand-in: warehouse stock, goods in and out, goods and warehouses.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.List;

/**
 * Goods items belong to a community ("villageId") and so do warehouses ("wareHouses"); every
 * movement in (goodStatus 0) or out (1) is kept in "goodsMovements", and the stock of an item in a
 * warehouse, like today's totals, is counted from those movements.
 */
final class WarehouseRoutes {
    private WarehouseRoutes() {
    }

    static void register(BackendServer b) {
        b.routes.put("warehouse/show", r -> {
            LocalDate today = LocalDate.now();
            int in = 0;
            int out = 0;
            for (JsonObject move : b.all("goodsMovements", m -> Instant.ofEpochMilli(m.get("timestamp").getAsLong())
                    .atZone(ZoneId.systemDefault()).toLocalDate().equals(today))) {
                if (BackendServer.intOf(move, "goodStatus") == 0) {
                    in += BackendServer.intOf(move, "amount");
                } else {
                    out += BackendServer.intOf(move, "amount");
                }
            }
            JsonObject answer = BackendServer.ok();
            answer.addProperty("wareCount", in);
            answer.addProperty("outCount", out);
            return answer;
        });
        b.routes.put("warehouse/good", r -> {
            int village = r.intParam("villageId", 0);
            JsonArray list = new JsonArray();
            for (JsonObject goods : b.all("goods", g -> village == 0 || BackendServer.intOf(g, "villageId") == village)) {
                JsonObject item = new JsonObject();
                item.add("goodId", goods.get("goodId"));
                item.add("goodsName", goods.get("goodsName"));
                item.add("goodsNum", goods.get("goodsNum"));
                item.add("specification", goods.get("specification"));
                item.add("pic", goods.get("pic"));
                list.add(item);
            }
            return BackendServer.with(BackendServer.ok(), "goodsInfoList", list);
        });
        b.routes.put("warehouse/depot", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject house : houses(b, r.intParam("villageId", -1))) {
                JsonObject item = new JsonObject();
                item.add("wareHouseId", house.get("wareHouseId"));
                item.add("wareHouseName", house.get("wareHouseName"));
                list.add(item);
            }
            return BackendServer.with(BackendServer.ok(), "wareHouseInfoList", list);
        });
        b.routes.put("warehouse/detail", r -> {
            if (r.intParam("infoType", 1) == 0) {
                JsonObject goods = goods(b, r.intParam("goodsId", -1));
                if (goods == null) {
                    return BackendServer.fail(1, "物品不存在");
                }
                JsonArray rooms = new JsonArray();
                for (JsonObject house : houses(b, BackendServer.intOf(goods, "villageId"))) {
                    JsonObject room = new JsonObject();
                    room.add("wareRomeName", house.get("wareHouseName"));
                    room.addProperty("wareRomeAmount", stock(b, goods, BackendServer.intOf(house, "wareHouseId")));
                    rooms.add(room);
                }
                JsonObject detail = new JsonObject();
                detail.add("goodsRelationName", goods.get("goodsName"));
                detail.add("goodsRelationNumber", goods.get("goodsNum"));
                detail.add("goodSpecification", goods.get("specification"));
                detail.add("goodsRelationPic", goods.get("pic"));
                detail.add("wareRoomList", rooms);
                JsonArray relations = new JsonArray();
                relations.add(detail);
                return BackendServer.with(BackendServer.ok(), "goodsDetailRelations", relations);
            }
            int village = r.intParam("villageId", -1);
            JsonArray list = new JsonArray();
            for (JsonObject goods : b.all("goods", g -> BackendServer.intOf(g, "villageId") == village
                    && BackendServer.str(g, "goodsName").contains(r.param("goodsName")))) {
                JsonObject item = new JsonObject();
                item.add("itemId", goods.get("goodId"));
                item.add("itemName", goods.get("goodsName"));
                item.add("itemNumber", goods.get("goodsNum"));
                item.add("itemRule", goods.get("specification"));
                item.addProperty("itemAmount", stock(b, goods, 0));
                list.add(item);
            }
            return BackendServer.with(BackendServer.ok(), "itemInquires", list);
        });
        b.routes.put("warehouse/history", r -> {
            int village = r.intParam("villageId", -1);
            List<JsonObject> moves = b.all("goodsMovements", m -> BackendServer.intOf(m, "villageId") == village);
            moves.sort(Comparator.comparingLong((JsonObject m) -> m.get("timestamp").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject move : moves) {
                JsonObject goods = goods(b, BackendServer.intOf(move, "goodsId"));
                JsonObject house = house(b, BackendServer.intOf(move, "wareHouseId"));
                JsonObject item = new JsonObject();
                item.add("id", move.get("id"));
                item.add("goodsName", goods.get("goodsName"));
                item.add("goodsSerialNumber", goods.get("goodsNum"));
                item.add("goodSpecification", goods.get("specification"));
                item.add("goodsNumber", move.get("amount"));
                item.add("warehouseName", house.get("wareHouseName"));
                item.add("goodStatus", move.get("goodStatus"));
                item.add("timestamp", move.get("timestamp"));
                item.add("goodsPic", goods.get("pic"));
                item.add("goodsManager", move.get("manager"));
                item.add("remark", move.get("remark"));
                list.add(item);
            }
            return BackendServer.with(BackendServer.ok(), "goodsHistories", list);
        });
        // infoType 1 takes goods in (with their price), 0 takes them out (with who carries them).
        b.routes.put("warehouse/in", r -> {
            int village = r.intParam("regioned", -1);
            JsonObject goods = goods(b, r.intParam("goodsId", -1));
            JsonObject house = house(b, r.intParam("wareHouseId", -1));
            int amount = r.intParam("amount", 0);
            boolean in = r.intParam("infoType", 1) == 1;
            if (goods == null || BackendServer.intOf(goods, "villageId") != village) {
                return BackendServer.fail(1, "该小区没有此物品");
            }
            if (house == null || BackendServer.intOf(house, "villageId") != village) {
                return BackendServer.fail(1, "该小区没有此仓库");
            }
            if (amount <= 0) {
                return BackendServer.fail(1, "数量须大于0");
            }
            int held = stock(b, goods, BackendServer.intOf(house, "wareHouseId"));
            if (!in && amount > held) {
                return BackendServer.fail(1, "库存不足，当前库存" + held);
            }
            JsonObject move = new JsonObject();
            move.addProperty("id", b.nextId("goodsMovements", "id"));
            move.add("goodsId", goods.get("goodId"));
            move.add("wareHouseId", house.get("wareHouseId"));
            move.addProperty("villageId", village);
            move.addProperty("goodStatus", in ? 0 : 1);
            move.addProperty("amount", amount);
            move.addProperty("price", r.param("price"));
            move.addProperty("carrier", r.param("carrier"));
            move.addProperty("manager", r.param("manager"));
            move.addProperty("remark", r.param("remark"));
            move.addProperty("timestamp", System.currentTimeMillis());
            b.db.getAsJsonArray("goodsMovements").add(move);
            return BackendServer.ok();
        });
        b.routes.put("warehouse/addGood", r -> {
            int village = r.intParam("villageId", -1);
            BackendServer.Upload pic = r.files.get("pic");
            if (r.param("goodsName").isEmpty() || b.find("regions", g -> BackendServer.intOf(g, "regionId") == village) == null) {
                return BackendServer.fail(1, "请选择物品和小区");
            }
            if (pic == null) {
                return BackendServer.fail(1, "请上传物品图片");
            }
            if (b.find("goods", g -> BackendServer.intOf(g, "villageId") == village
                    && BackendServer.str(g, "goodsName").equals(r.param("goodsName"))
                    && BackendServer.str(g, "specification").equals(r.param("specification"))) != null) {
                return BackendServer.fail(1, "该小区已有此物品");
            }
            int id = b.nextId("goods", "goodId");
            JsonObject goods = new JsonObject();
            goods.addProperty("goodId", id);
            goods.addProperty("goodsName", r.param("goodsName"));
            goods.addProperty("goodsNum", String.format("WP%04d", id));
            goods.addProperty("specification", r.param("specification"));
            goods.addProperty("pic", b.saveUpload(r, pic));
            goods.addProperty("villageId", village);
            b.db.getAsJsonArray("goods").add(goods);
            return BackendServer.ok();
        });
        b.routes.put("warehouse/addDepot", r -> {
            int village = r.intParam("villageId", -1);
            BackendServer.Upload pic = r.files.get("pic");
            if (r.param("wareHouseName").isEmpty() || b.find("regions", g -> BackendServer.intOf(g, "regionId") == village) == null) {
                return BackendServer.fail(1, "请输入仓库名称并选择小区");
            }
            if (pic == null) {
                return BackendServer.fail(1, "请上传仓库图片");
            }
            if (b.find("wareHouses", h -> BackendServer.intOf(h, "villageId") == village
                    && BackendServer.str(h, "wareHouseName").equals(r.param("wareHouseName"))) != null) {
                return BackendServer.fail(1, "该小区已有同名仓库");
            }
            JsonObject house = new JsonObject();
            house.addProperty("wareHouseId", b.nextId("wareHouses", "wareHouseId"));
            house.addProperty("wareHouseName", r.param("wareHouseName"));
            house.addProperty("villageId", village);
            house.addProperty("regionTitle", r.param("regionTitle"));
            house.addProperty("area", r.param("area"));
            house.addProperty("pic", b.saveUpload(r, pic));
            b.db.getAsJsonArray("wareHouses").add(house);
            return BackendServer.ok();
        });
    }

    private static JsonObject goods(BackendServer b, int id) {
        return b.find("goods", g -> BackendServer.intOf(g, "goodId") == id);
    }

    private static JsonObject house(BackendServer b, int id) {
        return b.find("wareHouses", h -> BackendServer.intOf(h, "wareHouseId") == id);
    }

    private static List<JsonObject> houses(BackendServer b, int village) {
        return b.all("wareHouses", h -> BackendServer.intOf(h, "villageId") == village);
    }

    /** The item's stock in one warehouse (or in all, for 0): what went in less what went out. */
    private static int stock(BackendServer b, JsonObject goods, int houseId) {
        int held = 0;
        for (JsonObject move : b.all("goodsMovements", m -> BackendServer.intOf(m, "goodsId") == BackendServer.intOf(goods, "goodId")
                && (houseId == 0 || BackendServer.intOf(m, "wareHouseId") == houseId))) {
            held += (BackendServer.intOf(move, "goodStatus") == 0 ? 1 : -1) * BackendServer.intOf(move, "amount");
        }
        return held;
    }
}
