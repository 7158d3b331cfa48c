// Part of the backend stand-in: notices read per user, messages, attendance sign-in and sign-in records.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Notices keep the ids of the users who read them in "readBy". Messages, sign-ins and records are
 * the token's user's. Sign-ins are kept in "checkRecords"; a sign-in names the beacons near the phone
 * (serials joined with "@") and counts when one of them is a stored "signDevices" serial. The
 * attendance records are the sign-ins grouped by day: a sign-in before 09:00 is io_mode "0"
 * (on time), before 12:00 "1" (late), later "3" (afternoon); a sign-out before 18:00 is "4"
 * (left early), later "3".
 */
final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(BackendServer b) {
        b.routes.put("message/show", r -> {
            JsonObject user = r.user;
            if (user == null) {
                return expired();
            }
            List<JsonObject> messages = b.all("communityMessages",
                    m -> BackendServer.intOf(m, "userId") == 0 || BackendServer.intOf(m, "userId") == BackendServer.intOf(user, "id"));
            messages.sort(Comparator.comparing((JsonObject m) -> BackendServer.str(m, "dateLineStr")).reversed());
            return BackendServer.with(BackendServer.ok(), "communityMessageList", BackendServer.page(messages, r).get("list"));
        });
        b.routes.put("check/execution", r -> check(b, r, 1));
        b.routes.put("check/out", r -> check(b, r, 2));
        b.routes.put("check/show", r -> {
            JsonObject user = r.user;
            if (user == null) {
                return expired();
            }
            return BackendServer.with(BackendServer.ok(), "checkList", BackendServer.page(checks(b, user), r).get("list"));
        });
        b.routes.put("post/attendanceList", r -> attendance(b, r));
    }

    static boolean isRead(JsonObject notice, JsonObject user) {
        if (user == null || !notice.has("readBy")) {
            return false;
        }
        for (JsonElement id : notice.getAsJsonArray("readBy")) {
            if (id.getAsInt() == BackendServer.intOf(user, "id")) {
                return true;
            }
        }
        return false;
    }

    static void markRead(JsonObject notice, JsonObject user) {
        if (!notice.has("readBy")) {
            notice.add("readBy", new JsonArray());
        }
        if (!isRead(notice, user)) {
            notice.getAsJsonArray("readBy").add(BackendServer.intOf(user, "id"));
        }
    }

    private static JsonObject expired() {
        return BackendServer.fail(401, "登录已失效，请重新登录");
    }

    /** The user's sign-ins and sign-outs, the newest first. */
    private static List<JsonObject> checks(BackendServer b, JsonObject user) {
        List<JsonObject> checks = b.all("checkRecords", c -> BackendServer.intOf(c, "userId") == BackendServer.intOf(user, "id"));
        checks.sort(Comparator.comparing((JsonObject c) -> BackendServer.str(c, "checkTimeStr")).reversed());
        return checks;
    }

    private static JsonObject check(BackendServer b, BackendServer.Req r, int status) {
        JsonObject user = r.user;
        if (user == null) {
            return expired();
        }
        JsonObject device = null;
        for (String serial : r.param("deviceIdentification").split("@")) {
            JsonObject found = b.find("signDevices", d -> BackendServer.str(d, "serialNumber").equalsIgnoreCase(serial.trim()));
            device = device == null ? found : device;
        }
        if (device == null) {
            return BackendServer.fail(1, "签到设备未登记");
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", b.all("checkRecords", c -> true).size() + 1);
        record.addProperty("userId", BackendServer.intOf(user, "id"));
        record.addProperty("status", status);
        record.addProperty("deviceIdentification", BackendServer.str(device, "serialNumber"));
        record.addProperty("checkTimeStr", BackendServer.now());
        b.collection("checkRecords").add(record);
        return BackendServer.ok();
    }

    /** One entry per day between datemin and datemax (yyyyMMdd) with the user's sign records of that day. */
    private static JsonObject attendance(BackendServer b, BackendServer.Req r) throws ParseException {
        JsonObject user = r.user;
        if (user == null) {
            return expired();
        }
        SimpleDateFormat digits = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String min = day.format(digits.parse(r.param("datemin")));
        String max = day.format(digits.parse(r.param("datemax")));
        List<JsonObject> checks = checks(b, user);
        Collections.reverse(checks);
        List<JsonObject> days = new ArrayList<>();
        for (JsonObject c : checks) {
            String date = BackendServer.str(c, "checkTimeStr").substring(0, 10);
            if (date.compareTo(min) < 0 || date.compareTo(max) > 0) {
                continue;
            }
            if (days.isEmpty() || !BackendServer.str(days.get(days.size() - 1), "io_time").equals(date)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", days.size() + 1);
                entry.addProperty("io_time", date);
                entry.add("time", new JsonArray());
                days.add(entry);
            }
            String time = BackendServer.str(c, "checkTimeStr").substring(11);
            JsonObject punch = new JsonObject();
            punch.addProperty("id", BackendServer.intOf(c, "id"));
            punch.addProperty("userId", BackendServer.intOf(user, "id"));
            punch.addProperty("weid", BackendServer.intOf(user, "weid"));
            punch.addProperty("fk_bin_data_lib", BackendServer.str(c, "deviceIdentification"));
            punch.addProperty("verify_mode", "beacon");
            punch.addProperty("io_mode", ioMode(BackendServer.intOf(c, "status"), time));
            punch.addProperty("io_time", date);
            punch.addProperty("punch_time", time);
            punch.addProperty("name", BackendServer.str(user, "strueName"));
            punch.addProperty("ma_id", 0);
            punch.addProperty("c_id", BackendServer.intOf(user, "companyId"));
            days.get(days.size() - 1).getAsJsonArray("time").add(punch);
        }
        return BackendServer.with(BackendServer.ok(), "attDetailedList", BackendServer.array(days));
    }

    private static String ioMode(int status, String time) {
        if (status == 1) {
            return time.compareTo("09:00:00") < 0 ? "0" : time.compareTo("12:00:00") < 0 ? "1" : "3";
        }
        return time.compareTo("18:00:00") < 0 ? "4" : "3";
    }
}
