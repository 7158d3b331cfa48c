// Part of the backend stand-in: office approvals.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Departments and their approvers (seed users), leave and reimbursement types, and the requests in
 * `approvals`: {id, commitType, applicant (true name), the form's fields, approvers [user ids], step
 * (whose turn), status 1 审批中 / 2 已通过 / 3 rejected, history [{approverId, status 0 agree / 1 reject,
 * content, time}], sponsorId (the user who sent it)}. 待处理 holds the requests waiting on the token's
 * user as current approver, 我发起的 the token's user's own; an answer from anyone but the current
 * approver is refused.
 */
final class ApprovalRoutes {
    private static final String[] TITLES = {"", "请假", "出差", "外勤", "补卡", "报销", "离职"};
    private static final String[] CHECK_TYPES = {"", "上班签到", "下班签退"};

    private ApprovalRoutes() {
    }

    static void register(BackendServer b) {
        b.routes.put("approval/type", r -> BackendServer.with(BackendServer.ok(), "approvalTypeList",
                BackendServer.array(b.all("leaveTypes", t -> true))));
        b.routes.put("approval/reimbursement", r -> BackendServer.with(BackendServer.ok(), "reimbursementList",
                BackendServer.array(b.all("reimbursementTypes", t -> true))));
        b.routes.put("approval/member", r -> {
            JsonArray departments = new JsonArray();
            for (JsonObject d : b.all("departments", d -> true)) {
                JsonArray members = new JsonArray();
                for (JsonElement id : d.getAsJsonArray("approverIds")) {
                    JsonObject user = user(b, id.getAsInt());
                    JsonObject member = new JsonObject();
                    member.addProperty("approvalId", id.getAsInt());
                    member.addProperty("approvalName", str(user, "strueName"));
                    member.addProperty("avatar", str(user, "image"));
                    members.add(member);
                }
                JsonObject department = new JsonObject();
                department.addProperty("departmentId", BackendServer.intOf(d, "departmentId"));
                department.addProperty("departmentName", str(d, "departmentName"));
                department.add("approvalList", members);
                departments.add(department);
            }
            return BackendServer.with(BackendServer.ok(), "departmentList", departments);
        });
        b.routes.put("approval/commit", r -> commit(b, r));
        b.routes.put("approval/pending", r -> BackendServer.with(BackendServer.ok(), "ownerApprovalList",
                rows(b, b.all("approvals", a -> BackendServer.intOf(a, "status") == 1 && approver(a) == me(r)))));
        b.routes.put("approval/sponsor", r -> BackendServer.with(BackendServer.ok(), "ownerLaunchList",
                rows(b, b.all("approvals", a -> BackendServer.intOf(a, "sponsorId") == me(r)))));
        b.routes.put("approval/info", r -> {
            JsonObject a = b.find("approvals", x -> BackendServer.intOf(x, "id") == r.intParam("approvalId", -1));
            return a == null ? BackendServer.fail(1, "审批单不存在") : info(b, a);
        });
        b.routes.put("approval/attitude", r -> {
            JsonObject a = b.find("approvals", x -> BackendServer.intOf(x, "id") == r.intParam("approvalId", -1));
            if (a == null) {
                return BackendServer.fail(1, "审批单不存在");
            }
            if (BackendServer.intOf(a, "status") != 1) {
                return BackendServer.fail(1, "该审批已处理");
            }
            if (approver(a) != me(r)) {
                return BackendServer.fail(1, "您不是该审批的当前审批人");
            }
            int attitude = r.intParam("attitudeType", -1);
            if (attitude != 0 && attitude != 1) {
                return BackendServer.fail(1, "请选择同意或拒绝");
            }
            JsonArray approvers = a.getAsJsonArray("approvers");
            int step = BackendServer.intOf(a, "step");
            JsonObject answer = new JsonObject();
            answer.add("approverId", approvers.get(step));
            answer.addProperty("status", attitude);
            answer.addProperty("content", r.param("content"));
            answer.addProperty("time", now());
            a.getAsJsonArray("history").add(answer);
            a.addProperty("step", step + 1);
            a.addProperty("status", attitude == 1 ? 3 : step + 1 == approvers.size() ? 2 : 1);
            return BackendServer.ok();
        });
    }

    private static JsonObject commit(BackendServer b, BackendServer.Req r) {
        int type = r.intParam("commitType", 0);
        if (type < 1 || type >= TITLES.length) {
            return BackendServer.fail(1, "未知的申请类型");
        }
        if (r.param("applicant").trim().isEmpty()) {
            return BackendServer.fail(1, "请填写申请人");
        }
        JsonArray approvers = new JsonArray();
        for (String id : r.param("approver").split(",")) {
            if (!id.trim().isEmpty()) {
                if (user(b, Integer.parseInt(id.trim())) == null) {
                    return BackendServer.fail(1, "审批人不存在");
                }
                approvers.add(Integer.parseInt(id.trim()));
            }
        }
        if (approvers.size() == 0) {
            return BackendServer.fail(1, "请选择审批人");
        }
        if (type == 1 && b.find("leaveTypes", t -> BackendServer.intOf(t, "approvalTypeId") == r.intParam("leaveType", -1)) == null) {
            return BackendServer.fail(1, "请选择请假类型");
        }
        if (type == 5 && b.find("reimbursementTypes", t -> BackendServer.intOf(t, "reimbursementId") == r.intParam("reimbursementType", -1)) == null) {
            return BackendServer.fail(1, "请选择报销类型");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", b.nextId("approvals", "id"));
        a.addProperty("commitType", type);
        for (String key : new String[]{"applicant", "leaveType", "destination", "startTime", "endTime", "leaveDays",
                "cardTime", "checkType", "reimbursementMoney", "reimbursementType", "leaveTime", "leaveReason"}) {
            if (!r.param(key).isEmpty()) {
                a.addProperty(key, r.param(key));
            }
        }
        a.add("approvers", approvers);
        a.addProperty("sponsorId", me(r));
        a.addProperty("step", 0);
        a.addProperty("status", 1);
        a.addProperty("createTime", now());
        a.add("history", new JsonArray());
        b.collection("approvals").add(a);
        return BackendServer.ok();
    }

    /** The list rows: the title, three lines of the form's fields, the time and status. */
    private static JsonArray rows(BackendServer b, List<JsonObject> approvals) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = approvals.size() - 1; i >= 0; i--) {
            JsonObject a = approvals.get(i);
            String[] fields = fields(b, a);
            JsonObject row = new JsonObject();
            row.addProperty("ownerApprovalId", BackendServer.intOf(a, "id"));
            row.addProperty("avatar", str(applicant(b, a), "image"));
            row.addProperty("approvalTitle", str(a, "applicant") + "的" + TITLES[BackendServer.intOf(a, "commitType")] + "申请");
            for (int n = 1; n <= 3; n++) {
                row.addProperty("desc" + n, fields[2 * n - 2] + fields[2 * n - 1]);
            }
            row.addProperty("dateLineStr", str(a, "createTime"));
            row.addProperty("orderType", BackendServer.intOf(a, "commitType"));
            row.addProperty("approvalStatus", BackendServer.intOf(a, "status"));
            rows.add(row);
        }
        return BackendServer.array(rows);
    }

    private static JsonObject info(BackendServer b, JsonObject a) {
        JsonObject applicant = applicant(b, a);
        String[] fields = fields(b, a);
        JsonObject personal = new JsonObject();
        personal.addProperty("orderType", BackendServer.intOf(a, "commitType"));
        personal.addProperty("approvalStatus", BackendServer.intOf(a, "status"));
        personal.addProperty("avatar", str(applicant, "image"));
        personal.addProperty("applicationName", str(a, "applicant"));
        personal.addProperty("desc1", str(a, "createTime"));
        JsonObject department = applicant == null ? null : b.find("departments",
                d -> d.getAsJsonArray("approverIds").contains(applicant.get("id")));
        personal.addProperty("desc2", department == null ? "" : str(department, "departmentName"));
        for (int n = 3; n <= 6; n++) {
            personal.addProperty("desc" + n, fields[2 * n - 5]);
        }
        personal.addProperty("leaverReason", str(a, "leaveReason"));
        JsonArray users = new JsonArray();
        for (JsonElement id : a.getAsJsonArray("approvers")) {
            JsonObject user = user(b, id.getAsInt());
            JsonObject row = new JsonObject();
            row.addProperty("avatar", str(user, "image"));
            row.addProperty("applicationName", str(user, "strueName"));
            users.add(row);
        }
        JsonArray history = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("history")) {
            JsonObject answer = e.getAsJsonObject();
            JsonObject user = user(b, BackendServer.intOf(answer, "approverId"));
            JsonObject row = new JsonObject();
            row.addProperty("avatar", str(user, "image"));
            row.addProperty("approvalName", str(user, "strueName"));
            row.addProperty("approvalContent", str(answer, "content"));
            row.addProperty("approvalStatus", BackendServer.intOf(answer, "status"));
            row.addProperty("resolveTimeStr", str(answer, "time"));
            history.add(row);
        }
        JsonObject answer = BackendServer.with(BackendServer.ok(), "personalInfo", personal);
        BackendServer.with(answer, "userList", users);
        return BackendServer.with(answer, "approvalInfoIterator", history);
    }

    /** The form's fields as label/value pairs in the detail's order (rows 3 to 6; the reason is row 7). */
    private static String[] fields(BackendServer b, JsonObject a) {
        switch (BackendServer.intOf(a, "commitType")) {
            case 1:
                JsonObject type = b.find("leaveTypes", t -> BackendServer.intOf(t, "approvalTypeId") == BackendServer.intOf(a, "leaveType"));
                return new String[]{"请假类型：", str(type, "approvalTypeName"), "开始时间：", time(a, "startTime"),
                        "结束时间：", time(a, "endTime"), "请假天数：", str(a, "leaveDays")};
            case 2:
            case 3:
                return new String[]{"地点：", str(a, "destination"), "开始时间：", time(a, "startTime"),
                        "结束时间：", time(a, "endTime"), "天数：", str(a, "leaveDays")};
            case 4:
                return new String[]{"补卡时间：", time(a, "cardTime").split(" ")[0], "补卡类型：",
                        CHECK_TYPES[Math.min(2, BackendServer.intOf(a, "checkType"))], "缺卡原因：", str(a, "leaveReason"), "", ""};
            case 5:
                JsonObject kind = b.find("reimbursementTypes", t -> BackendServer.intOf(t, "reimbursementId") == BackendServer.intOf(a, "reimbursementType"));
                return new String[]{"报销金额：", str(a, "reimbursementMoney"), "报销类型：",
                        str(kind, "reimbursementName"), "报销明细：", str(a, "leaveReason"), "", ""};
            default:
                return new String[]{"离职时间：", time(a, "leaveTime").split(" ")[0], "离职原因：", str(a, "leaveReason"),
                        "", "", "", ""};
        }
    }

    private static String str(JsonObject o, String key) {
        return o == null ? "" : BackendServer.str(o, key);
    }

    private static JsonObject user(BackendServer b, int id) {
        return b.find("users", u -> BackendServer.intOf(u, "id") == id);
    }

    /** The id of the token's user, 0 without one. */
    private static int me(BackendServer.Req r) {
        return r.user == null ? 0 : BackendServer.intOf(r.user, "id");
    }

    /** The user whose turn it is on the request. */
    private static int approver(JsonObject a) {
        return a.getAsJsonArray("approvers").get(BackendServer.intOf(a, "step")).getAsInt();
    }

    private static JsonObject applicant(BackendServer b, JsonObject a) {
        return b.find("users", u -> str(u, "strueName").equals(str(a, "applicant")));
    }

    private static String time(JsonObject a, String key) {
        String millis = str(a, key);
        return millis.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
