// Part of the backend stand-in: meter reading, data analysis and statistics.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * Meters and their readings; and every figure of the analysis and statistics screens, counted from
 * the stored records: the work orders (seed workOrders, with the finished ones of earlier months in
 * pastWorkOrders; repair status 0 未解决, 1 已派单, 2 已接单, 3 已跟踪, 4 已解决, 5 用户取消; complaint
 * status 0 未回复, 1 已回复), the owner centre's owners and their fee bills (status 1 paid), the
 * patrol routes with their points' check-ins and the device inspection tasks with their points'
 * answers. An order's or owner's region is its project's, a bill's its owner's, a route's or task's
 * that of its first point (a task's point is at its device). The analysis paths take the user's
 * weid and regionidList and answer Gson beans (code, description, data); the statistics paths take
 * no user and count every region.
 */
final class AnalysisRoutes {
    private static final String[] WEEK = {"monNumber", "tueNumber", "wedNumber", "thuNumber", "friNumber", "satNumber", "sunNumber"};

    private AnalysisRoutes() {
    }

    static void register(BackendServer b) {
        b.routes.put("meter/show", r -> {
            JsonObject meter = b.find("meters", m -> BackendServer.str(m, "snCode").equals(r.param("snCode")));
            if (meter == null) {
                return BackendServer.fail(1, "未找到该表");
            }
            JsonObject last = lastReading(b, r.param("snCode"));
            JsonObject reading = new JsonObject();
            reading.addProperty("type", BackendServer.intOf(meter, "type"));
            reading.addProperty("meterReader", last == null ? "" : BackendServer.str(last, "meterReader"));
            reading.addProperty("swot", last == null ? "" : BackendServer.str(last, "meterNumber"));
            reading.addProperty("dateLineStr", last == null ? "" : BackendServer.str(last, "dateLineStr"));
            return BackendServer.with(BackendServer.with(BackendServer.ok(), "ownerMeterInfo", meter), "meter", reading);
        });
        b.routes.put("meter/commit", r -> {
            if (b.find("meters", m -> BackendServer.str(m, "snCode").equals(r.param("snCode"))) == null) {
                return BackendServer.fail(1, "未找到该表");
            }
            double number;
            try {
                number = Double.parseDouble(r.param("meterNumber").trim());
            } catch (NumberFormatException e) {
                return BackendServer.fail(1, "请填写正确的读数");
            }
            JsonObject last = lastReading(b, r.param("snCode"));
            if (last != null && number < Double.parseDouble(BackendServer.str(last, "meterNumber"))) {
                return BackendServer.fail(1, "读数不能小于上次抄表记录");
            }
            JsonObject reading = new JsonObject();
            for (String key : new String[]{"snCode", "meterReader", "meterNumber", "remark"}) {
                reading.addProperty(key, r.param(key).trim());
            }
            BackendServer.Upload img = r.files.get("img");
            reading.addProperty("img", img == null ? "" : b.saveUpload(r, img));
            reading.addProperty("dateLineStr", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            b.db.getAsJsonArray("meterReadings").add(reading);
            return BackendServer.ok();
        });

        // 数据分析: the user's regions.
        b.routes.put("suggestion/QueryRepairAnalyse", r -> orderAnalysis(b, r, 0));
        b.routes.put("suggestion/QueryAdviceAnalyse", r -> orderAnalysis(b, r, 1));
        b.routes.put("property/QueryTollsAnalyse", r -> {
            List<JsonObject> fees = bills(b, inRegions(r, "regionId"));
            int paid = count(fees, f -> BackendServer.intOf(f, "paid") == 1);
            JsonObject data = userData(r);
            data.addProperty("number", fees.size());
            data.addProperty("paiedNumber", paid);
            data.addProperty("unPaiedNumber", fees.size() - paid);
            return analysis(data);
        });
        b.routes.put("property/QueryUserCommitAnalyze", r -> {
            List<JsonObject> residents = owners(b, inRegions(r, "regionId"));
            Calendar monday = Calendar.getInstance();
            monday.setFirstDayOfWeek(Calendar.MONDAY);
            monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            String from = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(monday.getTime());
            monday.add(Calendar.DAY_OF_MONTH, 7);
            String to = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(monday.getTime());
            JsonObject data = userData(r);
            int[] days = new int[7];
            for (JsonObject resident : residents) {
                String time = BackendServer.str(resident, "registerTime");
                if (time.compareTo(from) >= 0 && time.compareTo(to) < 0) {
                    Calendar day = Calendar.getInstance();
                    day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time.substring(0, 10)));
                    days[(day.get(Calendar.DAY_OF_WEEK) + 5) % 7]++;
                }
            }
            for (int i = 0; i < 7; i++) {
                data.addProperty(WEEK[i], days[i]);
            }
            data.addProperty("number", Arrays.stream(days).sum());
            data.addProperty("totalNumber", residents.size());
            data.addProperty("addtime", 0);
            return analysis(data);
        });
        b.routes.put("property/QueryUserCommitAnalyzeYear", r -> {
            String year = r.param("year");
            List<JsonObject> residents = owners(b, inRegions(r, "regionId").and(x -> BackendServer.str(x, "registerTime").startsWith(year + "-")));
            JsonObject data = userData(r);
            data.addProperty("number", residents.size());
            for (int month = 1; month <= 12; month++) {
                String prefix = String.format("%s-%02d", year, month);
                data.addProperty("number" + month, count(residents, x -> BackendServer.str(x, "registerTime").startsWith(prefix)));
            }
            return analysis(data);
        });

        // 数据统计: every region, paged.
        b.routes.put("dataStatistics/propertyPaymentShowDataList", r -> regionFigures(b, r, (region, row) -> {
            List<JsonObject> fees = bills(b, f -> region == null || BackendServer.intOf(f, "regionId") == region);
            double total = fees.stream().mapToDouble(f -> Double.parseDouble(BackendServer.str(f, "amount"))).sum();
            double already = fees.stream().filter(f -> BackendServer.intOf(f, "paid") == 1)
                    .mapToDouble(f -> Double.parseDouble(BackendServer.str(f, "amount"))).sum();
            figures(row, region == null, String.format("%.2f", total), String.format("%.2f", already),
                    String.format("%.2f", total - already), percent(already, total), percent(total - already, total));
        }));
        b.routes.put("dataStatistics/complaintReportingShowDataList", r -> regionFigures(b, r, (region, row) -> {
            int workType = r.intParam("type", 2) == 1 ? 1 : 0;
            int done = workType == 1 ? 1 : 4;
            List<JsonObject> orders = orders(b, o -> BackendServer.intOf(o, "workType") == workType
                    && (region == null || region == regionOf(b, o)));
            int already = count(orders, o -> BackendServer.intOf(o, "status") == done);
            int open = count(orders, o -> BackendServer.intOf(o, "status") != done && BackendServer.intOf(o, "status") != 5);
            figures(row, region == null, String.valueOf(orders.size()), String.valueOf(already), String.valueOf(open),
                    percent(already, orders.size()), percent(open, orders.size()));
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -1);
            String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
            List<JsonObject> before = new ArrayList<>(orders);
            before.removeIf(o -> !BackendServer.str(o, "createTime").startsWith(yesterday));
            row.addProperty("beforeTotal", String.valueOf(before.size()));
            row.addProperty("beforeNot", String.valueOf(count(before, o -> BackendServer.intOf(o, "status") != done)));
        }));
        b.routes.put("dataStatistics/userShowDataList", r -> regionFigures(b, r, (region, row) -> {
            List<JsonObject> residents = owners(b, x -> region == null || BackendServer.intOf(x, "regionId") == region);
            String staff = String.valueOf(count(b.all("users", u -> true), u -> region == null
                    || Arrays.asList(BackendServer.str(u, "regionId").split(",")).contains(String.valueOf(region))));
            String authenticated = String.valueOf(count(residents, x -> BackendServer.intOf(x, "authenticated") == 1));
            row.addProperty(region == null ? "adminsCount" : "adminCount", staff);
            row.addProperty(region == null ? "userTotalCount" : "total", String.valueOf(residents.size()));
            row.addProperty(region == null ? "userAuthenticationCount" : "already", authenticated);
        }));
        b.routes.put("dataStatistics/regionShowDataList", r -> regionFigures(b, r, (region, row) -> {
        }));
        b.routes.put("dataStatistics/patrolShowDataList", r -> BackendServer.with(BackendServer.ok(), "routeDataList",
                plans(r, patrolPlans(b), p -> BackendServer.intOf(p, "regionId") == r.intParam("regionid", -1),
                        "click_time", "route_name", "user_name")));
        b.routes.put("dataStatistics/patrolEquipmentShowDataList", r -> {
            JsonObject plan = first(patrolPlans(b), p -> BackendServer.intOf(p, "id") == r.intParam("routeId", -1));
            List<JsonObject> points = visits(plan, "click_time");
            return plan == null ? BackendServer.fail(1, "巡更路线不存在") : BackendServer.with(BackendServer.ok(), "equipmentPointList", pageOf(points, r));
        });
        b.routes.put("dataStatistics/inspectionCycleShowDataList", r -> {
            TreeSet<Integer> periods = new TreeSet<>();
            for (JsonObject plan : inspectionPlans(b)) {
                if (BackendServer.intOf(plan, "regionId") == r.intParam("regionid", -1)) {
                    periods.add(BackendServer.intOf(plan, "period"));
                }
            }
            JsonArray cycles = new JsonArray();
            for (int period : periods) {
                JsonObject cycle = new JsonObject();
                cycle.addProperty("period", period);
                cycles.add(cycle);
            }
            return BackendServer.with(BackendServer.ok(), "inspectionCycleList", cycles);
        });
        b.routes.put("dataStatistics/inspectionShowDataList", r -> BackendServer.with(BackendServer.ok(), "inspectionRouteList",
                plans(r, inspectionPlans(b), p -> BackendServer.intOf(p, "regionId") == r.intParam("regionid", -1)
                        && BackendServer.intOf(p, "period") == r.intParam("period", -1), "onsitetime", "theme", "username")));
        b.routes.put("dataStatistics/inspectionEquipmentShowDataList", r -> {
            JsonObject plan = first(inspectionPlans(b), p -> BackendServer.intOf(p, "id") == r.intParam("OnSiteMissonId", -1));
            return plan == null ? BackendServer.fail(1, "巡检任务不存在")
                    : BackendServer.with(BackendServer.ok(), "inspectionDevicesList", pageOf(visits(plan, "onsitetime"), r));
        });
    }

    private static JsonObject lastReading(BackendServer b, String snCode) {
        List<JsonObject> readings = b.all("meterReadings", m -> BackendServer.str(m, "snCode").equals(snCode));
        return readings.isEmpty() ? null : readings.get(readings.size() - 1);
    }

    /** Repairs (0) or complaints (1) of the user's regions, counted per status. */
    private static JsonObject orderAnalysis(BackendServer b, BackendServer.Req r, int workType) {
        Predicate<JsonObject> regions = inRegions(r, "regionId");
        List<JsonObject> orders = orders(b, o -> BackendServer.intOf(o, "workType") == workType
                && regions.test(b.find("projects", p -> BackendServer.intOf(p, "id") == BackendServer.intOf(o, "projectId"))));
        JsonObject data = userData(r);
        data.addProperty("number", orders.size());
        String[] keys = workType == 0
                ? new String[]{"unSolvedNumber", "dispatchedNumber", "receiptNumber", "trackedNumber", "resolvedNumber", "cancelNumber"}
                : new String[]{"unSolvedNumber", "resolvedNumber"};
        for (String key : new String[]{"unSolvedNumber", "dispatchedNumber", "receiptNumber", "trackedNumber", "resolvedNumber", "cancelNumber"}) {
            data.addProperty(key, 0);
        }
        for (int status = 0; status < keys.length; status++) {
            final int s = status;
            data.addProperty(keys[status], count(orders, o -> BackendServer.intOf(o, "status") == s));
        }
        data.addProperty("status", 0);
        return analysis(data);
    }

    private static List<JsonObject> orders(BackendServer b, Predicate<JsonObject> filter) {
        List<JsonObject> orders = b.all("workOrders", filter);
        orders.addAll(b.all("pastWorkOrders", filter));
        return orders;
    }

    private static int regionOf(BackendServer b, JsonObject order) {
        JsonObject project = b.find("projects", p -> BackendServer.intOf(p, "id") == BackendServer.intOf(order, "projectId"));
        return project == null ? -1 : BackendServer.intOf(project, "regionId");
    }

    /** Records whose region (the key) is one of the user's regionidList ("1,2"). */
    private static Predicate<JsonObject> inRegions(BackendServer.Req r, String key) {
        List<String> regions = Arrays.asList(r.param("regionidList").replace(" ", "").split(","));
        return o -> o != null && regions.contains(String.valueOf(BackendServer.intOf(o, key)));
    }

    private static JsonObject userData(BackendServer.Req r) {
        JsonObject data = new JsonObject();
        data.addProperty("weid", r.intParam("weid", 0));
        data.addProperty("regionidList", r.param("regionidList"));
        return data;
    }

    private static JsonObject analysis(JsonObject data) {
        JsonObject answer = BackendServer.with(BackendServer.ok(), "data", data);
        answer.addProperty("description", "success");
        return answer;
    }

    interface RegionRow {
        /** Fills the row of a region, or the top-level totals when the region is null. */
        void fill(Integer region, JsonObject row);
    }

    /** The totals at the top level and a page of rows {id, regionName, figures} in propertyDataList. */
    private static JsonObject regionFigures(BackendServer b, BackendServer.Req r, RegionRow figures) {
        JsonObject answer = BackendServer.ok();
        figures.fill(null, answer);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject region : b.all("regions", g -> true)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", BackendServer.intOf(region, "regionId"));
            row.addProperty("regionName", BackendServer.str(region, "regionTitle"));
            figures.fill(BackendServer.intOf(region, "regionId"), row);
            rows.add(row);
        }
        return BackendServer.with(answer, "propertyDataList", pageOf(rows, r));
    }

    /** total, already, not and their rates: capitalised at the top level, lower-case in a row. */
    private static void figures(JsonObject row, boolean top, String total, String already, String not, String ready, String notRate) {
        row.addProperty("total", total);
        row.addProperty("already", already);
        row.addProperty("not", not);
        row.addProperty(top ? "PercentagealReady" : "percentagealready", ready);
        row.addProperty(top ? "PercentagealNot" : "percentagealnot", notRate);
    }

    private static String percent(double part, double total) {
        return total == 0 ? "" : String.format("%.2f%%", part * 100 / total);
    }

    private static JsonArray pageOf(List<JsonObject> rows, BackendServer.Req r) {
        return BackendServer.page(rows, r).getAsJsonArray("list");
    }

    /** A page of the plans as route rows: their id, the named fields and their progress. */
    private static JsonArray plans(BackendServer.Req r, List<JsonObject> plans, Predicate<JsonObject> filter,
                                   String timeKey, String... keys) {
        List<JsonObject> rows = new ArrayList<>();
        plans.removeIf(filter.negate());
        for (JsonObject plan : plans) {
            JsonObject row = new JsonObject();
            row.addProperty("id", BackendServer.intOf(plan, "id"));
            for (String key : keys) {
                row.addProperty(key, BackendServer.str(plan, key));
            }
            row.addProperty("status", progress(plan, timeKey));
            rows.add(row);
        }
        return pageOf(rows, r);
    }

    /** A patrol plan's points (visited at click_time) or an inspection plan's devices (at onsitetime). */
    private static JsonArray visitsOf(JsonObject plan, String timeKey) {
        return plan.getAsJsonArray(timeKey.equals("click_time") ? "points" : "devices");
    }

    /** 1 when every visit is made, 0 when none is, 2 while under way. */
    private static int progress(JsonObject plan, String timeKey) {
        JsonArray visits = visitsOf(plan, timeKey);
        int done = 0;
        for (JsonElement visit : visits) {
            done += BackendServer.str(visit.getAsJsonObject(), timeKey).isEmpty() ? 0 : 1;
        }
        return done == visits.size() ? 1 : done == 0 ? 0 : 2;
    }

    /** The plan's points or devices, each with status 1 once visited. */
    private static List<JsonObject> visits(JsonObject plan, String timeKey) {
        List<JsonObject> visits = new ArrayList<>();
        if (plan != null) {
            for (JsonElement e : visitsOf(plan, timeKey)) {
                JsonObject visit = e.getAsJsonObject().deepCopy();
                visit.addProperty("status", BackendServer.str(visit, timeKey).isEmpty() ? 0 : 1);
                visits.add(visit);
            }
        }
        return visits;
    }

    /** The first of the records that passes the filter, or null. */
    private static JsonObject first(List<JsonObject> records, Predicate<JsonObject> filter) {
        return records.stream().filter(filter).findFirst().orElse(null);
    }

    /** The owner centre's owners, each with its region, that pass the filter. */
    private static List<JsonObject> owners(BackendServer b, Predicate<JsonObject> filter) {
        List<JsonObject> owners = new ArrayList<>();
        for (JsonObject owner : b.all("owners", o -> true)) {
            JsonObject person = owner.deepCopy();
            person.addProperty("regionId", regionOf(b, owner));
            owners.add(person);
        }
        owners.removeIf(filter.negate());
        return owners;
    }

    /** The fee bills of the owners that pass the filter, each as {amount, paid}. */
    private static List<JsonObject> bills(BackendServer b, Predicate<JsonObject> filter) {
        List<JsonObject> fees = new ArrayList<>();
        for (JsonObject owner : owners(b, filter)) {
            for (JsonObject bill : b.all("propertyBills", p -> BackendServer.intOf(p, "ownerId") == BackendServer.intOf(owner, "ownId"))) {
                JsonObject fee = new JsonObject();
                fee.addProperty("amount", OwnerRoutes.price(bill, owner));
                fee.addProperty("paid", BackendServer.intOf(bill, "status") == 1 ? 1 : 0);
                fees.add(fee);
            }
        }
        return fees;
    }

    /** The patrol routes as plans: their points, in order, visited at click_time once checked in, by whom last. */
    private static List<JsonObject> patrolPlans(BackendServer b) {
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject route : b.all("patrolRoutes", t -> true)) {
            List<JsonObject> points = b.all("patrolPoints", p -> BackendServer.intOf(p, "tourInspectionRouteId") == BackendServer.intOf(route, "id"));
            points.sort(Comparator.comparingInt(p -> BackendServer.intOf(p, "sort")));
            JsonArray visits = new JsonArray();
            String patroller = "";
            for (JsonObject point : points) {
                patroller = point.has("checkedBy") ? BackendServer.str(point, "checkedBy") : patroller;
                JsonObject visit = new JsonObject();
                visit.add("patrol_point_name", point.get("tourInspectionDeviceDrivername"));
                visit.add("check_time", point.get("requireTime"));
                visit.add("click_time", point.get("checkTime"));
                visits.add(visit);
            }
            JsonObject plan = new JsonObject();
            plan.add("id", route.get("id"));
            plan.add("route_name", route.get("routeName"));
            plan.addProperty("user_name", patroller);
            plan.addProperty("regionId", points.isEmpty() ? 0 : BackendServer.intOf(points.get(0), "regionId"));
            plan.add("points", visits);
            plans.add(plan);
        }
        return plans;
    }

    /** The device inspection tasks as plans: their points' devices visited at onsitetime once answered, by whom last. */
    private static List<JsonObject> inspectionPlans(BackendServer b) {
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject task : b.all("deviceInspections", t -> true)) {
            JsonArray visits = new JsonArray();
            int region = 0;
            for (JsonObject point : b.all("devicePoints", p -> BackendServer.intOf(p, "onSiteMissionId") == BackendServer.intOf(task, "id"))) {
                JsonObject device = b.find("devices", d -> BackendServer.intOf(d, "id") == BackendServer.intOf(point, "deviceId"));
                region = region == 0 ? BackendServer.intOf(device, "regionId") : region;
                JsonObject visit = new JsonObject();
                visit.add("device_name", device.get("device_name"));
                visit.add("onsitetime", point.get("onSiteTime"));
                visits.add(visit);
            }
            List<JsonObject> records = b.all("deviceRecords", x -> BackendServer.intOf(x, "onSiteMissionId") == BackendServer.intOf(task, "id"));
            JsonObject plan = new JsonObject();
            plan.add("id", task.get("id"));
            plan.add("theme", task.get("theme"));
            plan.addProperty("username", records.isEmpty() ? "" : BackendServer.str(records.get(records.size() - 1), "people"));
            plan.addProperty("period", days(BackendServer.str(task, "period")));
            plan.addProperty("regionId", region);
            plan.add("devices", visits);
            plans.add(plan);
        }
        return plans;
    }

    /** A task's period ("每月") in days, as the statistics screen shows it. */
    private static int days(String period) {
        switch (period) {
            case "每日":
                return 1;
            case "每周":
                return 7;
            case "每月":
                return 30;
            case "每年":
                return 365;
            default:
                return 0;
        }
    }

    private static int count(List<JsonObject> records, Predicate<JsonObject> filter) {
        int n = 0;
        for (JsonObject record : records) {
            n += filter.test(record) ? 1 : 0;
        }
        return n;
    }
}
