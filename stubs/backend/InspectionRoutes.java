// Part of the backend stand-in: equipment inspection and abnormal devices.
package backend;

final class InspectionRoutes {
    private InspectionRoutes() {
    }

    static void register(BackendServer b) {
    }
}
