// Part of the backend stand-in: office approvals.
package backend;

final class ApprovalRoutes {
    private ApprovalRoutes() {
    }

    static void register(BackendServer b) {
    }
}
