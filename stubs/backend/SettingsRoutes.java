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
    }

    /** A handler for the logged-in user's own record: a request without a token is refused as a lapsed login. */
    private static BackendServer.Handler own(BackendServer.Handler handler) {
        return r -> r.user == null ? BackendServer.fail(401, "请先登录") : handler.handle(r);
    }
}
