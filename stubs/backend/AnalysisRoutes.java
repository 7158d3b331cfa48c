// Part of the backend stand-in: meter reading, data analysis and statistics.
package backend;

final class AnalysisRoutes {
    private AnalysisRoutes() {
    }

    static void register(BackendServer b) {
    }
}
