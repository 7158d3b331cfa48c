// Part of the backend stand-in: repair and complaint work orders.
package backend;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(BackendServer b) {
    }
}
