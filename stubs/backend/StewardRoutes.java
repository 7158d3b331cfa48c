// Part of the backend stand-in: surveillance cameras and building stewards.
package backend;

final class StewardRoutes {
    private StewardRoutes() {
    }

    static void register(BackendServer b) {
    }
}
