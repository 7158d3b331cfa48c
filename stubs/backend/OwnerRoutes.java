// Part of the backend stand-in: large parcels, owner lookup and property fees.
package backend;

final class OwnerRoutes {
    private OwnerRoutes() {
    }

    static void register(BackendServer b) {
    }
}
