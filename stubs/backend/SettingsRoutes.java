// Part of the backend stand-in: the drawer's settings: account, password, phone, NFC patrol tag, elevator controller.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class SettingsRoutes {
    private SettingsRoutes() {
    }

    static void register(BackendServer b) {
        // The SMS codes issued and not yet used: user id -> phone + code. No message is sent.
        final Map<Integer, String> codes = new HashMap<>();
        final SecureRandom random = new SecureRandom();

        b.routes.put("property/user/editAccount", own(r -> {
            String name = r.param("accountName").trim();
            if (name.isEmpty()) {
                return BackendServer.fail(1, "请输入账号");
            }
            if (b.find("users", u -> name.equals(BackendServer.str(u, "userName")) && u != r.user) != null) {
                return BackendServer.fail(1, "该账号已存在");
            }
            r.user.addProperty("userName", name);
            return BackendServer.ok();
        }));
        b.routes.put("property/user/editPassWord", own(r -> {
            if (!r.param("oldPass").equals(BackendServer.str(r.user, "password"))) {
                return BackendServer.fail(1, "原密码错误");
            }
            if (r.param("newPass").isEmpty()) {
                return BackendServer.fail(1, "请输入新的密码");
            }
            r.user.addProperty("password", r.param("newPass"));
            return BackendServer.ok();
        }));
        b.routes.put("property/system/getMessageCode", own(r -> {
            String mobile = r.param("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return BackendServer.fail(1, "手机号码格式不正确");
            }
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(BackendServer.intOf(r.user, "id"), mobile + ":" + code);
            JsonObject answer = BackendServer.ok();
            answer.addProperty("messageCode", code);
            return answer;
        }));
        b.routes.put("property/user/editMobile", own(r -> {
            String mobile = r.param("mobile");
            if (!(mobile + ":" + r.param("code")).equals(codes.get(BackendServer.intOf(r.user, "id")))) {
                return BackendServer.fail(1, "验证码错误");
            }
            codes.remove(BackendServer.intOf(r.user, "id"));
            r.user.addProperty("phone", mobile);
            return BackendServer.ok();
        }));

        // A tag bound to a patrol point: the point of that tag, or of that name in that region, is
        // updated; otherwise a new point (on no route yet) is added. Names as the patrol screens read them.
        b.routes.put("patrol/modify", r -> {
            String snCode = r.param("snCode");
            String name = r.param("name");
            int regionId = r.intParam("regionId", 0);
            if (snCode.isEmpty() || name.isEmpty() || b.find("regions", g -> BackendServer.intOf(g, "regionId") == regionId) == null) {
                return BackendServer.fail(1, "巡更点信息不完整");
            }
            JsonObject point = b.find("patrolPoints", p -> snCode.equalsIgnoreCase(BackendServer.str(p, "snCode"))
                    || name.equals(BackendServer.str(p, "tourInspectionDeviceDrivername")) && BackendServer.intOf(p, "regionId") == regionId);
            if (point == null) {
                point = add(b, "patrolPoints");
                point.addProperty("id", b.nextId("patrolPoints", "id"));
                point.addProperty("tourInspectionDeviceId", b.nextId("patrolPoints", "tourInspectionDeviceId"));
                point.addProperty("tourInspectionRouteId", 0);
                point.addProperty("sort", 0);
                point.addProperty("requireTime", "");
                point.addProperty("checkTime", "");
                point.addProperty("status", 0);
                point.addProperty("del", 0);
                point.addProperty("createUser", r.user == null ? 0 : BackendServer.intOf(r.user, "id"));
                point.addProperty("createTime", BackendServer.now());
            }
            point.addProperty("tourInspectionDeviceDrivername", name);
            point.addProperty("snCode", snCode);
            point.addProperty("regionId", regionId);
            return BackendServer.ok();
        });

        // Elevator controllers, by Bluetooth address: the password set on each and its lift number.
        b.routes.put("user/elevatorPassword", r -> {
            String mac = r.param("mac");
            if (mac.isEmpty() || r.param("password").isEmpty()) {
                return BackendServer.fail(1, "参数错误");
            }
            JsonObject elevator = elevator(b, mac);
            if (elevator == null) {
                elevator = add(b, "elevators");
                elevator.addProperty("mac", mac);
                elevator.addProperty("num", "");
            }
            elevator.addProperty("type", r.intParam("type", 0));
            elevator.addProperty("password", r.param("password"));
            return BackendServer.ok();
        });
        b.routes.put("user/selectElevatorPassword", r -> {
            JsonObject elevator = elevator(b, r.param("mac"));
            JsonObject answer = BackendServer.ok();
            answer.addProperty("password", elevator == null ? "" : BackendServer.str(elevator, "password"));
            return answer;
        });
        b.routes.put("user/elevatorNum", r -> {
            JsonObject elevator = elevator(b, r.param("mac"));
            if (elevator == null) {
                return BackendServer.fail(1, "该蓝牙在数据库不存在");
            }
            if (r.param("num").isEmpty()) {
                return BackendServer.fail(1, "请输入梯号");
            }
            elevator.addProperty("type", r.intParam("type", 0));
            elevator.addProperty("num", r.param("num"));
            return BackendServer.ok();
        });
    }

    /** A handler for the logged-in user's own record: a request without a token is refused as a lapsed login. */
    private static BackendServer.Handler own(BackendServer.Handler handler) {
        return r -> r.user == null ? BackendServer.fail(401, "请先登录") : handler.handle(r);
    }

    /** A new empty record added to the collection. */
    private static JsonObject add(BackendServer b, String collection) {
        JsonObject record = new JsonObject();
        b.collection(collection).add(record);
        return record;
    }

    private static JsonObject elevator(BackendServer b, String mac) {
        return b.find("elevators", e -> mac.equalsIgnoreCase(BackendServer.str(e, "mac")));
    }
}
