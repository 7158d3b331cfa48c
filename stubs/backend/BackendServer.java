// Stand-in for the smart-property backend (http://203.0.113.x:8100/smart-property/): a JDK HTTP server answering from seed data kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Apps reach it through the JVM proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so
 * requests arrive with an absolute target; the path after "/smart-property/" (or a plain path) picks
 * the handler. Replies are JSON in HTTP 200: code 0 success, 401 (also as error_code) for an unknown
 * token header, another code with msg for a refusal. Files: GET files/NAME serves uploads and stubs/backend/files/NAME.
 */
public class BackendServer {
    private static final String PREFIX = "/smart-property/";

    /** A parsed request: query/form/multipart params, a JSON body, uploaded files, and its token's user. */
    static class Req {
        String path;
        String host;
        String token;
        JsonObject user;
        JsonElement json;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();

        /** A param, or a top-level member of the JSON body; "" when absent. */
        String param(String key) {
            String value = params.get(key);
            if (value == null && json != null && json.isJsonObject()) {
                value = str(json.getAsJsonObject(), key);
            }
            return value == null ? "" : value;
        }

        int intParam(String key, int def) {
            String value = param(key).trim();
            return value.isEmpty() ? def : Integer.parseInt(value);
        }
    }

    static class Upload {
        final String filename;
        final byte[] data;

        Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    /** The seed, changed in place: collections are arrays of records under their names. */
    final JsonObject db;
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Handler> routes = new HashMap<>();
    private final Path filesDir;
    private HttpServer server;
    private ExecutorService executor;

    BackendServer(Path seed) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(seed), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // Each area's records lie in seed-AREA.json beside the seed; their collections join the store,
        // records of a collection that two files hold added together.
        try (DirectoryStream<Path> areas = Files.newDirectoryStream(seed.toAbsolutePath().getParent(), "seed-*.json")) {
            for (Path area : areas) {
                try (Reader reader = new InputStreamReader(Files.newInputStream(area), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        if (db.has(e.getKey()) && db.get(e.getKey()).isJsonArray() && e.getValue().isJsonArray()) {
                            db.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                        } else {
                            db.add(e.getKey(), e.getValue());
                        }
                    }
                }
            }
        }
        filesDir = seed.toAbsolutePath().getParent().resolve("files").normalize();
        routes.put("property/system/login", this::login);
        routes.put("property/system/logout", r -> {
            tokens.remove(r.token == null ? "" : r.token);
            return ok();
        });
        routes.put("property/user/showUntreatedNews", this::untreatedNews);
        routes.put("user/version", r -> with(ok(), "version", db.get("version")));
        routes.put("property/notification/getPropertyNotificationPageList", this::noticePage);
        routes.put("property/notification/read", r -> {
            JsonObject notice = find("notices", n -> intOf(n, "id") == r.intParam("id", -1));
            if (notice == null) {
                return fail(1, "公告不存在");
            }
            MessageRoutes.markRead(notice, r.user);
            return ok();
        });
        routes.put("property/user/editHeadImg", r -> {
            JsonObject user = find("users", u -> intOf(u, "id") == r.intParam("userId", -1));
            Upload image = r.files.get("image");
            if (user == null || image == null) {
                return fail(1, "上传失败");
            }
            user.addProperty("image", saveUpload(r, image));
            return with(ok(), "image", user.get("image"));
        });
        routes.put("property/notification/getPropertyNotificationById", r -> {
            JsonObject notice = find("notices", n -> intOf(n, "id") == r.intParam("id", -1));
            return notice == null ? fail(1, "公告不存在") : with(ok(), "propertynotificationsById", notice);
        });
        // Lists several areas choose from.
        routes.put("property/visitor/getProjectList", r -> with(ok(), "data",
                array(all("projects", p -> str(p, "name").contains(r.param("projectName"))))));
        routes.put("device/deviceRegion", r -> with(ok(), "data", array(all("regions", g -> true))));
        routes.put("suggestion/region", r -> with(ok(), "regionInfoList", array(all("regions", g -> true))));
        SettingsRoutes.register(this);
        MessageRoutes.register(this);
        OrderRoutes.register(this);
        InspectionRoutes.register(this);
        PatrolRoutes.register(this);
        OwnerRoutes.register(this);
        StewardRoutes.register(this);
        WarehouseRoutes.register(this);
        ResourceRoutes.register(this);
        ApprovalRoutes.register(this);
        AnalysisRoutes.register(this);
    }

    /** Starts on the port (0 = a free one) with the seed named by -Dbackend.seed (default stubs/backend/seed.json). */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")));
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend.server.createContext("/", backend::serve);
        backend.executor = Executors.newCachedThreadPool();
        backend.server.setExecutor(backend.executor);
        backend.server.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8100);
        System.out.println("Backend stand-in on 127.0.0.1:" + backend.getPort()
                + " (run apps with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + backend.getPort() + ")");
    }

    // ---- handlers ----

    private JsonObject login(Req r) {
        String name = r.param("username");
        String password = r.param("password");
        String nfcId = r.param("nfcId");
        JsonObject user;
        if (name.isEmpty() && password.isEmpty()) {
            user = find("users", u -> !nfcId.isEmpty() && nfcId.equalsIgnoreCase(str(u, "nfcId")));
            if (user == null) {
                return fail(1, "该卡未绑定账号");
            }
        } else {
            user = find("users", u -> name.equals(str(u, "userName")));
            if (user == null || !password.equals(str(user, "password"))) {
                return fail(1, "账号或密码错误");
            }
        }
        user.addProperty("mac", r.param("mac"));
        user.addProperty("pushId", r.param("pushId"));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JsonObject answer = ok();
        answer.addProperty("token", token);
        return with(answer, "user", user.deepCopy());
    }

    /** Home badges: unread notices and the work orders and tasks not yet done; plus the banner pictures. */
    private JsonObject untreatedNews(Req r) {
        JsonObject answer = ok();
        answer.addProperty("notificationNum", all("notices", n -> !MessageRoutes.isRead(n, r.user)).size());
        answer.addProperty("workOrderNum", all("workOrders", o -> intOf(o, "workType") == 0 && intOf(o, "status") == 0).size());
        // The home screen shows this count on the complaints tile.
        answer.addProperty("deviceMissionNum", all("workOrders", o -> intOf(o, "workType") == 1 && intOf(o, "status") == 0).size());
        answer.addProperty("deviceNum", all("deviceInspections", t -> intOf(t, "status") != 1).size());
        answer.addProperty("qualityNum", all("environmentTasks", t -> intOf(t, "status") != 2).size());
        answer.addProperty("electronicNum", all("patrolRoutes", t -> intOf(t, "status") != 1).size());
        return with(answer, "outPicList", db.has("banners") ? db.get("banners") : new JsonArray());
    }

    private JsonObject noticePage(Req r) {
        int companyId = r.user == null ? 0 : intOf(r.user, "companyId");
        List<JsonObject> notices = all("notices", n -> companyId == 0 || intOf(n, "companyId") == 0 || intOf(n, "companyId") == companyId);
        notices.sort(Comparator.comparing((JsonObject n) -> str(n, "createTime")).reversed());
        // Each user sees their own read marks.
        notices.replaceAll(n -> with(n.deepCopy(), "isRead", new JsonPrimitive(MessageRoutes.isRead(n, r.user) ? 1 : 0)));
        return with(ok(), "page", page(notices, r));
    }

    // ---- store helpers ----

    List<JsonObject> all(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        if (db.has(collection)) {
            for (JsonElement e : db.getAsJsonArray(collection)) {
                if (filter.test(e.getAsJsonObject())) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    JsonObject find(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> list = all(collection, filter);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The collection's records, created empty when the store has none yet. */
    JsonArray collection(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** One more than the highest value of the member among the collection's records. */
    int nextId(String collection, String key) {
        int max = 0;
        for (JsonObject record : all(collection, x -> true)) {
            max = Math.max(max, intOf(record, key));
        }
        return max + 1;
    }

    /** The time now, as the stored records write it. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** A PageBean {pageSize, currPage, list, totalCount, totalPage} from the pageSize and currentPage params. */
    static JsonObject page(List<JsonObject> items, Req r) {
        int size = Math.max(1, r.intParam("pageSize", 10));
        int current = Math.max(1, r.intParam("currentPage", r.intParam("currPage", 1)));
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(items.size(), current * size); i++) {
            list.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageSize", size);
        page.addProperty("currPage", current);
        page.add("list", list);
        page.addProperty("totalCount", items.size());
        page.addProperty("totalPage", (items.size() + size - 1) / size);
        return page;
    }

    /** Keeps an uploaded file in memory and answers the URL it is served at. */
    String saveUpload(Req r, Upload upload) {
        String name = UUID.randomUUID().toString().substring(0, 8) + "_" + upload.filename.replaceAll("[^\\w.-]", "_");
        files.put(name, upload.data);
        return "http://" + r.host + PREFIX + "files/" + name;
    }

    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "success");
        return answer;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    static JsonObject with(JsonObject answer, String key, JsonElement value) {
        answer.add(key, value);
        return answer;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int intOf(JsonObject o, String key) {
        String value = str(o, key);
        try {
            return value.isEmpty() ? 0 : value.equals("true") ? 1 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int at = path.indexOf(PREFIX);
            path = at >= 0 ? path.substring(at + PREFIX.length()) : path.replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                System.err.println("backend stand-in: no handler for " + path);
                send(ex, 404, "application/json;charset=utf-8", fail(404, "no such path: " + path).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = parse(ex, path);
            JsonObject answer;
            synchronized (this) {
                if (r.token != null && (r.user = tokens.get(r.token)) == null) {
                    answer = fail(401, "登录已失效，请重新登录");
                    answer.addProperty("error_code", 401);
                } else {
                    try {
                        answer = handler.handle(r);
                    } catch (Exception e) {
                        e.printStackTrace();
                        answer = fail(1, "请求有误：" + e.getMessage());
                    }
                }
            }
            send(ex, 200, "application/json;charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (this) {
            data = files.get(name);
        }
        Path file = filesDir.resolve(name).normalize();
        if (data == null && file.startsWith(filesDir) && Files.isRegularFile(file)) {
            data = Files.readAllBytes(file);
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".apk") ? "application/vnd.android.package-archive" : URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        r.host = ex.getRequestHeaders().getFirst("Host");
        r.token = ex.getRequestHeaders().getFirst("token");
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type.startsWith("multipart/") ? ex.getRequestHeaders().getFirst("Content-Type") : "");
        if (boundary.find()) {
            parseMultipart(body, boundary.group(1), r);
        } else if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            r.json = text.isEmpty() ? null : JsonParser.parseString(text);
        } else {
            parseForm(text, r.params);
        }
        return r;
    }

    private static void parseForm(String encoded, Map<String, String> params) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        Pattern name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
        Pattern filename = Pattern.compile("filename=\"([^\"]*)\"");
        for (int pos = s.indexOf(delimiter); pos >= 0 && !s.startsWith("--", pos + delimiter.length()); ) {
            int start = s.indexOf("\r\n", pos) + 2;
            int next = s.indexOf("\r\n" + delimiter, start);
            int headerEnd = s.indexOf("\r\n\r\n", start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(s.substring(start, headerEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, next);
            Matcher n = name.matcher(headers);
            Matcher f = filename.matcher(headers);
            if (n.find()) {
                if (f.find()) {
                    r.files.put(n.group(1), new Upload(f.group(1), data));
                } else {
                    r.params.put(n.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
