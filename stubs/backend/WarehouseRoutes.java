// Part of the backend stand-in: warehouse stock, goods in and out, goods and warehouses.
package backend;

final class WarehouseRoutes {
    private WarehouseRoutes() {
    }

    static void register(BackendServer b) {
    }
}
