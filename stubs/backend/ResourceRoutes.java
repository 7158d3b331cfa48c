// Part of the backend stand-in: resources (ad slots and venues), visitors, contracts and door access.
package backend;

final class ResourceRoutes {
    private ResourceRoutes() {
    }

    static void register(BackendServer b) {
    }
}
