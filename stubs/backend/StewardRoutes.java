// Part of the backend stand-in: surveillance cameras and building stewards.
package backend;

/**
 * video/show lists the stored "cameras"; building/show lists the stored "stewards": all of them for
 * infoType 1 (as keepMapperList), else those whose name holds userName (as housekeeperList).
 */
final class StewardRoutes {
    private StewardRoutes() {
    }

    static void register(BackendServer b) {
        b.routes.put("video/show", r -> BackendServer.with(BackendServer.ok(), "videoList", BackendServer.array(b.all("cameras", c -> true))));
        b.routes.put("building/show", r -> {
            if (r.intParam("infoType", 1) == 1) {
                return BackendServer.with(BackendServer.ok(), "keepMapperList", BackendServer.array(b.all("stewards", s -> true)));
            }
            String name = r.param("userName").trim();
            return BackendServer.with(BackendServer.ok(), "housekeeperList",
                    BackendServer.array(b.all("stewards", s -> BackendServer.str(s, "realName").contains(name))));
        });
    }
}
