// Part of the backend stand-in: quality inspection, electronic patrol and NFC-tagged devices.
package backend;

final class PatrolRoutes {
    private PatrolRoutes() {
    }

    static void register(BackendServer b) {
    }
}
